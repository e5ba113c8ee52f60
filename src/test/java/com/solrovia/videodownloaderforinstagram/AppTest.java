/*
 * Base class for the app's Robolectric tests. Before each test it clears the VideoRepository and
 * Notifier singletons, writes seeded random media into a fresh temporary folder, and starts an
 * InstagramStandIn on that folder. It then puts the server's base URL in the "instagram.url"
 * system property. After each test it tears down the activity, waits for AsyncTask work to finish
 * and stops the server. Subclasses call start to get a resumed MainActivity and drive it with
 * click, idle and waitFor.
 */
package com.solrovia.videodownloaderforinstagram;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import com.solrovia.videodownloaderforinstagram.activity.MainActivity;

import instagram.InstagramStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.Notifier;
import unnamed.VideoRepository;

/**
 * Runs the app under Robolectric against the Instagram stand-in, which serves the posts "one"
 * (a photo), "many" (two photos and a video) and "big" (one large video).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected InstagramStandIn server;
    protected File posts;
    protected ActivityController<MainActivity> controller;

    @Before
    public void startStandIn() throws Exception {
        // Each pair names a class and a static field, which is set to null through reflection so
        // that the next getInstance builds a fresh object for this test.
        for (Object[] single : new Object[][]{{VideoRepository.class, "instance"}, {Notifier.class, "instance"},
}) {
            Field field = ((Class<?>) single[0]).getDeclaredField((String) single[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // Folder names are the post codes and the files are the post's media: "one" holds a.jpg,
        // and "many" holds a.jpg, b.jpg and c.mp4.
        posts = Files.createTempDirectory("posts").toFile();
        media("one/a.jpg", 2000);
        media("many/a.jpg", 3000);
        media("many/b.jpg", 4000);
        media("many/c.mp4", 5000);
        server = new InstagramStandIn(posts, 0);
        System.setProperty("instagram.url", server.getBaseUrl());
    }

    @After
    public void stopStandIn() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // A file list still loading would fix Robolectric's external storage on this test's folder
        // for the next test.
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        waitFor(() -> tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty());
        server.stop();
    }

    protected File media(String name, int size) throws IOException {
        File file = new File(posts, name);
        file.getParentFile().mkdirs();
        byte[] bytes = new byte[size];
        // Seeding the generator with the size makes each file's bytes the same on every run.
        new Random(size).nextBytes(bytes);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    protected MainActivity start() {
        // setup takes the activity through create, start and resume; idle then runs whatever those
        // steps posted.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks and lets the click's debounce end.
     */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Polls every 20 ms for up to 20 s. Each round runs the main looper first, so results posted
     * by background threads are delivered before the condition is checked.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
