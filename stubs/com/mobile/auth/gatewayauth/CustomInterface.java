// Stand-in for the Aliyun number-auth SDK (com.mobile.auth.gatewayauth, not served): a click on a view the app added
// to the auth page.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
