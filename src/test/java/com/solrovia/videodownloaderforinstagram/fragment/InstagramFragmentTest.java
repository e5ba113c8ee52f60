/*
 * Drives MainActivity's first page against the AppTest posts. It covers loading typed, pasted and
 * copied links, the buttons shown for one-item and several-item posts, sharing, error toasts, the
 * options menu and the InstaClipBoard service. pages() counts the media pager of the loaded post,
 * not the activity's two-page pager. waitFor is used wherever a result arrives from the server on
 * a background thread.
 */
package com.solrovia.videodownloaderforinstagram.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import com.solrovia.videodownloaderforinstagram.AppTest;
import com.solrovia.videodownloaderforinstagram.R;
import com.solrovia.videodownloaderforinstagram.activity.MainActivity;
import com.solrovia.videodownloaderforinstagram.service.InstaClipBoard;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.DownloadListFragment;

public class InstagramFragmentTest extends AppTest {
    private static final String ONE = "https://www.instagram.com/p/one/?igsh=1";
    private static final String MANY = "https://www.instagram.com/p/many/?igsh=1";

    private MainActivity activity;

    private View view(int id) {
        return activity.findViewById(id);
    }

    /**
     * R.id.viewPager holds one page per media item of the loaded post: 1 for "one" and 3 for
     * "many".
     */
    private int pages() {
        ViewPager pager = (ViewPager) view(R.id.viewPager);
        return pager.getAdapter().getCount();
    }

    /**
     * Types the link and clicks the check button. click idles once, but the load itself still
     * needs waitFor.
     */
    private void check(String link) {
        ((EditText) view(R.id.edt_url)).setText(link);
        click(view(R.id.check_url));
    }

    private static void copy(String text) {
        copy(ClipData.newPlainText("link", text));
    }

    private static void copy(ClipData clip) {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * The share buttons start a chooser, and its EXTRA_INTENT is the share intent that carries the
     * text.
     */
    private Intent shared() {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void startsWithBothPagesAndTheInstagramMenu() {
        activity = start();
        // The activity's pager holds the Instagram page and the download list.
        assertEquals(2, activity.mViewPager.getAdapter().getCount());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof InstagramFragment);
        assertEquals(View.VISIBLE, view(R.id.how_to).getVisibility());
        assertNotNull(shadowOf(activity).getOptionsMenu().findItem(R.id.action_howto));

        // Moving to page 1 swaps the options menu: action_delete appears and action_howto goes.
        activity.mViewPager.setCurrentItem(1);
        idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().get(1) instanceof DownloadListFragment);
        Menu menu = shadowOf(activity).getOptionsMenu();
        assertNotNull(menu.findItem(R.id.action_delete));
        assertNull(menu.findItem(R.id.action_howto));
    }

    @Test
    public void aTypedLinkLoadsAOnePhotoPost() {
        activity = start();
        check(ONE);
        // The single-photo post hides the how-to, shows the single share button, and hides
        // save-all and the next arrow.
        waitFor(() -> pages() == 1);
        assertEquals(View.VISIBLE, view(R.id.paste).getVisibility());
        assertEquals(View.GONE, view(R.id.how_to).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.btn_share).getVisibility());
        assertEquals(View.GONE, view(R.id.btn_save_all).getVisibility());
        assertEquals(View.GONE, view(R.id.iv_next).getVisibility());

        click(view(R.id.btn_share));
        // Sharing passes the media URL that the server serves, not the post link.
        assertEquals(server.getBaseUrl() + "/media/one/a.jpg", shared().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aPostOfSeveralItemsPagesThroughWithTheArrows() {
        activity = start();
        check(MANY);
        waitFor(() -> pages() == 3);
        assertEquals(View.VISIBLE, view(R.id.btn_save_all).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.share_multi).getVisibility());
        assertEquals(View.GONE, view(R.id.btn_share).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.iv_next).getVisibility());
        ViewPager pager = (ViewPager) view(R.id.viewPager);

        // The next arrow moves from 0 to 1 and shows both arrows. At index 2 next is hidden, and
        // another click on it leaves the pager at 2.
        click(view(R.id.iv_next));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, view(R.id.iv_prev).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.iv_next).getVisibility());
        click(view(R.id.iv_next));
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.GONE, view(R.id.iv_next).getVisibility());
        click(view(R.id.iv_next));
        assertEquals(2, pager.getCurrentItem());
        click(view(R.id.iv_prev));
        assertEquals(1, pager.getCurrentItem());

        // share_multi shares the item on screen, here index 1, which is b.jpg.
        click(view(R.id.share_multi));
        assertEquals(server.getBaseUrl() + "/media/many/b.jpg", shared().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aCopiedLinkLoadsOnResumeAndPasteFillsTheField() {
        // The link is on the clipboard before the activity starts, so it loads without anything
        // being typed.
        copy(MANY);
        activity = start();
        waitFor(() -> pages() == 3);
        assertEquals(View.VISIBLE, view(R.id.paste).getVisibility());

        // Paste fills the field with any plain text, even text that is not a link.
        copy("some text");
        ((EditText) view(R.id.edt_url)).setText("");
        click(view(R.id.paste_url));
        assertEquals("some text", ((EditText) view(R.id.edt_url)).getText().toString());

        // A clip holding only a URI pastes an empty string. A later resume with that clip leaves
        // the loaded 3-page post in place.
        copy(ClipData.newRawUri("image", Uri.parse("content://media/external/images/media/1")));
        click(view(R.id.paste_url));
        assertEquals("", ((EditText) view(R.id.edt_url)).getText().toString());
        controller.pause().resume();
        idle();
        assertEquals(3, pages());
    }

    @Test
    public void linksWithoutAQueryLoadFromTheClipboardAndTheField() {
        copy("https://www.instagram.com/p/many/");
        activity = start();
        waitFor(() -> pages() == 3);
        check("https://www.instagram.com/p/one");
        waitFor(() -> pages() == 1);
    }

    @Test
    public void saveAndShareBeforeAPostLoadsShowTheError() {
        // With storage permissions granted, each of the three clicks is expected to show a toast,
        // the latest being error_url.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        activity = start();
        for (int id : new int[]{R.id.btn_save, R.id.btn_save_all, R.id.btn_share}) {
            click(view(id));
        }
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.error_url), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void badLinksUnknownPostsAndNoNetworkShowTheHowTo() {
        activity = start();
        check(ONE);
        waitFor(() -> pages() == 1);

        // A well-formed link to a post the server does not have brings back the how-to and hides
        // the paste area.
        check("https://www.instagram.com/p/nothing/?x=1");
        waitFor(() -> view(R.id.how_to).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(R.id.paste).getVisibility());

        check(ONE);
        // The loading dialog must close first, so that the bad-host link is not checked while the
        // previous load is still running.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        // A host other than Instagram is rejected at once with error_url, with no wait.
        check("https://example.com/p/one/?x=1");
        assertEquals(activity.getString(R.string.error_url), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, view(R.id.how_to).getVisibility());
        assertEquals(View.GONE, view(R.id.paste).getVisibility());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the check show error_url_empty instead of loading.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        check(ONE);
        assertEquals(activity.getString(R.string.error_url_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMenuItemsOpenTheirPages() {
        activity = start();
        // A browser activity is registered for both store URLs, so that with checkActivities(true)
        // those starts resolve instead of throwing.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        for (String url : new String[]{"https://play.google.com/store/apps/developer?id=Sample%20Publisher",
                "http://play.google.com/store/apps/details?id=" + activity.getPackageName()}) {
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
        }
        shadowOf(activity.getApplication()).checkActivities(true);

        shadowOf(activity).clickMenuItem(R.id.action_other_apps);
        assertEquals("https://play.google.com/store/apps/developer?id=Sample%20Publisher",
                shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.action_rate);
        assertEquals("http://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        // Checking is turned off again, so the share chooser and the policy link need no
        // registered handler.
        shadowOf(activity.getApplication()).checkActivities(false);

        shadowOf(activity).clickMenuItem(R.id.action_share);
        assertTrue(shared().getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + activity.getPackageName()));
        shadowOf(activity).clickMenuItem(R.id.action_privacy);
        assertEquals("http://policy.example/policy", shadowOf(activity).getNextStartedActivity().getDataString());

        shadowOf(activity).clickMenuItem(R.id.action_open_insta);
        // No Instagram app is installed under Robolectric, so the item shows error_no_instagram
        // and starts nothing.
        assertEquals(activity.getString(R.string.error_no_instagram), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        check(ONE);
        waitFor(() -> pages() == 1);
        // After a post has loaded, the how-to item shows the how-to again and hides the paste
        // area.
        shadowOf(activity).clickMenuItem(R.id.action_howto);
        assertEquals(View.VISIBLE, view(R.id.how_to).getVisibility());
        assertEquals(View.GONE, view(R.id.paste).getVisibility());
    }

    @Test
    public void copyingAnInstagramLinkStartsTheApp() {
        // startCommand starts the service so that it reacts to clipboard changes.
        ServiceController<InstaClipBoard> service = Robolectric.buildService(InstaClipBoard.class).create().startCommand(0, 1);
        copy("not a link");
        // Text that is not an Instagram link starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        copy(ONE);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());

        service.destroy();
        // After destroy, copying a link no longer starts the activity.
        copy(MANY);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
