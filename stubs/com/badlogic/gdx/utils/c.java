// Stand-in for libGDX's Base64Coder (shrunk name com.badlogic.gdx.utils.c).
package com.badlogic.gdx.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class c {
    /** encodeString */
    public static String f(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    /** decode */
    public static byte[] a(String s) {
        return Base64.getDecoder().decode(s);
    }
}
