/*
 * Runs the form for adding or editing either a personal address or an operations-center address,
 * choosing the mode from the "add_location" extra read in initView. In edit modes the form and the
 * region ids come from intent extras. Tapping the location row starts a chain of presenter calls:
 * provinces, then the cities of the selected province, then the areas of the selected city. Each
 * response fills one wheel of a bottom dialog and resets the wheel* fields, and Confirm copies
 * those into the saved ids and labels. Save sends the form through one of four presenter calls
 * picked by mode, and each success callback opens the location list or just finishes.
 */
package com.belvenia.belvenia.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.belvenia.belvenia.view.activity.AddLocationView;

import java.util.ArrayList;
import java.util.List;

public class AddLocationActivity extends BaseActivity implements AddLocationView {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.save_btn)
    Button saveBtn;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.num_et)
    EditText numEt;
    @BindView(R.id.province_tv)
    TextView provinceTv;
    @BindView(R.id.city_tv)
    TextView cityTv;
    @BindView(R.id.area_tv)
    TextView areaTv;
    @BindView(R.id.location_ll)
    LinearLayout locationLl;
    @BindView(R.id.location_detail_et)
    EditText locationDetailEt;
    @BindView(R.id.is_default_iv)
    ImageView isDefaultIv;
    @BindView(R.id.moren_ll)
    RelativeLayout morenLl;
    /**
     * Created in onCreate. Its replies arrive through the AddLocationView callbacks below, which
     * read and write the fields of this activity.
     */
    private AddLocationPresenter presenter;
    /**
     * Read once in initView and checked again on save and in addAddressSuccess. Mode 3 matches
     * neither initView branch, so it keeps the layout's hints and gets no prefill, but it saves
     * through addAddress.
     */
    private int type;//1：添加地址  3：添加后返回  5：修改地址  2：添加运营中心地址  6：修改运营中心地址
    /**
     * Toggled by the check icon and turned into dft on save. Only modes 1, 3 and 5 send it.
     */
    private boolean isDefault = false;

    /**
     * Kept as fields because the city and area replies arrive after getProvinceSuccess has
     * returned. The first wheel is only used inside that method.
     */
    private WheelRecyclerView wheelRecyclerView2;
    private WheelRecyclerView wheelRecyclerView3;
    /**
     * Region ids stay -1 until edit extras or the picker's confirm set them. Saving in add mode
     * without confirming a region sends "-1" for all three.
     */
    int province = -1;
    int city = -1;
    int area = -1;
    /**
     * The ids and names under the picker's wheels. Confirm copies them to the ids and labels above.
     */
    private int wheelProvince = -1;
    private int wheelCity = -1;
    private int wheelArea = -1;
    private String provinceStr = "";
    private String cityStr = "";
    private String areaStr = "";
    /**
     * Rewritten on every save as "1" or "0" from isDefault.
     */
    private String dft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_location);
        // Binding must come before initView, which writes to the bound views.
        ButterKnife.bind(this);
        presenter = new AddLocationPresenter(this);
        initView();
    }

    private void initView() {
        isDefault = false;
        isDefaultIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_order_uncheck));
        // A missing key reads as 0, which matches no branch. The screen then keeps the layout's
        // hints and the visibility of the default row.
        type = getIntent().getExtras().getInt("add_location");
        if (type == 1 || type == 5) {
            nameEt.setHint("收货人姓名");
            numEt.setHint("手机号码");
            morenLl.setVisibility(View.VISIBLE);
            if (type == 5) {
                titleTv.setText("修改地址");
                // Edit mode fills both the ids and the shown names from extras. Saving without
                // opening the picker resends the stored region unchanged.
                city = getIntent().getExtras().getInt("city");
                province = getIntent().getExtras().getInt("province");
                area = getIntent().getExtras().getInt("area");
                cityTv.setText(getIntent().getExtras().getString("c"));
                provinceTv.setText(getIntent().getExtras().getString("p"));
                areaTv.setText(getIntent().getExtras().getString("r"));
                nameEt.setText(getIntent().getExtras().getString("name"));
                numEt.setText(getIntent().getExtras().getString("mobile"));
                nameEt.setText(getIntent().getExtras().getString("name"));
                locationDetailEt.setText(getIntent().getExtras().getString("address"));
                // Only a "dft" extra of 1 pre-checks the default icon. Any other value leaves it
                // unchecked, as set at the top of initView.
                if (getIntent().getExtras().getInt("dft") == 1) {
                    isDefault = true;
                    isDefaultIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_order_check));
                }
            }
        } else if (type == 2 || type == 6) {
            nameEt.setHint("运营中心名称");
            numEt.setHint("联系电话");
            morenLl.setVisibility(View.GONE);
            if (type == 6) {

                titleTv.setText("修改地址");
                city = getIntent().getExtras().getInt("city");
                province = getIntent().getExtras().getInt("province");
                area = getIntent().getExtras().getInt("area");
                cityTv.setText(getIntent().getExtras().getString("c"));
                provinceTv.setText(getIntent().getExtras().getString("p"));
                areaTv.setText(getIntent().getExtras().getString("r"));
                nameEt.setText(getIntent().getExtras().getString("name"));
                numEt.setText(getIntent().getExtras().getString("mobile"));
                nameEt.setText(getIntent().getExtras().getString("name"));
                locationDetailEt.setText(getIntent().getExtras().getString("address"));
            }
        }
    }

    @OnClick({R.id.back_iv, R.id.location_ll, R.id.is_default_iv, R.id.save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.location_ll:
                // Every tap fetches provinces again, and getProvinceSuccess builds and shows a new
                // dialog each time.
                presenter.getProvince();
                break;
            case R.id.is_default_iv:
                //是否默认
                if (isDefault) {
                    isDefault = false;
                    isDefaultIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_order_uncheck));
                } else {
                    isDefault = true;
                    isDefaultIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_order_check));
                }

                break;
            case R.id.save_btn:
                if (isDefault) {
                    //默认address
                    dft = "1";
                } else {
                    dft = "0";
                }
                // The mode picks the call. Each region id is sent as its decimal string, so id 110
                // becomes "110". Modes 2 and 6 send no dft. All four calls end with two empty
                // strings.
                if (type == 5) {
                    // The record id comes from the "adressid" extra, spelled as it stands.
                    presenter.editAddress(getIntent().getExtras().getString("adressid"), nameEt.getText().toString(), numEt.getText().toString(), province + "", city + "", area + "", locationDetailEt.getText().toString(), dft, "", "");
                } else if (type == 1 || type == 3) {
                    presenter.addAddress(nameEt.getText().toString(), numEt.getText().toString(), province + "", city + "", area + "", locationDetailEt.getText().toString(), dft, "", "");
                } else if (type == 2) {
                    presenter.addAddressY(nameEt.getText().toString(), numEt.getText().toString(), province + "", city + "", area + "", locationDetailEt.getText().toString(), "", "");
                } else if (type == 6) {
                    presenter.editAddressY(getIntent().getExtras().getString("adressid"), nameEt.getText().toString(), numEt.getText().toString(), province + "", city + "", area + "", locationDetailEt.getText().toString(), "", "");
                }
                break;
        }
    }

    @Override
    public void getProvinceSuccess(ProvinceBean bean) {
        // Bottom sheet that is as wide as the screen and as tall as its content. Blank-area taps
        // and Cancel only dismiss it.
        Dialog dialog = new Dialog(this, R.style.PopDialog);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_date);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        WheelRecyclerView wheelRecyclerView = dialog.findViewById(R.id.dialog_date_wheel1);
        wheelRecyclerView2 = dialog.findViewById(R.id.dialog_date_wheel2);
        wheelRecyclerView3 = dialog.findViewById(R.id.dialog_date_wheel3);
        dialog.findViewById(R.id.dialog_blank_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.dialog_date_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.dialog_date_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids and labels change only here, so cancelling or tapping the blank area keeps
                // both as they were.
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
            public void onDismiss(DialogInterface dialog) {
            }
        });
        // The two lists are filled in the same order, so a wheel position indexes both the name
        // and the id of the same region.
        List<String> provinceList = new ArrayList<>();
        final List<Integer> provinceIdList = new ArrayList<>();
        for (int i = 0; i < bean.getData().size(); i++) {
            provinceIdList.add(bean.getData().get(i).getId());
            provinceList.add(bean.getData().get(i).getRegion_name());
        }
        wheelRecyclerView.setData(provinceList);
        wheelRecyclerView.setSelect(0);
        // The first province is preselected and its cities are requested at once. The city and
        // area wheels fill without the user scrolling.
        wheelProvince = provinceIdList.get(0);
        provinceStr = bean.getData().get(0).getRegion_name();
        presenter.getCity(bean.getData().get(0).getId());

        wheelRecyclerView.setOnSelectListener(new WheelRecyclerView.OnSelectListener() {
            @Override
            public void onSelect(int position, String data) {
                // Each province change asks for that province's cities. getCitySuccess then resets
                // the city and area wheels to their first entries.
                presenter.getCity(provinceIdList.get(position));
                wheelProvince = provinceIdList.get(position);
                provinceStr = provinceList.get(position);
            }
        });

    }

    @Override
    public void getCitySuccess(CityBean bean) {
        // Fills the middle wheel of the most recently built dialog, through the wheelRecyclerView2
        // field.
        List<String> cityList = new ArrayList<>();
        final List<Integer> cityIdList = new ArrayList<>();
        for (int i = 0; i < bean.getData().size(); i++) {
            cityList.add(bean.getData().get(i).getRegion_name());

            cityIdList.add(bean.getData().get(i).getId());
        }
        wheelRecyclerView2.setData(cityList);
        wheelRecyclerView2.setSelect(0);
        if (cityIdList.isEmpty()) {
            // A province without cities leaves no city and no area to pick.
            wheelRecyclerView3.setData(null);
            wheelCity = -1;
            cityStr = "";
            wheelArea = -1;
            areaStr = "";
        } else {
            wheelCity = cityIdList.get(0);
            cityStr = bean.getData().get(0).getRegion_name();
            // Chains on to the areas of the first city, as the province step does for cities.
            presenter.getArea(bean.getData().get(0).getId());
        }

        // The listener is replaced with each reply, so positions always refer to the lists of the
        // latest city reply.
        wheelRecyclerView2.setOnSelectListener(new WheelRecyclerView.OnSelectListener() {
            @Override
            public void onSelect(int position, String data) {
                wheelCity = cityIdList.get(position);
                cityStr = cityList.get(position);
                presenter.getArea(wheelCity);

            }
        });
    }

    @Override
    public void getAreaBean(AreaBean bean) {
        // Same pattern for the last wheel: parallel name and id lists, first entry preselected.
        List<String> areaList = new ArrayList<>();
        final List<Integer> areaIdList = new ArrayList<>();
        for (int i = 0; i < bean.getData().size(); i++) {
            areaList.add(bean.getData().get(i).getRegion_name());

            areaIdList.add(bean.getData().get(i).getId());
        }
        wheelRecyclerView3.setData(areaList);
        wheelRecyclerView3.setSelect(0);
        if (areaIdList.isEmpty()) {
            // A city without areas leaves no area to pick.
            wheelArea = -1;
            areaStr = "";
        } else {
            wheelArea = areaIdList.get(0);
            areaStr = bean.getData().get(0).getRegion_name();
        }
        // Only stores the choice. Nothing is copied to area or areaTv until Confirm is pressed.
        wheelRecyclerView3.setOnSelectListener(new WheelRecyclerView.OnSelectListener() {
            @Override
            public void onSelect(int position, String data) {
                wheelArea = areaIdList.get(position);
                areaStr = areaList.get(position);

            }
        });
    }

    @Override
    public void addAddressSuccess() {
        // Mode 3 returns straight to the caller. Modes 1 and 3 both reach here, and mode 1 instead
        // opens SetLocationActivity with location 1.
        if (type == 3) {
            finish();
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("location", 1);
            openActivity(SetLocationActivity.class, bundle);
            finish();
        }
    }

    @Override
    public void addAddressYSuccess() {
        // Operations-center results open the list with location 2, and personal ones with 1. The
        // edit callbacks below follow the same split.
        Bundle bundle = new Bundle();
        bundle.putInt("location", 2);
        openActivity(SetLocationActivity.class, bundle);
        finish();
    }

    @Override
    public void editAddressSuccess() {
        Bundle bundle = new Bundle();
        bundle.putInt("location", 1);
        openActivity(SetLocationActivity.class, bundle);
        finish();
    }

    @Override
    public void editAddressYSuccess() {
        Bundle bundle = new Bundle();
        bundle.putInt("location", 2);
        openActivity(SetLocationActivity.class, bundle);
        finish();
    }

    /**
     * Left empty, as are error and load. A failed request's message is dropped here and the form
     * stays as it is.
     */
    @Override
    public void joinAddressSuccess() {

    }

    @Override
    public void error(String info) {

    }

    @Override
    public void load() {

    }
}
