// Stand-in for Novate (com.tamic.novate, not served): hands the response body on as a string, on the main thread.
package com.tamic.novate.callback;

import okhttp3.ResponseBody;

public abstract class RxStringCallback extends ResponseCallback<String> {
    @Override
    public String onHandleResponse(ResponseBody body) throws Exception {
        return body.string();
    }
}
