package app.json;

import android.app.NotificationChannel;
import android.os.Build;

import app.notification.NotificationChannelFactory;
import app.util.AppContext;

public final class NotificationChannelHolder {
    public static final NotificationChannelHolder INSTANCE;
    public NotificationChannel channel;

    static {
        // Runs on first use of this class, so AppContext must already be available. The package
        // name serves as both channel id and channel name.
        String packageName = AppContext.get().getPackageName();
        INSTANCE = new NotificationChannelHolder(packageName, AppContext.get().getPackageName());
    }

    public NotificationChannelHolder(String channelId, String channelName) {
        // Notification channels exist only from API 26; below that, channel stays null.
        if (Build.VERSION.SDK_INT >= 26) {
            this.channel = NotificationChannelFactory.create(channelId, channelName);
        }
    }
}
