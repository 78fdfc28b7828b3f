/*
 * Dialog button handler for Activity_Noticias whose onClick takes no action for any button id.
 */
package com.elvinix.it.stampasportivarss;

import android.content.DialogInterface;

class NoticiasNoOpDialogListener implements DialogInterface.OnClickListener {
    final Activity_Noticias activity;

    NoticiasNoOpDialogListener(Activity_Noticias activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
    }
}
