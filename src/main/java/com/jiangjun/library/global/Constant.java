/*
 * Deletes a downloaded file by name or path.
 */
package com.jiangjun.library.global;

import com.jiangjun.library.user.UserConfig;

import java.io.File;

/**
 * 下载文件相关
 */
public class Constant {

    /**
     * 删除下载的文件, 只有文件名时在应用的 files 目录下查找
     */
    public static boolean deleteFile(String fileName) {
        File file = new File(fileName);
        // A relative name such as "a.pdf" becomes <filesDir>/a.pdf, which needs UserConfig.init to
        // have run so getContext() is set.
        if (!file.isAbsolute()) {
            file = new File(UserConfig.getContext().getFilesDir(), fileName);
        }
        // Returns false when the file is absent, not deletable, or a non-empty directory.
        return file.delete();
    }
}
