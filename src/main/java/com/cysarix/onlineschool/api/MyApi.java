/*
 * Retrofit service interface that uploads a user's head picture as one multipart part and emits
 * the parsed UploadFile through an RxJava Observable.
 */
package com.cysarix.onlineschool.api;

import com.cysarix.onlineschool.ui.my.model.UploadFile;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface MyApi {
    @Multipart
    @POST("api/user/uploadUserHeadPic")
    Observable<UploadFile> uploadUserHeadPic(@Part MultipartBody.Part file);
}
