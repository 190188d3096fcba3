/*
 * Wraps the shared Universal Image Loader instance so callers can show a URI in an ImageView with
 * one static call, with or without a loading listener, and supplies a standard option set for
 * photos. Both displayImage overloads go through getImageLoader, so every call uses the same
 * loader.
 */
package com.cysarix.onlineschool.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.cysarix.onlineschool.R;

public class ImageLoaderUtil {

    public static ImageLoader getImageLoader(Context context) {

        ImageLoader imageLoader = ImageLoader.getInstance();
        return imageLoader;
    }

    public static DisplayImageOptions getPhotoImageOption() {
        // Loading, empty-URI and failure placeholders all use one grey colour resource. RGB_565
        // stores 2 bytes per pixel instead of the 4 of ARGB_8888, halving bitmap memory but
        // dropping alpha.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .showImageForEmptyUri(R.color.color_cccccc).showImageOnFail(R.color.color_cccccc)
                .showImageOnLoading(R.color.color_cccccc).extraForDownloader(Integer.valueOf(1))
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        return options;
    }

    public static void displayImage(Context context,ImageView imageView, String uri, DisplayImageOptions options) {
        getImageLoader(context).displayImage(uri, imageView, options);
    }

    public static void displayImage(Context context,ImageView imageView, String uri, DisplayImageOptions options,
                            ImageLoadingListener listener) {
        // The listener gets the loader's start, complete, fail and cancel callbacks for this
        // request.
        getImageLoader(context).displayImage(uri, imageView, options, listener);
    }

}
