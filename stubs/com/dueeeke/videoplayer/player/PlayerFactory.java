// Stand-in for DKPlayer (com.dueeeke.videoplayer, not served; plain stand-in, no media decoding): names the decoder a
// VideoView is to use.
package com.dueeeke.videoplayer.player;

public abstract class PlayerFactory {
}
