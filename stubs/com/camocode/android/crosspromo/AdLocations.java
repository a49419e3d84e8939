// Stand-in for the maker's cross-promotion AdLocations: where a promoted-apps list is shown.
package com.camocode.android.crosspromo;

public enum AdLocations { launcher, wallapaper_settings }
