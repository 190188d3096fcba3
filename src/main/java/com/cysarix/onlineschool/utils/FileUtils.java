package com.cysarix.onlineschool.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * The app's file helpers. fileBasePath and fileIsExists are the library's (the handouts are saved
 * under its fileBasePath); this class adds sizes and clearing.
 */
public class FileUtils extends com.jiangjun.library.utils.FileUtils {

    /**
     * The size in bytes of a file, or of everything under a folder.
     */
    public static long getFileSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /**
     * A size in bytes as text in k, M or G, e.g. 0 gives "0k" and 1536 gives "1.5k".
     */
    public static String FormetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.##");
        if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "k";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "M";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "G";
    }

    /**
     * Deletes everything inside the folder and keeps the folder. False when it is not a folder or
     * something could not be deleted.
     */
    public static boolean delAllFile(String path) {
        File[] children = new File(path).listFiles();
        if (children == null) {
            return false;
        }
        boolean deleted = true;
        for (File child : children) {
            if (child.isDirectory()) {
                deleted &= delAllFile(child.getPath());
            }
            deleted &= child.delete();
        }
        return deleted;
    }
}
