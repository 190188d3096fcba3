// Stand-in for the Aliyun player demo UI module (com.example.aliplayer, not served; plain stand-in): the values the
// "more" view starts with.
package com.example.aliplayer.more;

import com.example.aliplayer.SpeedValue;

public class AliyunShowMoreValue {
    private SpeedValue speed = SpeedValue.One;
    private int volume;
    private int scaleMode;
    private boolean loop;

    public SpeedValue getSpeed() {
        return speed;
    }

    public void setSpeed(SpeedValue speed) {
        this.speed = speed;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }
}
