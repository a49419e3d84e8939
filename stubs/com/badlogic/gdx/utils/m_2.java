// Stand-in for libGDX's I18NBundle (shrunk name com.badlogic.gdx.utils.m_2): reads base_<lang>.properties, else base.properties.
package com.badlogic.gdx.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Properties;

public class m_2 {
    private final Properties properties = new Properties();

    /** createBundle(baseFile, locale) */
    public static m_2 b(j.c.a.u.a baseFile, Locale locale) {
        j.c.a.u.a file = new j.c.a.u.a(baseFile, "_" + locale.getLanguage() + ".properties");
        if (!file.d()) file = new j.c.a.u.a(baseFile, ".properties");
        m_2 bundle = new m_2();
        try (InputStream in = file.read()) {
            bundle.properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException("Error reading bundle: " + file.n(), e);
        }
        return bundle;
    }

    /** get(key) */
    public String e(String key) {
        String value = properties.getProperty(key);
        if (value == null) throw new RuntimeException("Key not found: " + key);
        return value;
    }
}
