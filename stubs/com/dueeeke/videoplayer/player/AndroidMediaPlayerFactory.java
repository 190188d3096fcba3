// Stand-in for DKPlayer (com.dueeeke.videoplayer, not served; plain stand-in): the MediaPlayer-based decoder's factory.
package com.dueeeke.videoplayer.player;

public class AndroidMediaPlayerFactory extends PlayerFactory {
    public static AndroidMediaPlayerFactory create() {
        return new AndroidMediaPlayerFactory();
    }
}
