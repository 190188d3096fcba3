/*
 * Callback pair that gets the api path with either a success result or a failure payload.
 */
package com.cysarix.onlineschool.net;

public interface CSSGetServiceCenter {
    void onSuccess(String api,Object obj);
    void onFilure(String api,Object t);

}
