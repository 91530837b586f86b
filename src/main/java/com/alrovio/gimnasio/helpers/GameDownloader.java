/*
 * Background task that downloads one game as a zip over HTTP and unpacks it into the app's files
 * directory. The constructor injects Userton and Mobapi through the Alrovio application and
 * captures the Basic auth header. doInBackground returns "KO" when offline, "OK" after saving the
 * zip, or an error string. Percentage progress is forwarded to the delegate and the EventBus. On
 * "OK", onPostExecute copies the zip into an html5game folder, unpacks it, and adds index.html and
 * the shared assets. Any outcome but "KO" is reported to the delegate and as an EvGameDownloaded
 * event.
 */
package com.alrovio.gimnasio.helpers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.util.Log;

import com.alrovio.gimnasio.Alrovio;
import com.alrovio.gimnasio.data.Mobapi;
import com.alrovio.gimnasio.event.EvErrorConnection;
import com.alrovio.gimnasio.event.EvGameDownloadProgress;
import com.alrovio.gimnasio.event.EvGameDownloaded;
import com.alrovio.gimnasio.interfaces.GameDownloaderResponse;
import com.alrovio.gimnasio.util.Userton;
import com.alrovio.gimnasio.util.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class GameDownloader extends AsyncTask<String, String, String> {
    /**
     * gameDir is filled in doInBackground and read later in onPostExecute; it always ends with a
     * separator, so file names are appended directly.
     */
    private String gameDir = "", game;
    private Context context;
    private Activity acti;
    private String index = "";
    private String basicAuth = "";
    private String gametoload = "";
    /**
     * Optional; when null, listeners learn of progress and completion only through the EventBus.
     */
    public GameDownloaderResponse delegate = null;
    @Inject
    Userton userton;
    @Inject
    Mobapi mobapi;
    ProgressDialog dialog;

    public GameDownloader (Context context, final Activity act, String JuegoADescargar){
        this.context=context;
        this.acti =act;
        // The application must be an Alrovio, and injection has to happen before userton is read
        // on the next line or it would still be null.
        Alrovio app=(Alrovio) acti.getApplication();
        app.inject(this);
        basicAuth=userton.getBasicAuth();
        gametoload=JuegoADescargar;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... sGames) {
        InputStream input = null;
        OutputStream output = null;


        // The "KO" result makes onPostExecute do nothing, so the EvErrorConnection event is the
        // only notice of an offline attempt.
        if(!this.mobapi.isOnline()) {

            EventBus.getDefault().post(new EvErrorConnection());
            return "KO";
        }

        //Verificamos que juego se tiene que descargar
        this.game=sGames[0];
        Utils.Logd("cargando "+this.game);
        // Example: for game "g1" this is <filesDir>/<LOCAL_GAME_DIR>/g1/. If mkdirs fails, opening
        // the output stream later throws and the error string is returned.
        gameDir = this.context.getFilesDir().getPath() + File.separator + Alrovio.LOCAL_GAME_DIR + File.separator + game + File.separator;
        File f = new File(this.gameDir);
        f.mkdirs();
        HttpURLConnection conexion = null;
        try {


            // The system property alrovio.server, when set, replaces the download base URL.
            URL url = new URL(System.getProperty("alrovio.server", "https://www.app.training-site.example/mobapi") + "/downloadgame/"+game);
            conexion = (HttpURLConnection) url.openConnection();
            conexion.setRequestProperty ("Authorization", basicAuth);
            conexion.connect();
            // expect HTTP 200 OK, so we don't mistakenly save error report
            // instead of the file
            if(conexion.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // Any non-200 status returns a message rather than "OK", which onPostExecute
                // treats as a failed download.
                return ("Server returned HTTP " + conexion.getResponseCode()
                        + " " + conexion.getResponseMessage());
            }

            // getContentLength returns -1 when the server sends no length, which is why progress
            // is only published when it is positive.
            int lengthOfFile = conexion.getContentLength();
            Utils.Logd("Length of file: " + lengthOfFile);

            // Leer inputstream
            input = conexion.getInputStream();

            String outputFile = this.gameDir + game + ".zip";
            // Escribir en salida
            output = new FileOutputStream(outputFile);

            byte data[] = new byte[4096];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                // For a cancelled task AsyncTask calls onCancelled instead of onPostExecute, so
                // this "OK" is never acted on.
                if (isCancelled()) {
                    input.close();
                    return "OK";
                }
                total += count;
                // Publish los datos sobre el progreso (control de la descarga)
                // (Datos para actualizar el progreso)
                if (lengthOfFile > 0)
                    publishProgress("" + (int) (total * 100 / lengthOfFile));
                output.write(data, 0, count);
            }

        } catch (Exception e) {
            // El fallo llega a onPostExecute, que lo da por descarga fallida
            return e.toString();
        } finally {
            // Cerramos la salida y entrada, y soltamos la conexión
            try {
                // Closing the output stream here, before returning, ensures the whole zip is on
                // disk when onPostExecute copies it.
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }
            if (conexion != null)
                conexion.disconnect();
        }
        return "OK";
    }

    @Override
    protected void onPostExecute(String result) {
        if(result.equals("OK")) {

            Utils.Logd("Juego descargado procedemos a descomprimirlo .. " + game);

            Utils.Logd("Resultado --> " + result);

            // The zip is copied into html5game and unpacked there, so the game files sit one level
            // below the index.html written next. A failed copy is only printed, and unpacking is
            // still attempted.
            String CurrentGameDir = gameDir + "html5game/";

            File fgameDir = new File(CurrentGameDir);
            fgameDir.mkdirs();

            try {
                Utils.copy(new File(this.gameDir + game + ".zip"), new File(CurrentGameDir + game + ".zip"));
            } catch (IOException e) {
                e.printStackTrace();
            }
            Boolean unzipped = Utils.unpackZip(CurrentGameDir, game + ".zip");

            if (unzipped) {
                Utils.Logd("El juego se ha descomprimido " + game);
                AssetManager assetManager = this.context.getAssets();

                //Copiamos el fichero sobre el directorio local
                try {

                    // The bundled index.html is written at the game's root folder, replacing any
                    // earlier copy.
                    InputStream in = assetManager.open("games/index.html");
                    String newFileName = this.gameDir + "index.html";
                    OutputStream out = new FileOutputStream(newFileName);

                    byte[] buf = new byte[1024];

                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                    in.close();
                    out.flush();
                    out.close();


                } catch (Exception e) {
                    Log.e(Alrovio.DEBUG_TAG, e.getMessage());

                }

                //Validamos que el directorio de assets no se encuentre ya copiado
                String outpath = this.context.getFilesDir().getPath() + File.separator + Alrovio.LOCAL_GAME_DIR + File.separator + "assets";

                // The assets folder sits beside all game folders, so it is copied from the APK
                // once and shared by every downloaded game.
                File assetsDir = new File(outpath);
                if (assetsDir.exists()) {
                    unzipped = true;
                } else {

                    Utils.copyAssetFolder(this.context.getAssets(), "games/assets", outpath);
                }

                //Vaciamos el fichero xph_accesible.js del juego
                File file = new File(this.gameDir + File.separator + "html5game" + File.separator + "xph_accesible.js");
                try {

                    // A FileNotFoundException, for instance when the game has no such script, is
                    // logged and does not change the reported result.
                    Utils.empty(file);

                } catch (FileNotFoundException e) {
                    Log.e(Alrovio.DEBUG_TAG, e.getMessage());
                }
            }
            cancel(true);
            if ( delegate != null ) {

                // unzipped is false only when unpackZip failed; problems copying index.html or
                // assets do not affect it.
                delegate.GameDownloaded(game, unzipped);
            }
            // The event carries this task so subscribers can tell which download finished.
            EventBus.getDefault().post(new EvGameDownloaded(this.game,unzipped,this));
        } else if (!result.equals("KO")) {
            // Error HTTP o de red: no se descomprime un zip viejo o a medias
            Log.e(Alrovio.DEBUG_TAG, result);
            // HTTP and network failures skip unpacking and are always reported as not unzipped.
            if (delegate != null) delegate.GameDownloaded(game, false);
            EventBus.getDefault().post(new EvGameDownloaded(this.game, false, this));
        }
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        // Updates still queued after cancellation are dropped, so no progress arrives once the
        // task is cancelled.
        if(!isCancelled()) {
            if ( delegate != null ) {

                delegate.onProgressUpdate(values);
            }
            EventBus.getDefault().post(new EvGameDownloadProgress(values));
        }
    }
}
