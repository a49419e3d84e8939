// Stand-in for the maker's cross-promotion LinkedAd: one promoted app; no member is used.
package com.jalbeza.crosspromo.dto;

public class LinkedAd {
}
