/*
 * Drives address editing through AddLocationModel: it loads the province, city and area lists and
 * submits add, edit and join requests for normal and Y-suffixed addresses. Every method runs one
 * pipeline: the request is subscribed on the io scheduler, view.load() fires as subscription
 * starts, and results arrive on the Android main thread. There the bean's api_code picks either a
 * view success callback or view.error. No state is kept between calls: the view supplies every id
 * and field and learns each outcome only through callbacks, never through a return value.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.base.BaseBean;
import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.AreaBean;
import com.belvenia.belvenia.bean.CityBean;
import com.belvenia.belvenia.bean.ProvinceBean;
import com.belvenia.belvenia.bean.UsersBean;
import com.belvenia.belvenia.model.activity.AddLocationModel;
import com.belvenia.belvenia.view.activity.AddLocationView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * The generic pair binds this presenter to AddLocationView and AddLocationModel; the view and
 * model fields used below come from BasePresenter.
 */
public class AddLocationPresenter extends BasePresenter<AddLocationView, AddLocationModel> {
    /**
     * Only the view is passed in; the model instance is left to BasePresenter.
     */
    public AddLocationPresenter(AddLocationView view) {
        super(view);
    }

    /**
     * Fetches the province list with no arguments and hands the whole ProvinceBean to the view on
     * success.
     */
    public void getProvince() {
        // doOnSubscribe sits after subscribeOn, so view.load() runs on the thread that calls
        // getProvince before the request moves to io. Placing it above subscribeOn would run
        // load() on an io thread instead.
        model.getProvince().subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ProvinceBean>() {
            @Override
            public void onCompleted() {
                // Releases this subscriber once the response has been delivered.
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                // Every error the Observable signals becomes the fixed Constants.MSG_NET_ERROR
                // text, and the Throwable is not passed on, so the view cannot tell causes apart.
                view.error(Constants.MSG_NET_ERROR);
            }

            @Override
            public void onNext(ProvinceBean provinceBean) {
                // The literal comes first, so a null api_code falls to the else branch instead of
                // throwing. Only exactly "200" counts as success; for example, "500" sends the
                // server's api_msg to view.error.
                if ("200".equals(provinceBean.getApi_code())) {
                    view.getProvinceSuccess(provinceBean);
                } else {
                    view.error(provinceBean.getApi_msg());
                }
            }
        });
    }


    /**
     * shengId is passed through unchanged; the presenter does not check it against the provinces
     * already loaded.
     */
    public void getCity(int shengId) {
        // This uses the same pipeline as getProvince: load() on the calling thread, the request on
        // io, and callbacks on the main thread.
        model.getCity(shengId).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CityBean>() {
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
                // On "200" the full CityBean goes to getCitySuccess; any other code, null
                // included, shows the server's message.
                if ("200".equals(cityBean.getApi_code())) {
                    view.getCitySuccess(cityBean);
                } else {
                    view.error(cityBean.getApi_msg());
                }
            }
        });
    }


    /**
     * Loads areas for city_id; here the success callback is view.getAreaBean rather than a
     * ...Success method, so renames in the view must follow that name.
     */
    public void getArea(int city_id) {
        model.getArea(city_id).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<AreaBean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                view.error(Constants.MSG_NET_ERROR);
            }

            @Override
            public void onNext(AreaBean areaBean) {
                if ("200".equals(areaBean.getApi_code())) {
                    view.getAreaBean(areaBean);
                } else {
                    view.error(areaBean.getApi_msg());
                }
            }
        });
    }

    /**
     * Submits a new address with nine String fields passed by position. Because all are Strings,
     * swapping two still compiles but sends the wrong field, so keep the order identical to
     * model.addAddress.
     */
    public void addAddress(String receiver, String mobile,
                           String province, String city, String region,
                           String address, String dft, String region_index,
                           String zipcode) {
        model.addAddress(receiver, mobile, province, city,
                region, address, dft, region_index,
                zipcode).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<UsersBean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                view.error(Constants.MSG_NET_ERROR);
            }

            @Override
            public void onNext(UsersBean usersBean) {
                // On success the UsersBean body is discarded and addAddressSuccess takes no data,
                // so the view must refresh anything it needs on its own.
                if ("200".equals(usersBean.getApi_code())) {
                    view.addAddressSuccess();
                } else {
                    view.error(usersBean.getApi_msg());
                }
            }
        });

    }

    /**
     * Takes the same field list as addAddress, with address_id in front to select the record being
     * changed.
     */
    public void editAddress(
            String address_id, String receiver, String mobile,
            String province, String city, String region,
            String address, String dft, String region_index, String zipcode
    ) {
        model.editAddress(
                address_id, receiver, mobile,
                province, city, region,
                address, dft, region_index, zipcode)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UsersBean>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(UsersBean usersBean) {
                        // Success again carries no payload; a non-200 code shows api_msg.
                        if ("200".equals(usersBean.getApi_code())) {
                            view.editAddressSuccess();
                        } else {
                            view.error(usersBean.getApi_msg());
                        }
                    }
                });
    }


    /**
     * 自提
     */
    public void editAddressY(
            String id, String receiver, String mobile,
            String province, String city, String region,
            String address, String region_index, String zipcode
    ) {
        // This edit variant sends id instead of address_id and has no dft field; the remaining
        // eight fields follow the signature's order.
        model.editAddressY(
                id, receiver, mobile,
                province, city, region,
                address, region_index, zipcode)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UsersBean>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(UsersBean usersBean) {
                        if ("200".equals(usersBean.getApi_code())) {
                            // Success goes to editAddressYSuccess, separate from
                            // editAddressSuccess, so the view can tell the two edit paths apart.
                            view.editAddressYSuccess();
                        } else {
                            view.error(usersBean.getApi_msg());
                        }
                    }
                });
    }


    /**
     * 自提
     */
    public void addAddressY(String receiver, String mobile,
                            String province, String city, String region,
                            String address, String region_index,
                            String zipcode) {
        // addAddressY also omits dft, and unlike addAddress its response is read as a plain
        // BaseBean; only api_code and api_msg are used.
        model.addAddressY(receiver, mobile, province, city,
                region, address, region_index,
                zipcode).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseBean>() {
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
                if ("200".equals(baseBean.getApi_code())) {
                    view.addAddressYSuccess();
                } else {
                    view.error(baseBean.getApi_msg());
                }
            }
        });
    }

    public void joinAddress(String receiver, String mobile,
                            String province, String city, String region,
                            String address, String dft, String region_index,
                            String zipcode) {
        // joinAddress takes exactly the same nine fields as addAddress but calls model.joinAddress
        // and reports through joinAddressSuccess, so the two must not be swapped when wiring the
        // view.
        model.joinAddress(receiver, mobile, province, city,
                region, address, dft, region_index,
                zipcode).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<UsersBean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                view.error(Constants.MSG_NET_ERROR);
            }

            @Override
            public void onNext(UsersBean usersBean) {
                if ("200".equals(usersBean.getApi_code())) {
                    view.joinAddressSuccess();
                } else {
                    view.error(usersBean.getApi_msg());
                }
            }
        });
    }

}
