package com.cyvivia.shared.utilities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens links in other apps through ACTION_VIEW.
 */
public class HCOpenLinkHelper {

    public static void openWebSite(Context context, String url) {
        // Throws ActivityNotFoundException when no app can show the address. Only
        // openGooglePlayMarket catches it.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens the app's page in the store app, or the store's web page when no store app is there.
     */
    public static void openGooglePlayMarket(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // If no browser exists either, this call throws out to the caller.
            openWebSite(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }
}
