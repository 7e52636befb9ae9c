/*
 * Uploads a local file as a multipart form and, in a separate call, posts an image string together
 * with an idCard value.
 */
package com.belvenia.belvenia.model.activity;

import com.pellalio.baselib.base.BaseBean;
import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.FileBean;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class PostModel extends BaseModel {

    public Observable<FileBean> file(File file){
        // 创建 RequestBody，用于封装 File
        final String fileName = file.getName();
        RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), file);
        // 创建 MultipartBody.Part，用于封装文件名与对应的RequestBody
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", fileName, requestFile);
        // The type part is always the fixed text "8", sent as form data alongside the file part.
        RequestBody type = RequestBody.create(MultipartBody.FORM, "8");
        return getInterfaces().file(type,body);
    }

    public Observable<BaseBean> postImg(String img,String idCard){
        return getInterfaces().postImg(img,idCard);
    }
}
