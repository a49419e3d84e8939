// Stand-in for the maker's cross-promotion OnCrossClickListener.
package com.camocode.android.crosspromo;

import com.jalbeza.crosspromo.dto.LinkedAd;

public interface OnCrossClickListener {
    void onItemClick(LinkedAd linkedAd);
}
