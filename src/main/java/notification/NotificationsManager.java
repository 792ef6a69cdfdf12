/*
 * Lazily created singleton that must get a Context through initContext, which OneSDK.initialize
 * calls, before initNotification registers a channel of default importance with the system.
 */
package notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public class NotificationsManager {
    private static NotificationsManager mInstance;

    private Context mContext;

    public static NotificationsManager getInstance() {
        if (mInstance == null) {
            mInstance = new NotificationsManager();
        }

        return mInstance;
    }

    private NotificationsManager() {
    }

    public void initContext(Context context) {
        mContext = context;
    }

    /**
     * Creates the app's notification channel in the system's NotificationManager.
     */
    public void initNotification(String channelName, String channelDescription, String channelId) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName,
                NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(channelDescription);
        // This throws a NullPointerException if initContext has not run. Creating a channel whose
        // id already exists updates its name and description instead of adding a second one.
        mContext.getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }
}
