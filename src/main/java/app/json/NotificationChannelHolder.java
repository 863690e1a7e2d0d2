package app.json;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.blankj.utilcode.util.Utils;

public final class NotificationChannelHolder {
    public static final NotificationChannelHolder INSTANCE;
    public NotificationChannel channel;

    static {
        // Runs on first use of this class, so the application must already be available. The package
        // name serves as both channel id and channel name.
        String packageName = Utils.getApp().getPackageName();
        INSTANCE = new NotificationChannelHolder(packageName, Utils.getApp().getPackageName());
    }

    public NotificationChannelHolder(String channelId, String channelName) {
        // Notification channels exist only from API 26; below that, channel stays null.
        if (Build.VERSION.SDK_INT >= 26) {
            this.channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
        }
    }
}
