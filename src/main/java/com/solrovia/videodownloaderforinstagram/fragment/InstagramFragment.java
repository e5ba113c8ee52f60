/*
 * Lets the user turn an Instagram post link into a pager of its photos and videos, then download
 * or share them. A link comes from the clipboard on each onResume or from the text field through
 * checkUrl. Either path trims the link, appends a JSON query and sends a Volley request, and
 * handleResponse fills mediaItems through addMediaItem, which also refreshes the pager adapter.
 * The page listener keeps currentPage and the arrow flags in step with the pager, and the download
 * and share handlers act on the item at currentPage or on every item. The urlChecked flag decides
 * whether onResume rebuilds the pager.
 */
package com.solrovia.videodownloaderforinstagram.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import com.solrovia.videodownloaderforinstagram.AppController;
import com.solrovia.videodownloaderforinstagram.R;
import com.solrovia.videodownloaderforinstagram.activity.MainActivity;
import com.solrovia.videodownloaderforinstagram.service.DownloadService;
import com.solrovia.videodownloaderforinstagram.service.InstaClipBoard;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PermissionCallback;
import unnamed.PermissionRequest;
import unnamed.MediaPagerAdapter;
import unnamed.VideoItem;
import unnamed.MediaItem;
import unnamed.StorageUtil;
import unnamed.PrefsHelper;

/**
 * The host must be MainActivity: onAttach casts its context, and the downloads switch that
 * activity's own pager.
 */
public class InstagramFragment extends Fragment {

    /**
     * Bound fields are package-private so InstagramFragment_ViewBinding, in the same package, can
     * assign them; they stay null until onCreateView binds the layout.
     */
    @BindView(R.id.edt_url)
    EditText edtUrl;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.btn_save_all)
    Button btnSaveAll;
    @BindView(R.id.share_multi)
    Button shareMulti;
    @BindView(R.id.iv_prev)
    ImageView ivPrev;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.btn_share)
    Button btnShare;
    @BindView(R.id.how_to)
    View mHowTo;
    @BindView(R.id.paste)
    View mPaste;

    /**
     * Set by checkClipboard on every resume; pasteUrl reads it without a null check, so it relies
     * on onResume having run first.
     */
    private ClipboardManager clipboardManager;

    private MainActivity activity;
    private ProgressDialog progressDialog;
    /**
     * True after checkUrl, pasteUrl or shareLink, and false again after opening Instagram from the
     * menu or after onDestroy; while it is true, onResume keeps the current pager and items
     * instead of installing a fresh empty adapter.
     */
    private boolean urlChecked;

    /**
     * Cleared and refilled by each handleResponse; pager pages match its indices one to one,
     * because the adapter gets this list after every add.
     */
    private List<MediaItem> mediaItems = new ArrayList<>();
    private MediaPagerAdapter pagerAdapter;
    /**
     * Index of the page that downloadCurrent and shareLink act on; it is updated both while
     * scrolling and on selection.
     */
    private int currentPage;
    /**
     * These start as on the first page, with forward allowed and back not; onPageSelected changes
     * both afterwards.
     */
    private boolean canNext = true;
    private boolean canPrev;

    public static InstagramFragment newInstance() {
        return new InstagramFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not MainActivity fails here with a ClassCastException.
        activity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_instagram, container, false);
        // Binding must come before init and before any use of the view fields.
        ButterKnife.bind(this, rootView);

        init();

        return rootView;
    }

    protected void init() {
        // Without this, the entries inflated in onCreateOptionsMenu are never shown.
        setHasOptionsMenu(true);

        // The dialog is created once per view; showProgress assumes it exists, while onDestroy
        // sets it to null.
        initProgressDialog();
    }

    /**
     * Installs a new, empty adapter, so items shown before are gone until the next response.
     * Clearing the listeners first keeps repeated calls from onResume from stacking page
     * listeners.
     */
    private void setupViewPager() {
        pagerAdapter = new MediaPagerAdapter(activity);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag the position is the page at the left edge, so currentPage can lag
                // behind until onPageSelected settles it.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            // Sets the arrows from the new page index. Branch order matters: the last-page check
            // wins over the first-page check. A single item hides both arrows.
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // With 3 items, position 2 hides the next arrow, position 0 hides the previous
                // arrow, and position 1 shows both.
                if (position == (mediaItems.size() - 1) && mediaItems.size() > 1) {
                    ivNext.setVisibility(View.GONE);
                    ivPrev.setVisibility(View.VISIBLE);
                    canNext = false;
                    canPrev = true;
                } else if (position == 0 && mediaItems.size() > 1) {
                    ivNext.setVisibility(View.VISIBLE);
                    ivPrev.setVisibility(View.GONE);
                    canNext = true;
                    canPrev = false;
                } else if (position > 0 || position < (mediaItems.size() - 1)) {
                    ivNext.setVisibility(View.VISIBLE);
                    ivPrev.setVisibility(View.VISIBLE);
                    canNext = true;
                    canPrev = true;
                } else if (position == 0 && mediaItems.size() == 1) {
                    ivNext.setVisibility(View.GONE);
                    ivPrev.setVisibility(View.GONE);
                }

            }
        });
    }

    @OnClick
    void nextPage() {
        // The flag stops the last page from trying to move past the end.
        if (canNext)
            mViewPager.setCurrentItem(currentPage + 1);
    }

    @OnClick
    void prevPage() {
        if (canPrev)
            mViewPager.setCurrentItem(currentPage - 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request this may queue is answered through handleResponse, which fills pagerAdapter;
        // setupViewPager below creates that adapter on the first resume.
        checkClipboard();
        if (!urlChecked) {
            setupViewPager();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.instagram, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns true, handled or not, so the menu event is always consumed here.
        switch (item.getItemId()) {
            case R.id.action_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        "Hey check out my app at: https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                shareIntent.setType("text/plain");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
                break;
            case R.id.action_other_apps:
                String market = "Sample%20Publisher";

                // Tries the store app's market scheme first and falls back to the web page when no
                // app handles it.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://search?q=pub:" + market)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("https://play.google.com/store/apps/developer?id="
                                    + market)));
                }
                break;
            case R.id.action_rate:
                String appPackageName = activity.getApplicationContext().getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                break;
            case R.id.action_open_insta:
                // Cleared so the next onResume installs a fresh pager for whatever link the
                // clipboard then holds.
                urlChecked = false;
                // This is null when the Instagram app is not installed, and the toast covers that
                // case.
                Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                if (launchIntent != null) {
                    try {
                        startActivity(launchIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(activity, getString(R.string.error_no_instagram), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.action_howto:
                mHowTo.setVisibility(View.VISIBLE);
                mPaste.setVisibility(View.GONE);
                break;
            case R.id.action_privacy:
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://policy.example/policy")));
                break;
        }
        return true;
    }

    private void checkClipboard() {
        Intent serviceIntent = new Intent(activity, InstaClipBoard.class);
        activity.startService(serviceIntent);
        clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assert clipboardManager != null;
        // With an empty clipboard nothing changes and no request is sent.
        if (clipboardManager.hasPrimaryClip()) {
            ClipData clipData = clipboardManager.getPrimaryClip();

            // A clip without text, such as an image, is ignored.
            if (clipData != null && clipData.getItemAt(0).getText() != null) {
                ClipData.Item item = clipData.getItemAt(0);
                String instaUrl = item.getText().toString();
                // The raw clip text fills the field even when it is not a post link, so the user
                // sees what was read.
                edtUrl.setText(instaUrl);
                // Text without the site prefix shows the how-to panel and sends no request.
                if (!instaUrl.startsWith("https://www.instagram.com/") || TextUtils.isEmpty(instaUrl)) {
                    mHowTo.setVisibility(View.VISIBLE);
                    mPaste.setVisibility(View.GONE);
                } else {
                    try {
                        if (instaUrl.startsWith("https://www.instagram.com/")) {
                            // For example, a link ending in /p/ABC/?x=1 ends in /p/ABC after this
                            // line, and the next line appends ?__a=1.
                            instaUrl = instaUrl.replaceFirst("/?(\\?.*)?$", "");
                            instaUrl = instaUrl + "?__a=1";
                            // Source 1 loads without the progress dialog, so reading the clipboard
                            // on resume does not block the screen.
                            requestPage(instaUrl, 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getString(R.string.loading));
        // Not cancelable, so only hideProgress or onDestroy close it.
        progressDialog.setCancelable(false);
    }

    @OnClick
    void checkUrl() {
        // Set even when the check fails, so the next resume keeps the current pager.
        urlChecked = true;
        String instaUrl;
        // When offline, it shows the error_url_empty toast and sends no request.
        if (PrefsHelper.isNetworkAvailable(activity)) {
            instaUrl = edtUrl.getText().toString();
            if (!instaUrl.startsWith("https://www.instagram.com/") || TextUtils.isEmpty(instaUrl)) {
                mHowTo.setVisibility(View.VISIBLE);
                mPaste.setVisibility(View.GONE);
                Toast.makeText(activity, getString(R.string.error_url), Toast.LENGTH_SHORT).show();
            } else {
                try {
                    // Same trimming as checkClipboard: the query and a trailing "/" are dropped.
                    instaUrl = instaUrl.replaceFirst("/?(\\?.*)?$", "");
                    instaUrl = instaUrl + "?__a=1";
                    // The panels are switched before any answer arrives; handleResponse or
                    // handleError may switch them back.
                    requestPage(instaUrl, 2);
                    mPaste.setVisibility(View.VISIBLE);
                    mHowTo.setVisibility(View.GONE);
                } catch (Exception e) {
                    Toast.makeText(activity, getString(R.string.error_url), Toast.LENGTH_SHORT).show();
                }

            }
        } else {
            Toast.makeText(activity, getString(R.string.error_url_empty), Toast.LENGTH_SHORT).show();
        }

    }

    @OnClick
    void pasteUrl() {
        urlChecked = true;
        // The field is cleared first so a clip without text leaves it empty instead of holding old
        // text.
        edtUrl.setText("");
        ClipData clipData = clipboardManager.getPrimaryClip();
        if (clipData != null && clipData.getItemAt(0).getText() != null) {
            ClipData.Item item = clipData.getItemAt(0);
            edtUrl.setText(item.getText().toString());
        }
    }


    @OnClick
    void saveAll() {

        // A stored true skips the runtime permission request. A denial stores false, so nothing
        // downloads and the next tap asks again.
        if (StorageUtil.getBoolean(activity, "permission_key")) {
            downloadAll();
        } else {
            PermissionRequest.with(activity)
                    .setListener(new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            StorageUtil.putBoolean(activity, "permission_key", true);
                            downloadAll();
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions) {
                            StorageUtil.putBoolean(activity, "permission_key", false);
                        }
                    })
                    .setRationaleMessage(getString(R.string.rationale))
                    .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .check();
        }
    }

    @OnClick
    void saveInsta() {
        // Same permission flow as saveAll, but only the page currently shown is downloaded.
        if (StorageUtil.getBoolean(activity, "permission_key")) {
            downloadCurrent();
        } else {
            PermissionRequest.with(activity)
                    .setListener(new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            StorageUtil.putBoolean(activity, "permission_key", true);
                            downloadCurrent();
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions) {
                            StorageUtil.putBoolean(activity, "permission_key", false);
                        }
                    })
                    .setRationaleMessage(getString(R.string.rationale))
                    .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .check();
        }
    }

    private void downloadCurrent() {
        if (PrefsHelper.isNetworkAvailable(activity)) {
            if (!mediaItems.isEmpty()) {
                // The name comes from the media URL, so the same media always maps to the same two
                // paths checked below.
                String fileName = URLUtil.guessFileName(mediaItems.get(currentPage).getUrl(), null, null);
                File tempFile = new File(StorageUtil.getDownloadDir(activity), fileName + "downloading");
                File video = new File(StorageUtil.getDownloadDir(activity), fileName);
                // If either the finished file or the name with "downloading" appended exists, no
                // download starts and the user is asked to wait.
                if (!tempFile.exists() && !video.exists()) {
                    DownloadService.startDownload(getContext(), new VideoItem(mediaItems.get(currentPage).getUrl()));
                    // Switches the host's own pager to its page at index 1.
                    activity.mViewPager.setCurrentItem(1);
                } else {
                    Toast.makeText(activity, getString(R.string.error_wait_download), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, getString(R.string.error_url), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, getString(R.string.error_url_empty), Toast.LENGTH_SHORT).show();
        }
    }

    private void downloadAll() {
        if (PrefsHelper.isNetworkAvailable(activity)) {
            if (!mediaItems.isEmpty()) {
                // Items already present are skipped silently; if none are new, nothing starts and
                // no toast appears.
                for (int i = 0; i < mediaItems.size(); i++) {
                    String fileName = URLUtil.guessFileName(mediaItems.get(i).getUrl(), null, null);
                    File tempFile = new File(StorageUtil.getDownloadDir(activity), fileName + "downloading");
                    File video = new File(StorageUtil.getDownloadDir(activity), fileName);
                    if (!tempFile.exists() && !video.exists()) {
                        DownloadService.startDownload(getContext(), new VideoItem(mediaItems.get(i).getUrl()));
                        // Called once per started download, and every call targets the same page.
                        activity.mViewPager.setCurrentItem(1);
                    }
                }
            } else {
                Toast.makeText(activity, getString(R.string.error_url), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, getString(R.string.error_url_empty), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick
    void shareLink() {
        urlChecked = true;
        if (!mediaItems.isEmpty()) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // Shares the media file URL of the current page, not the post link.
            shareIntent.putExtra(Intent.EXTRA_TEXT, mediaItems.get(currentPage).getUrl());
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share)));
        } else {
            Toast.makeText(activity, getString(R.string.error_url), Toast.LENGTH_SHORT).show();
        }
    }

    // source 2 is a manual check, which shows the progress dialog
    private void requestPage(String instaURL, int source) {

        // Any other source loads silently.
        if (source == 2)
            showProgress();

        // A success goes to handleResponse and any network or parse failure goes to handleError;
        // the queue is the app-wide one from AppController.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, instaURL, "",
                this::handleResponse,
                this::handleError);

        AppController.getInstance().addToRequestQueue(request);
    }

    private void handleResponse(JSONObject response) {

        try {
            // The paste panel is shown up front; the outer catch switches back to how-to if the
            // JSON lacks graphql or shortcode_media.
            mPaste.setVisibility(View.VISIBLE);
            mHowTo.setVisibility(View.GONE);
            JSONObject graphql = response.getJSONObject("graphql");
            JSONObject media = graphql.getJSONObject("shortcode_media");
            // Old items are dropped so a new post never mixes with the previous one.
            mediaItems.clear();
            try {
                // Only multi-item posts carry this object; when it is absent, getJSONObject throws
                // and the catch below takes the single-item path.
                JSONArray edges = media.getJSONObject("edge_sidecar_to_children").getJSONArray("edges");
                btnSaveAll.setVisibility(View.VISIBLE);
                btnShare.setVisibility(View.GONE);
                shareMulti.setVisibility(View.VISIBLE);
                for (int i = 0, l = edges.length(); i < l; i++) {
                    // addMediaItem catches its own JSONException, so a node missing a field is
                    // skipped without leaving multi-item mode.
                    addMediaItem(edges.getJSONObject(i).getJSONObject("node"));
                }
            } catch (Exception e) {
                // Also reached when a failure happens partway through the loop, so items already
                // added are cleared before the post itself is added as one item.
                mediaItems.clear();
                shareMulti.setVisibility(View.GONE);
                btnSaveAll.setVisibility(View.GONE);
                btnShare.setVisibility(View.VISIBLE);
                addMediaItem(media);
            }
            // Called on every path, including the silent clipboard load where the dialog never
            // showed; dismissing a dialog that is not showing has no effect.
            hideProgress();
        } catch (JSONException e) {
            mPaste.setVisibility(View.GONE);
            mHowTo.setVisibility(View.VISIBLE);
            hideProgress();
            e.printStackTrace();
        }
    }

    private void handleError(VolleyError error) {
        mHowTo.setVisibility(View.VISIBLE);
        mPaste.setVisibility(View.GONE);
        hideProgress();
    }

    private void addMediaItem(JSONObject media) {

        try {
            boolean isVideo = media.getBoolean("is_video");
            // Images use display_url and videos use video_url; a missing key throws here and this
            // item is dropped.
            String url = (!isVideo) ? media.getString("display_url") : media.getString("video_url");
            // Images and videos alike take the first "display_resources" src as thumbnail.
            String thumbnail = media.getJSONArray("display_resources").getJSONObject(0).getString("src");
            mediaItems.add(new MediaItem(isVideo, url, thumbnail));
            // Only the next arrow is set here; the previous arrow keeps its state until a page is
            // selected.
            if (mediaItems.size() > 1) {
                ivNext.setVisibility(View.VISIBLE);
            } else {
                ivNext.setVisibility(View.GONE);
                ivPrev.setVisibility(View.GONE);
            }
            // The adapter gets the list after each add, so the pager grows item by item while
            // handleResponse loops.
            pagerAdapter.setItems(mediaItems);
            pagerAdapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showProgress() {
        // The guard stops the dialog from being shown twice when checks repeat before an answer
        // arrives.
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    public void hideProgress() {
        // The field is null after onDestroy, which a request still in flight can reach.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reset so a recreated view starts with a fresh pager.
        urlChecked = false;
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

    }
}
