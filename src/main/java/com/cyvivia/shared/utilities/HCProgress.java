package com.cyvivia.shared.utilities;

import android.app.Activity;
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
            dropDialogOfDestroyedScreen();

            if (progress == null)
            {
                progress = new ProgressDialog(c);
                progress.setMessage(message);
                if (c instanceof Activity) {
                    progress.setOwnerActivity((Activity) c);
                }

                // setup nulling when dismiss
                progress.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Clearing here also covers dismissal by the user, since the dialog is
                        // cancelable. It runs after the dismiss, when a newer dialog may have
                        // taken the place, so only this dialog is cleared.
                        if (progress == dialog) {
                            progress = null;
                        }
                    }
                });

            }

            // A second show call with a different context still reuses the existing dialog, unless
            // its screen has been destroyed.
            if (!progress.isShowing()) {
                progress.setCancelable(true);
                progress.show();
            }


        }

    }

    static public void dismissProgressBar() {
        dropDialogOfDestroyedScreen();
        // 只能弹出一个progress
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
            progress = null;
        }
    }

    /**
     * A dialog whose screen has been destroyed has lost its window: it can neither show nor be
     * dismissed, so it is dropped.
     */
    private static void dropDialogOfDestroyedScreen() {
        if (progress != null && progress.getOwnerActivity() != null && progress.getOwnerActivity().isDestroyed()) {
            progress = null;
        }
    }
}
