// Stand-in for the Aliyun player demo UI module (com.example.aliplayer, not served; plain stand-in): the dialog that
// holds the "more" settings view.
package com.example.aliplayer;

import android.app.Dialog;
import android.content.Context;

public class AlivcShowMoreDialog extends Dialog {
    public AlivcShowMoreDialog(Context context) {
        super(context);
    }
}
