// Stand-in for the image loader module imageloader.libin.com (not served): init hands on to Glide, which loads the
// app's images.
package imageloader.libin.com.images.loader;

import android.content.Context;

import com.bumptech.glide.Glide;

public class ImageLoader {
    public static void init(Context context) {
        Glide.get(context.getApplicationContext());
    }
}
