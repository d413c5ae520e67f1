/*
 * Binds a list of GalleryItem to cells inflated from recycler_item, and reuses each cell through a
 * ViewHolder kept in the view's tag. For each position it shows the item's drawable and passes
 * image clicks, with the position, to an optional ItemClickListener. It shows a download icon
 * loaded from assets when the item is downloadable, turns the image gray and shows the progress
 * text when it is grayed, and outlines selected cells. The list is stored, not copied, so changes
 * to its items appear on the next getView call.
 */
package com.com.wechat.special.lib;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import com.welnovo.lib.FileUtils;
import unnamed.AppContext;
import unnamed.EncodedStrings;
import unnamed.ResourceIds;

public class GalleryAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<GalleryItem> items;
	private ItemClickListener listener;

	public GalleryAdapter(Context context, List<GalleryItem> items) {
		super();
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null and an id of 0 for every position, so callers must read items from their
		// own list rather than through the adapter.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated with a null parent, so the layout params of the item's root are not
			// resolved against the parent.
			convertView = inflater.inflate(ResourceIds.layout.recycler_item,
					null);

			holder.image = (ImageView)convertView.findViewById(ResourceIds.id.id_index_gallery_item_image);
			holder.downloadIcon = (ImageView)convertView.findViewById(ResourceIds.id.down);
			holder.progressText = (TextView)convertView.findViewById(ResourceIds.id.progressbar_updown);
			
			holder.rootView = convertView;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		GalleryItem item = items.get(position);

		holder.image.setImageDrawable(item.image);
		// A new listener is attached at every bind, replacing the one from the cell's earlier
		// position, so a recycled cell reports the position it shows now; listener is read at
		// click time, so setListener still applies after binding.
		holder.image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null) {
					listener.onItemClick(v, position);
				}
			}
		});
		
		// Both branches set visibility explicitly because a recycled cell keeps whatever state it
		// had for its last item.
		if(!item.downloadable) {
			holder.downloadIcon.setVisibility(View.GONE);
		} else {
			Drawable downloadDrawable = FileUtils.loadAssetDrawable(AppContext.getInstance().getContext(), EncodedStrings.decode(""));
			holder.downloadIcon.setImageDrawable(downloadDrawable);
			holder.downloadIcon.setVisibility(View.VISIBLE);
		}
		
		if(!item.grayed) {
			holder.image.clearColorFilter();
			holder.progressText.setVisibility(View.GONE);
		} else {
			// Saturation 0 draws the image in grayscale; clearColorFilter in the other branch
			// removes it from reused cells.
			ColorMatrix matrix = new ColorMatrix();
			matrix.setSaturation(0);
			ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
			holder.image.setColorFilter(filter);
			holder.progressText.setVisibility(View.VISIBLE);
		}
		
		if(item.selected) {
			GradientDrawable drawable = BoxDrawables.createThickOutlineBox();
			holder.rootView.setBackground(drawable);
		} else {
			// Resource id 0 removes the outline a recycled selected cell may still carry.
			holder.rootView.setBackgroundResource(0);
		}
		return convertView;
	}
	
	public void setListener(ItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Holds the child views found at inflation, so a rebind needs no findViewById calls.
	 */
	public static class ViewHolder {
		ImageView image;
		TextView progressText;
		ProgressBar progressBar;
		ImageView downloadIcon;
		View rootView;
	}
}
