/*
 * Runs the app's start path with native graphics on a 360×640 dp xhdpi screen: the splash, then
 * the activity it starts, then the My Music tab placed by hand into the tab host. It prints every
 * visible non-empty text on the screen and renders the decor view into a PNG. It has no
 * assertions, so it fails only if a step throws.
 */
package com.dorrorel.unicommusic;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs the app from its launcher activity against the stand-in server,
 * prints the texts of MainActivity's first screen and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        TestHost.server();
        // The music service is made ready for binding before any activity starts.
        TestHost.musicServiceForBinding();
        WelComeActivity splash = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        System.out.println("Splash shown: " + splash.getLocalClassName());
        // Two seconds of main-looper time pass so that the splash's start of the next activity has
        // run before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The splash's own Intent is passed on, so MainActivity gets whatever extras it carried.
        // visible() attaches the window that is later drawn.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        // Robolectric does not run TabHost's LocalActivityManager: start the opened tab's activity
        // (tab 3, MyMusicActivity) here and show its window in the tab content, as a device does.
        ViewGroup content = Robolectric.buildActivity(MyMusicActivity.class).setup().get().findViewById(android.R.id.content);
        // The first child of the content view is the activity's layout root. It is removed first
        // because a view can have only one parent.
        View tab = content.getChildAt(0);
        content.removeView(tab);
        ((ViewGroup) main.findViewById(android.R.id.tabcontent)).addView(tab);
        // Another second lets layout and posted work finish before the decor view is measured and
        // drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = main.getWindow().getDecorView();
        System.out.println("MainActivity, tab " + main.getTabHost().getCurrentTab() + ", texts on screen:");
        printTexts(root);
        // The bitmap takes the decor view's laid-out size, so the view must have been laid out by
        // this point.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A hidden view skips its whole subtree, so texts inside GONE or INVISIBLE groups are not
        // printed. Views are visited depth-first in child order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
