/*
 * Wraps Glide 3 loads into ImageViews: a URL with one placeholder for loading and failure, a
 * resource id, a fit-centered URL, a center-cropped local file, and a center-cropped bitmap with
 * rounded corners.
 */
package com.jiangjun.library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.io.File;

/**
 * 图片加载 (Glide 3)
 */
public class GlideUtils {

    /**
     * @param placeholder 加载中/失败时显示的资源
     */
    public static void loadIMG(Context context, ImageView imageView, String url, int placeholder) {
        // The same resource serves as placeholder and error image, so a failed load looks like the
        // loading state.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void loadIMG(Context context, ImageView imageView, int resId) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * 原图大小, 不裁剪
     */
    public static void loadIMG1(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).fitCenter().into(imageView);
    }

    public static void loadLocalIMG(Context context, ImageView imageView, String path) {
        // Loaded as a File from disk, then scaled to fill the view and cropped.
        Glide.with(context).load(new File(path)).centerCrop().into(imageView);
    }

    /**
     * @param radius 圆角, 单位 dp; 0 为直角
     */
    public static void loadRoundIMG(Context context, ImageView imageView, String url, int radius) {
        // Converted once before loading: 8 dp at density 3 gives 24 px.
        float px = DensityUtil.dip2px(context, radius);
        // asBitmap makes the target receive a Bitmap, which setResource wraps in a
        // RoundedBitmapDrawable.
        Glide.with(context).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                // Corners are drawn by the drawable after centerCrop, so they sit on the cropped
                // image and the bitmap itself is left unchanged.
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                drawable.setCornerRadius(px);
                imageView.setImageDrawable(drawable);
            }
        });
    }
}
