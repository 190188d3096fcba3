// Stand-in for OkGo 3 (com.lzy.okgo, not served): how far a download has got.
package com.lzy.okgo.model;

public class Progress {
    public float fraction;
    public long currentSize;
    public long totalSize;

    @Override
    public String toString() {
        return "Progress{fraction=" + fraction + ", currentSize=" + currentSize + ", totalSize=" + totalSize + "}";
    }
}
