// Stand-in for DKPlayer's ijk module (com.dueeeke.videoplayer.ijk, not served; plain stand-in): the ijkplayer factory.
package com.dueeeke.videoplayer.ijk;

import com.dueeeke.videoplayer.player.PlayerFactory;

public class IjkPlayerFactory extends PlayerFactory {
    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }
}
