/*
 * Lazily made single instance on the application context that posts or replaces a notification by
 * id on the ChannelHelper channel, and cancels one by id.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

/**
 * Shows each download's progress and end as a notification on ChannelHelper's channel.
 */
public class Notifier {
    private static Notifier instance;

    private final Context context;
    private final NotificationManager manager;

    private Notifier(Context context) {
        this.context = context;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * synchronized so two threads cannot each make an instance; the application context means no
     * activity is held.
     */
    public static synchronized Notifier getInstance(Context context) {
        if (instance == null) {
            instance = new Notifier(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * progress below 0 shows no bar; the notification stays while the download runs.
     */
    public void show(int id, String title, String text, int progress) {
        // With progress 40 the notification is ongoing with a 40% bar; with -1 it has no bar and
        // can be swiped away.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, ChannelHelper.CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(title)
                .setContentText(text)
                .setOngoing(progress >= 0);
        if (progress >= 0) {
            builder.setProgress(100, progress, false);
        }
        // Posting again with the same id replaces that download's earlier notification.
        manager.notify(id, builder.build());
    }

    public void cancel(int id) {
        manager.cancel(id);
    }
}
