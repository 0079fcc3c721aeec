/*
 * Opens MainActivity through its lifecycle under Robolectric with native graphics, prints the
 * toolbar title, the three label and value rows and the button text, then draws the window's decor
 * view into a bitmap and writes it as a PNG; it checks nothing.
 */
package com.eltatra.ss;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: opens MainActivity in Robolectric, prints what the screen shows and saves a PNG of
 * it to target/screen.png. Run with `mvn -q test -Dtest=Launch`; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Title: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        // Each pair is a label view and its value view, printed as label: value, for example
        // Steps: -.
        int[][] rows = {{R.id.tv_label1, R.id.atv_stat1}, {R.id.tv_label2, R.id.atv_stat2}, {R.id.tv_label3, R.id.atv_stat3}};
        for (int[] row : rows) {
            System.out.println(((TextView) activity.findViewById(row[0])).getText() + ": "
                    + ((TextView) activity.findViewById(row[1])).getText());
        }
        System.out.println("Button: " + activity.toggleButton.getText());

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so a target folder must exist there; PNG
        // is lossless, so the quality of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/screen.png");
    }
}
