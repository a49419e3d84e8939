/*
 * Fills a list of NewContentData rows, each with a Picasso-loaded preview, and drops any item
 * whose preview fails to load. getView reads two preferences that MessagingReceiver writes when a
 * push carries content. While the matching item's isExists flag is false, its row pulses. Each
 * row's ViewHolder remembers which item it shows, so the asynchronous success callback reveals a
 * row only if it still belongs to its item. The list given to the constructor is shared: onError
 * removes items from it directly and then notifies the view.
 */
package com.jalbeza.app.magic_drawing_3.messaging.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.jalbeza.app.magic_drawing_3.Const;
import com.jalbeza.app.magic_drawing_3.R;
import com.jalbeza.app.magic_drawing_3.helpers.Preferences;
import com.jalbeza.app.magic_drawing_3.messaging.data.NewContentData;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class NewContentListAdapter extends BaseAdapter implements Const {
    private static final int RESOURCE_LAYOUT = R.layout.content_list_item;

    private LayoutInflater layoutInflater;

    /**
     * Refreshed from preferences on every getView call, so a push received while the list is shown
     * takes effect on the next rebind.
     */
    private boolean isNewContent;
    private String newContentKey;

    private Activity mActivity;
    /**
     * Same list object the caller passed in; onError removes failed items from it, so the caller's
     * list loses them too.
     */
    private List<NewContentData> listNewContentData;

    public NewContentListAdapter(Activity mActivity, List<NewContentData> listNewContentData) {
        layoutInflater = LayoutInflater.from(mActivity);
        this.mActivity = mActivity;
        this.listNewContentData = listNewContentData;
    }

    @Override
    public int getCount() {
        return listNewContentData.size();
    }

    @Override
    public NewContentData getItem(int i) {
        return listNewContentData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final NewContentData newContentData = getItem(position);

        isNewContent = Preferences.getBoolean(mActivity, "is_new_content", false);
        newContentKey = Preferences.getString(mActivity, "new_content_key", "");

        final View finalConvertView;

        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(RESOURCE_LAYOUT, null);
            holder = new ViewHolder();

            holder.thumbNail = convertView.findViewById(R.id.thumbnail);
            holder.badge = convertView.findViewById(R.id.badge);
            holder.download = convertView.findViewById(R.id.downloadButton);
            convertView.setTag(holder);
            finalConvertView = convertView;
        } else {
            holder = (ViewHolder) convertView.getTag();
            finalConvertView = convertView;
        }
        // Rebinding overwrites data, and the success callback compares against it to tell its own
        // row from a recycled one.
        holder.data = newContentData;

        // A row whose last preview load failed is hidden. Nothing here sets it back to VISIBLE, so
        // a recycled row keeps its old visibility until a successful load's callback shows it.
        if (newContentData.isLastError()) convertView.setVisibility(View.GONE);

        // Only the first content entry is used as the preview image
        Set<Map.Entry<String, String>> entrySet = newContentData.getContent().entrySet();
        String url = null;
        for (Map.Entry<String, String> entry : entrySet) {
            url = entry.getValue();
            break;
        }
        final String imgUrl = url;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = true;
        // inScaled false decodes the drawables at their stored pixel size, with no density
        // scaling; both drawables are decoded again on every bind.
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inDither = false;
        options.inPurgeable = true;

        Bitmap bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.download_01, options);
        holder.download.setBackground(new BitmapDrawable(bitmap));

        bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.checked_01, options);
        holder.badge.setImageBitmap(bitmap);

        holder.thumbNail.setVisibility(View.VISIBLE);

        // Spaces are escaped, so "a b.png" loads as "a%20b.png"; no other characters are changed.
        RequestCreator pc = Picasso.get().load(imgUrl != null ? imgUrl.replace(" ", "%20") : null);

        pc.noFade();
        // Fixed 325 by 640 pixel target; centerCrop fills it and cuts off whatever overflows the
        // aspect ratio.
        pc.resize(325, 640);
        pc.centerCrop();

        pc.into(holder.thumbNail, new Callback() {
            @Override
            public void onSuccess() {
                Log.d("Picasso", "onSuccess");
                newContentData.setLastError(false);
                // The Timer runs its task on a background thread, so the visibility change is
                // posted back to the UI thread, for a row that still shows this item. The timer's
                // thread ends with its one task.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (holder.data == newContentData) {
                                    finalConvertView.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                }, 800);
            }

            @Override
            public void onError(Exception e) {
                Log.d("Picasso", "onError");
                // The item keeps lastError true, leaves the shared list, and getCount drops by one
                // on the next layout.
                newContentData.setLastError(true);
                notifyDataSetInvalidated();

                listNewContentData.remove(newContentData);
                notifyDataSetChanged();
            }
        });
        // Items that already exist show the checked badge and others show the download button,
        // never both.
        if (newContentData.isExists()) {
            holder.download.setVisibility(View.GONE);
            holder.badge.setVisibility(View.VISIBLE);
        } else {
            holder.download.setVisibility(View.VISIBLE);
            holder.badge.setVisibility(View.GONE);
        }

        // Example: after a push stored key "k1" with is_new_content true, only the row whose key
        // is "k1" and whose isExists is false plays button_click. Every other row clears its
        // animation, so a recycled view does not carry the pulse over to another item.
        if (!newContentData.isExists() && isNewContent && newContentKey.equals(newContentData.getKey())) {
            Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.button_click);
            convertView.startAnimation(animation);
        } else {
            convertView.clearAnimation();
        }
        return convertView;
    }

    /**
     * Caches a row's child views and the item last bound to it.
     */
    private static class ViewHolder {
        NewContentData data;
        ImageView thumbNail;
        ImageView badge;
        Button download;
    }
}
