// Stand-in for the Aliyun player demo UI module (com.example.aliplayer, not served; plain stand-in): the player's
// control bar; only its "more" listener type is used.
package com.example.aliplayer;

public class ControlView {
    public interface OnShowMoreClickListener {
        void showMore();
    }
}
