/*
 * Shows a ChoiceDialog whose message is the notification-permission text filled with the app
 * label; setListener must come before show, which passes the listener held at that moment.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

// Asks to allow the app's notifications before the chosen app opens.
public class PopupDialog {
    private final Context context;
    private final String appLabel;
    private ChoiceCallback listener;

    public PopupDialog(Activity context, Activity owner, String appLabel) {
        this.context = context;
        this.appLabel = appLabel;
    }

    public void setListener(ChoiceCallback listener) {
        this.listener = listener;
    }

    public void show(int animationStyle) {
        ChoiceDialog.show(context, context.getString(ResourceIds.string.notification_permission_message, appLabel), listener);
    }
}
