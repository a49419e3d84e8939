package com.jalbeza.app.magic_drawing_3.data;

/**
 * Called once the painter's UI has been hidden for a screenshot.
 */
public interface OnUIHideListener {
    void onUiHide();
}
