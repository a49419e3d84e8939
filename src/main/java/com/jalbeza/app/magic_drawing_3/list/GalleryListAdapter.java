/*
 * Shows saved paintings as gallery rows with a project name, a date, a thumbnail read from
 * external storage and a delete button. The adapter keeps the same list object it hands to
 * ArrayAdapter, so getItem and the delete handler act on the data the adapter displays. Deleting
 * asks for confirmation in an AlertDialog. On Yes it calls Tools.removeSavedPainting with the
 * item's file name, removes the item from the list and notifies the view to redraw.
 */
package com.jalbeza.app.magic_drawing_3.list;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jalbeza.app.magic_drawing_3.R;
import com.jalbeza.app.magic_drawing_3.data.SavedPaintingsData;
import com.jalbeza.app.magic_drawing_3.helpers.Tools;

import java.util.ArrayList;

public class GalleryListAdapter extends ArrayAdapter {
	
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<SavedPaintingsData> objects;
	static class ViewHolder {
		
		TextView projectName;
		TextView fileName;
		ImageView thumbNail;
		ImageView delete;
		LinearLayout nativeAdContainer;
		
	}
	
	private static final int Item_Resource = R.layout.gallery_list_item;
	
	public GalleryListAdapter(Context context, ArrayList<SavedPaintingsData> objects){
		super(context, Item_Resource, objects);
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.objects = objects;
	}
	
	/**
	 * Overridden to return the typed item straight from the shared list, so callers need no cast.
	 */
	@Override
	public SavedPaintingsData getItem(int position) {
		return objects.get(position);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view = convertView;
		final ViewHolder holder;
		if(view == null){
			view = inflater.inflate(Item_Resource, null);
			
			holder = new ViewHolder();
			
			holder.projectName = (TextView)view.findViewById(R.id.galleryItemName);
			holder.fileName = (TextView)view.findViewById(R.id.galleryDate);
			holder.thumbNail = (ImageView)view.findViewById(R.id.thumbnail);
			holder.delete = (ImageView)view.findViewById(R.id.delete);
			holder.nativeAdContainer = (LinearLayout)view.findViewById(R.id.nativeAdsContainer);
			
			view.setTag(holder);
		}else{
			holder = (ViewHolder)view.getTag();
		}

		final SavedPaintingsData item = getItem(position);

		// A null entry gets no rebinding; the row is returned with whatever it last showed.
		if (item != null)
		{
			    // Each painting row forces these visibilities, so a reused row never keeps the ad
			    // container visible or a painting view hidden.
			    holder.nativeAdContainer.setVisibility(View.GONE);
				holder.thumbNail.setVisibility(View.VISIBLE);
				holder.delete.setVisibility(View.VISIBLE);
				holder.fileName.setVisibility(View.VISIBLE);
			    holder.projectName.setVisibility(View.VISIBLE);
				
				
				// A null name or date leaves the TextView's current text in place.
				if(item.getProjectName() != null){
					holder.projectName.setText(item.getProjectName());
				}
				
				if(item.getDate() != null){
					holder.fileName.setText(item.getDate());
				}
				
				// Cleared first, so a row without a thumbnail shows none of a recycled row's.
				holder.thumbNail.setImageDrawable(null);
				if(item.getPathToThumbnail() != null){
					BitmapDrawable image = null;
					try {
						// The thumbnail path is relative to the external storage root, e.g.
						// "thumbs/a.png" becomes the root path + "/thumbs/a.png".
						image = new BitmapDrawable(context.getResources(), Environment.getExternalStorageDirectory() + "/" + item.getPathToThumbnail());
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					if(image != null){
						holder.thumbNail.setImageDrawable(image);
					}
				}
				
				// A new listener replaces the old one on every bind, so a click always acts on the
				// item currently bound to this row, captured as the final item.
				holder.delete.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {


						AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
						dialogBuilder.setTitle("Delete " + item.getProjectName() +"\nAre you sure?");


						dialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The file is removed first, then the list entry, and only then is
								// the view notified, so the redraw sees the shortened list.
								Tools.removeSavedPainting(item.getFileName());
								objects.remove(item);
								notifyDataSetChanged();
								notifyDataSetInvalidated();
							}
						});

						// No does nothing beyond the dialog's default dismissal.
						dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {

							}
						});
						dialogBuilder.show();
					}
				});
		}

		return view;
	}
}
