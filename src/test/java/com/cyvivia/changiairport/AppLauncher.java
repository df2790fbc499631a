/*
 * A Robolectric test that starts MainActivity through the full setup sequence and prints each
 * laid-out menu row's title and subtitle to standard output. It then renders the window's decor
 * view into a PNG under target. Native graphics mode and the fixed 360x640 dp qualifier give a
 * real drawing and a fixed screen size, so the saved image has the same dimensions on every run.
 */
package com.cyvivia.changiairport;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvivia.changiairport.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start in its host: builds MainActivity as Android would, prints the menu it shows and
 * saves the screen to target/main-screen.png. Run with: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView menu = activity.getMenu();
        // getChildCount counts only rows the ListView has laid out, not every adapter item, so
        // rows off screen are not printed.
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            System.out.println(((TextView) row.findViewById(R.id.menu_list_item_title)).getText()
                    + " - " + ((TextView) row.findViewById(R.id.menu_list_item_subtitle)).getText());
        }
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which needs setup() to have laid the
        // window out; a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/main-screen.png");
    }
}
