/*
 * Shows a ChoiceDialog with the special-permission message and passes the listener to it;
 * setListener must be called before show to take effect.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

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

    public void show(int animationStyle) {
        ChoiceDialog.show(context, context.getString(ResourceIds.string.special_permission_message), listener);
    }
}
