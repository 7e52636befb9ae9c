/*
 * Shows the user's account page: profile, balance and income figures, order-status badges, the
 * unread-message count and entries that open other screens. Creating the view binds the widgets.
 * Both onViewCreated and onResume build a MyPresenter and ask it for the user, the order counts
 * and the message count. The presenter answers through the MyView callbacks, which fill the
 * widgets and copy the profile into UserConfig. The level stored from the profile later decides
 * what tapping the join entry does, and that path asks the presenter for a join status whose
 * answer picks the next screen.
 */
package com.belvenia.belvenia.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.R;
import com.belvenia.belvenia.base.BaseFragment;
import com.belvenia.belvenia.bean.BalanceBean;
import com.belvenia.belvenia.bean.IntegralBean;
import com.belvenia.belvenia.bean.MsgNumBean;
import com.belvenia.belvenia.bean.MyInformationBean;
import com.belvenia.belvenia.bean.OrderNumBean;
import com.belvenia.belvenia.bean.StatusBean;
import com.belvenia.belvenia.presenter.fragment.MyPresenter;
import com.belvenia.belvenia.ui.activity.AgentActivity;
import com.belvenia.belvenia.ui.activity.AllLocationActivity;
import com.belvenia.belvenia.ui.activity.JoinBuyActivity;
import com.belvenia.belvenia.ui.activity.JoinInActivity;
import com.belvenia.belvenia.ui.activity.MessageActivity;
import com.belvenia.belvenia.ui.activity.MoneyActivity;
import com.belvenia.belvenia.ui.activity.MyCouponActivity;
import com.belvenia.belvenia.ui.activity.MyInformationActivity;
import com.belvenia.belvenia.ui.activity.OrderActivity;
import com.belvenia.belvenia.ui.activity.RankActivity;
import com.belvenia.belvenia.ui.activity.RecommendActivity;
import com.belvenia.belvenia.ui.activity.RecommendCodeActivity;
import com.belvenia.belvenia.ui.activity.ScoreActivity;
import com.belvenia.belvenia.ui.activity.SettingActivity;
import com.belvenia.belvenia.util.GlideApp;
import com.belvenia.belvenia.util.TimeUtil;
import com.belvenia.belvenia.util.ToastUtil;
import com.belvenia.belvenia.util.UserConfig;
import com.belvenia.belvenia.view.fragment.MyView;

public class MyFragment extends BaseFragment implements MyView {
    /**
     * ButterKnife.bind in onCreateView sets each bound field from the view with the id in its
     * annotation, and unbind in onDestroyView sets it back to null. For that reason the
     * view-updating callbacks test one of these fields for null before touching any of them.
     */
    @BindView(R.id.photo_iv)
    ImageView photoIv;
    @BindView(R.id.set_iv)
    ImageView setIv;
    @BindView(R.id.msg_iv)
    ImageView msgIv;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.score_tv)
    TextView scoreTv;
    @BindView(R.id.sell_tv)
    TextView sellTv;
    @BindView(R.id.all_order_tv)
    TextView allOrderTv;
    @BindView(R.id.all_order_iv)
    ImageView allOrderIv;
    @BindView(R.id.wait_pay_num_tv)
    TextView waitPayNumTv;
    @BindView(R.id.wait_send_num_tv)
    TextView waitSendNumTv;
    @BindView(R.id.wait_get_num_tv)
    TextView waitGetNumTv;
    @BindView(R.id.wait_since_num_tv)
    TextView waitSinceNumTv;
    @BindView(R.id.sell_ll)
    LinearLayout sellLl;
    @BindView(R.id.money_ll)
    LinearLayout moneyLl;
    @BindView(R.id.score_ll)
    LinearLayout scoreLl;
    @BindView(R.id.not_pay_ll)
    LinearLayout notPayLl;
    @BindView(R.id.wait_send_ll)
    LinearLayout waitSendLl;
    @BindView(R.id.wait_get_ll)
    LinearLayout waitGetLl;
    @BindView(R.id.wait_since_ll)
    LinearLayout waitSinceLl;
    @BindView(R.id.all_coupon_iv)
    ImageView allCouponIv;
    @BindView(R.id.choose_coupon_ll)
    LinearLayout chooseCouponLl;
    @BindView(R.id.wait_pay_num_rl)
    RelativeLayout waitPayNumRl;
    @BindView(R.id.wait_send_num_rl)
    RelativeLayout waitSendNumRl;
    @BindView(R.id.wait_get_num_rl)
    RelativeLayout waitGetNumRl;
    @BindView(R.id.wait_since_num_rl)
    RelativeLayout waitSinceNumRl;
    @BindView(R.id.msg_num_rl)
    RelativeLayout msgNumRl;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.background)
    RelativeLayout background;
    @BindView(R.id.dl_tv)
    TextView dlTv;
    @BindView(R.id.agent_iv)
    LinearLayout agentIv;
    @BindView(R.id.recommend_num_tv)
    TextView recommendNumTv;
    @BindView(R.id.recommend_num_iv)
    LinearLayout recommendNumIv;
    @BindView(R.id.rank_iv)
    LinearLayout rankIv;
    @BindView(R.id.join_iv)
    LinearLayout joinIv;
    @BindView(R.id.view_code)
    View codeView;
    @BindView(R.id.view_join)
    View joinView;
    @BindView(R.id.fh_tv)
    TextView fhTv;
    @BindView(R.id.msg_num_tv)
    TextView msgNumTv;

    /**
     * Created anew in onViewCreated and in onResume. The join entry's click handler also calls it,
     * so it must exist before that tap.
     */
    private MyPresenter presenter;
    @BindView(R.id.all_location_iv)
    LinearLayout allLocationIv;

    /**
     * Handle returned by ButterKnife.bind; calling unbind on it clears the bound fields.
     */
    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container, because the fragment manager adds the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        presenter = new MyPresenter(this);
        presenter.getUsers();
        presenter.getOrderNum();
        presenter.getMsgNum();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here on the bound fields are null, so a presenter answer that arrives later makes
        // the view-updating callbacks return without touching any widget.
        unbinder.unbind();
    }

    // Ids of the clickable views of this page; each is dispatched in the switch below
    @OnClick({2131755594, 2131755276, 2131755585, 2131755586, 2131755589, 2131755590, 2131755591, 2131755381,
            2131755595, 2131755596, 2131755599, 2131755602, 2131755605, 2131755608, 2131755609, 2131755610, 2131755613,
            2131755614, 2131755616})
    public void onViewClicked(View view) {
        // Only the order entries and the sales figure put anything in the bundle. "tab_pos" picks the OrderActivity
        // tab: 0 all, 1 not paid, 2 waiting to send, 3 waiting to get, 4 waiting since.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // The name and the photo lead to the same profile screen.
            case R.id.name_tv:
                openActivity(MyInformationActivity.class);
                break;
            case R.id.photo_iv:
                openActivity(MyInformationActivity.class);
                break;
            case R.id.set_iv:
                 openActivity(SettingActivity.class);
                break;
            case R.id.msg_iv:
                openActivity(MessageActivity.class);
                break;
            case R.id.score_ll:
                openActivity(ScoreActivity.class);
                break;
            case R.id.money_ll:
                openActivity(MoneyActivity.class);
                break;
            // The sales figure opens AgentActivity with "way" set to 1.
            case R.id.sell_ll:
                bundle.putInt("way", 1);
                openActivity(AgentActivity.class,bundle);
                break;
            // The all-orders text and its arrow icon both open the first tab.
            case R.id.all_order_tv:
                bundle.putInt("tab_pos", 0);
                openActivity(OrderActivity.class,bundle);
                break;
            case R.id.all_order_iv:
                bundle.putInt("tab_pos", 0);
                openActivity(OrderActivity.class,bundle);
                break;
            case R.id.not_pay_ll:
                bundle.putInt("tab_pos", 1);
                openActivity(OrderActivity.class,bundle);
                break;
            case R.id.wait_send_ll:
                bundle.putInt("tab_pos", 2);
                openActivity(OrderActivity.class,bundle);
                break;
            case R.id.wait_get_ll:
                bundle.putInt("tab_pos", 3);
                openActivity(OrderActivity.class,bundle);
                break;
            case R.id.wait_since_ll:
                bundle.putInt("tab_pos", 4);
                openActivity(OrderActivity.class,bundle);
                break;
            case R.id.all_location_iv:
                openActivity(AllLocationActivity.class);
                break;
            case R.id.all_coupon_iv:
                openActivity(MyCouponActivity.class);
                break;
            case R.id.recommend_num_iv:
                openActivity(RecommendCodeActivity.class);
                break;
            case R.id.rank_iv:
                openActivity(RankActivity.class);
                break;
            // level comes from the last getUsersSuccess and stays 0 until that answer arrives.
            // Levels 0 and 2 ask the presenter for the join status and let getStatusSuccess pick
            // the screen. Level 1 shows the phone dialog, and any other level shows a warning
            // toast. getUsersSuccess shows this entry only for level 0.
            case R.id.join_iv:
                if (level == 0) {
                    presenter.getStatus();
                } else if (level == 2) {
                    presenter.getStatus();
                } else if (level == 1) {
                    // Show a dialog that offers to dial the number it displays
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    // Inflated with a null parent because the dialog supplies its own window; the
                    // number displayed comes from the layout itself, not from code here.
                    View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_join_warn,null);

                    TextView dialogNumTv = dialogView.findViewById(R.id.phone_num_dialog_tv);
                    builder.setView(dialogView);
                    // show() both builds and displays the dialog. Tapping outside it no longer
                    // closes it, so the cancel area or the back key is the way out.
                    final AlertDialog dialog = builder.show();
                    dialog.setCanceledOnTouchOutside(false);
                    // Read once into a final local so that the click listeners below can capture
                    // it.
                    final String num = dialogNumTv.getText().toString();
                    dialogView.findViewById(R.id.cancel_rl).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    // ACTION_DIAL only opens the dialer with the number filled in, and the user
                    // still places the call. Trimming drops blanks around the displayed text, so "
                    // 12345 " becomes tel:12345.
                    dialogView.findViewById(R.id.ok_rl).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(
                                    "tel:" + num.trim()));
                            startActivity(dialIntent);
                        }
                    });
                    // Tapping the number itself does the same as the confirm area.
                    dialogView.findViewById(R.id.phone_num_dialog_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(
                                    "tel:" + num.trim()));
                            startActivity(dialIntent);
                        }
                    });
                } else {
                    ToastUtil.getInstance().showWarnToast("你已经是代理");
                }
                break;
            case R.id.agent_iv:
                openActivity(RecommendActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * User level from the last getUsersSuccess. It stays 0 until the profile arrives and decides
     * what the join entry does.
     */
    int level;
    @Override
    public void getScoreSuccess(IntegralBean bean) {

    }

    @Override
    public void getBalanceSuccess(BalanceBean bean) {

    }

    /**
     * Caches the profile in UserConfig and then fills the page. The agentIv check stands for the
     * whole binding: when it is null the view is gone and nothing is written, not even level or
     * UserConfig.
     */
    @Override
    public void getUsersSuccess(MyInformationBean bean) {
        if (agentIv != null){
            level = bean.getLevel();
            // Level 0 hides the recommendation-code entry and its divider; any other level shows
            // them.
            if (bean.getLevel() == 0) {
                recommendNumIv.setVisibility(View.GONE);
                codeView.setVisibility(View.GONE);
            }else {
                recommendNumIv.setVisibility(View.VISIBLE);
                codeView.setVisibility(View.VISIBLE);
            }
            // Other code can read these values from UserConfig. The birthday is formatted through
            // TimeUtil before it is stored, and level, referee code and referee id are stored as
            // strings.
            UserConfig.setSpIncome(bean.getIncome());
            UserConfig.setDl(bean.getDl_area());
            UserConfig.setSpBalance(bean.getBalance());
            UserConfig.setAvatar(bean.getAvatar());
            UserConfig.setSpUserLevel(bean.getUser_level());
            UserConfig.setLevel(String.valueOf(bean.getLevel()));
            UserConfig.setRefereeCode(String.valueOf(bean.getRefereeCode()));
            UserConfig.setRefereeID(String.valueOf(bean.getReferee_id()));
            UserConfig.setNickName(bean.getNickname());
            UserConfig.setUserMobile(bean.getMobile());
            UserConfig.setUserBirth(TimeUtil.getStrTimeLine(bean.getBirthday()));
            UserConfig.setUserSex(bean.getGender());
            UserConfig.setSpPerformance(bean.getTotal_performance());
            UserConfig.setProvince(bean.getP());
            UserConfig.setCity(bean.getC());
            UserConfig.setArea(bean.getR());

            // Balance and income are shown from the values just written to UserConfig, while
            // performance and identity come straight from the bean; scoreTv shows the income.
            moneyTv.setText(UserConfig.getSpBalance());
            scoreTv.setText(UserConfig.getSpIncome());
            sellTv.setText(bean.getTotal_performance());
            dlTv.setText("身份：" + bean.getUser_level());
            // Only level 8 makes the coefficient row visible; nothing in this method hides it.
            if (bean.getLevel() == 8){
                fhTv.setVisibility(View.VISIBLE);
                fhTv.setText("分红系数" + bean.getCoefficient());
            }
            // The join entry and its divider are shown only for level 0, so that level is the one
            // that normally reaches the join click.
            if (bean.getLevel() == 0) {
                joinIv.setVisibility(View.VISIBLE);
                joinView.setVisibility(View.VISIBLE);
            } else {
                joinIv.setVisibility(View.GONE);
                joinView.setVisibility(View.GONE);
            }
            // Shows the referee code stored above, read back as a string.
            recommendNumTv.setText(UserConfig.getRefereeCode());
            String image = UserConfig.getAvatar();
            String head = "";
            if (image != null && image.length() > 3) {
                head = image.substring(0, 4);
            }
            if (head.equals("http")) {
                // Glide shows the default avatar if loading fails and crops the picture to a
                // circle.
                GlideApp.with(context).load(image)
                        .error(R.mipmap.avactar)
                        .circleCrop()
                        .into(photoIv);
            } else {
                GlideApp.with(context).load(Constants.FRONTEND_HOST + image)
                        .error(R.mipmap.avactar)
                        .circleCrop()
                        .into(photoIv);
            }

            nameTv.setText(UserConfig.getNickName());
        }

    }

    /**
     * data holds four counts as strings, read by index: 0 not paid, 1 waiting to send, 2 waiting
     * to get, 3 waiting since. A count of "0" hides its badge with GONE, and any other string is
     * shown as is, so "3" at index 0 shows 3 on the not-paid entry. The list needs at least four
     * entries, or get throws IndexOutOfBoundsException.
     */
    @Override
    public void getOrderNumSuccess(OrderNumBean bean) {
        if (waitPayNumRl != null){
            if ("0".equals(bean.getData().get(0))) {
                waitPayNumRl.setVisibility(View.GONE);
            } else {
                waitPayNumTv.setText(bean.getData().get(0));
                waitPayNumRl.setVisibility(View.VISIBLE);
            }
            if ("0".equals(bean.getData().get(1))) {
                waitSendNumRl.setVisibility(View.GONE);
            } else {
                waitSendNumTv.setText(bean.getData().get(1));
                waitSendNumRl.setVisibility(View.VISIBLE);
            }
            if ("0".equals(bean.getData().get(2))) {
                waitGetNumRl.setVisibility(View.GONE);
            } else {
                waitGetNumTv.setText(bean.getData().get(2));
                waitGetNumRl.setVisibility(View.VISIBLE);
            }
            if ("0".equals(bean.getData().get(3))) {
                waitSinceNumRl.setVisibility(View.GONE);
            } else {
                waitSinceNumTv.setText(bean.getData().get(3));
                waitSinceNumRl.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Unlike the order badges, a zero count uses INVISIBLE, so the badge keeps its space in the
     * layout.
     */
    @Override
    public void getMsgNumSuccess(MsgNumBean bean) {
        if (msgNumRl != null) {
            if ("0".equals(bean.getData())) {
                msgNumRl.setVisibility(View.INVISIBLE);
            } else {
                msgNumRl.setVisibility(View.VISIBLE);
                msgNumTv.setText(bean.getData());
            }
        }


    }

    /**
     * Answers the getStatus call made from the join entry. An empty list opens JoinInActivity.
     * Otherwise only the first record counts: status 0 opens JoinBuyActivity with its detail
     * passed as "money", and any other status opens JoinInActivity.
     */
    @Override
    public void getStatusSuccess(StatusBean bean) {
        if (bean.getData().size() == 0 ){
            openActivity(JoinInActivity.class);
        } else {
            if (bean.getData().get(0).getStatus() == 0){
                Bundle bundle = new Bundle();
                bundle.putString("money",bean.getData().get(0).getDetail());
                openActivity(JoinBuyActivity.class,bundle);
            } else {
                openActivity(JoinInActivity.class);
            }
        }
    }

    /**
     * Any failure reported by the presenter is shown as a warning toast with the given text.
     */
    @Override
    public void error(String info) {
        ToastUtil.getInstance().showWarnToast(info);
    }

    @Override
    public void load() {

    }

    /**
     * Recreates the presenter and repeats the three requests on each resume, so the figures and
     * badges are refreshed whenever the page comes back into view, and the join click uses the
     * newest presenter.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter = new MyPresenter(this);
        presenter.getUsers();
        presenter.getOrderNum();
        presenter.getMsgNum();
    }
}
