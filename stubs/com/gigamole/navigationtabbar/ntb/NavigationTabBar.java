// Stand-in for NavigationTabBar (with its Model and Model.Builder): a plain tab row bound to a ViewPager; a tap selects the tab's page.
package com.gigamole.navigationtabbar.ntb;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws each tab as a plain icon, title and bare badge text, with no pointer, badge background or
 * animation, unlike the library's animated bar; the selected tab shows only as full icon opacity.
 */
public class NavigationTabBar extends View {

    /** A tab's icon, colour, title and badge. */
    public static class Model {
        final Drawable icon;
        final int color;
        String title;
        String badgeTitle;
        boolean badgeShown;

        Model(Drawable icon, int color) {
            this.icon = icon;
            this.color = color;
        }

        public void showBadge() {
            badgeShown = true;
        }

        public static class Builder {
            private final Model model;

            public Builder(Drawable icon, int color) {
                model = new Model(icon, color);
            }

            public Builder title(String title) {
                model.title = title;
                return this;
            }

            public Builder badgeTitle(String badgeTitle) {
                model.badgeTitle = badgeTitle;
                return this;
            }

            public Model build() {
                return model;
            }
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Model> models = new ArrayList<>();
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;

    public NavigationTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public void setModels(List<Model> models) {
        this.models = models;
        invalidate();
    }

    public List<Model> getModels() {
        return models;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    /** selects the index and reports it to the listener */
    public void setViewPager(ViewPager viewPager, final int index) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (listener != null) listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                invalidate();
                if (listener != null) listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (listener != null) listener.onPageScrollStateChanged(state);
            }
        });
        viewPager.setCurrentItem(index);
        post(() -> {
            if (listener != null) listener.onPageSelected(index);
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && viewPager != null && !models.isEmpty() && getWidth() > 0) {
            viewPager.setCurrentItem(Math.min(models.size() - 1, (int) (event.getX() * models.size() / getWidth())));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (models.isEmpty()) return;
        int cell = getWidth() / models.size();
        int size = getHeight() / 2;
        for (int i = 0; i < models.size(); i++) {
            Model model = models.get(i);
            int cx = i * cell + cell / 2;
            model.icon.setBounds(cx - size / 2, size / 4, cx + size / 2, size / 4 + size);
            model.icon.setAlpha(viewPager != null && viewPager.getCurrentItem() == i ? 255 : 128);
            model.icon.draw(canvas);
            paint.setColor(model.color);
            if (model.title != null) canvas.drawText(model.title, cx, getHeight() - paint.descent(), paint);
            if (model.badgeShown && model.badgeTitle != null) canvas.drawText(model.badgeTitle, cx + size, paint.getTextSize(), paint);
        }
    }
}
