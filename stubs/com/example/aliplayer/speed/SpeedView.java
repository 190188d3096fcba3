// Stand-in for the Aliyun player demo UI module (com.example.aliplayer, not served; plain stand-in): the speed picker;
// the app only declares a field of this type.
package com.example.aliplayer.speed;

public class SpeedView {
}
