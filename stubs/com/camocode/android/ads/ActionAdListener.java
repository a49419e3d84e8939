// Stand-in for the maker's ads library ActionAdListener: the action to run once an interstitial step is over.
package com.camocode.android.ads;

public interface ActionAdListener {
    void startAction();
}
