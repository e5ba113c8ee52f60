/*
 * Lists downloaded media and lets the user open, share, rename, inspect, delete or send items to
 * VideoCutter, one at a time or through a multi-select action mode. Two data paths feed it.
 * loadData runs emitVideos on an RxJava io thread and fills recyclerAdapter with VideoItems built
 * from repository records. reloadVideos starts a LoadVideosTask whose result reaches
 * onLoadCompleted and fills adapter with VideoDetail entries. EventBus events, received only
 * between onStart and onStop, trigger reloads and visibility changes. An interstitial ad preloads
 * in onCreate, reloads after each close, and is shown after returning from video playback or after
 * a single delete.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.PopupMenu;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.solrovia.videodownloaderforinstagram.R;
import com.solrovia.videodownloaderforinstagram.activity.MainActivity;
import com.solrovia.videodownloaderforinstagram.activity.SlideViewActivity;
import com.solrovia.videodownloaderforinstagram.activity.VideoCutter;
import com.solrovia.videodownloaderforinstagram.adapter.DownloadAdapter;
import com.solrovia.videodownloaderforinstagram.fragment.BaseFragment;
import com.solrovia.videodownloaderforinstagram.model.VideoDetail;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DownloadListFragment extends BaseFragment<DownloadAdapter.ViewHolder, VideoItem> {
    /**
     * Singleton fetched and initialised in onCreateView; emitVideos reads downloads from it on the
     * io thread.
     */
    VideoRepository repository;

    private InterstitialAd interstitialAd;
    /**
     * The running LoadVideosTask, or null. cancelLoadTask cancels it before a replacement starts,
     * and onLoadCompleted clears it.
     */
    private AsyncTask loadTask;
    /**
     * Non-null only while selection mode is active; onItemClick uses it to choose between opening
     * an item and toggling its selection.
     */
    private ActionMode actionMode;
    /**
     * Created by startLoadingAnimation and used to post the loading-text Runnable.
     */
    private Handler handler;

    /**
     * Creates the fragment with an empty arguments Bundle.
     */
    public static DownloadListFragment newInstance() {
        DownloadListFragment fragment = new DownloadListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Host activity, cast in onAttach; the cast throws ClassCastException unless the host is a
     * MainActivity. startLoadingAnimation reads strings through it.
     */
    MainActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (MainActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading starts at creation, so the ad may already be ready when onResume or deleteVideo
        // checks isLoaded().
        setupInterstitialAd();

        // Without this call onCreateOptionsMenu is not invoked and the delete action never
        // appears.
        setHasOptionsMenu(true);
    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The repository is initialised with a context before the view is built, so later loads
        // that run emitVideos can read from it.
        repository = VideoRepository.getInstance();
        repository.init(getContext());
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The animation reschedules itself until onDestroyView removes it.
        startLoadingAnimation();


    }

    @Override
    public void onDestroyView() {
        // Passing null removes every queued callback and message of this handler, not just those
        // for one token.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        // On registration EventBus immediately delivers the last sticky Integer, if any, to
        // onUpdateView; unregistering in onStop stops all delivery while the fragment is stopped.
        EventBus.getDefault().register(this);
        // Refreshes the VideoDetail list each time the fragment starts, including on return from
        // another activity such as a player.
        reloadVideos();
        Log.d("hnv12345", "onStart: ");

        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("hnv12345", "onResume: "+PrefsHelper.getBoolean("show_video", false));
        // onItemClick sets show_video before opening a player. The flag is cleared whether or not
        // an ad was ready, so each playback gives at most one chance to show the ad.
        if (PrefsHelper.getBoolean("show_video", false)) {

            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();

            }


            PrefsHelper.putBoolean("show_video", false);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_download, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the delete action is handled here; the super call still runs for every item.
        if (item.getItemId() == R.id.action_delete) {
            showClearDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Becoming visible refreshes both lists: the repository list through loadData and the
        // media list through reloadVideos.
        if (isVisibleToUser) {
            loadData();
            reloadVideos();
        }
    }

    /**
     * Wraps emitVideos so the repository is read only when the Observable is subscribed.
     */
    private Observable createObservable() {
        return Observable.create(subscriber -> emitVideos(subscriber));
    }

    @Override
    public void loadData() {

        // defer builds a fresh Observable for each subscription. The read runs on the io
        // scheduler, and results arrive on the main thread, where the callbacks below touch views.
        // The subscription is stored in subscriptions, inherited from BaseFragment.
        subscriptions.add(Observable.defer(() -> createObservable())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<VideoItem>>() {
                    @Override
                    public void onNext(List<VideoItem> videoItems) {

                        addVideos(videoItems);

                    }

                    @Override
                    public void onCompleted() {
                        Log.d("0901092", "onNext: " + recyclerAdapter.getDataSize());
                        // Runs after onNext has set the items. An empty list hides group_download
                        // and shows rl_ads; a non-empty list does the reverse.
                        if (recyclerAdapter.getDataSize() == 0) {
                            group_download.setVisibility(View.GONE);
                            rl_ads.setVisibility(View.VISIBLE);
                        } else {
                            group_download.setVisibility(View.VISIBLE);
                            rl_ads.setVisibility(View.GONE);
                        }

                        // With 3 or more items the list takes the fixed height size_height_list.
                        // With 0 to 2 items it wraps its content: for 2 items the height becomes
                        // WRAP_CONTENT.
                        if (recyclerAdapter.getDataSize() > 2) {
                            float px = getResources().getDimension(R.dimen.size_height_list);
                            ViewGroup.LayoutParams param = mRecyclerView.getLayoutParams();
                            param.height = (int) px;

                            mRecyclerView.setLayoutParams(param);

                        } else {
                            // The existing LayoutParams object is changed in place, and
                            // requestLayout makes the change take effect without calling
                            // setLayoutParams.
                            ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            mRecyclerView.requestLayout();

                        }
                        // Each completed repository read also restarts the LoadVideosTask, so the
                        // VideoDetail list refreshes after every load.
                        reloadVideos();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed; visibility and list height stay as they were.
                        e.printStackTrace();
                    }

                    // Replaces the adapter's items with the whole list instead of appending to it.
                    public void addVideos(List<VideoItem> videos) {


                        recyclerAdapter.setItems(videos);
                        Log.d("0901092", "onNext: " + recyclerAdapter);

                    }


                }));
    }

    /**
     * Converts every DownloadInfo into a VideoItem and emits the whole list once, then completes.
     * An empty repository emits an empty list, which onCompleted treats as having no downloads. An
     * exception while reading or converting goes to onError, and no partial list is emitted.
     */
    private void emitVideos(Subscriber subscriber) {
        try {

            List<DownloadInfo> list = repository.getDownloads();
            List<VideoItem> videos = new ArrayList<>();
            for (DownloadInfo downloadInfo : list) {

                VideoItem videoItem = new VideoItem(downloadInfo);
                videos.add(videoItem);
            }
            subscriber.onNext(videos);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }


    }

    @Override
    protected void bindItem(View view, VideoItem entity, int position) {
    }

    @Override
    public ItemAdapter<DownloadAdapter.ViewHolder, VideoItem> createAdapter() {
        return new DownloadAdapter(this, getActivity());
    }

    /**
     * Sticky subscription. The position value is ignored; any posted Integer simply reruns
     * loadData on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUpdateView(Integer position) {
        loadData();
    }

    /**
     * Handles three kinds of String message. "hide_list" hides the list and shows the empty view
     * and ads. "refresh" reruns loadData. A numeric string below 3 makes the list wrap its
     * content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hide_list(String message) {
        if (message.equals("hide_list")) {
            group_download.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            rl_ads.setVisibility(View.VISIBLE);
        }
        if (message.equals("refresh")) {
            Log.d("hnv123456", ":refresh " + message);
            loadData();
        }
        try {
            // Integer.valueOf throws NumberFormatException for non-numeric messages such as
            // "refresh", and the catch swallows it. "2" makes the list wrap its content, while "5"
            // leaves the height unchanged.
            if (Integer.valueOf(message) < 3) {

                ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mRecyclerView.requestLayout();

            }
        } catch (NumberFormatException e) {
            // not an item count
        }
    }

    /**
     * Receives the LoadVideosTask result. It reverses the loading state that reloadVideos set up
     * and clears loadTask.
     */
    @Override
    public void onLoadCompleted(List<VideoDetail> result) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // adapter holds VideoDetail entries. It is separate from recyclerAdapter, which holds the
        // repository VideoItems.
        adapter.setVideos(result);
        // The empty view shows only when adapter reports exactly 1 item and recyclerAdapter has
        // none; every other combination hides it.
        if (adapter.getItemCount() == 1 && recyclerAdapter.getDataSize() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
        // fl_load shows only when adapter's count is not 1 and recyclerAdapter is non-empty.
        // Counts of 5 and 2 show it; counts of 1 and 2 hide it.
        if (adapter.getItemCount() == 1) {
            fl_load.setVisibility(View.GONE);
        } else {
            if (recyclerAdapter.getDataSize() != 0) {
                fl_load.setVisibility(View.VISIBLE);
            } else {
                fl_load.setVisibility(View.GONE);
            }
        }


        Log.d("HNV123445", "onLoadCompleted: " + adapter.getItemCount());

        updateListVisibility();
        // Clearing loadTask records that no load is running, so the next cancelLoadTask has
        // nothing to cancel.
        loadTask = null;
    }

    /**
     * reloadVideos and renameVideo hide the list while loading; this shows it again only if
     * adapter has entries.
     */
    private void updateListVisibility() {
        rvMyStudioList.setVisibility(adapter.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemChecked(CompoundButton button, boolean checked, VideoDetail detail) {
        // updateSelectionCount dereferences actionMode, so this expects selection mode to be
        // active.
        updateSelectionCount();
    }

    @Override
    public void showItemMenu(View view, VideoDetail detail) {
        PopupMenu popupMenu = new PopupMenu(getContext(), view);
        popupMenu.inflate(R.menu.menu_items);

        // Only .mp4 paths keep the cutter entry; every other item loses it.
        if (!detail.getPath().endsWith(".mp4")) {
            Menu menuOpts = popupMenu.getMenu();
            menuOpts.removeItem(R.id.cutter);
        }

        int color = ContextCompat.getColor(getContext(), R.color.colorAccent);
        // Tints every remaining item's icon with the accent colour, so each menu item is expected
        // to have an icon.
        for (int i = 0; i < popupMenu.getMenu().size(); i++) {
            MenuItem menuItem = popupMenu.getMenu().getItem(i);
            menuItem.getIcon().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }

        // force the popup to show item icons
        try {
            // Finds the private mPopup helper by name and calls its setForceShowIcon(true) through
            // reflection. If the field or method is missing, the exception is printed and the
            // popup still shows, just without forced icons.
            Field[] fields = popupMenu.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener returns whatever handleItemMenu returns: true when the action was handled.
        popupMenu.setOnMenuItemClickListener(menuItem -> handleItemMenu(detail, menuItem));
        popupMenu.show();
    }

    /**
     * Carries out one popup action for the given item; returns false only for ids it does not
     * handle.
     */
    private boolean handleItemMenu(VideoDetail detail, MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.cutter:
                // Passes the item to VideoCutter under the key insta_video_detail, with 1991 as
                // the request code.
                startActivityForResult(new Intent(getContext(), VideoCutter.class).putExtra("insta_video_detail", detail), 1991);
                return true;
            case R.id.rename:
                // ext stays null for paths that end in anything other than .mp4, .jpg or .png, and
                // that null is passed to RenameDialog.
                String ext = null;

                if (detail.getPath().endsWith(".mp4")) {

                    ext = ".mp4";

                } else if (detail.getPath().endsWith(".jpg")) {
                    ext = ".jpg";
                } else if (detail.getPath().endsWith(".png")) {
                    ext = ".png";
                }
                // The dialog receives the download directory and the extension; the name it
                // confirms goes to renameVideo through onRenameConfirmed.
                new RenameDialog(getActivity(), StorageUtil.getDownloadDir(getContext()), ext)
                        .setFileName(detail.getFileName())
                        .setOnRenameListener(name -> onRenameConfirmed(detail, name))
                        .show();
                return true;
            case R.id.delete:
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.dialog_delete_file)
                        .setMessage(R.string.dialog_delete_file_message)
                        .setPositiveButton(R.string.button_delete, (dialog, which) -> deleteVideo(detail, dialog, which))
                        .setNegativeButton(R.string.button_cancel, null)
                        .show();
                return true;
            case R.id.details:
                String message;
                // Only .mp4 items get a resolution line. The size is read from disk when the
                // dialog opens, so a missing file shows as 0 bytes.
                if (detail.getPath().endsWith(".mp4"))
                    message = getString(R.string.details_file_name) + ": " + detail.getFileName() + "\n"
                            + getString(R.string.details_resolution) + ": " + detail.getWidth() + "x" + detail.getHeight() + "\n"
                            + getString(R.string.details_size) + ": " + Formatter.formatFileSize(getContext(), new File(detail.getPath()).length()) + "\n"
                            + getString(R.string.details_path) + ": " + detail.getPath() + "\n";
                else
                    message = getString(R.string.details_file_name) + ": " + detail.getFileName() + "\n"

                            + getString(R.string.details_size) + ": " + Formatter.formatFileSize(getContext(), new File(detail.getPath()).length()) + "\n"
                            + getString(R.string.details_path) + ": " + detail.getPath() + "\n";

                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.details_title)
                        .setMessage(message)
                        .setPositiveButton(R.string.button_ok, null)
                        .show();
                return true;
            case R.id.share:
                Intent intent = new Intent(Intent.ACTION_SEND);
                // An id of -1 shares the file through FileProvider, with the authority set to the
                // package name plus ".files". Any other id shares the item's stored content URI.
                intent.putExtra(Intent.EXTRA_STREAM, detail.getId() == -1 ? FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".files", new File(detail.getPath())) : Uri.parse(detail.getContentUri()));
                intent.setType(detail.getPath().endsWith(".mp4") ? "video/*" : "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, getString(R.string.menu_share_video)));
                return true;
            default:
                return false;
        }
    }

    private void onRenameConfirmed(VideoDetail detail, String name) {
        renameVideo(detail, name);
    }

    /**
     * Shows the ad if it is ready, then deletes the file and, when id is not -1, its
     * content-resolver row before removing the entry from adapter.
     */
    private void deleteVideo(VideoDetail detail, DialogInterface dialog, int which) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();

        }
        new File(detail.getPath()).delete();
        if (detail.getId() != -1) {
            getContext().getContentResolver().delete(Uri.parse(detail.getContentUri()), null, null);
        }
        adapter.removeVideo(detail);
        // reloadVideos hides the list and starts a new scan. updateListVisibility then reflects
        // adapter after the removal.
        reloadVideos();
        updateListVisibility();
    }

    @Override
    public void onItemClick(View view, VideoDetail detail) {
        // Outside selection mode, a tap opens the item: .mp4 files open in an external player
        // through ACTION_VIEW, and anything else opens by path in SlideViewActivity. Inside
        // selection mode, the tap toggles the item's selection.
        if (actionMode == null) {
            if (detail.getPath().endsWith(".mp4")) {
                // Set before leaving so that onResume, on return, gives the interstitial one
                // chance to show.
                PrefsHelper.putBoolean("show_video", true);
                startActivity(new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(detail.getId() == -1 ? FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".files", new File(detail.getPath())) : Uri.parse(detail.getContentUri()), "video/*")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
            } else {
                Intent intent = new Intent(getActivity(), SlideViewActivity.class);

                intent.putExtra("insta_path", detail.getPath());
                startActivity(intent);
            }
        } else {
            toggleSelection(detail);
        }
    }

    @Override
    public boolean onItemLongClick(View view, VideoDetail detail) {
        // The first long press starts selection mode; later long presses only toggle items.
        if (actionMode == null) {
            actionMode = ((MainActivity) getActivity()).beginActionMode(this);
        }

        toggleSelection(detail);
        return true;
    }

    /**
     * cancel(true) may interrupt a running task. loadTask is set to null either way, so a new task
     * can take its place.
     */
    private void cancelLoadTask() {
        if (loadTask != null) {
            if (!loadTask.isCancelled()) {
                loadTask.cancel(true);
            }
            loadTask = null;
        }
    }

    /**
     * Shows the progress bar, hides the list, and replaces any running task with a new
     * LoadVideosTask; onLoadCompleted later reverses the visibility.
     */
    private void reloadVideos() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        rvMyStudioList.setVisibility(View.GONE);

        cancelLoadTask();

        loadTask = new LoadVideosTask(getContext(), this)
                .execute();
    }

    /**
     * Tells MainActivity the mode was created, puts adapter into selection mode and inflates the
     * action menu. Returning true lets the mode start.
     */
    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        ((MainActivity) getActivity()).onActionModeCreated(actionMode);
        adapter.setSelectionMode(true);
        actionMode.getMenuInflater().inflate(R.menu.menu_action_download, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Tints the delete icon white each time the mode is prepared.
        menu.findItem(R.id.delete).getIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.delete:
                // With nothing selected, delete shows no dialog but is still reported as handled.
                if (!adapter.getSelectedVideos().isEmpty()) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.dialog_delete_file)
                            .setMessage(R.string.dialog_delete_file_message)
                            .setPositiveButton(R.string.button_delete, (dialog, which) -> deleteAllVideos(dialog, which))
                            .setNegativeButton(R.string.button_cancel, null)
                            .show();
                }

                return true;
            // The title count is refreshed after the adapter changes the selection.
            case R.id.select_all:
                adapter.toggleSelectAll();
                updateSelectionCount();

                return true;
            default:
                return false;
        }
    }

    /**
     * Deletes each selected file and, for ids other than -1, its content-resolver row, then
     * removes the entries from adapter and reloads.
     */
    private void deleteAllVideos(DialogInterface dialog, int which) {
        List<VideoDetail> videos = adapter.getSelectedVideos();
        for (VideoDetail video : videos) {
            new File(video.getPath()).delete();
            if (video.getId() != -1) {
                getContext().getContentResolver().delete(Uri.parse(video.getContentUri()), null, null);
            }
        }
        // removeSelected must run before actionMode.finish(), because finishing triggers
        // onDestroyActionMode, which clears the selection and nulls actionMode.
        adapter.removeSelected();
        reloadVideos();
        updateListVisibility();
        actionMode.finish();
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        // Nulling actionMode makes taps open items again. adapter then leaves selection mode with
        // nothing selected.
        this.actionMode = null;
        ((MainActivity) getActivity()).onActionModeDestroyed(actionMode);
        adapter.setSelectionMode(false);
        adapter.selectAll(false);
    }

    /**
     * Returns false for null or blank names. Otherwise it returns true only when the name contains
     * at least one character outside A-Z, a-z and 0-9: "clip.mp4" gives true, "clip" gives false.
     */
    public Boolean isValidFileName(String name) {

        if (name == null || name.trim().isEmpty()) return false;
        Pattern pattern = Pattern.compile("[^A-Za-z0-9]");
        Matcher matcher = pattern.matcher(name);
        return matcher.find();
    }

    /**
     * For a name that passes isValidFileName, moves the file and drops the old content-resolver
     * row when id is not -1. It then shows the loading state and asks the media scanner to index
     * the new name.
     */
    private void renameVideo(VideoDetail detail, String name) {

        if (isValidFileName(name)) {
            // renameTo returns false on failure; in that case a toast shows and nothing else
            // changes.
            if (!new File(detail.getPath()).renameTo(new File(name))) {
                Toast.makeText(getActivity(), getString(R.string.toast_rename_failed), Toast.LENGTH_SHORT).show();
                return;
            }
            if (detail.getId() != -1) {
                getContext().getContentResolver().delete(Uri.parse(detail.getContentUri()), null, null);
            }
            progressBar.setVisibility(View.VISIBLE);
            rvMyStudioList.setVisibility(View.GONE);

            // The running load is cancelled here but not restarted; onMediaScanned starts the next
            // one once scanning finishes.
            cancelLoadTask();

            MediaScannerConnection.scanFile(getContext(), new String[]{name}, null, (path, uri) -> onMediaScanned(path, uri));

        } else {
            Toast.makeText(getActivity(), getString(R.string.toast_rename_invalid), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * When the scanner returns no URI, inserts a video row by hand with a title cut from the path.
     */
    private void onMediaScanned(String path, Uri uri) {
        if (uri == null) {
            ContentValues values = new ContentValues(3);
            // The title is the text between the last '/' and the last '.': "/dir/clip.mp4" gives
            // "clip". The path needs a '.' after its last '/', or substring throws.
            values.put(MediaStore.Video.Media.TITLE, path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf(".")));
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/*");
            values.put(MediaStore.Video.Media.DATA, path);
            getContext().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        }

        // renameVideo already cancelled the previous task and set the loading state, so the new
        // task starts directly.
        loadTask = new LoadVideosTask(getContext(), this)
                .execute();

    }

    private void toggleSelection(VideoDetail detail) {
        if (!adapter.isSelected(detail)) {
            adapter.selectVideo(detail, true);
        } else {
            adapter.selectVideo(detail, false);
        }
        updateSelectionCount();
    }

    private void updateSelectionCount() {
        // The title is the selection count as plain text: three selected items give "3".
        // actionMode must be non-null here.
        actionMode.setTitle(String.valueOf(adapter.getSelectedVideos().size()));
    }

    /**
     * Its single OK button only dismisses the dialog, through dismissDialog.
     */
    private void showClearDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.alert_clear_title));
        builder.setMessage(getString(R.string.alert_clear_msg));
        builder.setPositiveButton(getString(R.string.alert_btn_ok), (dialogInterface, i) -> dismissDialog(dialogInterface, i));
        builder.create().show();
    }

    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }




    /**
     * Creates the interstitial, starts its first load, and after every close loads the next ad, so
     * isLoaded() can be true again at the next show.
     */
    public void setupInterstitialAd() {
        interstitialAd = new InterstitialAd(getContext());
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        loadAds(interstitialAd);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadAds(interstitialAd);
                super.onAdClosed();
            }
        });
    }

    /**
     * Cycles txt_load through the loading text followed by one to four dots. The first run comes
     * after 1000 ms and each later one after 600 ms. v goes 1, 2, 3, 4, then resets to 0.
     */
    private void startLoadingAnimation() {

        // Handler() binds to the looper of the creating thread, here the main thread during
        // onViewCreated, so run may update views.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            // v is a field of the Runnable, so the count persists between runs of the same
            // instance.
            int v = 0;

            @SuppressLint("SetTextI18n")
            @Override
            public void run() {
                v++;
                if (v == 1) {
                    txt_load.setText(activity.getString(R.string.txt_loading) + ".");
                } else if (v == 2) {
                    txt_load.setText(activity.getString(R.string.txt_loading) + "..");

                } else if (v == 3) {
                    txt_load.setText(activity.getString(R.string.txt_loading) + "...");

                } else if (v == 4) {
                    txt_load.setText(activity.getString(R.string.txt_loading) + "....");
                }

                if (v == 4) {
                    v = 0;
                }
                // Reposting this same Runnable keeps a single loop running on this handler.
                handler.postDelayed(this, 600);
            }
        }, 1000);

    }

    /**
     * Starts loading into the given ad; callers show it only once isLoaded() is true.
     */
    private void loadAds(InterstitialAd ad) {

        // A fresh AdRequest is built for every load, including each reload after the ad closes.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID_1")
                .addTestDevice("YOUR_TEST_DEVICE_ID_2")
                .build();
        ad.loadAd(adRequest);
    }
}
