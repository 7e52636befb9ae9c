/*
 * Main container screen with three tabs (home page, shopping cart, my), driven by radio buttons.
 * Each tab is shown by replacing the content of R.id.vp_fragment. On creation it requests the user
 * profile and sends the stored Getui id through MyInformationPresenter, then opens the home tab.
 * The profile arrives in getUsersSuccess, which copies it into the util UserConfig.
 * ShoppingCartFragment can call toHomepage to jump back to the first tab, and the static
 * mainActivity field exposes the newest instance.
 */
package com.belvenia.belvenia.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellalio.baselib.common.UserConfig;
import com.belvenia.belvenia.R;
import com.belvenia.belvenia.adapter.GeneralPgeAdapter;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.base.BaseFragment;
import com.belvenia.belvenia.bean.FileBean;
import com.belvenia.belvenia.bean.MyInformationBean;
import com.belvenia.belvenia.presenter.activity.MyInformationPresenter;
import com.belvenia.belvenia.ui.fragment.HomePageFragment;
import com.belvenia.belvenia.ui.fragment.MyFragment;
import com.belvenia.belvenia.ui.fragment.ShoppingCartFragment;
import com.belvenia.belvenia.util.TimeUtil;
import com.belvenia.belvenia.view.activity.MyInformationView;

import java.util.List;

/**
 * 首页
 */

public class MainActivity extends BaseActivity implements MyInformationView, ShoppingCartFragment.ToHomepage {
    /**
     * Assigned in onCreate to the newest instance; null until the first onCreate runs.
     */
    public static MainActivity mainActivity = null;
    @BindView(R.id.home_page_rb)
    RadioButton homePageRb;
    @BindView(R.id.shopping_cart_rb)
    RadioButton shoppingCartRb;
    @BindView(R.id.my_rb)
    RadioButton myRb;
    private GeneralPgeAdapter adapter;
    private List<BaseFragment> fragments;
    /**
     * Each field holds the fragment last created for its tab. Every tab switch builds a new
     * instance, so these fields only point at the latest one.
     */
    private HomePageFragment homePageFragment;
    private MyFragment myFragment;
    private ShoppingCartFragment shoppingCartFragment;
    /**
     * Time in milliseconds of the last back press that showed the exit prompt. Starting at 0 makes
     * the first press always prompt.
     */
    private long lastBackPressed;
    private MyInformationPresenter presenter;
    private FragmentManager fm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainActivity = this;
        ButterKnife.bind(MainActivity.this);
        // Created before initView, because initView calls the presenter straight away.
        presenter = new MyInformationPresenter(this);
        initView();
    }

    private void initView() {
        // Both requests are issued before the first tab is shown. The getUsers result lands in
        // getUsersSuccess.
        presenter.getUsers();
        // getGetuiId comes from the imported baselib UserConfig, not the util UserConfig written
        // in getUsersSuccess. The two classes share a simple name, which is why the calls below
        // use the fully qualified name.
        presenter.updateCid(UserConfig.getGetuiId());
        // Must be set before setTabSelection, which begins its transaction on fm.
        fm = getSupportFragmentManager();
        setTabSelection(0);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.home_page_rb, R.id.shopping_cart_rb, R.id.my_rb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_page_rb:
                setTabSelection(0);
                break;
            case R.id.shopping_cart_rb:
                setTabSelection(1);
                break;
            case R.id.my_rb:
                setTabSelection(2);
                break;
        }
    }

    /**
     * Builds a fresh fragment on every call, even when the current tab is chosen again, so a tab's
     * fragment state is not kept across switches. It also checks the matching radio button, which
     * keeps the buttons in step when the switch comes from code such as toHomepage. An index other
     * than 0, 1 or 2 commits an empty transaction.
     */
    private void setTabSelection(int index) {
        FragmentTransaction ft = fm.beginTransaction();
        switch (index) {
            case 0:
                homePageFragment = new HomePageFragment();
                ft.replace(R.id.vp_fragment, homePageFragment);
                homePageRb.setChecked(true);
                break;
            case 1:
                shoppingCartFragment = new ShoppingCartFragment();
                ft.replace(R.id.vp_fragment, shoppingCartFragment);
                shoppingCartRb.setChecked(true);
                break;
            case 2:
                myFragment = new MyFragment();
                ft.replace(R.id.vp_fragment, myFragment);
                myRb.setChecked(true);
                break;
            default:
                break;

        }

        // commit is asynchronous. The new fragment is attached when the fragment manager next runs
        // its pending transactions, not before this method returns.
        ft.commit();
    }


    @Override
    public void error(String info) {


    }

    @Override
    public void load() {

    }

    @Override
    public void fileSuccess(FileBean bean) {

    }

    @Override
    public void getUsersSuccess(MyInformationBean bean) {
        // The simple name UserConfig refers to the imported baselib class, so each call here
        // spells out the util class. Numeric-looking values go through String.valueOf before being
        // stored.
        com.belvenia.belvenia.util.UserConfig.setAvatar(bean.getAvatar());
        com.belvenia.belvenia.util.UserConfig.setDl(bean.getDl_area());
        com.belvenia.belvenia.util.UserConfig.setSpUserLevel(bean.getUser_level());
        com.belvenia.belvenia.util.UserConfig.setLevel(String.valueOf(bean.getLevel()));
        com.belvenia.belvenia.util.UserConfig.setRefereeCode(String.valueOf(bean.getRefereeCode()));
        com.belvenia.belvenia.util.UserConfig.setRefereeID(String.valueOf(bean.getReferee_id()));
        com.belvenia.belvenia.util.UserConfig.setNickName(bean.getNickname());
        com.belvenia.belvenia.util.UserConfig.setUserMobile(bean.getMobile());
        com.belvenia.belvenia.util.UserConfig.setUserBirth(TimeUtil.getStrTimeLine(bean.getBirthday()));
        com.belvenia.belvenia.util.UserConfig.setUserSex(bean.getGender());
        com.belvenia.belvenia.util.UserConfig.setProvince(bean.getP());
        com.belvenia.belvenia.util.UserConfig.setCity(bean.getC());
        com.belvenia.belvenia.util.UserConfig.setArea(bean.getR());
    }

    @Override
    public void updateSuccess() {

    }

    @Override
    public void onBackPressed() {
        // Same two-second window as LoginActivity. Example: a prompt at 10 000 ms and a press at
        // 11 500 ms differ by 1 500, so the app exits. Here the exit calls the inherited
        // removeALLActivity instead of finish.
        if (System.currentTimeMillis() - lastBackPressed < 2000) {
            removeALLActivity();
        } else {
            lastBackPressed = System.currentTimeMillis();
            showToast("再次点击退出应用");
        }
    }

    /**
     * Callback from ShoppingCartFragment. It reuses setTabSelection(0), so the home tab gets a new
     * fragment and its radio button is checked.
     */
    @Override
    public void toHomepage() {
        setTabSelection(0);
    }
}
