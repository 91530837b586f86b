/*
 * Declares the focus-handling and alert hooks that an accessible activity must implement.
 */
package com.alrovio.gimnasio.interfaces;

import android.content.DialogInterface;
import android.view.View;

public interface AccessActivity {

    void initialFocus();
    void accessibleFocus(View view);
    void focusMenu();
    void ubAlert(String message, DialogInterface.OnClickListener onPositiveButtonClick);
}
