/*
 * Builds the home screen as a goods list under a header that holds a banner and two shortcut
 * entries, and refreshes the stored user profile. The requests are chained: onViewCreated asks for
 * the banner, getBannerSuccess adds the header and only then asks for goods, and getGoodsSuccess
 * sets the adapter. The header is therefore in place before the adapter is set. Each resume asks
 * for the user data again, and getUsersSuccess copies it into UserConfig.
 */
package com.belvenia.belvenia.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.belvenia.belvenia.R;
import com.belvenia.belvenia.adapter.HomeBannerAdapter;
import com.belvenia.belvenia.adapter.HomePageAdapter;
import com.belvenia.belvenia.base.BaseFragment;
import com.belvenia.belvenia.bean.BannerBean;
import com.belvenia.belvenia.bean.GoodsBean;
import com.belvenia.belvenia.bean.MyInformationBean;
import com.belvenia.belvenia.presenter.fragment.HomePagePresenter;
import com.belvenia.belvenia.ui.activity.ScoreDetailActivity;
import com.belvenia.belvenia.ui.activity.ScoreShopActivity;
import com.belvenia.belvenia.ui.activity.WeShopActivity;
import com.belvenia.belvenia.util.DisplayUtil;
import com.belvenia.belvenia.util.TimeUtil;
import com.belvenia.belvenia.util.UserConfig;
import com.belvenia.belvenia.view.fragment.HomePageView;
import com.belvenia.belvenia.widget.MyIconHintView;

import java.util.List;

public class HomePageFragment extends BaseFragment implements HomePageView{

    @BindView(R.id.home_page_lv)
    ListView homePageLv;
    Unbinder unbinder;
    private View headerView;
    private HomePagePresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_page_home,container,false);
        unbinder=ButterKnife.bind(this,view);
        // Created here, before onViewCreated and onResume use it.
        presenter=new HomePagePresenter(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        presenter.getBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        // User data is fetched on every resume, not once, so UserConfig is refreshed each time the
        // screen comes back.
        presenter.getUsers();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void getBannerSuccess(BannerBean bean) {
        List<BannerBean.DataBean> bannerPath=bean.getData();
        // A new header is inflated for each banner reply and holds both shortcut entries and the
        // banner.
        headerView=LayoutInflater.from(getContext()).inflate(R.layout.header_homepage,null);
        RelativeLayout shopRl=(RelativeLayout)headerView.findViewById(R.id.shop_score_rl);
        RelativeLayout schoolRl= (RelativeLayout) headerView.findViewById(R.id.shop_school_rl);
        shopRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(ScoreShopActivity.class);
            }
        });
        schoolRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(WeShopActivity.class);
            }
        });
        RollPagerView banner = (RollPagerView) headerView.findViewById(R.id.banner);
        // Slides advance every 3000 ms, and each change animates for 500 ms.
        banner.setPlayDelay(3000);
        banner.setAnimationDurtion(500);
        // The position dots use two home icons, one for the selected slide and one for the others.
        // DisplayUtil.dip2px turns 15 dp into the pixel padding that keeps them above the bottom
        // edge.
        banner.setHintView(new MyIconHintView(getContext(), R.drawable.icon_home_select, R.drawable.icon_home_no_select));
        banner.setHintPadding(0, 0, 0, DisplayUtil.dip2px(getContext(), 15.0f));
        banner.setAdapter(new HomeBannerAdapter(banner, bannerPath));
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        // The header must be added before setAdapter, because ListView on older Android versions
        // throws if a header is added after an adapter is set. Requesting goods only now keeps
        // that order. It is not selectable, so a tap on it outside its own entries is no item
        // click.
        homePageLv.addHeaderView(headerView, null, false);
        presenter.getGoods();
    }

    @Override
    public void getGoodsSuccess(GoodsBean bean) {
        // The click listener captures this list, so its positions index the rows of this reply.
        List<GoodsBean.DataBean> data=bean.getData();
        HomePageAdapter adapter=new HomePageAdapter(getContext(),data);
        homePageLv.setAdapter(adapter);
        homePageLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Bundle bundle=new Bundle();
                // Every goods item opened from this list gets shop_kind 0 along with its id.
                bundle.putInt("shop_kind",0);
                // position 0 is the header view
                bundle.putString("goods_id",data.get(position-1).getId());
                openActivity(ScoreDetailActivity.class,bundle);
            }
        });
    }

    @Override
    public void getUsersSuccess(MyInformationBean bean) {
        // Each profile field is copied into UserConfig. Level, referee code and referee id are
        // stored through String.valueOf, and the birthday is converted by TimeUtil.getStrTimeLine
        // before it is stored.
        UserConfig.setSpIncome(bean.getIncome());
        UserConfig.setSpBalance(bean.getBalance());
        UserConfig.setAvatar(bean.getAvatar());
        UserConfig.setSpUserLevel(bean.getUser_level());
        UserConfig.setLevel(String.valueOf(bean.getLevel()));
        UserConfig.setRefereeCode(String.valueOf(bean.getRefereeCode()));
        UserConfig.setRefereeID(String.valueOf(bean.getReferee_id()));
        UserConfig.setNickName(bean.getNickname());
        UserConfig.setUserMobile(bean.getMobile());
        UserConfig.setSpPerformance(bean.getTotal_performance());
        UserConfig.setUserBirth(TimeUtil.getStrTimeLine(bean.getBirthday()));
        UserConfig.setUserSex(bean.getGender());
        UserConfig.setProvince(bean.getP());
        UserConfig.setCity(bean.getC());
        UserConfig.setArea(bean.getR());
    }

    @Override
    public void error(String info) {

    }

    @Override
    public void load() {

    }
}
