// Stand-in for the Aliyun player SDK (com.aliyun.player, not served; plain stand-in): the player's listener types.
package com.aliyun.player;

public interface IPlayer {
    interface OnCompletionListener {
        void onCompletion();
    }
}
