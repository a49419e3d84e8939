// Stand-in for libGDX's StringBuilder (shrunk name com.badlogic.gdx.utils.m0).
package com.badlogic.gdx.utils;

public class m0 implements CharSequence {
    private final java.lang.StringBuilder text;

    public m0(String text) {
        this.text = new java.lang.StringBuilder(text);
    }

    public int length() {
        return text.length();
    }

    public char charAt(int index) {
        return text.charAt(index);
    }

    public CharSequence subSequence(int start, int end) {
        return text.subSequence(start, end);
    }

    /** replace(start, end, string) */
    public m0 E(int start, int end, String string) {
        text.replace(start, end, string);
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
