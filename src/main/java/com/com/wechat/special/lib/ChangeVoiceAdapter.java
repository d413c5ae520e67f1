/*
 * Shows each ListItem as an icon with a title, reusing recycled rows through a ViewHolder kept in
 * the row's tag. A tap on an icon is passed with its row position to the listener given to
 * setOnItemClickListener. Items marked checked get a thick outline background.
 */
package com.com.wechat.special.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import unnamed.ResourceIds;

public class ChangeVoiceAdapter extends BaseAdapter {

    private ItemClickListener listener;
    private LayoutInflater inflater;
    private List<ListItem> items;

    public ChangeVoiceAdapter(Context context, List<ListItem> list) {
        this.inflater = LayoutInflater.from(context);
        this.items = list;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * A new click listener is attached on every bind. This way a recycled row reports the position
     * it now shows, not the one it was first built for.
     */
    public View getView(final int pos, View view, ViewGroup viewGroup) {
        View itemView;
        ViewHolder viewholder;
        if (view == null) {
            viewholder = new ViewHolder();
            itemView = this.inflater.inflate(ResourceIds.layout.change_voice_item, null);
            viewholder.iconView = (ImageView) itemView.findViewById(ResourceIds.id.id_index_gallery_item_image);
            viewholder.titleView = (TextView) itemView.findViewById(ResourceIds.id.textView);
            viewholder.view = itemView;
            itemView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) view.getTag();
            itemView = view;
        }
        ListItem item = this.items.get(pos);
        viewholder.iconView.setImageDrawable(item.icon);
        viewholder.titleView.setText(item.title);
        viewholder.iconView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The listener is read at click time, so one set after rows are bound still
                // receives taps.
                if (ChangeVoiceAdapter.this.listener != null) {
                    ChangeVoiceAdapter.this.listener.onItemClick(view, pos);
                }
            }
        });
        // Unchecked rows get their background cleared explicitly. Otherwise a recycled row that
        // was once checked would keep its outline.
        if (item.checked) {
            viewholder.view.setBackground(BoxDrawables.createThickOutlineBox());
        } else {
            viewholder.view.setBackgroundResource(0);
        }
        return itemView;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        listener = itemClickListener;
    }

    public static class ViewHolder {
        View view;
        TextView titleView;
        ImageView iconView;
    }
}
