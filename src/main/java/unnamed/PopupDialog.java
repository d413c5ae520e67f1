package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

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

    public void show(int style) {
        new AlertDialog.Builder(context)
                .setMessage(context.getString(ResourceIds.string.notification_permission_message, appLabel))
                .setCancelable(false)
                .setNegativeButton(ResourceIds.string.permission_skip, answer(1))
                .setPositiveButton(ResourceIds.string.permission_grant, answer(2))
                .show();
    }

    private DialogInterface.OnClickListener answer(final int action) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onChoice(action);
                }
            }
        };
    }
}
