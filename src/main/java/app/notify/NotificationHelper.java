package app.notify;

import android.app.Notification;

public final class NotificationHelper {
    // Whether the system may add generated contextual actions to the notification
    public static void setSystemActionsAllowed(Notification.Builder builder, boolean allow) {
        // Call before build(), or the resulting notification lacks this setting.
        builder.setAllowSystemGeneratedContextualActions(allow);
    }

}
