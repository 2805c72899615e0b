/*
 * Fills MainActivity's grid with the twenty drawables. It inflates one grid_adapter cell per
 * position, reuses cells through a GridViewHolder kept in each cell's tag, and loads each image
 * with Glide behind a loading placeholder.
 */
package com.galsaren.lordganeshgif;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageGridAdapter extends BaseAdapter {
	public Integer[] imageIds ;

	private Context context;
	private int columnWidth;
	 /**
	  * Grid position i shows ganeshImages[i], and MainActivity passes i to the viewer as "id",
	  * which indexes FullScreen_activity.ganeshImages, so both arrays must keep the same order.
	  */
	 static Integer[] ganeshImages ={
				R.drawable.ganesh1,
				R.drawable.ganesh2,
				R.drawable.ganesh3,
				R.drawable.ganesh4,
				R.drawable.ganesh5,
				R.drawable.ganesh6,
				R.drawable.ganesh7,
				R.drawable.ganesh8,
				R.drawable.ganesh9,
				R.drawable.ganesh10,
				R.drawable.ganesh11,
				R.drawable.ganesh12,
				R.drawable.ganesh13,
				R.drawable.ganesh14,
				R.drawable.ganesh15,
				R.drawable.ganesh16,
				R.drawable.ganesh17,
				R.drawable.ganesh18,
				R.drawable.ganesh19,
				R.drawable.ganesh20};

	public ImageGridAdapter(Context context, int columnWidth,Integer[] imageIds) {
		this.context = context; 
		this.columnWidth = columnWidth;
		this.imageIds=imageIds;
	}

	@Override
	public int getCount() {
		return ganeshImages.length;
	}

	/**
	 * MainItemClickListener works from the click position alone, so neither an item object nor an
	 * item id is needed.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		GridViewHolder holder;

		if (convertView == null) {
			// The cast requires the context given to the constructor to be an Activity;
			// MainActivity passes itself.
			convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.grid_adapter, parent, false);
			holder = new GridViewHolder();
			holder.imageView = convertView.findViewById(R.id.img_grid);
			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}

		// Glide receives the target on every bind, including recycled cells, which replaces any
		// load still pending for that ImageView.
		Glide.with(context).load(ganeshImages[position]).diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().placeholder(R.drawable.loading).into(holder.imageView);

		return convertView;
	}

}
