/*
 * Updates the user's profile and loads province, city and area lists for picking a location. Each
 * method follows the same pipeline: the model call runs on the io scheduler, view.load() runs when
 * the subscription starts, and results are observed on the Android main thread. A reply whose
 * api_code is "200" goes to a method-specific view callback. Other codes show api_msg through
 * view.error, and any stream error shows Constants.MSG_NET_ERROR. The lookups are independent
 * calls, so the view decides which id to pass to getCity and getArea.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.base.BaseBean;
import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.AreaBean;
import com.belvenia.belvenia.bean.CityBean;
import com.belvenia.belvenia.bean.ProvinceBean;
import com.belvenia.belvenia.model.activity.PersonInformationModel;
import com.belvenia.belvenia.view.activity.PersonInformationView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class PersonInformationPresenter extends BasePresenter<PersonInformationView ,PersonInformationModel>{
    public PersonInformationPresenter(PersonInformationView view){
        super(view);
    }

    public void updateUsers(String nickName,int sex,String birthday,int province,int city,int area){
        // The int arguments pass straight to the model with no range check here, so 0 or a
        // negative value reaches the request as is.
        model.updateUsers(nickName,sex,birthday,province,city,area).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // doOnSubscribe is below subscribeOn, so this runs on the caller's thread
                        // before the request moves to io.
                        view.load();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        // Frees this Subscriber after the stream ends. onNext has already told the
                        // view the result.
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if ("200".equals(baseBean.getApi_code())){
                            // This is the only callback in this class that gets a BaseBean, the
                            // raw response object.
                            view.updateSuccess(baseBean);
                        }else {
                            view.error(baseBean.getApi_msg());
                        }
                    }
                });
    }

    public void getProvince(){
        // Takes no argument, so every call requests the same top-level list.
        model.getProvince().subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProvinceBean>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(ProvinceBean bean) {
                        if ("200".equals(bean.getApi_code())){
                            // The ProvinceBean goes to the view whole, and this presenter keeps no
                            // copy.
                            view.getProvinceSuccess(bean);
                        }else {
                            view.error(bean.getApi_msg());
                        }
                    }
                });
    }

    public void getCity(int cityId){
        // The cityId parameter is forwarded unchanged as the only argument of model.getCity.
        model.getCity(cityId).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CityBean>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(CityBean bean) {
                        if ("200".equals(bean.getApi_code())){
                            // A null or non-"200" code skips this and shows api_msg instead.
                            view.getCitySuccess(bean);
                        }else {
                            view.error(bean.getApi_msg());
                        }
                    }
                });
    }

    public void getArea(int id){
        // The id is passed to model.getArea as given, and success is reported through getAreaBean.
        model.getArea(id).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AreaBean>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is ignored; the view only sees the fixed network message.
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(AreaBean bean) {
                        if ("200".equals(bean.getApi_code())){
                            view.getAreaBean(bean);
                        }else {
                            view.error(bean.getApi_msg());
                        }
                    }
                });
    }
}
