/*
 * Checks VideoCutter's cut button. A start after the end shows the cut_invalid_range toast and
 * writes nothing, while a valid range finishes the activity with RESULT_OK and writes one
 * clip_cut_*.mp4 beside the source. ShadowMediaExtractor supplies a 640x480 AVC track for the
 * source path, so the one-byte file on disk only needs to exist.
 */
package com.solrovia.videodownloaderforinstagram.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaFormat;
import android.os.Looper;
import android.widget.SeekBar;

import com.solrovia.videodownloaderforinstagram.R;
import com.solrovia.videodownloaderforinstagram.model.VideoDetail;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import unnamed.StorageUtil;

@RunWith(RobolectricTestRunner.class)
public class VideoCutterTest {

    @Test
    public void cutWritesTheChosenPartAndRefusesAReversedRange() throws Exception {
        // The source goes into the app's download folder, which the test expects to hold nothing
        // else. A file count of 1 after the refused cut therefore shows that no output was
        // written.
        File dir = new File(StorageUtil.getDownloadDir(RuntimeEnvironment.getApplication()));
        File source = new File(dir, "clip.mp4");
        Files.write(source.toPath(), new byte[]{1});
        byte[] samples = new byte[4096];
        new Random(3).nextBytes(samples);
        // The track is registered under the same path that the VideoDetail passes to the activity.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(source.getPath()),
                MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 640, 480), samples);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCutter.class)
                .putExtra("insta_video_detail", new VideoDetail(-1, "clip.mp4", source.getPath(), 640, 480, 10000));
        VideoCutter cutter = Robolectric.buildActivity(VideoCutter.class, intent).setup().get();
        SeekBar start = cutter.findViewById(R.id.seek_start);
        SeekBar end = cutter.findViewById(R.id.seek_end);

        start.setProgress(6000);
        // A start of 6000 and an end of 2000 make a reversed range.
        end.setProgress(2000);
        cutter.findViewById(R.id.btn_cut).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(cutter.getString(R.string.cut_invalid_range), ShadowToast.getTextOfLatestToast());
        assertEquals(1, dir.list().length);
        assertFalse(cutter.isFinishing());

        start.setProgress(1000);
        end.setProgress(8000);
        cutter.findViewById(R.id.btn_cut).performClick();
        // No idle is needed here, because the test expects the activity to be finishing straight
        // after the click.
        assertTrue(cutter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cutter).getResultCode());
        File[] cut = dir.listFiles((folder, name) -> name.startsWith("clip_cut_") && name.endsWith(".mp4"));
        assertEquals(1, cut.length);
        // The output is expected to hold exactly the registered sample bytes.
        assertArrayEquals(samples, Files.readAllBytes(cut[0].toPath()));
    }
}
