// Stand-in for the maker's cross-promotion OnCrossViewListener.
package com.camocode.android.crosspromo;

import com.jalbeza.crosspromo.dto.LinkedAd;

public interface OnCrossViewListener {
    void onItemView(LinkedAd linkedAd);
}
