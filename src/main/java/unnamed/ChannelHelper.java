/*
 * Making an instance registers the "downloads" channel at low importance, titled from the
 * channel_downloads string; Notifier posts to it through CHANNEL_ID.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Makes the notification channel that the download notifications use (API 26 and later).
 */
@TargetApi(Build.VERSION_CODES.O)
public class ChannelHelper {
    public static final String CHANNEL_ID = "downloads";

    public ChannelHelper(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not add a second one, so the constructor
        // may run more than once.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                context.getString(com.solrovia.videodownloaderforinstagram.R.string.channel_downloads),
                NotificationManager.IMPORTANCE_LOW));
    }
}
