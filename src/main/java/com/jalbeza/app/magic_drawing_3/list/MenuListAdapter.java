/*
 * Builds menu rows from MenuListData. Each row shows the entry's name, drawn gray as "Unlock
 * <name>" while locked. Its icon is picked in a fixed order: animated asset frames, then a
 * drawable resource, then an image file, then transparent. The premium flag is read once in the
 * constructor, so only a new adapter reflects a later change. The entry named "More templates!" is
 * shown as a wide image instead of text.
 */
package com.jalbeza.app.magic_drawing_3.list;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbeza.app.magic_drawing_3.ConstGDX;
import com.jalbeza.app.magic_drawing_3.R;
import com.jalbeza.app.magic_drawing_3.helpers.Preferences;
import com.jalbeza.app.magic_drawing_3.helpers.Tools;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class MenuListAdapter extends ArrayAdapter implements ConstGDX{

	static class ViewHolder {
		
		TextView textViewItem;
		ImageView imageViewItem;

	}
	private Context context;
	private LayoutInflater inflater;
	private boolean isPremium;
	
	private static final int Item_Resource = R.layout.list_item;
	
	public MenuListAdapter(Context context, ArrayList<MenuListData> objects){
		super(context, Item_Resource, objects);
		inflater = LayoutInflater.from(context);
		this.context = context;

		// Read once per adapter from Preferences, defaulting to false when the key is absent.
		isPremium = Preferences.getBoolean(context, Preferences.Keys.Premium, false);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are never recycled: some change their visibility and layout params
		View view = inflater.inflate(Item_Resource, null);
		
		ViewHolder holder = new ViewHolder();
		
		holder.textViewItem = (TextView)view.findViewById(R.id.textViewItem);
		holder.imageViewItem = (ImageView)view.findViewById(R.id.imageViewItem);
		view.setTag(holder);
		
		MenuListData data = (MenuListData)getItem(position);

		// The locked look applies only when all three hold: the user is not premium, the entry is
		// marked locked, and Tools reports it was not unlocked.
		if(!isPremium && data.isLocked() && !Tools.wasItemUnlocked(context, data)){
			holder.textViewItem.setTextColor(getContext().getResources().getColor(R.color.gray_locked));
			holder.textViewItem.setText("Unlock " + data.getName());
		}else{
			holder.textViewItem.setTextColor(getContext().getResources().getColor(R.color.white_unlocked));
			holder.textViewItem.setText(data.getName());
		}

		// Each frame is an asset path shown for 200 ms. If any frame fails to open, animation
		// becomes null, the remaining frames are skipped, and the icon falls back to the sources
		// below. The outer catch only logs other exceptions.
		AnimationDrawable animation = null;
		try {
			if(data.getFrames() != null) {
				animation = new AnimationDrawable();
				for (String fr : data.getFrames()) {
					if(animation != null) {
						try (InputStream stream = getContext().getAssets().open(fr)) {
							animation.addFrame(Drawable.createFromStream(stream, null), 200);
						} catch (IOException e) {
							e.printStackTrace();
							animation = null;
						}
					}
				}
			}
		}catch(Exception e){
			Log.d("draw5", "couldn't load assets for animated icon");
		}
		if(animation != null) {
			holder.imageViewItem.setImageDrawable(animation);
			// Loops the animation instead of stopping on the last frame.
			animation.setOneShot(false);
			animation.start();
		}else if(data.getIconResId() != 0){
			holder.imageViewItem.setImageResource(data.getIconResId());
		}else if(data.getIconFilePath() != null){
			holder.imageViewItem.setImageDrawable(Drawable.createFromPath(data.getIconFilePath()));
		}else{
			holder.imageViewItem.setImageResource(android.R.color.transparent);
		}

		// Exact string match; this overrides the text and icon set above, hiding the text and
		// filling the row with the more_templates drawable inside 15 dp side margins.
		if(data.getName().equals("More templates!")) {
			holder.textViewItem.setVisibility(View.GONE);
			holder.imageViewItem.setVisibility(View.VISIBLE);
			holder.imageViewItem.setImageDrawable(getContext().getResources().getDrawable(R.drawable.more_templates));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			params.setMargins(convertDpToPixel(15, getContext()),0, convertDpToPixel(15, getContext()),0);
			holder.imageViewItem.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			holder.imageViewItem.setLayoutParams(params);
		}
		
		return view;
	}

	/**
	 * Converts with px = dp * densityDpi / 160, truncated, e.g. 15 dp is 45 px at 480 dpi and 22
	 * px at 240 dpi.
	 */
	private int convertDpToPixel(float dp, Context context){
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		float px = dp * (metrics.densityDpi / 160f);
		return (int) px;
	}
}
