/*
 * Exercises the saved-files page of the main screen, together with the VideoDetail and
 * VideoStudioAdapter types behind it. The tests cover listing, opening files, the per-item menu,
 * multi-select deletion, the page menu and the downloads area above the list. open writes small
 * PNG files into the download directory, registers fake video metadata for .mp4 names, starts the
 * activity on page 1 and waits for both lists to settle. The other helpers then find rows by
 * title, pick popup-menu items and answer dialogs. The list carries one extra ad entry with id
 * Integer.MIN_VALUE and a null path, so item counts are one above the number of files and titles
 * skips it.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solrovia.videodownloaderforinstagram.AppTest;
import com.solrovia.videodownloaderforinstagram.R;
import com.solrovia.videodownloaderforinstagram.activity.MainActivity;
import com.solrovia.videodownloaderforinstagram.activity.SlideViewActivity;
import com.solrovia.videodownloaderforinstagram.activity.VideoCutter;
import com.solrovia.videodownloaderforinstagram.adapter.VideoStudioAdapter;
import com.solrovia.videodownloaderforinstagram.model.VideoDetail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

public class DownloadListFragmentTest extends AppTest {
    private MainActivity activity;
    private RecyclerView list;
    private VideoStudioAdapter files;
    private File dir;

    /**
     * Every file, whatever its extension, holds the same 4 by 3 PNG, which the photo viewer test
     * later checks by size.
     */
    private File file(String name) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private void open(String... names) throws Exception {
        dir = new File(StorageUtil.getDownloadDir(RuntimeEnvironment.getApplication()));
        for (String name : names) {
            File file = file(name);
            if (name.endsWith(".mp4")) {
                // The 65000 ms duration is what a row shows as 1:05, and width and height appear
                // as 640x480 in the details dialog.
                ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
                ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
                ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "480");
            }
        }
        activity = start();
        activity.mViewPager.setCurrentItem(1);
        list = activity.findViewById(R.id.rvMyStudioList);
        files = (VideoStudioAdapter) list.getAdapter();
        // The downloads load ends by hiding its group and reloading the saved files once more.
        View group = activity.findViewById(R.id.group_download);
        View progress = activity.findViewById(R.id.progressBar);
        // names.length + 1 counts the ad row besides the files. Waiting on child views as well as
        // items ensures row can find every title.
        waitFor(() -> group.getVisibility() == View.GONE && progress.getVisibility() == View.GONE
                && files.getItemCount() == names.length + 1 && list.getChildCount() == names.length + 1);
    }

    /**
     * Matches by the displayed title, which omits the extension, so row("b") finds b.mp4. A
     * missing row throws at once instead of returning null.
     */
    private View row(String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.videoTitle);
            if (title != null && title.getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name);
    }

    /**
     * The popup opened by the row's more button is the newest window, and its ListView is searched
     * for the item id. A missing id throws "no item <id>", which the cutter check relies on for
     * photos.
     */
    private void choose(String name, int itemId) {
        click(row(name).findViewById(R.id.more));
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        ListView menu = find(windows.get(windows.size() - 1), ListView.class);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == itemId) {
                menu.performItemClick(null, i, 0);
                idle();
                return;
            }
        }
        throw new AssertionError("no item " + itemId);
    }

    /**
     * Depth-first search that returns the first view of the given type, or null when the subtree
     * has none.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void confirm() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * A file's URI as the player or share target gets it: one it may read, and not a file: URI.
     */
    private void assertReadable(Intent intent, Uri uri, String name) throws Exception {
        // Besides the scheme and the read-grant flag, the URI is opened through the content
        // resolver and its bytes compared with the file on disk, so it must resolve to the right
        // file.
        assertEquals("content", uri.getScheme());
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(new File(dir, name).toPath()), in.readAllBytes());
        }
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < files.getItemCount(); i++) {
            // The ad entry is skipped, and each path is cut after the directory and its slash,
            // giving bare file names in adapter order.
            if (files.getVideo(i).getId() != Integer.MIN_VALUE) {
                titles.add(files.getVideo(i).getPath().substring(dir.getPath().length() + 1));
            }
        }
        return titles;
    }

    @Test
    public void theSavedFilesShowSortedWithTheirDetailsAndOneAdRow() throws Exception {
        open("b.mp4", "C.png", "a.jpg");
        // Names are written as b, C, a but listed as a, b, C; the capital C sorting after b shows
        // the order ignores case.
        assertEquals(Arrays.asList("a.jpg", "b.mp4", "C.png"), titles());
        View video = row("b");
        assertEquals(View.VISIBLE, video.findViewById(R.id.ivPlayVideo).getVisibility());
        String sizeDuration = ((TextView) video.findViewById(R.id.videoSizeDuration)).getText().toString();
        // Only the end is checked, because the size part depends on the PNG's byte count.
        assertTrue(sizeDuration, sizeDuration.endsWith("1:05"));
        assertFalse(((TextView) video.findViewById(R.id.videoDate)).getText().toString().isEmpty());
        // A photo row hides the size and duration line entirely.
        assertEquals(View.GONE, row("a").findViewById(R.id.videoSizeDuration).getVisibility());
        int ads = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View banner = list.getChildAt(i).findViewById(R.id.nativeBanner);
            if (banner != null) {
                ads++;
                assertTrue(((ViewGroup) banner).getChildAt(0) instanceof com.google.android.gms.ads.AdView);
            }
        }
        // Exactly one row carries a native banner, and it wraps an AdView.
        assertEquals(1, ads);
    }

    /**
     * Native graphics mode lets the viewer decode the PNG into a real bitmap whose 4 by 3 size can
     * be checked.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tappingAVideoPlaysItAndTappingAPhotoShowsIt() throws Exception {
        open("b.mp4", "a.jpg");
        click(row("b"));
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertReadable(play, play.getData(), "b.mp4");

        click(row("a"));
        Intent show = shadowOf(activity).getNextStartedActivity();
        assertEquals(SlideViewActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(new File(dir, "a.jpg").getPath(), show.getStringExtra("insta_path"));
        SlideViewActivity slide = Robolectric.buildActivity(SlideViewActivity.class, show).setup().get();
        ImageView image = (ImageView) ((ViewGroup) slide.findViewById(android.R.id.content)).getChildAt(0);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(Arrays.asList(4, 3), Arrays.asList(shown.getWidth(), shown.getHeight()));
    }

    @Test
    public void theItemMenuShowsDetailsSharesCutsDeletesAndRenames() throws Exception {
        open("b.mp4", "a.jpg");
        choose("b", R.id.details);
        String details = message(dialog());
        // A video's details contain the title line, the resolution from the metadata, a size label
        // and the full path; a photo's details leave out the resolution label.
        assertTrue(details, details.contains(": b\n") && details.contains("640x480")
                && details.contains(activity.getString(R.string.details_size) + ": ")
                && details.contains(new File(dir, "b.mp4").getPath()));
        choose("a", R.id.details);
        assertFalse(message(dialog()).contains(activity.getString(R.string.details_resolution)));

        choose("b", R.id.share);
        // Share starts a chooser; the wrapped intent inside it carries the stream URI and a MIME
        // type picked by extension.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertReadable(share, share.getParcelableExtra(Intent.EXTRA_STREAM), "b.mp4");
        assertEquals("video/*", share.getType());
        choose("a", R.id.share);
        share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertReadable(share, share.getParcelableExtra(Intent.EXTRA_STREAM), "a.jpg");
        assertEquals("image/*", share.getType());

        choose("b", R.id.cutter);
        Intent cut = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoCutter.class.getName(), cut.getComponent().getClassName());
        assertEquals(new File(dir, "b.mp4").getPath(), ((VideoDetail) cut.getParcelableExtra("insta_video_detail")).getPath());
        // A photo's menu has no cutter item, so choose throws, and the message confirms that this
        // is the cause.
        try {
            choose("a", R.id.cutter);
            fail();
        } catch (AssertionError expected) {
            assertEquals("no item " + R.id.cutter, expected.getMessage());
        }

        choose("a", R.id.rename);
        ((EditText) dialog().findViewById(R.id.rename_input)).setText(" ");
        confirm();
        assertEquals(activity.getString(R.string.toast_rename_invalid), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(dir, "a.jpg").exists());
        choose("a", R.id.rename);
        ((EditText) dialog().findViewById(R.id.rename_input)).setText("z");
        confirm();
        assertTrue(new File(dir, "z.jpg").exists());
        assertFalse(new File(dir, "a.jpg").exists());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(new File(dir, "z.jpg").getPath()));
        // Restarting the activity reloads the list from disk, which must then hold b.mp4, z.jpg
        // and the ad row.
        controller.pause().stop().start().resume();
        waitFor(() -> titles().equals(Arrays.asList("b.mp4", "z.jpg")) && list.getChildCount() == 3);

        choose("z", R.id.delete);
        confirm();
        waitFor(() -> titles().equals(Arrays.asList("b.mp4")));
        assertFalse(new File(dir, "z.jpg").exists());
    }

    @Test
    public void aLongTapSelectsAndDeletesTheSelectedFiles() throws Exception {
        open("b.mp4", "a.jpg", "c.jpg");
        row("a").performLongClick();
        idle();
        // actionMode is private, so it is read by reflection from the second fragment.
        Field field = DownloadListFragment.class.getDeclaredField("actionMode");
        field.setAccessible(true);
        ActionMode mode = (ActionMode) field.get(activity.getSupportFragmentManager().getFragments().get(1));
        // The action mode title is the selection count; one long tap selects one file and shows
        // checkboxes on the other rows too.
        assertEquals("1", mode.getTitle());
        assertEquals(View.VISIBLE, row("b").findViewById(R.id.checkBox).getVisibility());

        // select_all toggles between all and none: 3, then 0, then 3 again, and the ad row never
        // counts.
        mode.getMenu().performIdentifierAction(R.id.select_all, 0);
        idle();
        assertEquals("3", mode.getTitle());
        mode.getMenu().performIdentifierAction(R.id.select_all, 0);
        assertEquals("0", mode.getTitle());
        mode.getMenu().performIdentifierAction(R.id.select_all, 0);
        assertEquals("3", mode.getTitle());
        mode.getMenu().performIdentifierAction(R.id.delete, 0);
        idle();
        confirm();
        waitFor(() -> titles().isEmpty());
        // Confirming deletes every selected file from disk and ends action mode, leaving the field
        // null.
        assertEquals(0, dir.list().length);
        assertNull(field.get(activity.getSupportFragmentManager().getFragments().get(1)));
    }

    @Test
    public void thePageMenuOpensTheClearDialog() throws Exception {
        open();
        shadowOf(activity).clickMenuItem(R.id.action_delete);
        assertEquals(activity.getString(R.string.alert_clear_msg), message(dialog()));
    }

    @Test
    public void theLoadingDotsStopWithThePage() throws Exception {
        open();
        TextView load = activity.findViewById(R.id.txt_load);
        // After destroy, two seconds of main-looper time must leave the dots text unchanged, so
        // nothing keeps updating it.
        controller.pause().stop().destroy();
        controller = null;
        String text = load.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(text, load.getText().toString());
    }

    @Test
    public void theDownloadsListGivesWayToTheAdAreaOrTakesItsFixedHeight() throws Exception {
        open();
        // With no downloads, the downloads group is hidden and the ad area is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.group_download).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_ads).getVisibility());
        controller.pause().stop().destroy();

        // 100 ms per chunk keeps the three requests from finishing before pauseAll.
        server.chunkDelayMillis = 100;
        media("big/v.mp4", 3_000_000);
        VideoRepository repository = VideoRepository.getInstance();
        // A proxy callback that returns null for every method, since none of the callbacks matter
        // here.
        DownloadCallback ignore = (DownloadCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DownloadCallback.class}, (proxy, method, args) -> null);
        for (String name : new String[]{"x.mp4downloading", "y.mp4downloading", "z.mp4downloading"}) {
            // The query after the path makes three distinct URLs for the same file, each request
            // with its own title.
            repository.enqueue(new DownloadRequest.Builder().setTitle(name).setUrl(server.getBaseUrl() + "/media/big/v.mp4?" + name)
                    .setDestination(dir).build(), name, ignore);
        }
        repository.pauseAll();
        activity = start();
        activity.mViewPager.setCurrentItem(1);
        RecyclerView downloads = activity.findViewById(R.id.mRecyclerView);
        View ads = activity.findViewById(R.id.rl_ads);
        // With three entries the ad area hides, and the list takes the fixed size_height_list
        // height.
        waitFor(() -> downloads.getAdapter().getItemCount() == 3 && ads.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.group_download).getVisibility());
        assertEquals((int) activity.getResources().getDimension(R.dimen.size_height_list), downloads.getLayoutParams().height);
    }

    @Test
    public void videoDetailKeepsItsFieldsInAParcelAndSortsByTitleWithTheAdLast() {
        VideoDetail clip = new VideoDetail(7, "Clip", "/d/my.clip.mp4", 640, 480, 65000L);
        Parcel parcel = Parcel.obtain();
        clip.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // A write and read through the parcel yields an equal detail, so every compared field
        // survives.
        assertEquals(clip, VideoDetail.CREATOR.createFromParcel(parcel));
        // getFileName drops the directory and only the last extension, so "my.clip.mp4" becomes
        // "my.clip".
        assertEquals("my.clip", clip.getFileName());

        VideoDetail ad = new VideoDetail(Integer.MIN_VALUE, "a", null, 0, 0, 0L);
        // The ad id sorts after a real entry even with title "a". Titles compare ignoring case, so
        // "Clip" equals "clip" and sorts after "banana".
        assertTrue(ad.compareByTitle(clip) > 0);
        assertTrue(clip.compareByTitle(new VideoDetail(8, "clip", "/d/b.mp4", 0, 0, 0L)) == 0);
        assertTrue(clip.compareByTitle(new VideoDetail(9, "banana", "/d/c.mp4", 0, 0, 0L)) > 0);
    }

    @Test
    public void selectingAllNeverSelectsTheAdEntry() {
        VideoStudioAdapter adapter = new VideoStudioAdapter(RuntimeEnvironment.getApplication(), null);
        VideoDetail one = new VideoDetail(1, "one", "/d/one.mp4", 0, 0, 0L);
        VideoDetail two = new VideoDetail(2, "two", "/d/two.jpg", 0, 0, 0L);
        adapter.setVideos(Arrays.asList(one, two));
        // Two videos give three items because the adapter appends the ad entry.
        assertEquals(3, adapter.getItemCount());
        // toggleSelectAll selects exactly the two videos, never the ad, and a second call clears
        // them. removeSelected after selecting one video leaves nothing selected.
        adapter.toggleSelectAll();
        assertEquals(Arrays.asList(one, two), adapter.getSelectedVideos());
        adapter.toggleSelectAll();
        assertTrue(adapter.getSelectedVideos().isEmpty());
        adapter.selectVideo(two, true);
        assertTrue(adapter.isSelected(two));
        assertFalse(adapter.isSelected(one));
        adapter.removeSelected();
        assertTrue(adapter.getSelectedVideos().isEmpty());
    }
}
