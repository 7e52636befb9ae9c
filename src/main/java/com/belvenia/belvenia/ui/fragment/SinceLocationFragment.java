/*
 * Lets the user pick a province, city and area on a three-wheel bottom dialog, then lists the
 * pickup addresses of that area and passes the tapped one to the presenter. A tap on the location
 * icon asks the presenter for provinces. getProvinceSuccess builds the dialog and asks for the
 * first province's cities, getCitySuccess fills the second wheel and asks for the first city's
 * areas, and getAreaSuccess fills the third. The province, city and area ids and their names are
 * fields shared by these callbacks and the confirm button. The city and area callbacks rely on the
 * province dialog having been built first.
 */
package com.belvenia.belvenia.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pellalio.baselib.base.BaseBean;
import com.pellalio.baselib.view.WheelRecyclerView;
import com.belvenia.belvenia.R;
import com.belvenia.belvenia.adapter.SinceListAdapter;
import com.belvenia.belvenia.base.BaseFragment;
import com.belvenia.belvenia.bean.AreaBean;
import com.belvenia.belvenia.bean.CityBean;
import com.belvenia.belvenia.bean.ProvinceBean;
import com.belvenia.belvenia.bean.SinceAddressBean;
import com.belvenia.belvenia.presenter.fragment.SinceLocationPresenter;
import com.belvenia.belvenia.util.UserConfig;
import com.belvenia.belvenia.view.fragment.SinceLocationView;

import java.util.ArrayList;
import java.util.List;

public class SinceLocationFragment extends BaseFragment implements SinceLocationView {

    @BindView(R.id.location_iv)
    ImageView locationIv;
    @BindView(R.id.location_tv)
    TextView locationTv;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.lv)
    ListView lv;
    Unbinder unbinder;
    private SinceLocationPresenter presenter;
    /**
     * Assigned only in getProvinceSuccess and filled by getCitySuccess and getAreaSuccess, so
     * those two callbacks need the dialog to exist already.
     */
    private WheelRecyclerView wheelRecyclerView2;
    private WheelRecyclerView wheelRecyclerView3;
    /**
     * Region ids of the current pick; -1 stands for no pick, which a province without cities or a
     * city without areas leads to.
     */
    int province=-1;
    int city=-1;
    int area=-1;
    /**
     * Names of the current pick, joined into the location text when the user confirms.
     */
    private String provinceStr="";
    private String cityStr="";
    private String areaStr="";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_since_location, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // onViewClicked uses this presenter, so the icon can only work once the view has been
        // created.
        presenter = new SinceLocationPresenter(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.location_iv)
    public void onViewClicked() {
        // Starts the province → city → area cascade; the answer arrives in getProvinceSuccess.
        presenter.getProvince();
    }

    @Override
    public void getSinceSuccess(SinceAddressBean addressBean) {
        // The rows are indexed by list position, so the tapped position maps straight to its
        // address entry.
        final List<SinceAddressBean.DataBean> data = addressBean.getData();
        SinceListAdapter adapter = new SinceListAdapter(getContext(), data);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserConfig.setSign(1);
                UserConfig.setAddKind(1);
                UserConfig.setAddName(data.get(position).getReceiver());
                UserConfig.setAddNum(data.get(position).getMobile());
                UserConfig.setAddRess(data.get(position).getName());
                getActivity().finish();
            }
        });
        // A tap passes the tapped address's id to the presenter; the answer lands in setAddressY,
        // which closes the activity.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.setAddressY(data.get(position).getId());
            }
        });
    }

    @Override
    public void getProvinceSuccess(ProvinceBean bean) {
        Dialog dialog = new Dialog(getContext(), R.style.PopDialog);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_date);
        // Zero padding lets the dialog content reach the window edges, so MATCH_PARENT below
        // really spans the screen width.
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Full width, content height, anchored to the bottom by the gravity below.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        // The three wheels live in the dialog's content; the second and third are kept in fields
        // so the later city and area callbacks can fill them.
        final WheelRecyclerView wheelRecyclerView = (WheelRecyclerView) dialog.findViewById(R.id.dialog_date_wheel1);
        wheelRecyclerView2 = (WheelRecyclerView) dialog.findViewById(R.id.dialog_date_wheel2);
        wheelRecyclerView3 = (WheelRecyclerView) dialog.findViewById(R.id.dialog_date_wheel3);
        // Tapping the blank part of the dialog closes it without changes, like cancel.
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
        dialog.findViewById(R.id.dialog_date_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For the picks "A", "B" and "C" the text reads "A - B - C"; with no areas it ends
                // in " - ".
                locationTv.setText(provinceStr+" - "+ cityStr +" - "+areaStr);
                // Only the area id goes to the presenter as the query, as a string; it is "-1"
                // when the chosen city had no areas.
                presenter.getSinceAddress(String.valueOf(area));
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        final List<String> provinceList = new ArrayList<>();
        final List<Integer> provinceIdList = new ArrayList<>();
        // Both lists are filled in the same order, so a wheel position indexes the matching name
        // and id alike.
        for (int i = 0; i < bean.getData().size(); i++) {
            provinceIdList.add(bean.getData().get(i).getId());
            provinceList.add(bean.getData().get(i).getRegion_name());
        }
        wheelRecyclerView.setData(provinceList);
        // Preselects the first province and asks for its cities at once. An empty province list
        // makes get(0) throw, so at least one province is expected.
        wheelRecyclerView.setSelect(0);
        province=provinceIdList.get(0);
        provinceStr=bean.getData().get(0).getRegion_name();
        presenter.getCity(bean.getData().get(0).getId());
        wheelRecyclerView.setOnSelectListener(new WheelRecyclerView.OnSelectListener() {
            @Override
            public void onSelect(int position, String data) {
                // Each province change asks for cities again; that answer refills the second wheel
                // and resets the city and area picks.
                presenter.getCity(provinceIdList.get(position));
                province=provinceIdList.get(position);
                provinceStr=provinceList.get(position);
            }
        });
    }

    @Override
    public void getCitySuccess(CityBean bean) {
        final List<String> cityList = new ArrayList<>();
        final List<Integer> cityIdList = new ArrayList<>();
        // Parallel name and id lists, as for provinces; the listener set below captures these new
        // lists, replacing the previous one.
        for (int i = 0; i < bean.getData().size(); i++) {
            cityList.add(bean.getData().get(i).getRegion_name());
            cityIdList.add(bean.getData().get(i).getId());
        }
        wheelRecyclerView2.setData(cityList);
        wheelRecyclerView2.setSelect(0);
        if (cityIdList.isEmpty()) {
            // A province without cities leaves no city and no area to pick.
            wheelRecyclerView3.setData(null);
            city=-1;
            cityStr="";
            area=-1;
            areaStr="";
        } else {
            // Selects the first city and asks for its areas, which in turn sets area and areaStr.
            city=cityIdList.get(0);
            cityStr=bean.getData().get(0).getRegion_name();
            presenter.getArea(bean.getData().get(0).getId());
        }
        wheelRecyclerView2.setOnSelectListener(new WheelRecyclerView.OnSelectListener() {
            @Override
            public void onSelect(int position, String data) {
                // A city change records the pick and requests that city's areas for the third
                // wheel.
                city=cityIdList.get(position);
                cityStr=cityList.get(position);
                presenter.getArea(city);
            }
        });
    }

    @Override
    public void getAreaSuccess(AreaBean bean) {
        final List<String> areaList = new ArrayList<>();
        final List<Integer> areaIdList = new ArrayList<>();
        // Parallel name and id lists, so a selected position maps to its area id.
        for (int i = 0; i < bean.getData().size(); i++) {
            areaList.add(bean.getData().get(i).getRegion_name());
            areaIdList.add(bean.getData().get(i).getId());
        }
        wheelRecyclerView3.setData(areaList);
        wheelRecyclerView3.setSelect(0);
        if (areaIdList.isEmpty()) {
            // A city without areas leaves no area to pick.
            area=-1;
            areaStr="";
        } else {
            // Starts from the first area, matching the wheel's preselected position 0, so confirm
            // works without touching the third wheel.
            area=areaIdList.get(0);
            areaStr=bean.getData().get(0).getRegion_name();
        }
        wheelRecyclerView3.setOnSelectListener(new WheelRecyclerView.OnSelectListener() {
            @Override
            public void onSelect(int position, String data) {
                area=areaIdList.get(position);
                areaStr=areaList.get(position);
            }
        });
    }

    @Override
    public void setAddressY(BaseBean bean) {
        // The api code is logged and the activity is then finished whatever that code is.
        Log.d("tete",bean.getApi_code());
        getActivity().finish();
    }

    @Override
    public void error(String error) {

    }

    @Override
    public void load() {

    }
}
