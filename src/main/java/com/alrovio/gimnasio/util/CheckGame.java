package com.alrovio.gimnasio.util;

import android.content.Context;

import com.alrovio.gimnasio.Alrovio;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * Clase para verificar la información de un juego.
 */
public class CheckGame {

    private Context mContext;

    public CheckGame(Context ctxt) {
        mContext = ctxt;
    }

    /**
     * Chequear si un juego es local (assets) o custom (data).
     * @param game Nombre del juego (ID del juego)
     * @return Si el juego es un juego local (assets), custom (data) o no existe (vacío)
     */
    public String check(String game) {
        /* El status */
        String s = "";

        // Bundled assets are checked first, so a game in both places reports "assets".
        try {
            /* Obtenemos los archivos en el asset games */
            String[] listado = mContext.getAssets().list("games");

            /* Verificamos si existe */
            boolean exists = Arrays.asList(listado).contains(game);

            /* Si existe */
            if (exists) {
                // Matches only a top-level entry of the games asset folder whose name equals the
                // id exactly.
                s = "assets";
            } else {
                /* Buscamos el juego en el directorio de archivos de la app */
                String root = mContext.getFilesDir().getPath();
                // For id "x" the custom game counts only if files/LOCAL_GAME_DIR/x/html5game/x.js
                // exists.
                String mediafile = root + File.separator + Alrovio.LOCAL_GAME_DIR + File.separator + game + File.separator + "html5game" + File.separator + game + ".js";

                File f = new File(mediafile);

                if (f.exists()) {
                    s = "data";
                }
            }

        } catch (IOException e) {
            // A failed asset listing returns "" as if the game did not exist, even when a custom
            // copy is present.
            e.printStackTrace();
        }

        return s;
    }
}
