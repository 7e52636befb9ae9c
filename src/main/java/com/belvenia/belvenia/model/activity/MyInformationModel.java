/*
 * Handles profile data: it fetches user info, uploads a file as multipart data, sends an avatar
 * string to updateAvatar, and sends a client id to updateClientId. All calls go through the
 * inherited interface object.
 */
package com.belvenia.belvenia.model.activity;

import com.pellalio.baselib.base.BaseBean;
import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.FileBean;
import com.belvenia.belvenia.bean.MyInformationBean;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class MyInformationModel extends BaseModel {
    /**
     * Builds the same upload as AssessModel.file: a part named file carrying the local file name,
     * and a form part holding the fixed text 8.
     */
    public Observable<FileBean> file(File file){
        String file_name = file.getName();
        RequestBody requestFile = RequestBody.create(MediaType.parse("*/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file_name, requestFile);
        RequestBody type = RequestBody.create(MultipartBody.FORM,"8");
        return getInterfaces().file(type,body);
    }

    public Observable<MyInformationBean> getUsers(){
        return getInterfaces().getUsers();
    }

    public Observable<BaseBean> updateAvatar(String avatar){
        return getInterfaces().updateAvatar(avatar);
    }

    /**
     * The cid string is forwarded to updateClientId, a differently named interface call.
     */
    public Observable<BaseBean> updateCid(String cid){
        return getInterfaces().updateClientId(cid);
    }
}
