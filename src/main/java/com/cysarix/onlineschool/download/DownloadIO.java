package com.cysarix.onlineschool.download;

import java.io.Closeable;
import java.io.IOException;

public class DownloadIO {

    /**
     * Closes each stream that is not null, going on past a failing one.
     */
    public static void closeAll(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
