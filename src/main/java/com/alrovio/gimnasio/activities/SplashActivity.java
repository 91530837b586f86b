package com.alrovio.gimnasio.activities;

import android.content.Intent;
import android.os.Bundle;

/**
 * Arranque (launcher): abre el tutorial, que ya manda al usuario logueado al Dashboard.
 */
public class SplashActivity extends AlrovioActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, TutorialActivity.class));
        // The splash is finished so that Back from the tutorial does not return to this empty
        // screen.
        finish();
    }
}
