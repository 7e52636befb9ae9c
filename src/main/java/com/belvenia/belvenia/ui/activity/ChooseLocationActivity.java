package com.belvenia.belvenia.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellalio.baselib.base.BaseBean;
import com.belvenia.belvenia.R;
import com.belvenia.belvenia.adapter.SetLocationAdapter;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.bean.AddressBean;
import com.belvenia.belvenia.presenter.activity.AllLocationPresenter;
import com.belvenia.belvenia.ui.fragment.SinceLocationFragment;
import com.belvenia.belvenia.util.ToastUtil;
import com.belvenia.belvenia.view.activity.AllLocationView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the address of the pending order at checkout, opened by MakeSureActivity. The first tab
 * lists the user's delivery addresses; a tap sets that address on the pre-order. The second tab is
 * SinceLocationFragment, whose pickup points set the pre-order's pickup address and close this
 * screen themselves. MakeSureActivity fetches the pre-order again on resume and shows the choice.
 */
public class ChooseLocationActivity extends BaseActivity implements AllLocationView {

    /**
     * AddLocationActivity mode "add, then return to the caller".
     */
    private static final int ADD_AND_RETURN = 3;
    /**
     * SetLocationAdapter mode with read-only rows (no default, edit or delete controls).
     */
    private static final int READ_ONLY = 2;

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.location_tb)
    TabLayout locationTb;
    @BindView(R.id.send_ll)
    LinearLayout sendLl;
    @BindView(R.id.location_lv)
    ListView locationLv;
    @BindView(R.id.empty_tv)
    TextView emptyTv;
    @BindView(R.id.add_rl)
    RelativeLayout addRl;
    @BindView(R.id.since_fl)
    FrameLayout sinceFl;

    private AllLocationPresenter presenter;
    /**
     * The list last delivered by the presenter; adapter positions index into it.
     */
    private List<AddressBean.DataBean> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_location);
        ButterKnife.bind(this);
        presenter = new AllLocationPresenter(this);
        initView(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so an address just added in AddLocationActivity shows.
        presenter.getAddress();
    }

    private void initView(Bundle savedInstanceState) {
        locationLv.setEmptyView(emptyTv);
        locationLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The screen closes in setAddressSuccess, once the pre-order holds the address.
                presenter.setAddress(data.get(position).getId());
            }
        });
        // After a recreation the fragment manager restores the fragment into since_fl itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.since_fl, new SinceLocationFragment())
                    .commit();
        }
        locationTb.addTab(locationTb.newTab().setText("邮寄地址"));
        locationTb.addTab(locationTb.newTab().setText("自提点"));
        locationTb.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        showTab(0);
    }

    /**
     * 0 shows the delivery addresses, 1 the pickup points.
     */
    private void showTab(int position) {
        sendLl.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        sinceFl.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.back_iv, R.id.add_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.add_rl:
                Bundle bundle = new Bundle();
                bundle.putInt("add_location", ADD_AND_RETURN);
                openActivity(AddLocationActivity.class, bundle);
                break;
        }
    }

    @Override
    public void getAddressSuccess(AddressBean bean) {
        data = bean.getData() == null ? new ArrayList<AddressBean.DataBean>() : bean.getData();
        SetLocationAdapter adapter = new SetLocationAdapter(this, data, READ_ONLY, null, null, null);
        locationLv.setAdapter(adapter);
    }

    @Override
    public void setAddressSuccess(BaseBean bean) {
        finish();
    }

    @Override
    public void error(String info) {
        ToastUtil.getInstance().showWarnToast(info);
    }

    @Override
    public void load() {

    }
}
