// Stand-in for the maker's messaging library Const: no member is used.
package com.camocode.android.messaging;

public interface Const {
}
