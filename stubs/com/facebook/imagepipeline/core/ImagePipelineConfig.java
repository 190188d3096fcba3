// Stand-in for Fresco (com.facebook): the served Fresco needs its native libraries (SoLoader) that do not load on the
// host JVM (Robolectric). The pipeline settings the app makes; nothing reads them.
package com.facebook.imagepipeline.core;

import android.content.Context;

public class ImagePipelineConfig {
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        public Builder setDownsampleEnabled(boolean downsampleEnabled) {
            return this;
        }

        public ImagePipelineConfig build() {
            return new ImagePipelineConfig();
        }
    }
}
