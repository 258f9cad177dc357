/*
 * Runs as a single JUnit test under Robolectric on a fixed 360x640dp xhdpi screen with native
 * graphics, so the screenshot holds real drawn pixels. launch follows at most one started activity
 * past MainActivity. It then lets pending work settle and passes the decor view to dump for the
 * text tree and to a Bitmap for the PNG.
 */
package com.solritia.anonymnetwork;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solritia.anonymnetwork.ui.activity.MainActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a unit test (surefire does not pick up this name): started by RunApp through JUnitCore.
 * Starts the app as a phone does on a fresh install (App, then MainActivity), follows the screen that it opens,
 * prints the visible view tree with its texts and writes a PNG screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs what MainActivity posted during setup. A screen it starts
        // from posted work is then recorded before getNextStartedActivity reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            // Only one hop is followed. The started class is built with the same Intent, so its
            // extras reach it. Anything it starts in turn is not opened.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        // waitFor with an always-true condition, a one-second sleep and a second idle give
        // background requests time to answer. Their callbacks then run on the main thread before
        // the views are read.
        AppTest.waitFor(() -> true);
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        System.out.println("=== " + activity.getClass().getName() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
        dump(root, 0);

        String out = System.getProperty("screenshot", "target/screenshot.png");
        // The bitmap takes the decor view's laid-out pixel size. At xhdpi's factor of 2, the 360dp
        // width becomes 720 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("=== screenshot written to " + out);
    }

    /**
     * Prints one line per visible view, indented two spaces per level. A non-VISIBLE view is
     * skipped together with its whole subtree, so children of a GONE or INVISIBLE parent never
     * print.
     */
    private static void dump(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            sb.append("  ");
        }
        sb.append(v.getClass().getSimpleName());
        // Buttons and EditTexts extend TextView, so their labels and contents are printed too.
        // Empty texts are left off.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append("  \"").append(((TextView) v).getText()).append('"');
        }
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth + 1);
            }
        }
    }
}
