// Stand-in for SmartShow (com.coder.zzq.smartshow, not served): lets the app adjust a custom toast's view.
package com.coder.zzq.smartshow.toast;

import android.view.View;

public interface ProcessViewCallback {
    void processCustomView(View view);
}
