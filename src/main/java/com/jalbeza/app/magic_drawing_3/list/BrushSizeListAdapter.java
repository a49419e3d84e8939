/*
 * Binds a list of BrushSizeMenuData to rows of R.layout.list_item, each showing the item's name
 * and an icon decoded from the app's assets. getView reuses the recycled row when one is passed
 * in. It keeps the row's child views in a ViewHolder stored as the view tag, so findViewById runs
 * only once per inflated row.
 */
package com.jalbeza.app.magic_drawing_3.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalbeza.app.magic_drawing_3.R;

import java.io.InputStream;
import java.util.ArrayList;

public class BrushSizeListAdapter extends ArrayAdapter {

	/**
	 * Caches a row's TextView and ImageView; it is attached with setTag when the row is inflated
	 * and read back with getTag when the row is reused.
	 */
	static class ViewHolder {
		
		TextView textViewItem;
		ImageView imageViewItem;

	}
	private Context context;
	private LayoutInflater inflater;
	
	private static final int Item_Resource = R.layout.list_item;
	
	public BrushSizeListAdapter(Context context, ArrayList<BrushSizeMenuData> objects){
		super(context, Item_Resource, objects);
		inflater = LayoutInflater.from(context);
		this.context = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view = convertView;
		ViewHolder holder;
		if(view == null){
			view = inflater.inflate(Item_Resource, null);
			
			holder = new ViewHolder();
			
			holder.textViewItem = (TextView)view.findViewById(R.id.textViewItem);
			holder.imageViewItem = (ImageView)view.findViewById(R.id.imageViewItem);
			
			view.setTag(holder);
		}else{
			holder = (ViewHolder)view.getTag();
		}
		
		BrushSizeMenuData data = (BrushSizeMenuData)getItem(position);

		holder.textViewItem.setText(data.getName());
		
		Drawable image = null;
		// getIcon is a path inside the assets folder. If opening or decoding it throws, the trace
		// is printed and image stays null, so the ImageView keeps whatever drawable it already
		// held. On a reused row, that is the icon it last showed.
		try (InputStream stream = context.getAssets().open(data.getIcon())) {
			image = Drawable.createFromStream(stream, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(image != null){
			holder.imageViewItem.setImageDrawable(image);
		}
		
		return view;
	}
}
