package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.solrovia.videodownloaderforinstagram.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * Follows one download for its row and its notification: keeps the VideoItem's status (1 and 3
 * running, 4 and 5 stopped, 6 done), its percent in progress and its sizeText, posts the item on
 * the event bus at each change (and its status as an Integer, which reloads the downloads page, when
 * it starts or is cancelled), and when done gives the file its final name and has it scanned.
 */
public class DownloadListener implements DownloadCallback {
    private final VideoItem item;
    private final Notifier notifier;
    private final Context context;
    private final EventBus eventBus;
    private final String videoPath;
    private final int notificationId;

    public DownloadListener(VideoItem item, Notifier notifier, ChannelHelper channelHelper, Context context,
                            EventBus eventBus, String videoPath) {
        this.item = item;
        this.notifier = notifier;
        this.context = context;
        this.eventBus = eventBus;
        this.videoPath = videoPath;
        this.notificationId = item.getUrl().hashCode();
    }

    private void update(int status, String text, int progress) {
        item.setStatus(status);
        eventBus.post(new VideoItemHolder(item));
        notifier.show(notificationId, finalFile().getName(), text, progress);
    }

    private File finalFile() {
        return new File(videoPath.substring(0, videoPath.length() - "downloading".length()));
    }

    @Override
    public void onStart() {
        update(1, context.getString(R.string.notify_downloading), item.getProgress());
        eventBus.post(item.getStatus());
    }

    @Override
    public void onProgress(long fileSize, long downloadedSize, int progress) {
        item.setProgress(progress);
        item.setTimestamp(System.currentTimeMillis());
        item.setSizeText(PrefsHelper.formatSize(downloadedSize, System.currentTimeMillis()));
        update(3, context.getString(R.string.notify_downloading), progress);
    }

    @Override
    public void onBufferChanged(long downloadedSize, boolean buffering) {
    }

    @Override
    public void onError(DownloadException error) {
        update(5, context.getString(R.string.notify_failed), -1);
    }

    @Override
    public void onStop() {
        item.setStatus(5);
        eventBus.post(new VideoItemHolder(item));
        notifier.cancel(notificationId);
        eventBus.post(item.getStatus());
    }

    @Override
    public void onPause() {
        update(4, context.getString(R.string.notify_paused), -1);
    }

    @Override
    public void onResume() {
        update(3, context.getString(R.string.notify_downloading), item.getProgress());
    }

    @Override
    public void onComplete() {
        File done = finalFile();
        new File(videoPath).renameTo(done);
        item.setFileName(done.getName());
        item.setProgress(100);
        MediaScannerConnection.scanFile(context, new String[]{done.getAbsolutePath()}, null, null);
        update(6, context.getString(R.string.notify_done), -1);
    }
}
