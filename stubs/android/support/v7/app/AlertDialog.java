// Stand-in for the Android support library's AlertDialog (not served by these registries): its
// Builder is the framework's AlertDialog.Builder.
package android.support.v7.app;

import android.content.Context;

public final class AlertDialog {

    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
