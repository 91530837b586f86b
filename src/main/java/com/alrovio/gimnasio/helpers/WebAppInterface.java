/*
 * Exposes a set of methods that JavaScript running in the game's web view can call to report
 * results, save a screenshot, request vibration, go back to the game list and drive the
 * accessibility layer. Game results, performance, vibration and going back are posted as EventBus
 * events, which the subscribers listed in UbEventBusIndex receive. The accessibility calls go
 * straight to the XwalklcActivity passed in. All arguments arrive as strings or long arrays and
 * are parsed here.
 */
package com.alrovio.gimnasio.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.Toast;

import com.alrovio.gimnasio.activities.XwalklcActivity;
import com.alrovio.gimnasio.event.EvPlayedGame;
import com.alrovio.gimnasio.event.EvPlayedGamePerf;
import com.alrovio.gimnasio.event.EvPlayedNull;
import com.alrovio.gimnasio.event.EvUbVibration;
import com.alrovio.gimnasio.event.EvUbVolverJuegos;
import com.alrovio.gimnasio.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.xwalk.core.JavascriptInterface;

public class WebAppInterface {

    // Games whose reported performance is doubled
    public String[] juegos30 = new String[] {"runas", "cazahuevos",  "palabrasescondidas", "abrelacaja",   "perdidoenlacharca",   "matematicars",        "inmersion",   "lluviadecajas",   "boom",  "yingyang",  "palabrejas",      "calculoexpress",    "postales",          "sobreeltapete", "enorbita",  "enlasarten", "labarraca",  "diestroysiniestro",    "larutadeltesoro", "saltaclaus", "contracorriente", "unpaseoporlasnubes",  "palabradezombie",  "memorabble",   "elefectomariposa",  "adosa2",      "mosqueados",         "elsecretodelapiramide", "enemigopublico" , "invasores", "zoop"};

    /**
     * Sent as "1" or "0" with every EvPlayedGame, so the receiver knows whether the game was
     * played in accessible mode.
     */
    String accessible = "0";

    Context mContext;
    /**
     * Each Ub_Accesible_* method calls this directly, so those methods require a non-null
     * activity.
     */
    XwalklcActivity activity = null;

    /** Instantiate the interface and set the context */
    public WebAppInterface(Context c, Boolean access, XwalklcActivity act) {
        mContext = c;
        // access is a boxed Boolean and is unboxed here, so it must not be null.
        if(access) accessible = "1";
        activity = act;
    }

    /** Show a toast from the web page */
    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void UbFinGame(String activity, String score, String time, String level) {
        Utils.Logd(activity + " --- " + score + " --- " + time + " --- " + level + " --- ");

        // Compares the parsed value, so "0", "0.0" and "-0" all count as zero and post
        // EvPlayedNull. A non-numeric score throws NumberFormatException and posts nothing.
        if(Double.parseDouble(score) == 0) {
            EventBus.getDefault().post(new EvPlayedNull());

        } else {
            Utils.Logd("mandamos el evento playedGame!!!!!");
            EventBus.getDefault().post(new EvPlayedGame(activity, score, time, level, accessible));
        }
    }

    @JavascriptInterface
    public void UbPerfGame(String activity, String performance) {
        Utils.Logd(activity + " --- " + performance);

        // Example: for activity "runas" and performance "12.5", perf becomes 25.0 and "25.0" is
        // posted; an unlisted game posting "12.5" stays at 12.5. The match is exact and
        // case-sensitive.
        double perf = Double.parseDouble(performance);

        if(Arrays.asList(juegos30).contains(activity)){
            perf = perf * 2;
        }

        Utils.Logd(activity + " --- " + Double.toString(perf));

        EventBus.getDefault().post(new EvPlayedGamePerf(Double.toString(perf)));
    }

    @JavascriptInterface
    public void UbCaptureScreenshot(String image) {
        Utils.Logd(image);

        // The string must be plain Base64 with no data-URL prefix; invalid Base64 makes decode
        // throw before the try block. If the bytes are not a known image format, bm is null and
        // nothing is written.
        byte[] decodedString = Base64.decode(image, Base64.DEFAULT);
        Bitmap bm = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

        if(bm != null) {
            try {
                String path = mContext.getFilesDir().getPath();
                // The leading slash is joined under the parent path, so the file is always
                // screenshot.png in the app's private files directory, and each capture overwrites
                // the previous one.
                File file = new File(path, "/screenshot.png");
                OutputStream fOut = new FileOutputStream(file);
                bm.compress(Bitmap.CompressFormat.PNG, 50, fOut);
                fOut.flush();
                fOut.close();
                // The bitmap's pixel memory is released only after it has been written out.
                bm.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @JavascriptInterface
    public void UbVibracion(long[] pattern) {
        // XwalklcActivity receives this on the main thread.
        EventBus.getDefault().post(new EvUbVibration(pattern));
    }

    @JavascriptInterface
    public void Ub_Accesible_init(String ancho, String alto){
        // Both values must be integer strings; for example "720" and "1280" become 720 and 1280.
        activity.UbaInit(Integer.parseInt(ancho), Integer.parseInt(alto));
    }

    @JavascriptInterface
    public void Ub_Accesible_add_area(String name, long [] coords, String description, String type, String event, String hide ) {
        Utils.Logd("añado area" + name);
        // hide must be an integer string, otherwise parseInt throws before the area is added.
        activity.UbaAddArea(name, coords, description, type, event, Integer.parseInt(hide));
    }

    @JavascriptInterface
    public void Ub_Accesible_rem_area(String name){
        Utils.Logd("borrar area");
        activity.UbaRemArea(name);
    }

    @JavascriptInterface
    public void Ub_Accesible_new_page(String desc){
        Utils.Logd("nueva página");
        activity.UbaNewPage(desc);
    }

    @JavascriptInterface
    public void Ub_Accesible_description(String desc){
        activity.UbaDescription(desc);
    }

    @JavascriptInterface
    public void Ub_Accesible_rename_area(String name, String rename){
        activity.UbaRenameArea(name, rename);
    }

    @JavascriptInterface
    public void Ub_Accesible_focus(String name){
        activity.UbaFocus(name);
    }

    @JavascriptInterface
    public void Ub_Accesible_busy(String estado){
        Boolean estadoBoolean = false;
        if(Integer.parseInt(estado) == 1){
            estadoBoolean = true;
        }
        activity.UbaBusy(estado);
    }

    @JavascriptInterface
    public void Ub_Accesible_disable_description(){
        activity.UbaDisableDescription();
    }

    @JavascriptInterface
    public void Ub_Volver() {
        // XwalklcActivity handles this on the main thread.
        EventBus.getDefault().post(new EvUbVolverJuegos());
    }

}
