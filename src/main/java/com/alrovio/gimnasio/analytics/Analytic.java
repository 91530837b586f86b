package com.alrovio.gimnasio.analytics;

import android.app.Activity;

import com.alrovio.gimnasio.util.Utils;

import java.util.Arrays;

/**
 * Eventos de analítica de las pantallas. No hay servicio de analítica en esta app: los eventos se
 * escriben en el log de la app y no se envía nada.
 */
public class Analytic {

    public Analytic(Activity activity) {
    }

    public void app_in(String tipo) {
        track("app_in", tipo);
    }

    public void identify(Integer uid) {
        track("identify", uid);
    }

    public void compra(String origen, String producto) {
        track("compra", origen, producto);
    }

    public void mejora_premium(String origen, String sub) {
        track("mejora_premium", origen, sub);
    }

    public void estadisticas(String pantalla) {
        track("estadisticas", pantalla);
    }

    public void restaurar_contrasena(String paso) {
        track("restaurar_contrasena", paso);
    }

    // Nada pendiente de envío
    public void flush() {
    }

    private void track(String evento, Object... datos) {
        // For example, compra("menu", "p1") logs "analytic compra [menu, p1]", and null arguments
        // print as "null".
        Utils.Logd("analytic " + evento + " " + Arrays.toString(datos));
    }
}
