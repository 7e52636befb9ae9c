/*
 * Lets the user choose a city agent (typeJoin 1) or an area agent (typeJoin 2) and confirm that
 * choice. Confirming disables the button and asks the presenter for the agreement, which arrives
 * in agreementSuccess and is shown as HTML in a dialog. Confirming inside the dialog calls
 * presenter.makeSure with the chosen type. The makeSure callback then passes the type and the
 * returned amount to JoinBuyActivity. typeJoin is the state shared by all handlers, and error
 * clears it back to -1.
 */
package com.belvenia.belvenia.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.bean.AgreementBean;
import com.belvenia.belvenia.bean.CodeBean;
import com.belvenia.belvenia.presenter.activity.JoinPresenter;
import com.belvenia.belvenia.util.ToastUtil;
import com.belvenia.belvenia.util.UserConfig;
import com.belvenia.belvenia.view.activity.JoinView;

//申请代理
public class JoinActivity extends BaseActivity implements JoinView{
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.choose_join_iv)
    ImageView chooseJoinIv;
    @BindView(R.id.choose_city_iv)
    ImageView chooseCityIv;
    @BindView(R.id.choose_area_iv)
    ImageView chooseAreaIv;
    @BindView(R.id.identity_tv)
    TextView identityTv;
    @BindView(R.id.price_city_tv)
    TextView priceCityTv;
    @BindView(R.id.price_area_tv)
    TextView priceAreaTv;
    @BindView(R.id.ok_btn)
    Button okBtn;
    @BindView(R.id.agent_detail_tv)
    TextView agentDetailTv;
    @BindView(R.id.contact_service_tv)
    TextView contactServiceTv;
    @BindView(R.id.shop_ll)
    LinearLayout shopLl;
    @BindView(R.id.city_ll)
    LinearLayout cityLl;
    @BindView(R.id.area_ll)
    LinearLayout areaLl;
    @BindView(R.id.price_shop_tv)
    TextView priceShopTv;

    private JoinPresenter presenter;
    /**
     * -1 means no choice yet. The city and area clicks set it to 1 or 2. It is checked before
     * every request, sent to makeSure, and forwarded under the key "join".
     */
    private int typeJoin = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join);
        ButterKnife.bind(this);
        presenter = new JoinPresenter(this);
        initView();
    }

    private void initView() {
        // The shop row is hidden, so only the city and area rows are offered on this screen.
        shopLl.setVisibility(View.GONE);
        cityLl.setVisibility(View.VISIBLE);
        areaLl.setVisibility(View.VISIBLE);
        identityTv.setText(UserConfig.getSpUserLevel());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the confirm button on every return to the screen, so it is not left disabled
        // by a request that was still running.
        okBtn.setEnabled(true);
    }


    @OnClick({R.id.back_iv, R.id.choose_join_iv, R.id.choose_city_iv, R.id.choose_area_iv, R.id.tele_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.choose_city_iv:
                // Each selection branch sets the type and swaps all three icons, so only the
                // chosen icon shows as checked.
                typeJoin=1;
                chooseCityIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_joinin_check));
                chooseAreaIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_joinin_uncheck));
                chooseJoinIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_joinin_uncheck));
                break;
            case R.id.choose_area_iv:
                typeJoin=2;
                chooseCityIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_joinin_uncheck));
                chooseAreaIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_joinin_check));
                chooseJoinIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_joinin_uncheck));
                break;
            case R.id.tele_tv:
                //拨打电话
                String num = "400-000-0000";
                // ACTION_DIAL only opens the dialer with the number filled in; it places no call,
                // so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + num.trim()));
                startActivity(intent);
                break;
        }
    }


    /**
     * This overload has no parameter and is bound only to the screen's confirm button; the
     * dialog's button of the same id is wired by hand in agreementSuccess.
     */
    @OnClick(R.id.ok_btn)
    public void onViewClicked() {
        if (typeJoin==-1){
            ToastUtil.getInstance().showWarnToast("请选择代理类型");
        }else {
            // Disabling the button before the request stops a double tap from sending a second
            // agreement request. It is re-enabled in agreementSuccess, error and onResume.
            okBtn.setEnabled(false);
            presenter.agreement(1);
        }
    }

    @Override
    public void load() {

    }

    @Override
    public void agreementSuccess(AgreementBean bean) {
        okBtn.setEnabled(true);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_agree, null);
        builder.setView(dialogView);
        // show() both creates and displays the dialog; the returned instance is final so the
        // anonymous listeners below can dismiss it.
        final AlertDialog dialog = builder.show();
        // Tapping outside does not close the dialog; only the close icon or the dialog's confirm
        // button does.
        dialog.setCanceledOnTouchOutside(false);

        WebView tvContent = dialogView.findViewById(R.id.content_tv);
        tvContent.setVerticalScrollBarEnabled(true);
        tvContent.setHorizontalScrollBarEnabled(false);
        // A wide viewport together with overview mode zooms the page out so its full width fits
        // the dialog.
        tvContent.getSettings().setUseWideViewPort(true);
        tvContent.getSettings().setLoadWithOverviewMode(true);
        tvContent.getSettings().setJavaScriptEnabled(true);
        tvContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置布局模式，单列
        tvContent.setWebChromeClient(new WebChromeClient(){
            /* 加载到一定进度时关闭加载提示*/
            public void onProgressChanged(WebView view, int newProgress)
            {
                // The loading indicator is hidden once progress reaches 60 rather than 100.
                // dismissLoading runs again on each later progress update.
                if (newProgress >= 60)
                {
                    dismissLoading();
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        tvContent.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // setMixedContentMode exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebSettings webSettings = tvContent.getSettings();
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // The HTML string is loaded with a null base URL, so only absolute links and resources in
        // the content can resolve.
        tvContent.loadDataWithBaseURL(null,
                bean.getContent(),// 要显示的内容
                "text/html", // 设置内容的类型
                "UTF-8",
                null);
        dialogView.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // This ok_btn is looked up in the inflated dialog view, so it is a different view from the
        // activity's okBtn field.
        dialogView.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeJoin==-1){
                    ToastUtil.getInstance().showWarnToast("请选择代理城市");
                }else {
                    presenter.makeSure(typeJoin);
                }
                // The dialog closes whether or not a request was sent.
                dialog.dismiss();
            }
        });
    }
    @Override
    public void makeSure(CodeBean bean){
        Bundle bundle=new Bundle();
        bundle.putInt("join",typeJoin);
        // bean.getData() is stored as a string. JoinBuyActivity parses it back with
        // Double.valueOf.
        bundle.putString("money",String.valueOf(bean.getData()));
        openActivity(JoinBuyActivity.class,bundle);
        // finish() drops this screen, so Back from the buying screen does not return here.
        finish();
    }

    @Override
    public void error(String info) {
        ToastUtil.getInstance().showWarnToast(info);
        // Any failure clears the selection and unchecks every icon, so the user must choose a type
        // again before retrying.
        typeJoin=-1;
        chooseJoinIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_joinin_uncheck));
        chooseCityIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_joinin_uncheck));
        chooseAreaIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_joinin_uncheck));
        okBtn.setEnabled(true);
    }
}
