// Stand-in for AndroidUtilCode's FileUtils: create, test, move and delete files and directories.
package com.blankj.utilcode.util;

import java.io.File;

public final class FileUtils {

    public static boolean createOrExistsDir(String dirPath) {
        File dir = new File(dirPath);
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    /** Creates the parent directories too. */
    public static boolean createOrExistsFile(File file) {
        if (file.exists()) return file.isFile();
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false;
        try {
            return file.createNewFile();
        } catch (java.io.IOException e) {
            return false;
        }
    }

    public static boolean isFileExists(String filePath) {
        return new File(filePath).exists();
    }

    /** Moves src to dest, replacing dest. */
    public static boolean move(String srcPath, String destPath) {
        File src = new File(srcPath);
        File dest = new File(destPath);
        if (!src.exists()) return false;
        delete(dest);
        File parent = dest.getParentFile();
        if (parent != null) parent.mkdirs();
        return src.renameTo(dest);
    }

    public static boolean delete(String filePath) {
        return delete(new File(filePath));
    }

    /** Deletes a file or a directory with its contents; true when nothing is left. */
    public static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        return file.delete() || !file.exists();
    }
}
