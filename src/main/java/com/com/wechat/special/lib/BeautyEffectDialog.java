/*
 * Builds a dialog around a ListView of effects. A click goes to the item manager, then stores the
 * position in the default preferences, then redraws the list. Nothing is returned to the caller,
 * so the choice is kept only in the manager and the preferences.
 */
package com.com.wechat.special.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import unnamed.SplashAdSelector;

// The floating ball's list of beauty effects: picking one checks it and saves its index, which
// ThemeProvider reads back.
public class BeautyEffectDialog {
    private final Context context;
    private final Activity activity;

    public BeautyEffectDialog(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void show(int style) {
        // The adapter is built over this manager's items, so calling select on the same manager
        // changes what the adapter draws after notifyDataSetChanged.
        final ItemListManager effects = ItemListManager.getInstance();
        final ChangeVoiceAdapter adapter = new ChangeVoiceAdapter(activity, effects.getItems());
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                effects.select(position);
                // The position is stored as text, so a reader must parse it back to an int.
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putString(SplashAdSelector.decode(""), String.valueOf(position)).apply();
                adapter.notifyDataSetChanged();
            }
        });
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        // The dialog has no buttons; it stays open after a pick until the user cancels it.
        new AlertDialog.Builder(activity).setView(list).show();
    }
}
