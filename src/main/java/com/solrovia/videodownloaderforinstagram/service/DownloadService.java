/*
 * Background service that takes download, pause and cancel commands as intents, built by its
 * static helpers, and forwards them to the shared VideoRepository, using the video URL as the key.
 * onCreate injects eventBus, initialises the repository and notifier, and creates a ChannelHelper
 * on Android O and later. A download builds a request into the app's download directory and
 * attaches a DownloadListener that carries the notifier, channel helper and event bus. It then
 * refreshes the badge with the repository's active count. Destroying the service pauses every
 * download.
 */
package com.solrovia.videodownloaderforinstagram.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.webkit.URLUtil;

import com.solrovia.videodownloaderforinstagram.AppController;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import rx.subscriptions.CompositeSubscription;

import unnamed.ChannelHelper;
import unnamed.DownloadListener;
import unnamed.DownloadRequest;
import unnamed.Notifier;
import unnamed.StorageUtil;
import unnamed.VideoItem;
import unnamed.VideoRepository;

public class DownloadService extends Service {
    /**
     * The action strings are matched in onStartCommand; the pause-all and cancel-all actions have
     * no static helper here.
     */
    public static final String ACTION_DOWNLOAD = "com.lsla.instadownload:action_download";
    public static final String ACTION_PAUSE = "com.lsla.instadownload:action_pause";
    public static final String ACTION_PAUSE_ALL = "com.lsla.instadownload:action_pause_all";

    public static final String ACTION_CANCEL = "com.lsla.instadownload:action_cancel";
    public static final String ACTION_CANCEL_ALL = "com.lsla.instadownload:action_cancel_all";
    /**
     * Holds the whole serialized VideoItem.
     */
    public static final String EXTRA_DOWNLOAD_ITEM = "extra_download_into";

    VideoRepository downloadManager;
    ChannelHelper channelHelper;
    Notifier notifier;

    /**
     * Overwritten by every command intent, so it holds only the item from the most recent command.
     */
    VideoItem currentDownload;

    CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Filled by the injection in onCreate, which must run before download hands it to the
     * listener.
     */
    public EventBus eventBus;

    public static void startDownload(Context context, VideoItem item) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(DownloadService.ACTION_DOWNLOAD);
        // Read back in onStartCommand with getSerializableExtra, so VideoItem must stay
        // Serializable.
        intent.putExtra(DownloadService.EXTRA_DOWNLOAD_ITEM, item);
        context.startService(intent);
    }

    public static void pauseDownload(Context context, VideoItem item) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(DownloadService.ACTION_PAUSE);
        intent.putExtra(DownloadService.EXTRA_DOWNLOAD_ITEM, item);
        context.startService(intent);
    }

    public static void cancelDownload(Context context, VideoItem item) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction(DownloadService.ACTION_CANCEL);
        intent.putExtra(DownloadService.EXTRA_DOWNLOAD_ITEM, item);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is driven only through
        // startService.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppController.getInstance().getComponent().inject(this);
        downloadManager = VideoRepository.getInstance();
        downloadManager.init(getApplicationContext());
        notifier = Notifier.getInstance(getApplicationContext());

        // Below API 26 channelHelper stays null, and that null is passed on to every
        // DownloadListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelHelper = new ChannelHelper(this);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart can deliver a null intent; in that case no command runs.
        if (intent != null) {
            String action = intent.getAction();
            currentDownload = (VideoItem) intent.getSerializableExtra(EXTRA_DOWNLOAD_ITEM);
            assert action != null;
            // Switching on a null string throws NullPointerException, so every intent must carry
            // an action.
            switch (action) {
                case DownloadService.ACTION_DOWNLOAD:
                    download(currentDownload);
                    break;

                case DownloadService.ACTION_PAUSE:
                    pause(currentDownload);
                    break;

                case DownloadService.ACTION_CANCEL:
                    cancel(currentDownload);
                    break;

                // The pause-all and cancel-all actions ignore the item extra.
                case DownloadService.ACTION_PAUSE_ALL:
                    pauseAll();
                    break;

                case DownloadService.ACTION_CANCEL_ALL:
                    cancelAll();
                    break;
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    private void download(VideoItem videoItem) {
        File downloadPath = new File(StorageUtil.getDownloadDir(getApplicationContext()));
        // The guessed file name gets a "downloading" suffix, so a URL whose last segment is
        // clip.mp4 gives "clip.mp4downloading".
        String title = URLUtil.guessFileName(videoItem.getUrl(), null, null) + "downloading";
        DownloadRequest downloadRequest = new DownloadRequest.Builder()
                .setTitle(title)
                .setUrl(videoItem.getUrl())
                .setDestination(downloadPath)
                .build();

        videoItem.setFilePath(downloadPath.getAbsolutePath());
        videoItem.setFileName(title);
        // The full expected output path is the directory plus the temporary title; it goes to the
        // listener.
        String videoPath = downloadPath.getAbsolutePath() + "/" + title;
        // The request is keyed by URL, which is the same key that pause and cancel pass to the
        // repository.
        downloadManager.enqueue(downloadRequest, videoItem.getUrl(),
                new DownloadListener(videoItem, notifier, channelHelper,
                        getApplicationContext(), eventBus, videoPath));
        // The badge is refreshed after enqueueing so the count includes the new download.
        StorageUtil.updateBadge(this, "badge_value",
                downloadManager.getActiveCount());
    }

    private void pause(VideoItem videoItem) {
        downloadManager.pause(videoItem.getUrl());
    }

    private void cancel(VideoItem videoItem) {
        downloadManager.cancel(videoItem.getUrl());
        // Cancelling changes the active count, so the badge is refreshed here; pausing leaves it
        // as it is.
        StorageUtil.updateBadge(this, "badge_value",
                downloadManager.getActiveCount());
    }

    private void pauseAll() {
        downloadManager.pauseAll();
    }

    private void cancelAll() {
        downloadManager.cancelAll();
    }

    @Override
    public void onDestroy() {
        // Active downloads are paused rather than cancelled when the service is destroyed.
        pauseAll();
        subscriptions.unsubscribe();
        super.onDestroy();
    }

}
