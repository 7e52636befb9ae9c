/*
 * Shows a score shop screen: a rotating banner above a two-column grid of goods, both loaded
 * through ScoreShopPresenter. onCreate binds views, creates the presenter and asks for the goods
 * list and the banner; the presenter answers through the ScoreShopView callbacks
 * getScoreListSuccess and getBannerSuccess. When more than four goods arrive, only the first four
 * show until allRl is tapped, which swaps in the full list. The load and error callbacks do
 * nothing.
 */
package com.belvenia.belvenia.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.belvenia.belvenia.R;
import com.belvenia.belvenia.adapter.HomeBannerAdapter;
import com.belvenia.belvenia.adapter.ScoreShopAdapter;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.bean.BannerBean;
import com.belvenia.belvenia.bean.GoodsBean;
import com.belvenia.belvenia.presenter.activity.ScoreShopPresenter;
import com.belvenia.belvenia.util.DisplayUtil;
import com.belvenia.belvenia.view.activity.ScoreShopView;
import com.belvenia.belvenia.widget.MyIconHintView;

import java.util.ArrayList;
import java.util.List;

public class ScoreShopActivity extends BaseActivity implements ScoreShopView {


    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.banner)
    RollPagerView banner;
    @BindView(R.id.goods_rv)
    RecyclerView goodsRv;
    @BindView(R.id.all_rl)
    RelativeLayout allRl;

    private ScoreShopPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_shop);
        ButterKnife.bind(this);
        presenter=new ScoreShopPresenter(this);
        // Runs last because it starts the requests whose callbacks write into the bound views and
        // rely on the presenter.
        initView();
    }

    private void initView() {
        presenter.getScoreList();
        presenter.getBanner();
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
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
    public void getBannerSuccess(BannerBean bean) {
        List<BannerBean.DataBean> bannerPath = bean.getData();
        // The banner advances every 3000 ms with a 500 ms slide; hint dots use the two home icons
        // and sit 15 dp above the bottom edge, converted to pixels for the device.
        banner.setPlayDelay(3000);
        banner.setAnimationDurtion(500);
        banner.setHintView(new MyIconHintView(this, R.drawable.icon_home_select, R.drawable.icon_home_no_select));
        banner.setHintPadding(0,0,0, DisplayUtil.dip2px(this, 15));
        banner.setAdapter(new HomeBannerAdapter(banner, bannerPath));
        // The listener body is empty, so tapping a slide does nothing.
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
    }

    @Override
    public void getScoreListSuccess(GoodsBean bean) {
        final List<GoodsBean.DataBean> data = bean.getData();
        // getData must return a list, since its size is read directly; with 10 goods the first
        // four fill a 2x2 grid and allRl shows, and a tap then shows all 10 and hides allRl.
        if (data.size()>4){
            allRl.setVisibility(View.VISIBLE);
            List<GoodsBean.DataBean> fourData=new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                fourData.add(data.get(i));
            }
            ScoreShopAdapter adapter=new ScoreShopAdapter(fourData,this);
            goodsRv.setLayoutManager(new GridLayoutManager(this,2));
            goodsRv.setAdapter(adapter);

            // data is final so this listener can capture the full list; the click builds a new
            // adapter and layout manager instead of updating the first ones.
            allRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ScoreShopAdapter adapter=new ScoreShopAdapter(data,ScoreShopActivity.this);
                    goodsRv.setLayoutManager(new GridLayoutManager(ScoreShopActivity.this,2));
                    goodsRv.setAdapter(adapter);
                    allRl.setVisibility(View.GONE);
                }
            });

        }else {
            ScoreShopAdapter adapter=new ScoreShopAdapter(data,this);
            goodsRv.setLayoutManager(new GridLayoutManager(this,2));
            goodsRv.setAdapter(adapter);
            // With four or fewer goods nothing is held back, so the show-all control stays hidden.
            allRl.setVisibility(View.GONE);
        }
    }
}
