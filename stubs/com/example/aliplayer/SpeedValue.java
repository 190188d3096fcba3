// Stand-in for the Aliyun player demo UI module (com.example.aliplayer, not served; plain stand-in): playback speeds.
package com.example.aliplayer;

public enum SpeedValue {
    One(1.0f), OneQuartern(1.25f), OneHalf(1.5f), Twice(2.0f);

    public final float value;

    SpeedValue(float value) {
        this.value = value;
    }
}
