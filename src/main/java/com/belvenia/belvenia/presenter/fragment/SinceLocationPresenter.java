/*
 * Wraps five independent calls on the inherited model: province, city and area fetches, an address
 * fetch by id, and the update setAddressY. Each follows one pattern. The request is subscribed on
 * the io scheduler, view.load() runs at subscription, callbacks come back on the Android main
 * thread, and api_code "200" is the only value treated as success. Nothing here stores a result or
 * an id between calls, so any order among them is left to the caller. A failure response shows its
 * api_msg, while a thrown error shows the fixed Constants.MSG_NET_ERROR.
 */
package com.belvenia.belvenia.presenter.fragment;

import com.pellalio.baselib.base.BaseBean;
import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.AreaBean;
import com.belvenia.belvenia.bean.CityBean;
import com.belvenia.belvenia.bean.ProvinceBean;
import com.belvenia.belvenia.bean.SinceAddressBean;
import com.belvenia.belvenia.model.fragment.SinceLocationModel;
import com.belvenia.belvenia.view.fragment.SinceLocationView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * The type arguments fix the view and model types behind the inherited view and model references
 * used by every method below.
 */
public class SinceLocationPresenter extends BasePresenter<SinceLocationView,SinceLocationModel> {
    public SinceLocationPresenter(SinceLocationView view) {
        super(view);
    }


    /**
     * Takes no argument and delivers a ProvinceBean to getProvinceSuccess on a "200" code.
     */
    public void getProvince() {
        model.getProvince()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProvinceBean>() {
                    // Completion ends this subscription through the Subscriber's own
                    // unsubscribe().
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(ProvinceBean provinceBean) {
                        String code = provinceBean.getApi_code();
                        if ("200".equals(code)) {
                            view.getProvinceSuccess(provinceBean);
                        }else {
                            view.error(provinceBean.getApi_msg());
                        }
                    }
                });
    }

    /**
     * cityId is forwarded unchanged to model.getCity. The presenter checks no range or zero value,
     * so any int reaches the model.
     */
    public void getCity(int cityId) {
        model.getCity(cityId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CityBean>() {
                    // Every chain in this class ends with its subscriber unsubscribing itself on
                    // completion.
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(CityBean cityBean) {
                        String code = cityBean.getApi_code();
                        if ("200".equals(code)) {
                            view.getCitySuccess(cityBean);
                        }else {
                            view.error(cityBean.getApi_msg());
                        }
                    }
                });
    }

    /**
     * The int id is passed straight to model.getArea, and a "200" AreaBean reaches getAreaSuccess.
     */
    public void getArea(int id) {
        model.getArea(id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AreaBean>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    // The Throwable is ignored, so all transport or processing failures look the
                    // same to the view.
                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(AreaBean areaBean) {
                        String code = areaBean.getApi_code();
                        if ("200".equals(code)) {
                            view.getAreaSuccess(areaBean);
                        }else {
                            view.error(areaBean.getApi_msg());
                        }
                    }
                });
    }

    /**
     * Unlike getCity and getArea, this takes a String id. It passes it through as-is, so null or
     * empty ids are not rejected here.
     */
    public void getSinceAddress(String id) {
        model.getSinceAddress(id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SinceAddressBean>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(SinceAddressBean sinceAddressBean) {
                        String code = sinceAddressBean.getApi_code();
                        // The literal is compared first, so a null code falls to the else branch
                        // instead of throwing.
                        if ("200".equals(code)) {
                            view.getSinceSuccess(sinceAddressBean);
                        }else {
                            view.error(sinceAddressBean.getApi_msg());
                        }
                    }
                });
    }

    /**
     * Unlike the fetches, this receives a plain BaseBean, of which only api_code and api_msg are
     * read here. On "200" the whole bean is handed to view.setAddressY.
     */
    public void setAddressY(String id) {
        model.setAddressY(id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    // This is the same view.load() hook as the fetches, so the view cannot tell
                    // from it whether a fetch or this update started.
                    @Override
                    public void call() {
                        view.load();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // For example, a BaseBean with api_code "200" calls view.setAddressY,
                        // while "400" sends its api_msg to view.error.
                        String code = baseBean.getApi_code();
                        if ("200".equals(code)) {
                            view.setAddressY(baseBean);
                        }else {
                            view.error(baseBean.getApi_msg());
                        }
                    }
                });
    }
}
