package com.cyvivia.shared.utilities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

// 用于显示progressbar
public class HCProgress {

    /**
     * Only one dialog exists at a time; later calls while one is present keep its original
     * message.
     */
    private static ProgressDialog progress = null;

    static public void showProgressBar(Context c, String message) {


        if (c != null)
        {

            if (progress == null)
            {
                progress = new ProgressDialog(c);
                progress.setMessage(message);

                // setup nulling when dismiss
                progress.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Clearing here also covers dismissal by the user, since the dialog is
                        // cancelable.
                        progress = null;
                    }
                });

            }

            // A second show call with a different context still reuses the existing dialog.
            if (!progress.isShowing()) {
                progress.setCancelable(true);
                progress.show();
            }


        }

    }

    static public void dismissProgressBar() {
        // 只能弹出一个progress
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
            progress = null;
        }
    }
}
