/*
 * Supports reviewing an order: it fetches the order detail, uploads a file as multipart data, and
 * submits comments as three String arrays plus the order id. Calls go to the inherited interface
 * object.
 */
package com.belvenia.belvenia.model.activity;

import com.pellalio.baselib.base.BaseBean;
import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.FileBean;
import com.belvenia.belvenia.bean.OrderDetailBean;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class AssessModel extends BaseModel {
    public Observable<OrderDetailBean> getOrder(String id){
        return getInterfaces().getOrderDetail(id);
    }

    public Observable<FileBean> file(File file){
        String file_name = file.getName();
        RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), file);
        // The form field name is file, and the filename is the local file name without its
        // directory path.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file_name, requestFile);
        // A second form part carries the fixed text 8 with multipart/form-data as its media type,
        // and file(...) receives it alongside the file part.
        RequestBody type = RequestBody.create(MultipartBody.FORM,"8");
        return getInterfaces().file(type,body);
    }

    public Observable<BaseBean> comment(String[] id,String order_id,String[] content,String[] img){
        return getInterfaces().addComment(id,order_id,content,img);
    }
}
