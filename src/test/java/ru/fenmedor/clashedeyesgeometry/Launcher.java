/*
 * Drives Main as a launch would, under native graphics on a fixed 400x700 dp screen, so the
 * pictures have real pixels and a set size. start lets the first round settle, pictures the
 * container and prints the game counters. It then opens the store and settings through menu items
 * 1 and 2, popping back to the game between them. save forces a fresh layout pass over the whole
 * tree, draws it into a bitmap and writes one PNG per screen.
 */
package ru.fenmedor.clashedeyesgeometry;

import static org.robolectric.Shadows.shadowOf;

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
 * The start: runs Main as the launcher would, lets the first round appear and saves a picture of
 * the game, store and settings screens to target/screens; prints what the game screen shows.
 * Run with: mvn -B test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h700dp")
public class Launcher {
    @Test
    public void start() throws Exception {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // Two seconds on the main looper let the first round appear before the first picture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View root = main.findViewById(R.id.container);
        save(root, "game");
        System.out.println("Level " + text(main, R.id.textLevel) + ", score " + text(main, R.id.textScore)
                + ", tips " + text(main, R.id.tipCount) + ", skips " + text(main, R.id.skipCount));
        shadowOf(main).clickMenuItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        save(root, "store");
        // Returning to the game first means settings opens over the game screen, not over the
        // store.
        main.getFragmentManager().popBackStackImmediate();
        shadowOf(main).clickMenuItem(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        save(root, "settings");
    }

    private static void forceLayout(View view) {
        // Marking each view, not only the root, makes the measure and layout in save reach every
        // child.
        view.forceLayout();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) forceLayout(((ViewGroup) view).getChildAt(i));
        }
    }

    private static String text(Main main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    // Lays every view out afresh, as the next frame on a device does, then draws the screen.
    private static void save(View root, String name) throws Exception {
        forceLayout(root);
        // EXACTLY specs at the root's current size keep the picture the size of the window, and
        // the bitmap below uses the same width and height.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + new File(dir, name + ".png"));
    }
}
