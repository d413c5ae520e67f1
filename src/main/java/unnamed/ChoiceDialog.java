/*
 * Builds a modal alert whose two buttons each hand one fixed action code to a single listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

// The two-button question of the permission dialogs: "Not now" answers 1, "Allow" answers 2.
class ChoiceDialog {

    static void show(Context context, CharSequence message, final ChoiceCallback listener) {
        // Not cancelable, so back cannot close the dialog; it only goes away through one of the
        // two buttons, which report an answer.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(ResourceIds.string.permission_skip, answer(listener, 1))
                .setPositiveButton(ResourceIds.string.permission_grant, answer(listener, 2))
                .show();
    }

    private static DialogInterface.OnClickListener answer(final ChoiceCallback listener, final int action) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A null listener is allowed: the button then only closes the dialog and reports
                // nothing.
                if (listener != null) {
                    listener.onChoice(action);
                }
            }
        };
    }
}
