package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

// Asks for the special permission (PermissionHelper) before the chosen app opens.
public class SpecialPermissionDialog {
    private final Context context;
    private ChoiceCallback listener;

    public SpecialPermissionDialog(Activity context, Activity owner) {
        this.context = context;
    }

    public void setListener(ChoiceCallback listener) {
        this.listener = listener;
    }

    public void show(int style) {
        new AlertDialog.Builder(context)
                .setMessage(context.getString(ResourceIds.string.special_permission_message))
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
