/*
 * Shows the user's saved addresses. initView creates the presenter and requests them, and
 * getAddressSuccess fills the ListView with a LocationListAdapter. The settings text and the add
 * row each open another screen with TYPE stored under their own key, then finish this one.
 * Pressing back from that screen therefore does not return here. setAddressSuccess, load and error
 * are empty.
 */
package com.belvenia.belvenia.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellalio.baselib.base.BaseBean;
import com.belvenia.belvenia.R;
import com.belvenia.belvenia.adapter.LocationListAdapter;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.bean.AddressBean;
import com.belvenia.belvenia.presenter.activity.AllLocationPresenter;
import com.belvenia.belvenia.view.activity.AllLocationView;

import java.util.List;

public class AllLocationActivity extends BaseActivity implements AllLocationView{
    /**
     * Sent as the value under both the "location" and the "add_location" extras keys.
     */
    private static final int TYPE=1;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.setting_tv)
    TextView settingTv;
    @BindView(R.id.location_lv)
    ListView locationLv;
    @BindView(R.id.add_rl)
    RelativeLayout addRl;

    private AllLocationPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_location);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        presenter=new AllLocationPresenter(this);
        presenter.getAddress();
    }

    /**
     * Back and settings share this handler and are told apart by view id. The add row uses the
     * separate no-argument overload below.
     */
    @OnClick({R.id.back_iv, R.id.setting_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.setting_tv:
                Bundle bundle = new Bundle();
                bundle.putInt("location",TYPE);
                openActivity(SetLocationActivity.class,bundle);
                // Finishing right after starting SetLocationActivity removes this list from the
                // back stack. It is only shown and loaded again when it is reopened.
                finish();
                break;
        }
    }

    @Override
    public void load() {

    }

    @Override
    public void error(String info) {

    }

    @Override
    public void getAddressSuccess(AddressBean bean) {
        List<AddressBean.DataBean> list=bean.getData();
        // A new adapter replaces the previous one on each successful load.
        LocationListAdapter locationListAdapter=new LocationListAdapter(this,list);
        locationLv.setAdapter(locationListAdapter);
    }

    @Override
    public void setAddressSuccess(BaseBean bean) {

    }

    /**
     * Same open-then-finish pattern as the settings case, with TYPE under "add_location".
     */
    @OnClick(R.id.add_rl)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putInt("add_location",TYPE);
        openActivity(AddLocationActivity.class,bundle);
        finish();
    }
}
