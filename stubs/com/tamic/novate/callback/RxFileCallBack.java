// Stand-in for Novate (com.tamic.novate, not served): saves the response body as destDir/fileName, reporting progress.
package com.tamic.novate.callback;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public abstract class RxFileCallBack extends ResponseCallback<File> {
    private final String destDir;
    private final String fileName;

    public RxFileCallBack(String destDir, String fileName) {
        this.destDir = destDir;
        this.fileName = fileName;
    }

    /** Called off the main thread while the file is written. */
    public abstract void onProgress(Object tag, float progress, long total, long current);

    @Override
    public File onHandleResponse(ResponseBody body) throws Exception {
        // The device's primary storage path is where Environment puts external storage.
        File dir = new File(destDir.replaceFirst("^/storage/emulated/0", Environment.getExternalStorageDirectory().getPath()));
        dir.mkdirs();
        File file = new File(dir, fileName);
        long total = body.contentLength(), current = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                current += n;
                onProgress(fileName, total > 0 ? (float) current / total : 0f, total, current);
            }
        }
        return file;
    }
}
