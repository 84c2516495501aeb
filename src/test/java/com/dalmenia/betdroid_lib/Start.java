package com.dalmenia.betdroid_lib;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.stub.BackendStandIn;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.LocationSettingsActivity;
import com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui.ContestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The start: mvn -q test -Dtest=Start -Dscreen=NAME launches the named screen with the backend
 * stand-in running, prints the texts on screen and writes target/screen-NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * The map keeps insertion order, so the error message lists the names as home, location,
     * contest.
     */
    private static final Map<String, Class<? extends Activity>> SCREENS = new LinkedHashMap<>();

    static {
        SCREENS.put("home", HomeActivity.class);
        SCREENS.put("location", LocationSettingsActivity.class);
        SCREENS.put("contest", ContestActivity.class);
    }

    @Test
    public void start() throws Exception {
        String name = System.getProperty("screen", "home");
        Class<? extends Activity> screen = SCREENS.get(name);
        if (screen == null) {
            throw new IllegalArgumentException("screen " + name + " is not one of " + SCREENS.keySet());
        }
        BackendStandIn.start();
        try {
            // setup() takes the activity through create, start, post-create, resume and visible.
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // Idling runs any work already posted to the main looper, such as queued callbacks,
            // before the views are read.
            ShadowLooper.idleMainLooper();
            View root = activity.getWindow().getDecorView();
            System.out.println("screen " + name + ":");
            printTexts(root);
            // NATIVE graphics mode makes draw produce real pixels. A root of width or height zero
            // would make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File("target/screen-" + name + ".png");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                // The quality of 100 has no effect for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("wrote " + out.getAbsolutePath());
        } finally {
            BackendStandIn.stop();
        }
    }

    private static void printTexts(View view) {
        // A hidden or gone view skips its whole subtree, children included.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so their texts print as well. Empty texts are
        // skipped.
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
