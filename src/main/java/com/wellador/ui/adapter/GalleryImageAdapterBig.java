/*
 * Backs a gallery of full-size images from an array of URL strings, one row per element. Each bind
 * clears the title, shows placeholder description text and a progress bar, then asks the shared
 * image loader for the image. On success the listener sets the bitmap and replaces the description
 * text. On success or failure it hides the progress bar. Positions serve as both item and id.
 */
package com.wellador.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.wellador.R;

public class GalleryImageAdapterBig extends BaseAdapter {


	private Context mContext;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private final LayoutInflater mInflater;
	String[] thumbarr;
	int big;
	DisplayImageOptions options;

	public GalleryImageAdapterBig(Context context, String[] urlarray,int n) {
		mContext = context;
		thumbarr = urlarray;
		mInflater = LayoutInflater.from(context);
		big = n;

		// One drawable covers loading, an empty URI and failure. EXACTLY_STRETCHED scales the
		// decoded image to the target size whether it must grow or shrink. A corner radius of 0
		// keeps the corners square.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.healthfeatured)
				.showImageForEmptyUri(R.drawable.healthfeatured)
				.showImageOnFail(R.drawable.healthfeatured).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).displayer(
						new RoundedBitmapDisplayer(0)).build();

	}





	@Override
	public int getCount() {
		// A null array gives zero rows. Otherwise each position indexes straight into the array.
		return thumbarr == null ? 0 : thumbarr.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}



	@Override
	public View getView(int index, View convertView, ViewGroup parent) {

		final ViewHolder holder;

		if (convertView == null) {

			holder = new ViewHolder();

			convertView = mInflater.inflate(R.layout.row_gallery_big, null);

			holder.title = (TextView) convertView.findViewById(R.id.Gallery_title);
			holder.imgDesc = (TextView) convertView.findViewById(R.id.Gallery_Desc);
			holder.Image_gallery = (ImageView) convertView.findViewById(R.id.Gallery_imagethumb);
			holder.pB =(ProgressBar) convertView.findViewById(R.id.progressBar1);

			convertView.setTag(holder);

		}
		else {

			holder = (ViewHolder) convertView.getTag();


		}

		// Resets the text fields and shows the progress bar, because a recycled row still carries
		// the previous image's state.
		holder.title.setText("");
		holder.imgDesc.setText("This is Image Description");
		holder.pB.setVisibility(View.VISIBLE);


		imageLoader.displayImage(thumbarr[index], holder.Image_gallery, options, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

				// The listener captures the holder of the row as it was at bind time, and it
				// writes both the bitmap and the final description into that row.
				holder.Image_gallery.setImageBitmap(loadedImage);
				holder.imgDesc.setText("Text Set at Gallery Image Adapter Big Again on Loading Complete");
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
	 * Caches a row's views; getView fills the title, description, image and progress bar.
	 */
	public class ViewHolder {

		LinearLayout linearLayoutImage;
		TextView title;
		TextView imgDesc;
		ImageView Image_gallery;

		ProgressBar pB;


	}
}
