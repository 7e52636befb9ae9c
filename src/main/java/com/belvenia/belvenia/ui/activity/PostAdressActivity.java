/*
 * Collects a recipient name, phone number, a province/city/area choice and a detail address, then
 * submits them through the presenter's joinAddress; on success it opens the success screen and
 * closes. Tapping the location row asks the presenter for provinces, and getProvinceSuccess builds
 * a bottom dialog with three wheels. Each level's default or chosen entry starts the next level's
 * fetch (getCity, then getArea), and those callbacks fill wheels two and three. Choices are held
 * in the wheel* fields and name strings, and reach province, city, area and the three text views
 * only when confirm is pressed.
 */
package com.belvenia.belvenia.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellalio.baselib.view.WheelRecyclerView;
import com.belvenia.belvenia.R;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.bean.AreaBean;
import com.belvenia.belvenia.bean.CityBean;
import com.belvenia.belvenia.bean.ProvinceBean;
import com.belvenia.belvenia.presenter.activity.AddLocationPresenter;
import com.belvenia.belvenia.util.ToastUtil;
import com.belvenia.belvenia.view.activity.AddLocationView;

import java.util.ArrayList;
import java.util.List;

public class PostAdressActivity extends BaseActivity implements AddLocationView {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.area_tv)
    TextView areaTv;
    @BindView(R.id.num_et)
    EditText numEt;
    @BindView(R.id.location_detail_et)
    EditText locationDetailEt;
    @BindView(R.id.save_btn)
    Button saveBtn;
    /**
     * Region ids stay -1 until the picker is confirmed. Save checks only area, which confirm sets
     * together with the labels.
     */
    int province = -1;
    int city = -1;
    int area = -1;
    private String dft;
    private AddLocationPresenter presenter;
    /**
     * Wheels two and three are fields because the city and area callbacks arrive after
     * getProvinceSuccess returns; they point at the most recently opened dialog's wheels, so
     * getCitySuccess and getAreaBean rely on getProvinceSuccess having run first.
     */
    private WheelRecyclerView wheelRecyclerView2, wheelRecyclerView3;
    @BindView(R.id.province_tv)
    TextView provinceTv;
    @BindView(R.id.city_tv)
    TextView cityTv;
    @BindView(R.id.location_ll)
    LinearLayout locationLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_adress);
        ButterKnife.bind(this);
        presenter = new AddLocationPresenter(this);
        initView();

    }

    private void initView() {

    }

    /**
     * Back closes the screen and the location row starts the region fetch chain. Save checks name,
     * then area, then phone, then detail, and shows only the first failing warning.
     */
    @OnClick({R.id.back_iv, R.id.location_ll, R.id.save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.location_ll:
                presenter.getProvince();
                break;
            case R.id.save_btn:
                if (nameEt.getText().toString().length() == 0) {
                    ToastUtil.getInstance().showWarnToast("请输入姓名");
                } else if (area == -1) {
                    ToastUtil.getInstance().showWarnToast("选择地址");
                } else if (numEt.getText().toString().length() == 0) {
                    ToastUtil.getInstance().showWarnToast("请输入电话号码");
                } else if (locationDetailEt.getText().toString().length() == 0) {
                    ToastUtil.getInstance().showWarnToast("请输入详细地址");
                } else {
                    // Region ids are sent as decimal strings, so province 3 becomes "3". The last
                    // three arguments are fixed values here.
                    presenter.joinAddress(nameEt.getText().toString(), numEt.getText().toString(), province + "", city + "", area + "", locationDetailEt.getText().toString(), "1", "", "");
                }
                break;
        }
    }

    /**
     * These hold the ids and names under each wheel. They reach the ids above and the text views
     * only when the dialog is confirmed.
     */
    private int wheelProvince = -1;
    private int wheelCity = -1;
    private int wheelArea = -1;
    private String provinceStr = "";
    private String cityStr = "";
    private String areaStr = "";

    @Override
    public void load() {

    }

    @Override
    public void getProvinceSuccess(ProvinceBean provinceBean) {
        // Builds a bottom-anchored, full-width dialog: zero decor padding plus a MATCH_PARENT
        // width lets the wheels span the screen, and WRAP_CONTENT keeps the height to the wheels.
        final Dialog dialog = new Dialog(this, R.style.PopDialog);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_date);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        WheelRecyclerView wheelRecyclerView = dialog.findViewById(R.id.dialog_date_wheel1);
        wheelRecyclerView2 = dialog.findViewById(R.id.dialog_date_wheel2);
        wheelRecyclerView3 = dialog.findViewById(R.id.dialog_date_wheel3);
        // Tapping the blank area or cancel only dismisses, so the previously confirmed ids and
        // labels stay unchanged.
        dialog.findViewById(R.id.dialog_blank_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.dialog_date_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Confirm copies whatever the wheels currently hold, including -1 and empty labels when a
        // level had no entries.
        dialog.findViewById(R.id.dialog_date_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                province = wheelProvince;
                city = wheelCity;
                area = wheelArea;
                cityTv.setText(cityStr);
                provinceTv.setText(provinceStr);
                areaTv.setText(areaStr);
                dialog.dismiss();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
        // The two lists are index-aligned, so a wheel position maps straight to the region id at
        // the same index.
        List<String> provinceNames = new ArrayList<>();
        List<Integer> provinceId = new ArrayList<>();
        for (int i = 0; i < provinceBean.getData().size(); i++) {
            provinceId.add(provinceBean.getData().get(i).getId());
            provinceNames.add(provinceBean.getData().get(i).getRegion_name());
        }
        wheelRecyclerView.setData(provinceNames);
        wheelRecyclerView.setSelect(0);
        // The first province becomes the default pick. This assumes the data is non-empty; an
        // empty list makes get(0) throw IndexOutOfBoundsException.
        wheelProvince = provinceId.get(0);
        provinceStr = provinceBean.getData().get(0).getRegion_name();


        // Fetching cities for the default province fills wheel two without the user moving wheel
        // one.
        presenter.getCity(provinceBean.getData().get(0).getId());
        wheelRecyclerView.setOnSelectListener(new WheelRecyclerView.OnSelectListener() {
            @Override
            public void onSelect(int position, String data) {
                // Each province change fetches its cities again; getCitySuccess then resets wheel
                // two and, through getArea, wheel three.
                presenter.getCity(provinceId.get(position));
                wheelProvince = provinceId.get(position);
                provinceStr = provinceNames.get(position);
            }
        });

    }

    @Override
    public void getCitySuccess(CityBean cityBean) {
        // Rebuilds wheel two from the latest city response and selects position 0.
        List<String> cityNames = new ArrayList<>();
        List<Integer> cityId = new ArrayList<>();
        for (int i = 0; i < cityBean.getData().size(); i++) {
            cityNames.add(cityBean.getData().get(i).getRegion_name());
            cityId.add(cityBean.getData().get(i).getId());
        }
        wheelRecyclerView2.setData(cityNames);
        wheelRecyclerView2.setSelect(0);
        // The city defaults to the first entry until the wheel moves.
        if (cityId.isEmpty()) {
            // A province without cities leaves no city and no area to pick.
            wheelRecyclerView3.setData(null);
            wheelCity = -1;
            cityStr = "";
            wheelArea = -1;
            areaStr = "";
        } else {
            wheelCity = cityId.get(0);
            cityStr = cityBean.getData().get(0).getRegion_name();
            presenter.getArea(cityBean.getData().get(0).getId());
        }
        // The listener is replaced on every response and captures this call's lists. For example,
        // moving to position 2 sets wheelCity to cityId[2] and fetches that city's areas.
        wheelRecyclerView2.setOnSelectListener(new WheelRecyclerView.OnSelectListener() {
            @Override
            public void onSelect(int position, String data) {
                wheelCity = cityId.get(position);
                cityStr = cityNames.get(position);
                presenter.getArea(wheelCity);
            }
        });
    }

    @Override
    public void getAreaBean(AreaBean areaBean) {
        // Rebuilds wheel three from the latest area response, with parallel name and id lists.
        List<String> areaNames = new ArrayList<>();
        List<Integer> areaId = new ArrayList<>();
        for (int i = 0; i < areaBean.getData().size(); i++) {
            areaNames.add(areaBean.getData().get(i).getRegion_name());
            areaId.add(areaBean.getData().get(i).getId());
        }
        wheelRecyclerView3.setData(areaNames);
        wheelRecyclerView3.setSelect(0);
        // The area under the wheel becomes a real id here; confirming it makes the save check pass.
        if (areaId.isEmpty()) {
            // A city without areas leaves no area to pick.
            wheelArea = -1;
            areaStr = "";
        } else {
            wheelArea = areaId.get(0);
            areaStr = areaBean.getData().get(0).getRegion_name();
        }

        // Replaced per response, so positions index into the current city's areas only.
        wheelRecyclerView3.setOnSelectListener(new WheelRecyclerView.OnSelectListener() {
            @Override
            public void onSelect(int position, String data) {
                wheelArea = areaId.get(position);
                areaStr = areaNames.get(position);

            }
        });
    }

    @Override
    public void editAddressSuccess() {

    }

    @Override
    public void addAddressSuccess() {

    }

    @Override
    public void editAddressYSuccess() {

    }

    @Override
    public void addAddressYSuccess() {

    }

    @Override
    public void joinAddressSuccess() {
        openActivity(PostSuccessActivity.class);
        finish();
    }

    @Override
    public void error(String eInfo) {
        ToastUtil.getInstance().showWarnToast(eInfo);
    }
}
