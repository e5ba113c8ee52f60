/*
 * Static helpers with no shared state: a connectivity check, boolean settings read and written
 * through the default shared preferences of the AppController instance, and text formats for
 * sizes, times and durations. Each call stands on its own.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.solrovia.videodownloaderforinstagram.AppController;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers: the network check, the app's boolean settings and the formats the lists show.
 */
public class PrefsHelper {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(AppController.getInstance()).getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(AppController.getInstance()).edit().putBoolean(key, value).apply();
    }

    /**
     * The bytes saved so far and the time of the last change, e.g. "1.5 MB, 9:41 PM".
     */
    public static String formatSize(long size, long timestamp) {
        String bytes;
        if (size < 1024) {
            bytes = size + " B";
        } else if (size < 1024 * 1024) {
            // Locale.ENGLISH keeps the decimal point a dot. For example, 1023 gives "1023 B", 1536
            // gives "1.5 KB" and 1572864 gives "1.5 MB".
            bytes = String.format(Locale.ENGLISH, "%.1f KB", size / 1024f);
        } else {
            bytes = String.format(Locale.ENGLISH, "%.1f MB", size / (1024f * 1024f));
        }
        // The time part uses the short time format of the device's default locale.
        return bytes + ", " + DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(timestamp));
    }

    public static float dpToPx(Context context, int dp) {
        // At density 2.0, 16 dp gives 32.0 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Milliseconds as m:ss, or h:mm:ss from an hour on.
     */
    public static String formatDuration(long millis) {
        // Integer division drops the leftover milliseconds, so 65999 gives "1:05" and 3725000
        // (3725 s) gives "1:02:05".
        long seconds = millis / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.ENGLISH, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.ENGLISH, "%d:%02d", seconds / 60, seconds % 60);
    }
}
