// Stand-in for the Android support library's ActivityCompat (not served by these registries):
// asks the framework's Context for the permission.
package android.support.v4.app;

import android.content.Context;

public class ActivityCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
