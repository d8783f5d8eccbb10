/*
 * Runs the app from LauncherActivity against the test server rather than asserting anything. It
 * follows the launcher to the screen it opens, passing through the guide pages on first launch. It
 * then idles that screen so its requests return, and draws its decor view into
 * target/screenshot.png.
 */
package run;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.fenbelix.buyer.entry.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import testsupport.TestServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program (README: "Start"): the backend stand-in on a free port, then the app from its
 * launcher, following each screen it opens, and leaves a screenshot of the screen it reaches in
 * target/screenshot.png. Not part of the test run (its name is no test name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    static {
        // The server starts when the class is initialised, so the launcher's first requests have
        // somewhere to go.
        TestServer.start();
    }

    @Test
    public void start() throws Exception {
        android.app.Activity screen = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // One simulated second lets the launcher's delayed navigation run before the next intent
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(screen).getNextStartedActivity();
        // No started intent after the wait means the launcher is showing its guide pages.
        if (next == null) {
            // First launch: the guide pages, swiped to the end.
            android.support.v4.view.ViewPager guide = screen.findViewById(com.lz.lswbuyer.R.id.view_pager);
            // Jumping to the last guide page, without animation, is what makes the launcher start
            // the next screen.
            guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
            next = shadowOf(screen).getNextStartedActivity();
        }
        // The target class is resolved through the package manager, so implicit intents from the
        // launcher work too.
        Class<?> target = Class.forName(screen.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        screen = Robolectric.buildActivity(target.asSubclass(android.app.Activity.class), next).setup().get();
        // 60 rounds of 50 ms simulated idle plus 50 ms real sleep: about 3 s of looper time and 3
        // s of wall time for replies from the server thread to arrive and render.
        for (int i = 0; i < 60; i++) {
            // Lets the screen's requests to the stand-in come back and show.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        System.out.println("Reached " + screen.getClass().getName());
        screenshot(screen.getWindow().getDecorView(), new File("target/screenshot.png"));
    }

    private static void screenshot(View view, File file) throws IOException {
        // The bitmap matches the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Creates the target directory if it is missing, so the stream below can open the file.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
