/*
 * Collects a name, sex, birthday and region, checks them on submit and passes them to the
 * presenter's updateUsers, then opens MainActivity once updateSuccess is called. The region comes
 * from a three-wheel bottom dialog that is filled in steps. A tap on the location row asks for
 * provinces, getProvinceSuccess builds the dialog and asks for the first province's cities,
 * getCitySuccess asks for the first city's areas, and getAreaBean fills the last wheel. The wheel
 * view fields and the wheel ids and names are shared by these callbacks, so getProvinceSuccess
 * must run before either of the other two. Birthday and sex come from DialogUtils dialogs and live
 * only as label text until submit.
 */
package com.belvenia.belvenia.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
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

import com.pellalio.baselib.base.BaseBean;
import com.pellalio.baselib.util.DialogUtil;
import com.pellalio.baselib.view.WheelRecyclerView;
import com.belvenia.belvenia.R;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.bean.AreaBean;
import com.belvenia.belvenia.bean.CityBean;
import com.belvenia.belvenia.bean.ProvinceBean;
import com.belvenia.belvenia.presenter.activity.PersonInformationPresenter;
import com.belvenia.belvenia.util.DialogUtils;
import com.belvenia.belvenia.util.ToastUtil;
import com.belvenia.belvenia.util.UserConfig;
import com.belvenia.belvenia.view.activity.PersonInformationView;

import java.util.ArrayList;
import java.util.List;

public class PersonInformationActivity extends BaseActivity implements PersonInformationView {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.input_name_et)
    EditText inputNameEt;
    @BindView(R.id.choose_sex_tv)
    TextView chooseSexTv;
    @BindView(R.id.choose_location_ll)
    LinearLayout chooseLocationLl;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.birth_tv)
    TextView birthTv;
    @BindView(R.id.province_tv)
    TextView provinceTv;
    @BindView(R.id.city_tv)
    TextView cityTv;
    @BindView(R.id.area_tv)
    TextView areaTv;

    private PersonInformationPresenter presenter;

    /**
     * Region ids start at -1 and are set when the picker is confirmed. They are sent as they stand
     * when the form is submitted.
     */
    int province = -1;
    int city = -1;
    int area = -1;
    /**
     * The ids and names under the picker's wheels. Confirm copies them to the ids and labels.
     */
    private int wheelProvince = -1;
    private int wheelCity = -1;
    private int wheelArea = -1;
    private String provinceStr = "";
    private String cityStr = "";
    private String areaStr = "";
    // -1 until a sex has been chosen
    int sex = -1;
    /**
     * Filled only on submit from the birthday label, and null while that label still shows its
     * fixed prompt text.
     */
    String birth;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_information);
        ButterKnife.bind(this);
        presenter = new PersonInformationPresenter(this);
        Log.e("splash", UserConfig.getRefereeID());
    }

    @Override
    public void updateSuccess(BaseBean bean) {
        openActivity(MainActivity.class);
        // Finishing removes the form, so going back from MainActivity does not return to it.
        finish();
    }

    /**
     * The city and area wheels of the dialog built last by getProvinceSuccess. getCitySuccess and
     * getAreaBean write to them, so they are null until a province list has arrived.
     */
    private WheelRecyclerView wheelRecyclerView2;
    private WheelRecyclerView wheelRecyclerView3;

    @Override
    public void getProvinceSuccess(ProvinceBean bean) {
        // Each province answer builds a new full-width dialog anchored to the bottom, and its
        // wheels replace the ones kept in the fields.
        Dialog dialog = new Dialog(this, R.style.PopDialog);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_date);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        // The province wheel stays local because only this method fills it.
        WheelRecyclerView wheelRecyclerView = (WheelRecyclerView) dialog.findViewById(R.id.dialog_date_wheel1);
        wheelRecyclerView2 = (WheelRecyclerView) dialog.findViewById(R.id.dialog_date_wheel2);
        wheelRecyclerView3 = (WheelRecyclerView) dialog.findViewById(R.id.dialog_date_wheel3);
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
        // Only confirm copies the ids and names under the wheels, so cancel or a blank tap leaves
        // the region as it was.
        dialog.findViewById(R.id.dialog_date_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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



            // Parallel lists: index i of each holds the name and id of the same province, so one
            // wheel position indexes both.
            List<String> provinceList = new ArrayList<>();
            List<Integer> provinceIdList = new ArrayList<>();

            for (int i = 0; i < bean.getData().size(); i++) {
                provinceIdList.add(bean.getData().get(i).getId());
                provinceList.add(bean.getData().get(i).getRegion_name());
            }

            wheelRecyclerView.setData(provinceList);
            wheelRecyclerView.setSelect(0);//设置默认选中
            // The first province counts as chosen before the wheel moves, so the list must hold at
            // least one entry. Its cities are then requested at once to fill the second wheel.
            wheelProvince = provinceIdList.get(0);
            provinceStr = provinceList.get(0);

            presenter.getCity(bean.getData().get(0).getId());

            wheelRecyclerView.setOnSelectListener(new WheelRecyclerView.OnSelectListener() {
            @Override
            public void onSelect(int position, String data) {
                    // A new position asks for cities again, and the city and area under the wheels
                    // keep their old values until getCitySuccess resets them.
                    presenter.getCity(provinceIdList.get(position));
                    wheelProvince = provinceIdList.get(position);
                    provinceStr = provinceList.get(position);
                }
            });

    }

    @Override
    public void getCitySuccess(CityBean bean) {


            List<String> cityList = new ArrayList<>();
            List<Integer> cityIdList = new ArrayList<>();
            for (int i = 0; i < bean.getData().size(); i++) {
                cityList.add(bean.getData().get(i).getRegion_name());
                cityIdList.add(bean.getData().get(i).getId());
            }

            // Needs the dialog's city wheel, so this relies on getProvinceSuccess having run
            // first.
            wheelRecyclerView2.setData(cityList);
            wheelRecyclerView2.setSelect(0);//设置默认选中
            // The first city counts as selected until the wheel moves.
            if (cityIdList.isEmpty()) {
                // A province without cities leaves no city and no area to pick.
                wheelRecyclerView3.setData(null);
                wheelCity = -1;
                cityStr = "";
                wheelArea = -1;
                areaStr = "";
            } else {
                wheelCity = cityIdList.get(0);
                cityStr = cityList.get(0);
                presenter.getArea(bean.getData().get(0).getId());
            }

            // The listener is replaced on each answer so that a position indexes this answer's
            // lists, not those of an earlier province.
            wheelRecyclerView2.setOnSelectListener(new WheelRecyclerView.OnSelectListener(){
            @Override
            public void onSelect(int position, String data) {
                wheelCity = cityIdList.get(position);
                cityStr = cityList.get(position);
                // Uses the id just stored, so the area wheel follows the city under the wheel.
                presenter.getArea(wheelCity);
                }
            });

    }

    @Override
    public void getAreaBean(AreaBean bean) {

            List<String> areaList = new ArrayList<>();
            List<Integer> areaIdList = new ArrayList<>();

            for (int i = 0; i < bean.getData().size(); i++) {
                areaList.add(bean.getData().get(i).getRegion_name());
                areaIdList.add(bean.getData().get(i).getId());
            }

            // Each answer replaces both the area wheel's data and its listener, so positions
            // always index the newest lists.
            wheelRecyclerView3.setData(areaList);
            wheelRecyclerView3.setSelect(0);//设置默认选中
            // The first area is the default in the same way.
            if (areaIdList.isEmpty()) {
                // A city without areas leaves no area to pick.
                wheelArea = -1;
                areaStr = "";
            } else {
                wheelArea = areaIdList.get(0);
                areaStr = areaList.get(0);
            }

            wheelRecyclerView3.setOnSelectListener(new WheelRecyclerView.OnSelectListener() {
            @Override
            public void onSelect(int position, String data) {
                wheelArea = areaIdList.get(position);
                areaStr = areaList.get(position);
            }
        });
    }

    @Override
    public void error(String info) {
        // Failures are only logged, and a failed region request leaves the wheels and ids as they
        // were.
        Log.d("tete", info);
    }

    @Override
    public void load() {

    }

    @OnClick({R.id.back_iv, R.id.birth_tv, R.id.choose_sex_tv, R.id.choose_location_ll, R.id.login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.birth_tv:
                // The chosen date only goes to the label, and submit reads it back into birth.
                Dialog dialogBirth = DialogUtils.getInstance().dateDialog(this, new DialogUtil.StringCallBack() {
                    @Override
                    public void onCallBack(String s) {
                        birthTv.setText(s);
                    }
                });
                dialogBirth.show();
                break;
            case R.id.choose_sex_tv:
                // Only the label changes here, and submit maps its text to the sex code.
                Dialog dialogSex = DialogUtils.getInstance().sexDialog(this, new DialogUtil.StringCallBack() {
                    @Override
                    public void onCallBack(String s) {
                        chooseSexTv.setText(s);
                    }
                });
                dialogSex.show();
                break;
            case R.id.choose_location_ll:
                // The dialog appears later, when getProvinceSuccess receives the list.
                presenter.getProvince();
                break;
            case R.id.login_btn:
                // Checks run in the order name, region, sex. The first one that fails shows a
                // warning and stops the submit.
                if (inputNameEt.getText().toString().length() == 0) {
                    ToastUtil.getInstance().showWarnToast("请填写姓名");
                    return;
                }

                if (birthTv.getText().toString().equals("请设置生日")) {
                    birth = null;
                } else {
                    birth = birthTv.getText().toString();
                }

                // The first label maps to 1 and the second to 0. Any other text leaves sex as it
                // was, so it stays -1 until a sex has been chosen.
                if (chooseSexTv.getText().toString().equals("男")) {
                    sex = 1;
                } else if (chooseSexTv.getText().toString().equals("女")) {
                    sex = 0;
                }

                // Region is checked by its labels, not its ids. For example, confirming a province
                // with no cities sets the city label to empty, so submit stops here.
                if (provinceTv.getText().toString().length() == 0 || cityTv.getText().toString().length() == 0 || areaTv.getText().toString().length() == 0) {
                    ToastUtil.getInstance().showWarnToast("请选择地址");
                    return;
                }

                if (sex != 1 && sex != 0) {
                    ToastUtil.getInstance().showWarnToast("请选择性别");
                    return;
                }

                Log.d("tete", inputNameEt.getText().toString() + "-"+sex+"-"+birth+"-"+province+"-"+city+"-"+area);
                presenter.updateUsers(inputNameEt.getText().toString(), sex, birth, province, city, area);
                break;
        }
    }
}
