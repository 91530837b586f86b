/*
 * Callback that reports a game's download result by id, plus progress updates as string arrays.
 */
package com.alrovio.gimnasio.interfaces;

public interface GameDownloaderResponse {
    void GameDownloaded(String gameId, Boolean result);
    void onProgressUpdate(String[] download);
}
