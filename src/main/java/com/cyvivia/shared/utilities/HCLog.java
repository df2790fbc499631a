/*
 * Thin wrappers over android.util.Log at error, debug and info levels that log only while DEV is
 * true and replace a null message with a fixed notice.
 */
package com.cyvivia.shared.utilities;

import android.util.Log;

public class HCLog {
    /**
     * Setting this to false silences every call in this class; there is no setter, so it changes
     * only in source.
     */
    private static boolean DEV = true;
    public static void e(String TAG, String message)
    {
        if(DEV) {
            if (message == null) {
                Log.e(TAG, "can't print null message!!!");
            } else {
                Log.e(TAG, message);
            }
        }
    }

    public static void d(String TAG, String message)
    {
        if(DEV) {
            if (message == null) {
                Log.d(TAG, "can't print null message!!!");
            } else {
                Log.d(TAG, message);
            }
        }
    }

    public static void i(String TAG, String message)
    {
        if(DEV) {
            if (message == null) {
                Log.i(TAG, "can't print null message!!!");
            } else {
                Log.i(TAG, message);
            }
        }
    }
}
