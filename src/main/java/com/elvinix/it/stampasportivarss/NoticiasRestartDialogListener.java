/*
 * Dialog button handler that restarts its Activity_Noticias with the same intent.
 */
package com.elvinix.it.stampasportivarss;

import android.content.DialogInterface;

class NoticiasRestartDialogListener implements DialogInterface.OnClickListener {
    final Activity_Noticias activity;

    NoticiasRestartDialogListener(Activity_Noticias activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // finish only schedules the close, so the relaunch below still runs with the original
        // extras.
        activity.finish();
        activity.startActivity(activity.getIntent());
    }
}
