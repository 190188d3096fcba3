/*
 * File helpers for local files under fileBasePath on external storage: existence checks, recursive
 * deletion, directory creation, a recursive suffix search that yields FileBean entries, and zip
 * extraction.
 */
package com.jiangjun.library.utils;

import android.os.Environment;

import com.jiangjun.library.model.FileBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 讲义等本地文件
 */
public class FileUtils {
    /** 本地文件的根目录 */
    public static String fileBasePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/OnlineSchool";
    public static List<FileBean> fileList = new ArrayList<>();

    public static boolean fileIsExists(String path) {
        // A null path gives false instead of throwing.
        return path != null && new File(path).exists();
    }

    /**
     * 删除文件或目录
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        // listFiles is null for a plain file or a missing path, so only directories recurse; their
        // children go first because delete() fails on a non-empty directory.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child.getPath());
            }
        }
        // The result reflects only this path; if a child stays behind, deleting the directory
        // returns false.
        return file.delete();
    }

    /**
     * fileBasePath 下的子目录 (如 "/self"), 不存在时创建
     */
    public static String getFileAbsolutePath(String subDir) {
        // subDir is appended as text, so it needs its own leading separator: "/self" gives
        // .../OnlineSchool/self.
        File dir = new File(fileBasePath + subDir);
        // The mkdirs result is not checked; the path is returned even if the directory could not
        // be created.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * 目录下 (含子目录) 以 suffix 结尾的文件, 目录不存在返回 null
     */
    public static List<FileBean> getAllFiles(String dirPath, String suffix) {
        File[] files = new File(dirPath).listFiles();
        if (files == null) {
            return null;
        }
        List<FileBean> list = new ArrayList<>();
        for (File file : files) {
            if (file.isDirectory()) {
                // Subdirectory matches are flattened into one list.
                list.addAll(getAllFiles(file.getPath(), suffix));
            } else if (file.getName().endsWith(suffix)) {
                list.add(new FileBean(file.getName(), file.getAbsolutePath()));
            }
        }
        return list;
    }

    /**
     * 解压到 destDir
     */
    public static void unZipFile(File zip, String destDir) {
        try (ZipFile zipFile = new ZipFile(zip)) {
            for (ZipEntry entry : java.util.Collections.list(zipFile.entries())) {
                File out = new File(destDir, entry.getName());
                // Entries whose resolved path leaves destDir, such as "../x", are skipped; the
                // added separator stops a sibling like destDir2 from passing the prefix test.
                if (!out.getCanonicalPath().startsWith(new File(destDir).getCanonicalPath() + File.separator)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parents are created because an archive may list a file before its directory
                // entry, or have no directory entry at all.
                out.getParentFile().mkdirs();
                try (InputStream in = zipFile.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buf = new byte[8192];
                    // read returns -1 at end of stream, which ends the copy.
                    for (int n; (n = in.read(buf)) > 0; ) {
                        os.write(buf, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            // Errors are logged and not rethrown; files written before the failure remain and the
            // caller gets no result.
            RLog.e("FileUtils", "unZipFile: " + e.getMessage());
        }
    }
}
