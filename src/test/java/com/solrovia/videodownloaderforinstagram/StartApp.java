/*
 * Command-line entry point written as a test. It draws two 480-pixel JPEGs, each a coloured square
 * with a white circle, as the post "sample", and starts an InstagramStandIn on them. It then opens
 * MainActivity, checks the link from -Dlink when one is given, and writes screenshots of the first
 * page and of the downloads page. GraphicsMode NATIVE makes Robolectric render real pixels, and
 * the w360dp-h720dp qualifier fixes the size of the screenshots.
 */
package com.solrovia.videodownloaderforinstagram;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.solrovia.videodownloaderforinstagram.activity.MainActivity;

import instagram.InstagramStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): runs the app under Robolectric with the Instagram stand-in
 * serving the sample post "sample", loads the link given as -Dlink, and saves a PNG of each page
 * under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StartApp {

    @Test
    public void run() throws Exception {
        // The sample posts go under target/ rather than a temporary folder, so they remain after
        // the run.
        File posts = new File("target/sample-posts").getAbsoluteFile();
        File sample = new File(posts, "sample");
        sample.mkdirs();
        photo(new File(sample, "a.jpg"), Color.rgb(193, 53, 132));
        photo(new File(sample, "b.jpg"), Color.rgb(64, 93, 230));
        InstagramStandIn server = new InstagramStandIn(posts, 0);
        System.setProperty("instagram.url", server.getBaseUrl());
        System.out.println("Instagram stand-in at " + server.getBaseUrl() + " serving " + posts);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String link = System.getProperty("link");
        // Without -Dlink the first page is captured in its empty state.
        if (link != null) {
            ((EditText) activity.findViewById(R.id.edt_url)).setText(link);
            activity.findViewById(R.id.check_url).performClick();
        }
        settle();
        screenshot(activity, "instagram");
        // Index 1 of the activity's pager is the downloads page.
        activity.mViewPager.setCurrentItem(1);
        settle();
        screenshot(activity, "downloads");
        // The server stays up until both screenshots are taken, so that loads started by either
        // page can finish.
        server.stop();
    }

    private static void photo(File file, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(240, 240, 120, paint);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Runs the main looper 100 times, 20 ms apart, for at least 2 s, so that background loads and
     * the UI updates they post land before a screenshot.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void screenshot(MainActivity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The decor view's laid-out size sets the bitmap size, so drawing the root captures the
        // whole window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }
}
