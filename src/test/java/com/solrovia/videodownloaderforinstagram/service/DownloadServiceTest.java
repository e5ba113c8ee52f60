/*
 * Drives DownloadService and the main screen end to end against the test's media server. Each test
 * checks three things: what lands in the download directory, the events posted on the default
 * EventBus, and the downloads repository. The test instance subscribes to the bus before each test
 * and records a snapshot of every VideoItemHolder it receives, so assertions read status and
 * progress in arrival order through events and lastStatus. Service start intents only queue up in
 * the shadow application, so every start, pause or cancel request must be followed by deliver
 * before the service acts on it. Statuses are compared as the raw numbers the service posts.
 */
package com.solrovia.videodownloaderforinstagram.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solrovia.videodownloaderforinstagram.AppTest;
import com.solrovia.videodownloaderforinstagram.R;
import com.solrovia.videodownloaderforinstagram.activity.MainActivity;
import com.solrovia.videodownloaderforinstagram.adapter.VideoStudioAdapter;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ItemAdapter;
import unnamed.StorageUtil;
import unnamed.VideoItem;
import unnamed.VideoItemHolder;
import unnamed.VideoRepository;

public class DownloadServiceTest extends AppTest {
    private Application app;
    private DownloadService service;
    private final List<VideoItem> events = new ArrayList<>();

    /**
     * Copies the url, status and progress into a fresh item, because the posted holder's item can
     * be updated again after posting. The recorded list has to keep each value as it was when the
     * event arrived.
     */
    @Subscribe
    public void onEvent(VideoItemHolder holder) {
        VideoItem copy = new VideoItem(holder.item.getUrl());
        copy.setStatus(holder.item.getStatus());
        copy.setProgress(holder.item.getProgress());
        events.add(copy);
    }

    @After
    public void stopListening() {
        // Unregistering keeps the default bus from holding this instance and handing later events
        // to a finished test.
        EventBus.getDefault().unregister(this);
    }

    @Before
    public void startService() {
        app = RuntimeEnvironment.getApplication();
        // The service is created once per test and then driven by calling onStartCommand directly,
        // not through Robolectric's started-service queue.
        service = Robolectric.buildService(DownloadService.class).create().get();
        EventBus.getDefault().register(this);
    }

    /**
     * Hands the started DownloadService intents to the running service.
     */
    private void deliver() {
        Intent intent;
        // Drains the whole queue of started services. Intents for other components are discarded,
        // so the queue is empty afterwards, and every delivered intent gets startId 1.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(DownloadService.class.getName())) {
                service.onStartCommand(intent, 0, 1);
            }
        }
    }

    private int lastStatus() {
        // Returns 0 before any event has arrived, so a waitFor on a posted status keeps waiting
        // instead of failing on an empty list.
        return events.isEmpty() ? 0 : events.get(events.size() - 1).getStatus();
    }

    private File saved(String name) {
        return new File(StorageUtil.getDownloadDir(app), name);
    }

    private String url(String path) {
        return server.getBaseUrl() + "/media/" + path;
    }

    private MainActivity loaded(String code) {
        MainActivity activity = start();
        ((EditText) activity.findViewById(R.id.edt_url)).setText("https://www.instagram.com/p/" + code + "/?x=1");
        click(activity.findViewById(R.id.check_url));
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Checking a link fills the pager asynchronously; at least one page must exist before
        // btn_save has an item to save.
        waitFor(() -> pager.getAdapter().getCount() > 0);
        return activity;
    }

    @Test
    public void saveStoresTheCurrentItemAndListsItOnTheDownloadsPage() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity activity = loaded("one");
        // A 3,000,000-byte file sent with a 20 ms pause per chunk keeps the download running long
        // enough to watch the downloads page list it.
        media("one/a.jpg", 3_000_000);
        server.chunkDelayMillis = 20;
        click(activity.findViewById(R.id.btn_save));
        // The tap moves the pager to page 1 at once, before any file data is requested.
        assertEquals(1, activity.mViewPager.getCurrentItem());
        View group = activity.findViewById(R.id.group_download);
        // The downloads group hides first. It only shows again after deliver has let the service
        // start the download and the list holds its row.
        waitFor(() -> group.getVisibility() == View.GONE);
        deliver();
        RecyclerView downloads = activity.findViewById(R.id.mRecyclerView);
        waitFor(() -> downloads.getAdapter().getItemCount() == 1 && group.getVisibility() == View.VISIBLE);
        // A status still below 6 proves the row appeared while the transfer was running; dropping
        // the delay then lets it reach 6.
        assertTrue(lastStatus() < 6);
        server.chunkDelayMillis = 0;
        waitFor(() -> lastStatus() == 6);
        assertArrayEquals(Files.readAllBytes(new File(posts, "one/a.jpg").toPath()), Files.readAllBytes(saved("a.jpg").toPath()));
        // Data goes to the name plus "downloading", and that file is gone at the end, so the final
        // name only ever holds the complete bytes.
        assertFalse(saved("a.jpgdownloading").exists());

        // A second tap on the same item shows error_wait_download and queues no service start.
        click(activity.findViewById(R.id.btn_save));
        assertEquals(activity.getString(R.string.error_wait_download), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void itemsEqualInUrlStatusProgressTimeAndNameHashAlike() {
        VideoItem item = new VideoItem(url("one/a.jpg"));
        VideoItem other = new VideoItem(url("one/a.jpg"));
        other.setSizeText("1 kB");
        other.setFilePath("/d/a.jpg");
        // sizeText and filePath differ, yet the items are equal and hash alike, so equality
        // ignores those two fields.
        assertEquals(item, other);
        assertEquals(item.hashCode(), other.hashCode());
    }

    @Test
    public void saveAllStoresEveryItem() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity activity = loaded("many");
        click(activity.findViewById(R.id.btn_save_all));
        deliver();
        waitFor(() -> saved("a.jpg").exists() && saved("b.jpg").exists() && saved("c.mp4").exists());
        // Once all three files exist the repository holds no entries; finished downloads leave it.
        assertEquals(0, VideoRepository.getInstance().getDownloads().size());
    }

    @Test
    public void aDeniedPermissionSavesNothingAndTheNextTapAsksAgain() {
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity activity = loaded("one");
        // The first pass answers the request with denial for both permissions and the second with
        // grants. Each tap shows the rationale dialog, and its positive button leads to a
        // permission request whose result the loop feeds back by hand.
        for (int grant : new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            click(activity.findViewById(R.id.btn_save));
            AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(activity.getString(R.string.rationale), ((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
            rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{grant, grant});
            idle();
            deliver();
            // On denial nothing was posted and the pager stayed on page 0, so only the granted
            // pass produces a.jpg.
            if (grant == PackageManager.PERMISSION_DENIED) {
                assertTrue(events.isEmpty());
                assertEquals(0, activity.mViewPager.getCurrentItem());
            }
        }
        waitFor(() -> saved("a.jpg").exists());
    }

    /**
     * Returns once status 3 is posted and the partial file holds data, so callers pause or cancel
     * mid-transfer of the 3,000,000 bytes.
     */
    private VideoItem startBig() throws Exception {
        media("big/v.mp4", 3_000_000);
        server.chunkDelayMillis = 20;
        VideoItem item = new VideoItem(url("big/v.mp4"));
        DownloadService.startDownload(app, item);
        deliver();
        waitFor(() -> lastStatus() == 3 && saved("v.mp4downloading").length() > 0);
        return item;
    }

    @Test
    public void pauseAndANewStartResumeToTheWholeFile() throws Exception {
        VideoItem item = startBig();
        DownloadService.pauseDownload(app, item);
        deliver();
        waitFor(() -> lastStatus() == 4);
        // After pausing, the partial file stays with a size strictly between 0 and the full
        // length, and the repository keeps the entry.
        long partial = saved("v.mp4downloading").length();
        assertTrue(partial > 0 && partial < 3_000_000);
        assertEquals(1, VideoRepository.getInstance().getDownloads().size());
        // The progress of the last paused event. Every event of the restarted run must be at or
        // above it, which fails if the second start counts again from zero.
        int pausedAt = events.get(events.size() - 1).getProgress();

        events.clear();
        server.chunkDelayMillis = 0;
        DownloadService.startDownload(app, item);
        deliver();
        waitFor(() -> lastStatus() == 6);
        for (VideoItem event : events) {
            assertTrue(event.getProgress() >= pausedAt);
        }
        assertArrayEquals(Files.readAllBytes(new File(posts, "big/v.mp4").toPath()), Files.readAllBytes(saved("v.mp4").toPath()));
        assertTrue(VideoRepository.getInstance().getDownloads().isEmpty());
    }

    @Test
    public void cancelDeletesThePartialFile() throws Exception {
        VideoItem item = startBig();
        DownloadService.cancelDownload(app, item);
        deliver();
        // The cancel ends with status 5, removes the partial file and empties the repository.
        waitFor(() -> lastStatus() == 5);
        assertFalse(saved("v.mp4downloading").exists());
        assertTrue(VideoRepository.getInstance().getDownloads().isEmpty());
    }

    @Test
    public void aDroppedConnectionIsRetriedToTheWholeFileAndAFailingServerEndsStopped() throws Exception {
        media("big/v.mp4", 300_000);
        // The server cuts the transfer after 100,000 of the 300,000 bytes, yet the saved file
        // matches byte for byte, so the service retries after a dropped connection.
        server.cutAfterBytes = 100_000;
        DownloadService.startDownload(app, new VideoItem(url("big/v.mp4")));
        deliver();
        waitFor(() -> lastStatus() == 6);
        assertArrayEquals(Files.readAllBytes(new File(posts, "big/v.mp4").toPath()), Files.readAllBytes(saved("v.mp4").toPath()));

        events.clear();
        // With the server stopped, the first event carries status 1 and the last carries 5, and
        // this failed entry stays in the repository.
        server.stop();
        DownloadService.startDownload(app, new VideoItem(url("one/a.jpg")));
        deliver();
        waitFor(() -> lastStatus() == 5);
        assertEquals(Arrays.asList(1, 5), Arrays.asList(events.get(0).getStatus(), lastStatus()));
        assertEquals(1, VideoRepository.getInstance().getDownloads().size());
    }

    @Test
    public void theDownloadsPageListsUnfinishedDownloadsAndItsButtonsPauseAndResume() throws Exception {
        VideoItem item = startBig();
        DownloadService.pauseDownload(app, item);
        deliver();
        waitFor(() -> lastStatus() == 4);

        // A fresh activity reads the paused entry back from the repository; the value 0 checked
        // below is View.VISIBLE.
        MainActivity activity = start();
        activity.mViewPager.setCurrentItem(1);
        RecyclerView downloads = activity.findViewById(R.id.mRecyclerView);
        waitFor(() -> downloads.getAdapter().getItemCount() == 1 && downloads.getChildCount() == 1);
        assertEquals(0, activity.findViewById(R.id.group_download).getVisibility());
        // Keeps the adapter's item object so the reload after resuming can be detected as a
        // different object.
        Object paused = ((ItemAdapter<?, ?>) downloads.getAdapter()).getItem(0);

        // Clearing the queue lets peek see only the intent from this tap; peek leaves the intent
        // in place for deliver.
        shadowOf(app).clearStartedServices();
        click(downloads.getChildAt(0).findViewById(R.id.btn_download));
        Intent resume = shadowOf(app).peekNextStartedService();
        assertEquals(DownloadService.ACTION_DOWNLOAD, resume.getAction());
        // 50 ms per chunk keeps the resumed transfer running while the row is checked and tapped
        // again.
        server.chunkDelayMillis = 50;
        deliver();
        // the start reloads the list, whose row shows "Paused" until the next progress
        waitFor(() -> ((ItemAdapter<?, ?>) downloads.getAdapter()).getItem(0) != paused
                && downloads.getChildAt(0).findViewById(R.id.txt_pause).getVisibility() == View.GONE);
        click(downloads.getChildAt(0).findViewById(R.id.btn_download));
        // The second tap queues ACTION_PAUSE, but deliver is never called for it, so the download
        // runs to the end once the delay drops.
        assertEquals(DownloadService.ACTION_PAUSE, shadowOf(app).peekNextStartedService().getAction());
        server.chunkDelayMillis = 0;
        waitFor(() -> lastStatus() == 6);

        // The finished download leaves the downloads list. The saved list then holds the video and
        // one entry with a null path, so the index with a non-null path is the one compared.
        waitFor(() -> downloads.getAdapter().getItemCount() == 0);
        RecyclerView saved = activity.findViewById(R.id.rvMyStudioList);
        VideoStudioAdapter files = (VideoStudioAdapter) saved.getAdapter();
        waitFor(() -> files.getItemCount() == 2);
        int video = files.getVideo(0).getPath() == null ? 1 : 0;
        assertEquals(saved("v.mp4").getPath(), files.getVideo(video).getPath());
    }
}
