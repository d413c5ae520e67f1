/*
 * Binds a list of AppInfo entries to rows that show an icon, a label and a start control. A tap on
 * the start control is reported to a single ItemClickListener together with the row position. Rows
 * reuse recycled views through a ViewHolder stored as each view's tag. The adapter reads the
 * constructor's list directly, so changes to that list show up only after the ListView is
 * notified.
 */
package com.solrolor.lib.selectapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.com.wechat.special.lib.ItemClickListener;

import java.util.List;

import unnamed.ResourceIds;

public class AppListAdapter extends BaseAdapter {
    private List<AppInfo> appList;

    private Context context;

    private ItemClickListener itemClickListener;

    public AppListAdapter(Context context, List<AppInfo> appList) {
        this.appList = appList;
        this.context = context;
    }

    /**
     * Caches the three child views, so findViewById runs only when a row is first inflated.
     */
    final class ViewHolder {
        ImageView iconView;

        TextView titleView;

        TextView startView;
    }

    @Override
    public int getCount () {
        return appList.size();
    }

    @Override
    public Object getItem (int position) {
        return appList.get(position);
    }

    @Override
    public long getItemId (int position) {
        // The position doubles as the id, so ids do not stay with an entry when the list changes.
        return position;
    }

    @Override
    public View getView (final int position, View convertView,
            ViewGroup parent) {
        ViewHolder holder = null;

        AppInfo item = appList.get(position);

        if (convertView == null) {
            // Inflating with a null parent ignores the layout params set on the row's root in XML.
            convertView = LayoutInflater.from(context).inflate(
                    ResourceIds.layout.selectapp_item, null);

            holder = new ViewHolder();

            holder.iconView = (ImageView) convertView
                    .findViewById(ResourceIds.id.app_img);

            holder.titleView = (TextView) convertView
                    .findViewById(ResourceIds.id.app_title);

            holder.startView = (TextView) convertView
                    .findViewById(ResourceIds.id.app_start);

            convertView.setTag(holder);
        } else {
            // A recycled view carries the holder set when it was created, since every new row gets
            // one.
            holder = (ViewHolder) convertView.getTag();
        }

        // A null item leaves a recycled row showing its previous content and click listener.
        if (item != null) {

            if (item.getIcon() != null) {
                holder.iconView.setImageBitmap(item.getIcon());
            } else {
                // Clearing the image stops a recycled row from keeping the icon of the app it
                // showed before.
                holder.iconView.setImageDrawable(null);
            }

            holder.titleView.setText(item.getLabel());

            // A new listener is set on every bind, so the captured position matches the row now
            // shown. itemClickListener is read at click time.
            holder.startView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Can be called after the adapter is attached, because the click handlers read the field only
     * when clicked.
     */
    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }
}
