// Stand-in for DKPlayer (com.dueeeke.videoplayer, not served; plain stand-in): holds the global player settings.
package com.dueeeke.videoplayer.player;

public class VideoViewManager {
    private static VideoViewConfig config = VideoViewConfig.newBuilder().build();

    public static void setConfig(VideoViewConfig viewConfig) {
        config = viewConfig;
    }
}
