/*
 * Keeps persistent counters in a preferences file named after the app package; separate keys count
 * independently.
 */
package com.cyvivia.shared.utilities;

import android.content.Context;
import android.content.SharedPreferences;

public class HCCounter {

    // returns the stored count for key (starting at 1) and increments it
    public static int getCount(Context context, String key) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_HCCounter", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Example: the first call for a key returns 1 and stores 2; commit writes synchronously
        // before returning.
        int usage = sharedPreferences.getInt(key, 1);
        int returnValue = usage;

        usage = usage + 1;
        editor.putInt(key, usage);
        editor.commit();

        return returnValue;

    }

}
