/*
 * Runs the app without a display and reports what the user would see first. start takes the
 * launcher from the manifest. It then keeps following any activity that finishes itself at once,
 * such as a launcher that only forwards to another screen, until it reaches one that stays. After
 * letting the main looper run, it draws the window into a bitmap, writes a PNG and walks the view
 * tree to print the visible text.
 */
package com.cyvivel.fakeidcard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app under Robolectric (README: mvn -q test -Dtest=StartApp): launches the launcher
 * activity, follows it to the first screen it opens, saves a screenshot to target/start.png and
 * prints the screen's name and texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = launch(intent);
        // The loop stops when the current screen is not finishing or started nothing. In the
        // second case, the finishing screen itself is the one captured.
        while (screen.isFinishing() && (intent = shadowOf(screen).getNextStartedActivity()) != null) {
            screen = launch(intent);
        }
        // Fifty rounds of 20 ms sleep plus 20 ms of looper time, about one second of each, give
        // Glide's background decoding time to post its results.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        View root = screen.getWindow().getDecorView();
        // launch calls visible(), so the window is attached and laid out. A zero width or height
        // here would make createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " (screenshot: target/start.png)");
        printTexts(root);
    }

    /**
     * The intent must name a component, or getComponent returns null. The launch intent and the
     * explicit intents the screens start do name one. The class is loaded by name, so any activity
     * can be followed.
     */
    static Activity launch(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().visible().get();
    }

    static void printTexts(View view) {
        // Buttons and edit fields are TextView subclasses, so their text is printed too. isShown
        // also requires every ancestor to be visible, so text inside hidden groups is skipped.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
