/*
 * Shows reward records in a list, in one of two modes chosen in initView from the "way" extra and
 * the user level in UserConfig. Mode 0 fetches monthly records. Its reply builds a star header
 * from the first record and lists the rest. Mode 1 fetches an area summary, and that reply starts
 * the fetch of the list records and adds a header with totals and links. The list itself then
 * comes from getRecordSuccess. type is shared with AgentAdapter and decides how it shows rows.
 */
package com.belvenia.belvenia.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.adapter.AgentAdapter;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.bean.RecordAreaBean;
import com.belvenia.belvenia.bean.RecordsBean;
import com.belvenia.belvenia.presenter.activity.AgentPresenter;
import com.belvenia.belvenia.util.ToastUtil;
import com.belvenia.belvenia.util.UserConfig;
import com.belvenia.belvenia.view.activity.AgentView;

import java.util.ArrayList;
import java.util.List;

public class AgentActivity extends BaseActivity implements AgentView {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.recommend_record_tv)
    TextView recommendRecordTv;
    @BindView(R.id.agent_lv)
    ListView agentLv;
    private AgentPresenter presenter;
    /**
     * Defaults to 0. Only initView changes it.
     */
    private int type;//0：月度记录  1：区域记录
    /**
     * Only the area header is stored. The monthly header stays a local in getRecordsSuccess.
     */
    private View headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent);
        ButterKnife.bind(this);
        presenter = new AgentPresenter(this);
        initView();
    }

    private void initView() {
        // A missing "way" key reads as 0, so the level decides the mode.
        int way = getIntent().getExtras().getInt("way");

        if (way == 2) {
            type = 0;
        } else {
            // The level is stored as a string and parsed here, and text that is not a number
            // throws NumberFormatException. A level below 2 leaves type at 0. Example: level "4"
            // gives type 1, so getRecordArea runs.
            if (Integer.valueOf(UserConfig.getLevel()) >= 3) {
                type = 1;
            } else if (Integer.valueOf(UserConfig.getLevel()) == 2) {
                type = 0;
            }
        }

        if(type==0){
            presenter.getRecords();
        }else{
            presenter.getRecordArea();
        }



    }

    @OnClick({R.id.back_iv, R.id.recommend_record_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.recommend_record_tv:
                openActivity(RecommendActivity.class);
                break;
        }
    }

    @Override
    public void getRecordsSuccess(RecordsBean bean) {
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_agent_month, null);
        TextView ruleTv = headerView.findViewById(R.id.rule_tv);
        TextView starTv = headerView.findViewById(R.id.star_tv);
        TextView moneyTv = headerView.findViewById(R.id.money_tv);
        ImageView starOneIv = headerView.findViewById(R.id.star_one_iv);
        ImageView starTwoIv = headerView.findViewById(R.id.star_two_iv);
        ImageView starThreeIv = headerView.findViewById(R.id.star_three_iv);
        ImageView starFourIv = headerView.findViewById(R.id.star_four_iv);
        ImageView starFiveIv = headerView.findViewById(R.id.star_five_iv);
        LinearLayout recordLl = headerView.findViewById(R.id.record_ll);
        List<ImageView> imgs = new ArrayList<>();
        // The first record is the summary for the header. Its star count turns on that many icons
        // after all five are hidden, so star 3 shows the first three.
        if (bean.getData().size() != 0) {
            starTv.setText("D" + bean.getData().get(0).getStar());
            moneyTv.setText(bean.getData().get(0).getMonth_award() + "元");
            imgs.add(starOneIv);
            imgs.add(starTwoIv);
            imgs.add(starThreeIv);
            imgs.add(starFourIv);
            imgs.add(starFiveIv);
            for (int i = 0; i < imgs.size(); i++) {
                imgs.get(i).setVisibility(View.GONE);
            }
            for (int i = 0; i < bean.getData().get(0).getStar(); i++) {
                imgs.get(i).setVisibility(View.VISIBLE);
            }
            agentLv.addHeaderView(headerView);
            // Drops the first record because the header already shows it. Four records leave three
            // rows.
            List<RecordsBean.DataBean> data = bean.getData();
            List<RecordsBean.DataBean> datas = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                if (i != 0) {
                    datas.add(data.get(i));
                }
            }
            AgentAdapter adapter = new AgentAdapter(this, datas, type);
            agentLv.setAdapter(adapter);
        }else{
            // With no records the record section of the header is hidden, and the list gets the
            // empty data.
            recordLl.setVisibility(View.GONE);
            AgentAdapter adapter = new AgentAdapter(this, bean.getData(), type);
            agentLv.setAdapter(adapter);
            agentLv.addHeaderView(headerView);
        }

    }

    @Override
    public void getRecordSuccess(RecordsBean bean) {
        List<RecordsBean.DataBean> data = bean.getData();
        AgentAdapter adapter = new AgentAdapter(this, data, type);
        agentLv.setAdapter(adapter);
    }

    @Override
    public void getRecordAreaSuccess(RecordAreaBean bean) {
        // The list request goes out before this header is built. Its reply sets the adapter
        // whenever it arrives.
        presenter.getRecord();

        headerView = LayoutInflater.from(this).inflate(R.layout.header_agent, null);
        LinearLayout cityAreaLl = headerView.findViewById(R.id.citv_area_ll);
        TextView monthMoneyTv = headerView.findViewById(R.id.month_money_tv);
        TextView monthIncludeTv = headerView.findViewById(R.id.month_include_tv);
        TextView allMoneyTv = headerView.findViewById(R.id.all_money_tv);
        TextView allIncludeTv = headerView.findViewById(R.id.all_include_tv);
        LinearLayout storeLl = headerView.findViewById(R.id.store_ll);

        allMoneyTv.setText(bean.getTotal_areap() + "元");
        allIncludeTv.setText(bean.getTotal_areaa() + "元");

        monthMoneyTv.setText(bean.getAreap() + "元");
        monthIncludeTv.setText(bean.getArea_award() + "元");


        headerView.findViewById(R.id.set_location_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Location 2 is the same value AddLocationActivity passes after saving an
                // operations-center address.
                bundle.putInt("location", 2);
                openActivity(SetLocationActivity.class, bundle);
            }
        });

        headerView.findViewById(R.id.order_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(OrderFormActivity.class);
            }
        });

        agentLv.addHeaderView(headerView);
    }

    @Override
    public void error(String info) {
        // Unlike load, errors reach the user as a warning toast.
        ToastUtil.getInstance().showWarnToast(info);
    }

    @Override
    public void load() {

    }
}
