/*
 * Gives XwalklcActivity its vertical layout's behaviour for two actions: a network error dialog,
 * and saving a screenshot of the embedded XWalkView. `TakeCaptura` first tries to read pixels from
 * a TextureView found inside `mXWalkView`. If none is found, or reading it throws, it falls back
 * to the view's drawing cache. The full capture is then cut down to a full-width band centred
 * vertically. That band is written as `screenshot.png` in the app's private files directory,
 * replacing any earlier file of that name. The view fields come from the binding, so they must be
 * bound before either method runs.
 */
package com.alrovio.gimnasio.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.Alrovio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class XwalklcVActivity extends XwalklcActivity {

    private String orientation = "vertical";

    /**
     * The dialog cannot be cancelled by back or by touching outside it, so the user must press OK.
     * OK only dismisses it and does not retry anything.
     */
    @Override
    public void showNetworkError()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);

        builder.setMessage(R.string.no_data_connection);
        builder.setTitle(R.string.no_data_title);

        builder.setPositiveButton(R.string.boton_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    @Override
    public void TakeCaptura()
    {
        //create bitmap screen capture
        Bitmap bm;
        View v1 = mXWalkView;

        // A texture-backed web view may not draw its content into the drawing cache, so its
        // TextureView is read directly when one can be found.
        TextureView foundxwalk = findXWalkTextureView((ViewGroup) v1);

        if (foundxwalk != null ) {
            try {
                bm = foundxwalk.getBitmap();

            }catch (Exception e) {
                Log.e(Alrovio.DEBUG_TAG, e.getMessage());
                // The cache is enabled only around the copy. `createBitmap` makes an independent
                // copy, so `bm` stays valid after the cache is turned off.
                v1.setDrawingCacheEnabled(true);
                bm = Bitmap.createBitmap(v1.getDrawingCache());
                v1.setDrawingCacheEnabled(false);
            }

        }else{

            v1.setDrawingCacheEnabled(true);
            bm = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);
        }
        if(bm != null) {
            Bitmap image2 = null;

            // crop a centred band with this width/height ratio
            double reducido = 1.263157894736842;
            int ancho = bm.getWidth();
            // The band height is the width divided by the ratio, truncated to an int. For example,
            // a 960-pixel-wide capture gives a band of about 760 pixels.
            int alto = (int) (ancho / reducido);
            int start_x = 0;
            // With a capture 1600 pixels tall and a band about 760 tall, the band starts near y =
            // 800 - 380 = 420. The capture must be at least `alto` tall for the start to be zero
            // or more.
            int start_y = (int) (bm.getHeight() / 2.0 - alto / 2.0);

            image2 = Bitmap.createBitmap(bm, start_x, start_y, ancho, alto);
            //save screen capture to the app's files directory
            try {
                Context c = getApplicationContext();
                String path = c.getFilesDir().getPath();

                // FileOutputStream truncates an existing file, so each capture overwrites the last
                // one.
                File file = new File(path, "/" + "screenshot.png");
                try (OutputStream fOut = new FileOutputStream(file)) {
                    // PNG is lossless, so the quality value 50 does not change the output.
                    image2.compress(Bitmap.CompressFormat.PNG, 50, fOut);
                    fOut.flush();
                }
                // Both bitmaps are recycled only when the write succeeds; on an exception they are
                // left for the garbage collector. The file is closed in both cases.
                bm.recycle();
                image2.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
