/*
 * Backs a list of gallery entries. Each row shows an entry's upper-cased title and its thumbnail,
 * which the shared image loader fetches asynchronously while a progress bar shows until the load
 * ends. Tapping a row opens the gallery viewer activity, passing that entry's title, content and
 * image count as extras. swapCursor can replace the backing list later, after which the attached
 * view redraws.
 */
package com.wellador.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.wellador.R;
import com.wellador.model.GalleryBeanModel;
import com.wellador.ui.GalleryViewShow;

import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {

	private static final String TAG = GalleryAdapter.class.getSimpleName();

	private final LayoutInflater mInflater;
	private static Typeface sTitleTypeface;
	Context mContext;
	ArrayList<GalleryBeanModel> mGList;

	DisplayImageOptions options;

	public GalleryAdapter(Context context, ArrayList<GalleryBeanModel> m_GList) {

		mContext = context;
		mGList = m_GList;

		mInflater = LayoutInflater.from(context);
		// The typeface is static, so every instance shares it, and each construction reloads it
		// from the app's assets.
		sTitleTypeface = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/itcfranklingothicstd-dmcd.ttf");

		// Shows one placeholder while loading and another for an empty URI or a failed load.
		// Caches in memory and on disk, honours EXIF orientation and decodes to the exact view
		// size. A corner radius of 0 keeps the corners square.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_health)
				.showImageForEmptyUri(R.drawable.healthfeatured)
				.showImageOnFail(R.drawable.healthfeatured).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY).displayer(
						new RoundedBitmapDisplayer(0)).build();

	}

	@Override
	public int getCount() {

		return mGList == null ? 0 : mGList.size();

	}

	public void swapCursor(ArrayList<GalleryBeanModel> m_GList) {

		// A null argument keeps the current list but still notifies, so the visible rows rebind
		// against the old data.
		if (m_GList != null) {
			mGList = m_GList;
		}
		notifyDataSetChanged();

	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;

		// Only a newly inflated row gets a holder and its view lookups; a recycled row reads the
		// holder back from its tag.
		if (convertView == null) {

			holder = new ViewHolder();

			convertView = mInflater.inflate(R.layout.row_gallery, null);

			holder.title = (TextView) convertView.findViewById(R.id.Gallery_title);
			holder.Image_gallery = (ImageView) convertView.findViewById(R.id.Gallery_imagethumb);
			holder.pB = (ProgressBar) convertView.findViewById(R.id.progressBar1);

			convertView.setTag(holder);

		} else {

			holder = (ViewHolder) convertView.getTag();

		}

		ImageLoader imgloader = ImageLoader.getInstance();
		

		// A recycled row may have hidden its progress bar after an earlier load, so it is shown
		// again before each new request.
		holder.pB.setVisibility(View.VISIBLE);
		
		// toUpperCase is called directly on the title, so every entry needs a non-null title.
		String titleGallery = mGList.get(position).getTitle().toUpperCase();
		holder.title.setText(titleGallery);

		// Both the success and the failure callback hide this row's progress bar, so it disappears
		// however the load ends.
		imgloader.displayImage(mGList.get(position).getThumbnailImage(),
				holder.Image_gallery, options, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						holder.pB.setVisibility(View.GONE);
					}
					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						holder.pB.setVisibility(View.GONE);
					}
				});
		// The listener is replaced on every bind, so a recycled row opens the entry at its current
		// position rather than the one it was first built for.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent_story = new Intent(mContext,GalleryViewShow.class);
				Log.d("Gallery Adapter Title:",mGList.get(position).getTitle());
				intent_story.putExtra("Title", mGList.get(position).getTitle());
				intent_story.putExtra("Content", mGList.get(position).getContent());
				// The count is sent as a String through concatenation, so the receiving activity
				// must read it as a string extra.
				intent_story.putExtra("galleryImageCount", ""+ mGList.get(position).getGalleryImageCount());
				mContext.startActivity(intent_story);
			}
		});
		
		return convertView;

	}

	/**
	 * Caches a row's title, image and progress views so that scrolling does not repeat
	 * findViewById.
	 */
	public class ViewHolder {

		TextView title;
		ImageView Image_gallery;
		ProgressBar pB;

	}

}
