package unnamed;

import android.content.Context;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;

/**
 * The download folder and the values stored for the pages.
 */
public class StorageUtil {

    /**
     * The app's own folder for saved media; it is created when missing.
     */
    public static String getDownloadDir(Context context) {
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "InstaDownloads");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static boolean getBoolean(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Stores the number of running downloads under key.
     */
    public static void updateBadge(Context context, String key, int count) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, count).apply();
    }
}
