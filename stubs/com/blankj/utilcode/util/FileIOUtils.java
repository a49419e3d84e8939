// Stand-in for AndroidUtilCode's FileIOUtils: read a file's lines, write a string to a file.
package com.blankj.utilcode.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class FileIOUtils {

    public static List<String> readFile2List(String filePath, String charsetName) {
        return readFile2List(new File(filePath), charsetName);
    }

    /** Null for a missing or unreadable file; a blank charset name means the default charset. */
    public static List<String> readFile2List(File file, String charsetName) {
        if (!file.isFile()) return null;
        try {
            Charset charset = charsetName == null || charsetName.trim().isEmpty() ? Charset.defaultCharset() : Charset.forName(charsetName);
            return new ArrayList<>(Files.readAllLines(file.toPath(), charset));
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean writeFileFromString(File file, String content, boolean append) {
        if (!FileUtils.createOrExistsFile(file)) return false;
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(content.getBytes());
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
