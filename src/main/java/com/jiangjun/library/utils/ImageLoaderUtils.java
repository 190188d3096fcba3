/*
 * Shows the image at a URL in an ImageView through the shared Universal-Image-Loader instance,
 * which must already be initialised.
 */
package com.jiangjun.library.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 图片加载 (Universal-Image-Loader, 在 Application 中初始化)
 */
public class ImageLoaderUtils {

    public static void loadUrl(Context context, String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }
}
