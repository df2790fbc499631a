/*
 * Static helpers that build and at once show a support-library AlertDialog with a title, an
 * optional message and one or two buttons wired to the given listeners. Each does nothing when the
 * context is null.
 */
package com.cyvivia.shared.utilities;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class HCAlert {


    public static void showTwoButtonAlert(Context context, String title, String message, String positiveString, DialogInterface.OnClickListener positiveListener, String negativeString, DialogInterface.OnClickListener negativeListener) {

        // The builder needs a context for its window, so a null one means no dialog is shown.
        if (context != null) {
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(positiveString, positiveListener)
                    .setNegativeButton(negativeString, negativeListener)
                    .show();
        }

    }

    /**
     * Unlike the overload below, this one sets no message, so the dialog shows only the title and
     * one button.
     */
    public static void showOneButtonAlert(Context context, String title, String positiveString, DialogInterface.OnClickListener positiveListener) {

        if (context != null) {
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setPositiveButton(positiveString, positiveListener)
                    .show();
        }

    }

    public static void showOneButtonAlert(Context context, String title, String message, String positiveString, DialogInterface.OnClickListener positiveListener) {

        if (context != null) {
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(positiveString, positiveListener)
                    .show();
        }

    }

}
