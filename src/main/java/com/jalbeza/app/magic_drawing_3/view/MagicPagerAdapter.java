package com.jalbeza.app.magic_drawing_3.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.Vector;

/**
 * Pager adapter over a fixed set of page views. The views are reused, so a page is detached from
 * its old parent before it is added again.
 */
public class MagicPagerAdapter extends PagerAdapter {
    private final Vector<View> pages;

    public MagicPagerAdapter(Context context, Vector<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position);
        if (page.getParent() != null) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
