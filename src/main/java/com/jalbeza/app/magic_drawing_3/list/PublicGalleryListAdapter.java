/*
 * Backs an Android list of public-gallery paintings: callers feed FirebasePaintingData through
 * addItem, addItems, replaceItem or replaceItems, and getView binds each entry to a recycled row
 * showing name, author, date, counters, status and a star. A row view is inflated once, and its
 * child views are cached in a ViewHolder stored as the view's tag. For each row bound to a
 * non-null item, Picasso loads the thumbnail into the image view. A BitmapDownloader also fetches
 * the same URL in the background and hands the bitmap to prepareFbShareButton, which sets up that
 * row's Facebook share button.
 */
package com.jalbeza.app.magic_drawing_3.list;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.camocode.gallery_library.PublicGallery;
import com.camocode.gallery_library.data.FirebasePaintingData;
import com.camocode.gallery_library.helpers.PublicGalleryTools;
import com.jalbeza.app.magic_drawing_3.ConstGDX;
import com.jalbeza.app.magic_drawing_3.R;
import com.jalbeza.app.magic_drawing_3.activities.PublicGalleryActivity;
import com.jalbeza.app.magic_drawing_3.helpers.Analytics;
import com.jalbeza.app.magic_drawing_3.helpers.Preferences;
import com.jalbeza.app.magic_drawing_3.view.RoundedCornersTransformation;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareButton;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PublicGalleryListAdapter extends BaseAdapter implements ConstGDX{
	/**
	 * Backing list read by getCount and getItem; getObjects hands out this same instance, so
	 * changes made through it bypass the notify calls.
	 */
	private ArrayList<FirebasePaintingData> objects;
	private LayoutInflater inflater;
	/**
	 * Kept as an Activity because prepareFbShareButton casts it to PublicGalleryActivity to reach
	 * its callbackManager; passing any other activity makes that cast throw at runtime.
	 */
	private Activity context;
	private static final int Item_Resource = R.layout.public_gallery_list_item;
	
	public PublicGalleryListAdapter(Activity context){
		
		inflater = LayoutInflater.from(context);
		this.context = context;
		objects = new ArrayList<FirebasePaintingData>();
	}
	
	/**
	 * A null argument is ignored, leaving the list and its observers untouched.
	 */
	public void addItem(FirebasePaintingData obj){
		if ( obj != null ){
			objects.add(obj);
			notifyDataSetInvalidated();
		}
	}
	
	/**
	 * Appends in order after the existing entries; a null list does nothing, but null elements
	 * inside it are added as they are, which is why getView checks each item for null.
	 */
	public void addItems(ArrayList<FirebasePaintingData> array){
		if ( array != null ){
			objects.addAll(array);
			notifyDataSetInvalidated();
		}
	}
	
	public int getCount() {
		return objects.size();
	}

	public ArrayList<FirebasePaintingData> getObjects() {
		return objects;
	}

	/**
	 * Reuses convertView when one is given, so only the first call for a slot pays for inflation
	 * and the findViewById lookups; later calls read the holder back from the tag.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		if (convertView == null) {
			convertView = inflater.inflate(Item_Resource, null);
			
			holder = new ViewHolder();
			holder.projectName = (TextView) convertView.findViewById(R.id.publicGalleryProjectName);
			holder.author = (TextView) convertView.findViewById(R.id.publicGalleryAuthor);
			holder.date = (TextView) convertView.findViewById(R.id.publicGalleryDate);
			holder.likesCount = (TextView) convertView.findViewById(R.id.publicGalleryLikesCount);
			holder.downloadsCount = (TextView) convertView.findViewById(R.id.publicGalleryDownloadsCount);
			holder.status = (TextView) convertView.findViewById(R.id.publicGalleryStatus);
			
			holder.thumbNail = (ImageView) convertView.findViewById(R.id.thumbnail);
			holder.star = (ImageView) convertView.findViewById(R.id.publicGalleryStar);
			
			holder.starsLayout = (LinearLayout) convertView.findViewById(R.id.starsLayout);
			holder.bottom = (LinearLayout) convertView.findViewById(R.id.bottom);
			holder.nativeAdContainer = (LinearLayout)convertView.findViewById(R.id.nativeAdsContainer);
			holder.fbShareButton = (ShareButton)convertView.findViewById(R.id.fb_share_button_list);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Read on every bind, not only for new views, because the star click listener below
		// captures it.
		final String userUID = PublicGalleryTools.getFirebaseUserUID(context, Preferences.Keys.Prefs);
				
		final FirebasePaintingData item = getItem(position);
		// Only non-null items are bound; for a null entry the row is returned with whatever
		// content the recycled view last showed.
		if ( item != null ){
			// This is regular item
			holder.bottom.setVisibility(View.VISIBLE);
			holder.thumbNail.setVisibility(View.VISIBLE);
			holder.nativeAdContainer.setVisibility(View.GONE);
			
			holder.projectName.setText(item.getProjectName());
			holder.author.setText(item.getProjectAuthor());
			holder.downloadsCount.setText("" + PublicGalleryTools.formatNumbers(item.getDownloadsCount()));
			
			// Set project status information
			if ( item.getProjectStatusId() == 1 ){
				holder.status.setText("waiting for acceptance");
			} else
			if ( item.getProjectStatusId() == 0 ){
				holder.status.setText("rejected");
			} else
			if ( item.getProjectStatusId() == 2 ){
				holder.status.setText(null);
			}
			
			// Set formated date
			SimpleDateFormat ft = 
			              new SimpleDateFormat ("yyyy.MM.dd");
			
			String dateStr = ft.format(new Date(item.getDate()));
			holder.date.setText(dateStr);
			holder.likesCount.setText("" + PublicGalleryTools.formatNumbers(item.getLikesCount()));
			
			if ( PublicGallery.getInstance().isStarSelected(item, context) ){
				holder.star.setImageResource(R.drawable.rating_star_full);
			} else {
				holder.star.setImageResource(R.drawable.rating_star_empty);
			}
			
			
			// A null URL skips Picasso, so a recycled row keeps its previous thumbnail.
			if ( item.getThumbnailUrl() != null ){
				RoundedCornersTransformation roundedCornersTransformation 
					= new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.TOP);
				RequestCreator creator = 
					Picasso.get().load(item.getThumbnailUrl());
				creator.transform(roundedCornersTransformation);
				creator.into(holder.thumbNail);
			}
			
			// A new task is started on every bind, including each time a recycled row is rebound;
			// when it finishes, it configures the share button held in this row's holder.
			BitmapDownloader bitmapDownloader = new BitmapDownloader(item.getThumbnailUrl(), context, holder.fbShareButton);
			bitmapDownloader.execute();			
			
			// Final copy of the holder so the anonymous listener can capture it; the like action
			// updates this row's star and like count.
			final ViewHolder like = holder;
			holder.star.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					PublicGallery.getInstance().launchLikeAction(item, like.star, userUID, like.likesCount, context);
				}
			});
			
		} 
		return convertView;
	}
	
	/**
	 * Caches a row's child views so that getView does not search the view hierarchy on every bind.
	 */
	static class ViewHolder {
		TextView projectName;
		TextView author;
		TextView date;
		TextView likesCount;
		TextView downloadsCount;
		TextView status;
		
		ImageView thumbNail;
		ImageView star;
		
		LinearLayout starsLayout;
		LinearLayout bottom;
		LinearLayout nativeAdContainer;
		
		ShareButton fbShareButton;
	}
	
	/**
	 * Finds the first entry whose data key contains the given key, swaps the new object in at that
	 * index and returns the index. For example, a stored key "abc12" matches an incoming "abc".
	 * Returns -1 for null input or no match; observers are not notified here.
	 */
	public int replaceItem(FirebasePaintingData item){
		if ( item != null ){
			for ( FirebasePaintingData i : objects ){
				if ( i.getDataKey().contains(item.getDataKey()) ){
					int index = objects.indexOf(i);
					objects.set(index, item);
					return index;
				}
			}
		} 
		return -1;
	}
	
	/**
	 * Replaces the whole contents in place, keeping the list instance that getObjects returned,
	 * then notifies observers; a null list leaves everything as it was.
	 */
	public void replaceItems(ArrayList<FirebasePaintingData> array){
		if (array != null){
			Log.d("ASK", "adapter refresh, list size: " + array.size());
			objects.clear();
			objects.addAll(array);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Throws IndexOutOfBoundsException for positions outside 0 to getCount() minus one.
	 */
	public FirebasePaintingData getItem(int position) {
		return objects.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Wraps the bitmap in single-photo share content for the button and registers result
	 * callbacks. The bitmap is null after a failed download or a cancel. A successful share is
	 * also logged to Analytics.
	 */
	private void prepareFbShareButton(Bitmap icon, ShareButton shareButton){
		SharePhoto photo = new SharePhoto.Builder()
		.setBitmap(icon)
		.build();

		SharePhotoContent content = new SharePhotoContent.Builder()
		.addPhoto(photo)
		.build();

		shareButton.setShareContent(content);
		shareButton.registerCallback(((PublicGalleryActivity)context).callbackManager, new FacebookCallback<Sharer.Result>() {
		    @Override
		    public void onSuccess(Sharer.Result result) {
		    	Log.d("draw5", "fb share success");
		    	Analytics.logSharePictureEvent(context, "FB share picture from PG");
		    }
		    @Override
		    public void onCancel() {
		    	Log.d("draw5", "fb share canceled");
		    }
		    @Override
		    public void onError(FacebookException error) {
		    	Log.d("draw5", "fb share error: " + error);
		    }
		});
		
	}	
	
	/**
	 * Fetches the thumbnail as a Bitmap off the UI thread so that it can be attached to a row's
	 * share button.
	 */
	private class BitmapDownloader extends AsyncTask<Bitmap, Bitmap, Bitmap> {
		private String imageUrl; 
		private Context context;
		private ShareButton shareButton;
		
		public BitmapDownloader(String imageUrl, Context context, ShareButton shareButton) {
			this.imageUrl = imageUrl;
			this.context = context;
			this.shareButton = shareButton;
		}
		@Override
		protected void onCancelled() {
			super.onCancelled();
			prepareFbShareButton(null, shareButton);
		}
		@Override
		protected Bitmap doInBackground(Bitmap... params) {
			Log.d("draw5", "Trying to download icon");
			try {
				Bitmap picture = Picasso.get().load(imageUrl).get();
				return picture;
			} catch (IOException e) {
				Log.e("draw5", "Error downloading icon", e);
				return null;
			}
		}
		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			prepareFbShareButton(result, shareButton);
		}
	}
	
}
