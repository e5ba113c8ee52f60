/*
 * Downloads files over HTTP on a cached thread pool. While a download runs, its Task sits in tasks
 * under its key, and each unfinished download has a JSON record in the "downloads" preferences,
 * which getDownloads reads back. enqueue registers a Task, saves its record and hands it to the
 * executor. pause and cancel remove the Task and raise its flags; the worker checks these between
 * buffer reads, then saves or deletes the record and reports the outcome. Every callback is posted
 * to a main-thread Handler, so init must run before any download, cancel or listing.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The download engine. Each download runs on a background thread into destination/title, goes on
 * from where its file stops when started again, retries failures as RetryConfig says, and calls
 * its DownloadCallback on the main thread. A DownloadInfo record of each unfinished download is
 * kept in the app's preferences, so it outlives a restart.
 */
public class VideoRepository {
    /**
     * Created lazily by getInstance; tests clear it through reflection so that each test starts
     * from a fresh repository.
     */
    private static VideoRepository instance;

    /**
     * It is concurrent because worker threads remove their own entries while the main thread adds,
     * removes and counts them.
     */
    private final Map<String, Task> tasks = new ConcurrentHashMap<>();
    /**
     * Cached pool: each running download gets its own thread, with no fixed limit.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final RetryConfig retryConfig = new RetryConfig();
    private Handler handler;
    private SharedPreferences records;

    public static synchronized VideoRepository getInstance() {
        if (instance == null) {
            instance = new VideoRepository();
        }
        return instance;
    }

    /**
     * Only the first call sets records and handler; later calls change nothing, whatever context
     * they pass.
     */
    public synchronized void init(Context context) {
        if (records == null) {
            records = context.getApplicationContext().getSharedPreferences("downloads", Context.MODE_PRIVATE);
            handler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Starts the download under key unless it is running already.
     */
    public void enqueue(DownloadRequest request, String key, DownloadCallback callback) {
        // A second enqueue for a key that is already running is ignored, and the callback passed
        // with it is never called.
        if (tasks.containsKey(key)) {
            return;
        }
        Task task = new Task(request, key, callback);
        tasks.put(key, task);
        // The record is written before the thread starts, so the download is listed even if the
        // app stops during the first attempt.
        save(task.info);
        executor.execute(task);
    }

    public void pause(String key) {
        // Removing the Task first makes getActiveCount drop at once; the worker sees the flag only
        // at its next buffer read and then posts onPause.
        Task task = tasks.remove(key);
        if (task != null) {
            task.stop(false);
        }
    }

    /**
     * Stops the download and deletes its partial file and record, also for a paused one.
     */
    public void cancel(String key) {
        Task task = tasks.remove(key);
        if (task != null) {
            task.stop(true);
        } else {
            // With no running Task, a paused or failed download is found among the stored records
            // by its URL. Its partial file and record are then deleted without any callback.
            for (DownloadInfo info : getDownloads()) {
                if (info.getUrl().equals(key)) {
                    info.getFile().delete();
                    records.edit().remove(key).apply();
                }
            }
        }
    }

    public void pauseAll() {
        // Iterates over a copy of the keys because each pause removes its key from the map.
        for (String key : new ArrayList<>(tasks.keySet())) {
            pause(key);
        }
    }

    public void cancelAll() {
        for (String key : new ArrayList<>(tasks.keySet())) {
            cancel(key);
        }
    }

    public int getActiveCount() {
        return tasks.size();
    }

    /**
     * The unfinished downloads, running or not.
     */
    public List<DownloadInfo> getDownloads() {
        List<DownloadInfo> downloads = new ArrayList<>();
        // Each stored value is a JSON string written by save. A record missing a field throws
        // JSONException and is left out of the list.
        for (Object value : records.getAll().values()) {
            try {
                JSONObject json = new JSONObject((String) value);
                DownloadInfo info = new DownloadInfo(json.getString("fileName"), json.getString("url"),
                        new File(json.getString("file")));
                // The progress percent is stored under "mediaType", the same name that save
                // writes.
                info.setProgress(json.getInt("mediaType"));
                info.setSize(json.getLong("size"));
                info.setTimestamp(json.getLong("timestamp"));
                downloads.add(info);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return downloads;
    }

    private void save(DownloadInfo info) {
        try {
            // Records are keyed by URL, so a second download of the same URL replaces the earlier
            // record.
            records.edit().putString(info.getUrl(), new JSONObject()
                    .put("fileName", info.getFileName())
                    .put("url", info.getUrl())
                    .put("file", info.getFile().getAbsolutePath())
                    .put("mediaType", info.getProgress())
                    .put("size", info.getSize())
                    .put("timestamp", info.getTimestamp())
                    .toString()).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private class Task implements Runnable {
        final DownloadInfo info;
        final DownloadCallback callback;
        final String key;
        /**
         * Both flags are volatile so that the worker thread sees values set from the main thread.
         */
        volatile boolean stopped;
        volatile boolean cancelled;

        Task(DownloadRequest request, String key, DownloadCallback callback) {
            File file = new File(request.getDestination(), request.getTitle());
            this.info = new DownloadInfo(request.getTitle(), request.getUrl(), file);
            // A partial file left by an earlier attempt counts as already downloaded, so the
            // record shows its size before any byte is read.
            this.info.setSize(file.length());
            this.info.setTimestamp(System.currentTimeMillis());
            this.key = key;
            this.callback = callback;
        }

        void stop(boolean cancel) {
            // cancelled is written before stopped, so once the worker sees stopped, the cancelled
            // value it reads afterwards is already current.
            cancelled = cancel;
            stopped = true;
        }

        @Override
        public void run() {
            // onStart is posted on every run, including a restart after a pause.
            handler.post(callback::onStart);
            for (int attempt = 1; ; attempt++) {
                try {
                    download();
                    break;
                } catch (IOException e) {
                    // A failure caused by a stop ends the retry loop and falls through to the
                    // pause or cancel handling below.
                    if (stopped) {
                        break;
                    }
                    // With a maximum of 3 attempts, attempts 1 and 2 sleep and retry, and the
                    // third failure ends the task. The record is kept, so a later enqueue resumes
                    // from the partial file.
                    if (attempt >= retryConfig.getMaxAttempts()) {
                        tasks.remove(key);
                        save(info);
                        handler.post(() -> callback.onError(new DownloadException(0, e)));
                        return;
                    }
                    try {
                        // The long factor keeps the millisecond product from overflowing int.
                        Thread.sleep(retryConfig.getDelaySeconds() * 1000L);
                    } catch (InterruptedException interrupted) {
                        // An interrupted sleep ends the worker without any callback.
                        return;
                    }
                }
            }
            // Reached after success or a stop. Cancel wins over pause because stop(true) sets both
            // flags.
            if (cancelled) {
                info.getFile().delete();
                records.edit().remove(key).apply();
                handler.post(callback::onStop);
            } else if (stopped) {
                save(info);
                handler.post(callback::onPause);
            } else {
                tasks.remove(key);
                records.edit().remove(key).apply();
                handler.post(callback::onComplete);
            }
        }

        /**
         * Reads the rest of the file, from where the partial file stops, until the end or a stop. A body
         * that ends before its announced length is a failed attempt.
         */
        private void download() throws IOException {
            File file = info.getFile();
            long done = file.length();
            HttpURLConnection connection = (HttpURLConnection) new URL(info.getUrl()).openConnection();
            try {
                // Only a non-empty partial file asks for the remaining bytes; a 1000-byte file,
                // for example, sends "bytes=1000-".
                if (done > 0) {
                    connection.setRequestProperty("Range", "bytes=" + done + "-");
                }
                int code = connection.getResponseCode();
                // 416 means the requested range starts at or past the end, so the file counts as
                // complete and run reports onComplete.
                if (code == 416) {
                    return;
                }
                if (code >= 400) {
                    throw new IOException("HTTP " + code);
                }
                // A server that ignores Range answers 200 with the whole body. Counting then
                // restarts at 0, and the file is overwritten rather than appended to.
                if (code != HttpURLConnection.HTTP_PARTIAL) {
                    done = 0;
                }
                // For a 206, Content-Length covers only the rest. With 1000 bytes on disk and 4000
                // announced, total is 5000, and after 2500 more bytes progress is 3500*100/5000 =
                // 70. An unknown length gives -1.
                long total = connection.getContentLengthLong() < 0 ? -1 : done + connection.getContentLengthLong();
                int lastProgress = -1;
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(file, done > 0)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while (!stopped && (read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        // With an unknown total the percent stays 0, so only the first chunk posts
                        // onProgress.
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        // Posting only when the whole percent changes limits the main-thread posts
                        // to about 101 per attempt.
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            info.setProgress(progress);
                            info.setSize(done);
                            info.setTimestamp(System.currentTimeMillis());
                            // The posted lambda captures this fixed copy of done.
                            long size = done;
                            handler.post(() -> callback.onProgress(total, size, progress));
                        }
                    }
                }
                // A stop ends the read loop early without counting as a failure. A body cut short
                // without a stop throws, so run retries, and the retry asks for a Range from the
                // new file length.
                if (!stopped && total > 0 && done < total) {
                    throw new IOException("Connection closed at " + done + " of " + total + " bytes");
                }
            } finally {
                connection.disconnect();
            }
        }
    }
}
