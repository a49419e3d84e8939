/*
 * Array adapter that turns AdapterItem objects into dialog rows with a label and an optional icon.
 * Each row is built in getView: eight fixed "unlock …" labels are drawn grey and all others white.
 * An item named "More templates!" is shown as a full-width image instead of text.
 */
package com.jalbeza.app.magic_drawing_3.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalbeza.app.magic_drawing_3.R;

public class ImageListAdapter extends ArrayAdapter {

    /**
     * Row layout used both by the super constructor and for inflating each row.
     */
    private static int RESOURCE = R.layout.dialog_item;
    private LayoutInflater inflater;

    public ImageListAdapter(Context context, AdapterItem[] objects) {
        super(context, RESOURCE, objects);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Scales by densityDpi/160 and truncates; for example, 15 dp at 480 dpi gives 15 * 3 = 45 px,
     * and at 240 dpi 22.5 becomes 22 px.
     */
    private int convertDpToPixel(float dp, Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int px = (int) (dp * (displayMetrics.densityDpi / 160.0f));
        return px;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call regardless of convertView, which is why the
        // ViewHolder lint check is suppressed.
        View convertView1 = inflater.inflate(RESOURCE, null);
        ViewHolder holder = new ViewHolder();
        holder.textViewItem = (TextView) convertView1.findViewById(R.id.textViewItem);
        holder.imageViewItem = (ImageView) convertView1.findViewById(R.id.imageViewItem);
        convertView1.setTag(holder);

        AdapterItem item = (AdapterItem) getItem(position);
        if (item != null) {
            // Matching is exact and case-sensitive; the name must be non-null, or equals throws.
            if (item.getName().equals("unlock mushroom")
                    || item.getName().equals("unlock sunflower")
                    || item.getName().equals("unlock ladybug")
                    || item.getName().equals("unlock lizard")
                    || item.getName().equals("unlock dog")
                    || item.getName().equals("unlock elephant")
                    || item.getName().equals("unlock bee")
                    || item.getName().equals("unlock tree")
                    ) {
                holder.textViewItem.setTextColor(Color.GRAY);
            } else {
                holder.textViewItem.setTextColor(Color.WHITE);
            }
            holder.textViewItem.setText(item.getName());
            if (item.getImg() != null) {
                holder.imageViewItem.setImageDrawable(item.getImg());
            } else {
                // INVISIBLE rather than GONE keeps the icon's space in the row.
                holder.imageViewItem.setVisibility(View.INVISIBLE);
            }

            // Checked after the normal setup so it overrides it: the text is hidden and a fixed
            // drawable is shown with 15 dp side margins.
            if (item.getName().equals("More templates!")) {
                holder.textViewItem.setVisibility(View.GONE);
                holder.imageViewItem.setVisibility(View.VISIBLE);
                holder.imageViewItem.setImageDrawable(getContext().getResources().getDrawable(R.drawable.more_templates));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(convertDpToPixel(15, getContext()), 0, convertDpToPixel(15, getContext()), 0);
                holder.imageViewItem.setLayoutParams(layoutParams);
            }
        }

        return convertView1;
    }

    static class ViewHolder {
        TextView textViewItem;
        ImageView imageViewItem;
    }
}
