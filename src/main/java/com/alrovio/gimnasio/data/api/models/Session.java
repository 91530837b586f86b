/*
 * Tracks a session's games and how often each was played. Each SessGame.played holds a count as a
 * decimal string: playGame raises it, skipGame forces it to "2", and the query methods treat "0"
 * as unplayed and INTENTOS as the limit. games must be non-null and each played must parse as an
 * integer.
 */
package com.alrovio.gimnasio.data.api.models;

import com.alrovio.gimnasio.data.api.ApiObject;

public class Session extends ApiObject {
    /**
     * Maximum plays per game that canPlay allows.
     */
    public static final Integer INTENTOS = 2;

    public Integer sesid;
    public Integer users_uid;
    public Integer training_tid;
    public Integer trainings_tid;
    public String nextSession;
    public boolean finished;
    public SessGame games[];
    public Integer gameSkipped = 0;

    /**
     * Only the first game with a matching keyname is incremented, e.g. "1" becomes "2"; an unknown
     * keyname changes nothing.
     */
    public void playGame(String keyname) {
        for (SessGame sg : games) {
            if (sg.game.keyname.equals(keyname)) {
                sg.played = Integer.toString(Integer.parseInt(sg.played) + 1);
                break;
            }
        }
    }

    /**
     * An unknown keyname returns false, so a game outside the session is never playable here.
     */
    public Boolean canPlay(String keyname) {
        for (SessGame sg : games) {
            if (sg.game.keyname.equals(keyname)) {
                return Integer.parseInt(sg.played) < INTENTOS;
            }
        }
        return false;
    }

    /**
     * An empty games array counts as finished.
     */
    public Boolean finished() {
        Boolean retorno = true;
        for (SessGame sg : games) {
            if (sg.played.equals("0")) {
                retorno = false;
                break;
            }
        }
        return retorno;
    }

    public SessGame getNextPlayable() {
        for (SessGame sg : games) {
            if (sg.played.equals("0")) {
                return sg;
            }
        }
        return null;
    }

    /**
     * "2" equals INTENTOS, so canPlay turns false and the game no longer counts as unplayed for
     * finished or getNextPlayable.
     */
    public void skipGame(String keyname) {
        gameSkipped = 1;
        for (SessGame sg : games) {
            if (sg.game.keyname.equals(keyname)) {
                sg.played = "2";
                break;
            }
        }
    }

    public Boolean isStarted() {
        Boolean retorno = false;
        for (SessGame sg : games) {
            if (!sg.played.equals("0")) {
                retorno = true;
                break;
            }
        }
        return retorno;
    }

    /**
     * Scans every game without stopping early; the result only tells whether any match exists.
     */
    public Boolean isInSes(String keyname) {
        Boolean retorno = false;
        for (SessGame sg : games) {
            if (sg.game.keyname.equals(keyname)) {
                retorno = true;
            }
        }
        return retorno;
    }

}
