// Stand-in for Fresco (com.facebook, native code, see ImagePipelineConfig): initialising does nothing; controllers
// carry the image's Uri to a SimpleDraweeView.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

public class Fresco {
    public static void initialize(Context context) {
    }

    public static void initialize(Context context, ImagePipelineConfig config) {
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }

    public static class PipelineDraweeControllerBuilder {
        private Uri uri;

        /** Animations are not played: a GIF shows its first frame. */
        public PipelineDraweeControllerBuilder setAutoPlayAnimations(boolean autoPlay) {
            return this;
        }

        public PipelineDraweeControllerBuilder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public AbstractDraweeController build() {
            return new AbstractDraweeController(uri);
        }
    }
}
