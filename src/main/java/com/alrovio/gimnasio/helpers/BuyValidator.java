/*
 * Checks a purchase against the signed-in user and returns an integer code. The Base64
 * developerPayload is decoded and split on "_". The result is 0 unless there are exactly three
 * parts and the second equals the user's uid. A matching payload gives 2 while the user is not yet
 * premium, otherwise 1. A UsertonException while reading the user or premium state also yields 0.
 */
package com.alrovio.gimnasio.helpers;

import android.util.Base64;

import com.alrovio.gimnasio.data.Billing.Compra;
import com.alrovio.gimnasio.data.api.models.User;
import com.alrovio.gimnasio.util.Userton;

public class BuyValidator  {


    Userton userton;
    private Compra compra;
    private User usuario;

    public BuyValidator(Userton u){
        this.userton=u;

    }

    public Integer valida(Compra c) {

        try {
            usuario=userton.getUser();
            this.compra = c;
            Integer result = 0;
            //Validamos que el payload de la compra corresponde al usuario actual
            //y si lo es validamos que ya contamos con el privilegio de "premium"
            String sDatPayload = new String(Base64.decode(this.compra.developerPayload.getBytes(), Base64.NO_WRAP));
            // Example: a payload decoding to "x_u42_y" gives three parts, and it matches only when
            // usuario.uid is "u42". Java's split drops trailing empty strings, so "x_u42_" yields
            // two parts and fails.
            String[] datsUser = sDatPayload.split("_");

            if (datsUser.length != 3) {
                result = 0;
            } else if (!datsUser[1].equals(usuario.uid)) {

                result = 0;
            } else {
                if (!userton.premium()) {

                    result = 2;
                } else {
                    result = 1;
                }
            }

            return result;

        } catch (Userton.UsertonException e) {
            e.printStackTrace();
            return 0;
        }
    }

}
