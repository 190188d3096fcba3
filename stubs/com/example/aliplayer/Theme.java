// Stand-in for the Aliyun player demo UI module (com.example.aliplayer, not served; plain stand-in): skin colours.
package com.example.aliplayer;

public enum Theme {
    Blue
}
