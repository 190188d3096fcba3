// Stand-in for android-gif-drawable (pl.droidsonroids.gif): the served AAR decodes through a native library that does
// not load on the host JVM (Robolectric), so this is a plain ImageView; a GIF resource shows as a still image.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
