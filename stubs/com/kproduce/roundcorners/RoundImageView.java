// Stand-in for RoundCorners (com.kproduce.roundcorners, not served): a plain ImageView.
package com.kproduce.roundcorners;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {
    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
