// Stand-in for the Android support library's SearchView (not served by these registries): the
// framework's SearchView, whose listener interfaces it inherits.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SearchView extends android.widget.SearchView {
    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
