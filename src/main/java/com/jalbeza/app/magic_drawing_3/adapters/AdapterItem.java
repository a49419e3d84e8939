/*
 * Row model for ImageListAdapter: a label, an optional drawable, a string value and an optional
 * image id, all set only through the constructor.
 */
package com.jalbeza.app.magic_drawing_3.adapters;

import android.graphics.drawable.Drawable;

public class AdapterItem {
    private String name;
    private Drawable img;
    private Integer imgId = null;
    private String val;

    public AdapterItem(String name, Drawable img, String val, Integer imgId) {
        this.name = name;
        this.img = img;
        this.val = val;
        this.imgId = imgId;
    }

    public Drawable getImg() {
        return img;
    }

    public Integer getImgId() {
        return imgId;
    }

    public String getName() {
        return name;
    }

    public String getVal() {
        return val;
    }
}
