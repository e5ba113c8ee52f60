/*
 * On a background thread, lists the download folder, skips folders and files still ending in
 * "downloading", and builds a VideoDetail for each remaining file. For .mp4 files it also reads
 * the media-store id and, through MediaMetadataRetriever, the width, height and duration; other
 * files keep id -1 and zeros. onPostExecute passes the list to the fragment's onLoadCompleted on
 * the main thread.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.solrovia.videodownloaderforinstagram.fragment.BaseFragment;
import com.solrovia.videodownloaderforinstagram.model.VideoDetail;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the finished files of the download folder and hands them to the page on the main thread.
 */
public class LoadVideosTask extends AsyncTask<Void, Void, List<VideoDetail>> {
    private final Context context;
    private final BaseFragment<?, ?> fragment;

    public LoadVideosTask(Context context, BaseFragment<?, ?> fragment) {
        // The application context is kept so the task holds no activity context while it runs.
        this.context = context.getApplicationContext();
        this.fragment = fragment;
    }

    @Override
    protected List<VideoDetail> doInBackground(Void... voids) {
        List<VideoDetail> videos = new ArrayList<>();
        File[] files = new File(StorageUtil.getDownloadDir(context)).listFiles();
        // listFiles returns null when the folder is missing or cannot be read; the page then gets
        // an empty list.
        if (files == null) {
            return videos;
        }
        for (File file : files) {
            String path = file.getAbsolutePath();
            // Names ending in "downloading" are still being written; DownloadListener renames them
            // when they finish.
            if (!file.isFile() || path.endsWith("downloading")) {
                continue;
            }
            int id = -1;
            int width = 0;
            int height = 0;
            long duration = 0;
            if (path.endsWith(".mp4")) {
                id = mediaStoreId(path);
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(path);
                    width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                } finally {
                    // release sits in its own try so a failure there cannot stop the loop.
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
            }
            videos.add(new VideoDetail(id, file.getName(), path, width, height, duration));
        }
        return videos;
    }

    private int mediaStoreId(String path) {
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID}, MediaStore.Video.Media.DATA + "=?", new String[]{path}, null)) {
            // Gives -1 when the query returns no cursor or no row has this path.
            return cursor != null && cursor.moveToFirst() ? cursor.getInt(0) : -1;
        }
    }

    private static int parse(String value) {
        // Missing metadata counts as 0; a present value is parsed as an int, e.g. duration "15320"
        // gives 15320 ms.
        return value == null ? 0 : Integer.parseInt(value);
    }

    @Override
    protected void onPostExecute(List<VideoDetail> videos) {
        fragment.onLoadCompleted(videos);
    }
}
