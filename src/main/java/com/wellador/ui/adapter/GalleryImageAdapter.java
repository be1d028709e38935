/*
 * Backs a strip of gallery thumbnails built from a list of Imagecount entries and marks one row as
 * selected. Each row's URL is loaded through the shared image loader. changeSelection records the
 * selected position and forces every visible row to rebind, and getView picks each row's
 * background by comparing its position with that value. getItem and getItemId both return the
 * position itself.
 */
package com.wellador.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.wellador.R;
import com.wellador.model.Imagecount;

import java.util.ArrayList;

public class GalleryImageAdapter extends BaseAdapter {


	private Context mContext;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private final LayoutInflater mInflater;
	ArrayList<Imagecount> thumbarr;
	int big;
	DisplayImageOptions options;
	/**
	 * Adapter positions start at 0, so -1 matches no row and nothing is highlighted until
	 * changeSelection is called.
	 */
	private int selectedIndex=-1;
	public GalleryImageAdapter(Context context, ArrayList<Imagecount> urlarray,int n) {
		mContext = context;
		thumbarr = urlarray;
		mInflater = LayoutInflater.from(context);
		big = n;
		// Caches in memory and on disk, decodes to the exact view size and keeps square corners
		// with a radius of 0. No placeholder images are set.
		options = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY)
				.displayer(
						new RoundedBitmapDisplayer(0)).build();

	}

	@Override
	public int getCount() {
		return thumbarr == null ? 0 : thumbarr.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Rebinds every visible row so the old highlight clears and the new one appears. An index
	 * outside the list simply highlights nothing.
	 */
	public void changeSelection(int index){
		selectedIndex=index;
		notifyDataSetChanged();
	}
	

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {

		final ViewHolder holder;

		if (convertView == null) {

			holder = new ViewHolder();

			convertView = mInflater.inflate(R.layout.row_gallery_big_bottom, null);

			holder.title = (TextView) convertView.findViewById(R.id.Gallery_title);
			holder.Image_gallery = (ImageView) convertView.findViewById(R.id.Gallery_imagethumb);
			holder.Relativelayout_dd = (RelativeLayout) convertView.findViewById(R.id.Relativelayout_dd);
			holder.pB =(ProgressBar) convertView.findViewById(R.id.progressBar1);
			
			convertView.setTag(holder);

		} else {

			holder = (ViewHolder) convertView.getTag();

		}
		

			// The title is cleared on every bind, so a recycled row never shows text from an
			// earlier position.
			holder.title.setText("");
		

		holder.pB.setVisibility(View.VISIBLE);


		// highlight the selected item
		if(index!=selectedIndex)
			holder.Relativelayout_dd.setBackgroundResource(R.drawable.gallerybackground);
		else
			holder.Relativelayout_dd.setBackgroundResource(R.drawable.cab_background_bottom_health);
		// The progress bar is hidden on either success or failure, so it never stays visible after
		// a load ends.
		imageLoader.displayImage(thumbarr.get(index).getUrl(), holder.Image_gallery, options, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				holder.pB.setVisibility(View.GONE);

			}
			@Override
			public void onLoadingFailed(String imageUri, View view,
					FailReason failReason) {
				holder.pB.setVisibility(View.GONE);
			}
		});
		
		
		return convertView;

	}


	/**
	 * Caches a row's views, including the layout whose background marks the selection.
	 */
	public class ViewHolder {

		TextView title;
		ImageView Image_gallery;

		ProgressBar pB;
		RelativeLayout Relativelayout_dd;


	}
}
