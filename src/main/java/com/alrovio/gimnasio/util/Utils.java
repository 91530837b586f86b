/*
 * Static helpers shared across the app: parsing and formatting for the two server date formats,
 * number formatting and MD5, file copying, emptying and zip extraction, bitmap corner rounding and
 * memory-tolerant decoding, the area-to-drawable mapping and hiding the keyboard. Dates use the
 * device's default time zone and locale, since each SimpleDateFormat is built without either.
 */
package com.alrovio.gimnasio.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.alrovio.gimnasio.Alrovio;
import com.alrovio.gimnasio.R;
import com.alrovio.gimnasio.activities.DashboardActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Utils {
    // Fechas del servidor y de la base local (created, birthday, nextSession)
    private static final String FECHA = "yyyy-MM-dd HH:mm:ss";
    // Fechas de downgrade y timestamp del servidor, con el mes primero
    public static final String FECHA_DG = "MM-dd-yyyy HH:mm:ss";

    public static void Logd(String msg) {
        Log.d(Alrovio.DEBUG_TAG, String.valueOf(msg));
    }

    public static String dateToString(Date date) {
        // A new SimpleDateFormat per call, because instances are not safe to share between
        // threads. A null date gives null.
        return date == null ? null : new SimpleDateFormat(FECHA).format(date);
    }

    // También acepta solo la fecha ("1990-7-4"), como se envían los cumpleaños
    public static Date StringToDate(String fecha) {
        Date d = parse(fecha, FECHA);
        // Example: "1990-07-04 10:00:00" matches the full pattern, while "1990-7-4" fails it and
        // is read as midnight of that day. Text that matches neither gives null.
        return d != null ? d : parse(fecha, "yyyy-MM-dd");
    }

    public static Date StringToDateDg(String fecha) {
        return parse(fecha, FECHA_DG);
    }

    private static Date parse(String fecha, String formato) {
        try {
            return new SimpleDateFormat(formato).parse(fecha);
        } catch (ParseException e) {
            return null;
        }
    }

    // d2 - d1 en la unidad pedida
    public static long getDateDiff(Date d1, Date d2, TimeUnit unit) {
        // convert truncates, so d1 at 10:00 and d2 at 12:30 give 2 in HOURS. A d2 earlier than d1
        // gives a negative result.
        return unit.convert(d2.getTime() - d1.getTime(), TimeUnit.MILLISECONDS);
    }

    public static String fmtNoDec(double d) {
        // DecimalFormat rounds half-even by default: 2.5 gives "2", 3.5 gives "4" and 2.6 gives
        // "3".
        return new DecimalFormat("#").format(d);
    }

    public static String md5(String s) {
        try {
            byte[] dig = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            // Signum 1 keeps the digest positive and %032x restores leading zeros, so the result
            // is always 32 lowercase hex digits.
            return String.format("%032x", new BigInteger(1, dig));
        } catch (Exception e) {
            // Checked failures become an unchecked exception, so callers need no try.
            throw new RuntimeException(e);
        }
    }

    // Descomprime path+zipname en path (path acaba en "/")
    public static boolean unpackZip(String path, String zipname) {
        try {
            ZipInputStream zis = new ZipInputStream(new FileInputStream(path + zipname));
            ZipEntry ze;
            while ((ze = zis.getNextEntry()) != null) {
                // Each entry is written at path plus its stored name, so folders inside the zip
                // are rebuilt under path.
                File f = new File(path + ze.getName());
                if (ze.isDirectory()) {
                    f.mkdirs();
                    continue;
                }
                // Parent folders are created for file entries whose folder has no directory entry
                // of its own.
                f.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(f);
                // copyStream reads only the current entry, and getNextEntry then moves on to the
                // next one.
                copyStream(zis, out);
                out.close();
            }
            zis.close();
            return true;
        } catch (IOException e) {
            // Returns false on the first I/O error, and entries already extracted stay on disk.
            Logd(e.getMessage());
            return false;
        }
    }

    /** The dashboard's copy of an asset folder, for the game downloader. */
    public static boolean copyAssetFolder(AssetManager assets, String from, String to) {
        return DashboardActivity.copyAssetFolder(assets, from, to);
    }

    public static void copy(File src, File dst) throws IOException {
        InputStream in = new FileInputStream(src);
        OutputStream out = new FileOutputStream(dst);
        // Copies in 4 KB chunks, and dst is created or truncated first.
        copyStream(in, out);
        in.close();
        out.close();
    }

    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[4096];
        int len;
        // read returns -1 only at the end of the stream and may return fewer than 4096 bytes, so
        // only len bytes are written each time.
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
    }

    // Deja el fichero vacío
    public static void empty(File file) throws FileNotFoundException {
        // Opening a PrintWriter on the file truncates it to zero length, and creates it if it does
        // not exist.
        new PrintWriter(file).close();
    }

    // corners marca con 1 las esquinas redondeadas: [arriba-izq, arriba-der, abajo-der, abajo-izq].
    // No recicla el original, que viene de la caché de imágenes.
    public static Bitmap roundCorner(Bitmap src, int radius, int[] corners) {
        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The mask is drawn first: a rounded rectangle covering the whole bitmap.
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        // Top-left point of each radius-sized square, in the same order as corners.
        int[][] esquinas = {{0, 0}, {w - radius, 0}, {w - radius, h - radius}, {0, h - radius}};
        for (int i = 0; i < 4; i++) {
            if (corners[i] != 1) {
                // Each corner not flagged 1 gets a square drawn over its rounded edge, which makes
                // it sharp again. For example, corners {1, 1, 0, 0} rounds only the top.
                canvas.drawRect(esquinas[i][0], esquinas[i][1], esquinas[i][0] + radius, esquinas[i][1] + radius, paint);
            }
        }
        // SRC_IN keeps source pixels only where the mask is opaque, which cuts the image to the
        // mask's shape.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(src, 0, 0, paint);
        return out;
    }

    // Si no hay memoria se reintenta a la mitad de resolución; resId 0 da null
    public static Bitmap loadBitmapSafety(int resId, int inSampleSize, Context context) {
        if (resId == 0) {
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = inSampleSize;
        try {
            return BitmapFactory.decodeResource(context.getResources(), resId, opts);
        } catch (OutOfMemoryError e) {
            // Each retry doubles the sample size (1, 2, 4 and so on), decoding at half the
            // previous width and height.
            return loadBitmapSafety(resId, inSampleSize * 2, context);
        }
    }

    // Barra de progreso de cada área: 1 ejecutivas, 2 atención, 3 percepción, 4 memoria, 5 global
    public static int getProgressDrawable(Integer sid) {
        switch (sid) {
            case 1:
                return R.drawable.progress_ejecutivas;
            case 2:
                return R.drawable.progress_atencion;
            case 3:
                return R.drawable.progress_percepcion;
            case 4:
                return R.drawable.progress_memoria;
            default:
                // Any other id, 5 included, gets the global bar.
                return R.drawable.progress_global;
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Takes the focused view's window token, so some view must hold focus when this is called.
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }
}
