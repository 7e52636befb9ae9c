/*
 * Shows one goods item's detail page in either mall mode or points mode, chosen by the "shop_kind"
 * extra, and lets the user pick a spec, add it to the cart, buy it, or open customer service. Data
 * arrives through the ScoreDetailView callbacks: the goods-detail request made during onCreate
 * stores the spec list and then chains a comment request, and each onResume refreshes the cart
 * badge. A bottom spec dialog edits a working spec index and quantity; confirming copies them into
 * a confirmed pair, while closing or pressing back rolls them back, and the cart and buy buttons
 * read the working pair. Each buy request disables its button for two seconds through a
 * CountDownTimer that onDestroy cancels.
 */
package com.belvenia.belvenia.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellalio.baselib.base.BaseBean;
import com.pellalio.baselib.common.Constants;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.belvenia.belvenia.R;
import com.belvenia.belvenia.adapter.BannerAdapter;
import com.belvenia.belvenia.adapter.SpecAdapter;
import com.belvenia.belvenia.base.BaseActivity;
import com.belvenia.belvenia.bean.CartBean;
import com.belvenia.belvenia.bean.CommentBean;
import com.belvenia.belvenia.bean.GoodsDetailsBean;
import com.belvenia.belvenia.presenter.activity.ScoreDetailPresenter;
import com.belvenia.belvenia.util.DisplayUtil;
import com.belvenia.belvenia.util.GlideApp;
import com.belvenia.belvenia.util.ToastUtil;
import com.belvenia.belvenia.util.UserConfig;
import com.belvenia.belvenia.view.activity.ScoreDetailView;
import com.belvenia.belvenia.widget.MyIconHintView;

import java.util.List;

/**
 * 商品详情
 */
public class ScoreDetailActivity extends BaseActivity implements ScoreDetailView {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.cart_num_tv)
    TextView cartNumTv;
    @BindView(R.id.cart_num_rl)
    RelativeLayout cartNumRl;
    @BindView(R.id.banner)
    RollPagerView banner;
    @BindView(R.id.photo_iv)
    ImageView photoIv;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.shop_rl)
    RelativeLayout shopRl;
    @BindView(R.id.score_tv)
    TextView scoreTv;
    @BindView(R.id.score_rl)
    RelativeLayout scoreRl;
    @BindView(R.id.look_price_tv)
    TextView lookPriceTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.assess_tv)
    TextView assessTv;
    @BindView(R.id.assess_num_tv)
    TextView assessNumTv;
    @BindView(R.id.choose_tv)
    TextView chooseTv;
    @BindView(R.id.choose_kind_tv)
    TextView chooseKindTv;
    @BindView(R.id.more_iv)
    RelativeLayout moreIv;
    @BindView(R.id.comment_rl)
    RelativeLayout commentRl;
    @BindView(R.id.assess_one_iv)
    ImageView assessOneIv;
    @BindView(R.id.assess_two_iv)
    ImageView assessTwoIv;
    @BindView(R.id.assess_three_iv)
    ImageView assessThreeIv;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.assess_content_tv)
    TextView assessContentTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.all_assess_tv)
    TextView allAssessTv;
    @BindView(R.id.assess_ll)
    LinearLayout assessLl;
    @BindView(R.id.html_tv)
    WebView htmlTv;
    @BindView(R.id.add_rl)
    RelativeLayout addRl;
    @BindView(R.id.buy_rl)
    RelativeLayout buyRl;
    @BindView(R.id.exchange_rl)
    RelativeLayout exchangeRl;
    @BindView(R.id.custom_service_ll)
    LinearLayout customServiceLl;
    @BindView(R.id.shop_custom_service_ll)
    LinearLayout shopCustomServiceLl;
    @BindView(R.id.shop_car_ll)
    LinearLayout shopCarLl;
    @BindView(R.id.title_shopping_tv)
    TextView titleShoppingTv;
    /**
     * pos and num are the working spec index and quantity edited inside the spec dialog;
     * confirmedPos and confirmedNum hold the last confirmed pair. -1 means no spec is chosen, and
     * add-to-cart and both buy buttons refuse to act while pos is -1.
     */
    private int pos = -1;
    private int confirmedPos = -1;
    private int num = 1;
    /**
     * Outside the dialog, pos and num always equal confirmedPos and confirmedNum, because every
     * way of dismissing the dialog (close, back, confirm) syncs the two pairs in one direction or
     * the other.
     */
    private int confirmedNum = 1;
    /**
     * Quantity counter inside the spec dialog. Its text is kept equal to num by the plus and minus
     * handlers and is parsed back into num on confirm.
     */
    private TextView numDialogTv;
    /**
     * Attribute text of the working spec. It is shown in the "已选" summary on confirm and is reset
     * to this placeholder when close restores pos -1.
     */
    private String kind = "请选择规格";
    /**
     * Customer-service intent built once by MQIntentBuilder in initView and reused by both
     * customer-service buttons.
     */
    private Intent intent;
    private ScoreDetailPresenter presenter;
    private SpecAdapter adapter;
    /**
     * Spec list from the goods detail. It stays null until getGoodsDetailSuccess, so the spec and
     * cart buttons do nothing before the details load.
     */
    private List<GoodsDetailsBean.ModelsBean> modelsBeans;
    /**
     * 0 selects mall pricing in yuan; any other value selects points pricing, where prices are
     * truncated to whole points.
     */
    private int shopKind;
    private String id;
    private GoodsDetailsBean goodsDetailsBean;
    /**
     * Server id of the working spec, sent to addCart and buy; it is derived from pos in the
     * chooser and re-derived on close.
     */
    private String modelId;
    private CountDownTimer timer;
    /**
     * Set only by the buy button. error() shows its message as a toast only while this is true, so
     * errors from the cart, comment and exchange requests produce no toast.
     */
    private boolean isBuy=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_detail);
        ButterKnife.bind(this);
        // The presenter must exist before initView, which immediately requests the goods details
        // through it.
        presenter = new ScoreDetailPresenter(this);
        // The comment block stays hidden until getCommentSuccess finds at least one comment.
        commentRl.setVisibility(View.GONE);
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, for example after leaving ShopCartActivity, so
        // the badge reflects cart changes made elsewhere.
        presenter.getCart();
    }

    private void initView() {
        intent = new MQIntentBuilder(this).build();
        shopKind = getIntent().getExtras().getInt("shop_kind");
        // The badge stays hidden until getCartSuccess reports a non-empty cart.
        cartNumRl.setVisibility(View.GONE);
        // Mall mode shows the shop price row and hides the points icon and the reference price;
        // the else branch does the opposite. Both branches load the details for the same
        // "goods_id" extra.
        if (shopKind == 0) {//商城购物
            shopRl.setVisibility(View.VISIBLE);
            scoreRl.setVisibility(View.GONE);
            icon.setVisibility(View.GONE);
            lookPriceTv.setVisibility(View.GONE);
            id = getIntent().getExtras().getString("goods_id");
            presenter.getGoodsDetail(id);

        } else {//积分购物
            shopRl.setVisibility(View.GONE);
            scoreRl.setVisibility(View.VISIBLE);
            icon.setVisibility(View.VISIBLE);
            lookPriceTv.setVisibility(View.VISIBLE);
            id = getIntent().getExtras().getString("goods_id");
            presenter.getGoodsDetail(id);
        }
    }

    /**
     * Dispatches every bottom-bar and spec-row tap. The purchase actions require a chosen spec
     * (pos != -1) and then send modelId with the working quantity num.
     */
    @OnClick({R.id.add_rl, R.id.more_iv, R.id.custom_service_ll, R.id.exchange_rl, R.id.shop_car_ll,R.id.shop_custom_service_ll,R.id.buy_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_rl://添加至购物车
                if (modelsBeans != null) {
                    if (modelsBeans != null) {
                        if (goodsDetailsBean != null) {
                            if (pos == -1) {
                                ToastUtil.getInstance().showWarnToast("请选择规格！");
                            } else {
                                // The cart badge is refreshed from addCartSuccess once the request
                                // succeeds.
                                presenter.addCart(modelId, num);

                            }
                        }
                    }
                }

                break;

            case R.id.more_iv://选择分类
                // Guards against opening the chooser before getGoodsDetailSuccess has supplied the
                // spec list.
                if (modelsBeans != null) {
                    chooseSpec();
                }

                break;
            case R.id.custom_service_ll: // 进入客服界面
                startActivity(intent);
                break;

            case R.id.shop_custom_service_ll: // 进入客服界面
                startActivity(intent);
                break;
            case R.id.exchange_rl://不购物车购买
                if (modelsBeans != null) {
                    if (goodsDetailsBean != null) {
                        if (pos == -1) {
                            ToastUtil.getInstance().showWarnToast("请选择规格！");
                        } else {
                            // The third argument is UserConfig.getSpId(). The button is disabled
                            // for the two seconds counted by downCount so that repeated taps in
                            // that window cannot send another buy request.
                            presenter.buy(modelId, num, UserConfig.getSpId());
                            exchangeRl.setEnabled(false);
                            downCount();
                        }
                    }
                }
                break;
            case R.id.shop_car_ll://进入购物车
                openActivity(ShopCartActivity.class);
                break;
            case R.id.buy_rl://立即购买
                if (pos == -1) {
                    ToastUtil.getInstance().showWarnToast("请选择规格！");
                } else {
                    presenter.buy(modelId, num, UserConfig.getSpId());
                    // Marks this request so that error() toasts its failure message and buySuccess
                    // clears the flag again.
                    isBuy=true;
                    buyRl.setEnabled(false);
                    downCount();
                }
                break;
        }
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }
    /**
     * Builds a fresh bottom-anchored dialog on each open, restoring its header and counter from
     * the current pos and num, and wires the spec grid, the quantity buttons, close and confirm to
     * the activity's selection fields.
     */
    private void chooseSpec() {
        final Dialog specDialog = new Dialog(this, R.style.PopDialog);
        // Cancelable lets the back key dismiss the dialog; the cancel listener below rolls back as
        // the close handler does.
        specDialog.setCancelable(true);
        specDialog.setContentView(R.layout.dialog_choose_spec);
        Window win = specDialog.getWindow();
        // Zero decor padding with MATCH_PARENT width lets the sheet span the full screen width at
        // the bottom.
        if (win != null) {
            win.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
            win.setGravity(Gravity.BOTTOM);
        }
        numDialogTv = (TextView) specDialog.findViewById(R.id.add_num_tv);
        // This local shadows the activity's photoIv field, so spec images load into the dialog
        // header rather than into the page's avatar view.
        final ImageView photoIv = (ImageView) specDialog.findViewById(R.id.photo_iv);
        final TextView choose = (TextView) specDialog.findViewById(R.id.choose);
        final TextView stock = (TextView) specDialog.findViewById(R.id.stock);
        final TextView spec = (TextView) specDialog.findViewById(R.id.spec);
        final TextView spec_textTv = (TextView) specDialog.findViewById(R.id.spec_text);
        final TextView numTV = (TextView) specDialog.findViewById(R.id.num_tv);
        final TextView deleTV = (TextView) specDialog.findViewById(R.id.dele_tv);
        final TextView priceDialogTv = (TextView) specDialog.findViewById(R.id.price_tv);
        RelativeLayout addRl = (RelativeLayout) specDialog.findViewById(R.id.add_num_rl);
        RelativeLayout deleRl = (RelativeLayout) specDialog.findViewById(R.id.dele_num_rl);
        // Until a spec is tapped, the header image and price come from the first model. In points
        // mode a price of "199.90" parses to 199.9, is truncated by the cast to 199 and shows as
        // "199积分".
        GlideApp.with(this).load(Constants.FRONTEND_SHOP_HOST + modelsBeans.get(0).getImgs().get(0)).into(photoIv);
        if(shopKind==1){
            double price = Double.parseDouble(modelsBeans.get(0).getPrice());
            int intPrice = (int) price;
            priceDialogTv.setText(intPrice+"积分");
        }else {
            priceDialogTv.setText("¥" + modelsBeans.get(0).getPrice());
        }


        addRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each plus tap updates both the " X n" label and the counter, and darkens the
                // minus button because num is now at least 2.
                num = num + 1;
                numTV.setText(" X " + String.valueOf(num));
                numDialogTv.setText(String.valueOf(num));
                deleTV.setTextColor(ScoreDetailActivity.this.getResources().getColor(R.color.black));
            }
        });
        // Sets the initial minus-button colour from the carried-over quantity: gray at 1, black
        // above 1.
        if (num > 1) {
            deleTV.setTextColor(ScoreDetailActivity.this.getResources().getColor(R.color.black));
        } else if (num == 1) {
            deleTV.setTextColor(ScoreDetailActivity.this.getResources().getColor(R.color.gray1));

        }
        deleRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quantity never drops below 1; a minus tap at 1 does nothing, and reaching 1
                // turns the minus button gray again.
                if (num > 1) {
                    num = num - 1;
                    numTV.setText(" X " + String.valueOf(num));
                    numDialogTv.setText(String.valueOf(num));
                    if (num == 1) {
                        deleTV.setTextColor(ScoreDetailActivity.this.getResources().getColor(R.color.gray1));
                    } else {
                        deleTV.setTextColor(ScoreDetailActivity.this.getResources().getColor(R.color.black));
                    }
                }

            }
        });


        // When the dialog is reopened with a spec already chosen, its stock, attributes and
        // quantity are shown again instead of the placeholder.
        if (pos == -1) {
            choose.setText("请选择规格");
        } else {
            choose.setText("已选：  ");
            Log.e("tete", modelsBeans.get(pos).getStock());
            stock.setText("库存： " + modelsBeans.get(pos).getStock());
            spec.setText(modelsBeans.get(pos).getAttr_str());
            numTV.setText(" X " + String.valueOf(num));
            numDialogTv.setText(String.valueOf(num));
        }
        if (pos != -1) {
            // Also rewrites the page's spec summary from the restored pos and the current counter
            // text, for example "已选： 红色x2".
            chooseKindTv.setText("已选： " + modelsBeans.get(pos).getAttr_str() + "x" + numDialogTv.getText().toString());
            Log.e("tete", modelsBeans.get(pos).getStock());
            stock.setText("库存： " + modelsBeans.get(pos).getStock());
        }

        // Outside taps cannot dismiss the dialog, so close, back and confirm are the only exits,
        // and each of them syncs the working and confirmed selections.
        specDialog.setCanceledOnTouchOutside(false);
        RecyclerView recyclerView = (RecyclerView) specDialog.findViewById(R.id.spec_rv);
        SpecAdapter.ChooseListener chooseListener = new SpecAdapter.ChooseListener() {
            @Override
            public void choose(int position) {
                // A tap changes only the working selection (pos, kind, modelId) and the header;
                // nothing becomes confirmed until make_sure_rl is pressed.
                pos = position;
                kind = modelsBeans.get(position).getAttr_str();
                modelId = modelsBeans.get(position).getId();
                adapter.setPos(pos);
                if(shopKind==1){
                    double price = Double.parseDouble(modelsBeans.get(pos).getPrice());
                    int intPrice = (int) price;
                    priceDialogTv.setText(intPrice+"积分");
                }else {
                    priceDialogTv.setText("¥" + modelsBeans.get(pos).getPrice());
                }

                choose.setText("已选：  ");
                spec.setText(kind);
                stock.setText("库存： " + modelsBeans.get(pos).getStock());
                numTV.setText(" X " + numDialogTv.getText().toString());
                // The header image is replaced only when the tapped model has at least one image;
                // otherwise the previous image stays.
                if (modelsBeans.get(position).getImgs() != null) {
                    if (modelsBeans.get(position).getImgs().size() > 0) {
                        GlideApp
                                .with(ScoreDetailActivity.this)
                                .load(Constants.FRONTEND_SHOP_HOST + modelsBeans.get(position).getImgs().get(0))
                                .into(photoIv);
                    }
                }

            }
        };
        // Passing pos lets the adapter highlight the previously chosen cell when the dialog
        // reopens.
        adapter = new SpecAdapter(modelsBeans, this, chooseListener, pos);
        // Specs are laid out in a two-column grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);

        specDialog.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                specDialog.dismiss();
                // Close rolls the working selection back to the last confirmed one, undoing spec
                // taps and quantity changes made since the dialog opened.
                pos = confirmedPos;
                num = confirmedNum;
                // modelId and kind are recomputed from the restored pos; -1 gives a null id and
                // the placeholder text.
                modelId = pos == -1 ? null : modelsBeans.get(pos).getId();
                kind = pos == -1 ? "请选择规格" : modelsBeans.get(pos).getAttr_str();
            }
        });
        specDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Back-key cancellation reuses the close handler, so it dismisses the dialog and
                // performs the same rollback.
                specDialog.findViewById(R.id.close_iv).performClick();
            }
        });
        specDialog.findViewById(R.id.make_sure_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                specDialog.dismiss();
                // Reads the quantity back from the counter text, which the plus and minus handlers
                // keep equal to num.
                num = Integer.valueOf(numDialogTv.getText().toString());
                // Confirming while no spec is chosen stores -1, so the purchase buttons keep
                // refusing to act.
                confirmedPos = pos;
                confirmedNum = num;
                chooseKindTv.setText("已选： " + kind + "x" + numDialogTv.getText().toString());
            }
        });
        specDialog.show();
    }

    @Override
    public void load() {

    }

    @Override
    public void error(String info) {
        // Only failures of the buy-now request are toasted, and the flag is cleared so that later
        // errors stay silent.
        if(isBuy){
        ToastUtil.getInstance().showWarnToast(info);
            isBuy=false;
        }
    }

    @Override
    public void getGoodsDetailSuccess(GoodsDetailsBean bean) {
        // Storing modelsBeans here is what enables the spec chooser and the add-to-cart button.
        goodsDetailsBean = bean;
        modelsBeans = bean.getModels();
        titleTv.setText(goodsDetailsBean.getName());
        contentTv.setText(goodsDetailsBean.getGoods_name());
        htmlTv.setVerticalScrollBarEnabled(true);
        htmlTv.setHorizontalScrollBarEnabled(false);
        htmlTv.getSettings().setUseWideViewPort(true);//将图片调整到适合webview的大小
        htmlTv.getSettings().setLoadWithOverviewMode(true);
        htmlTv.getSettings().setJavaScriptEnabled(true);
        htmlTv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        htmlTv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hides the loading indicator once the description page is at least 60% loaded.
                // Every later progress update at 60% or above calls dismissLoading again.
                if (newProgress >= 60) {
                    dismissLoading();
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        htmlTv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        //支持Http与Https混合模式
        if (Build.VERSION.SDK_INT >= 21) {
            htmlTv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        }

        // The description is HTML supplied in the bean and is loaded as UTF-8 text with a null
        // base URL.
        htmlTv.loadDataWithBaseURL(null, bean.getContent(), "text/html", "UTF-8", null);

        // Mall mode shows the price string unchanged after "￥". Points mode truncates it, so
        // "88.50" shows as "88积分", with "￥88.50" as the mall reference price.
        if (shopKind == 0) {
            scoreTv.setText("￥" + goodsDetailsBean.getPrice());
        } else {
            double price = Double.parseDouble(goodsDetailsBean.getPrice());
            int intPrice = (int) price;
            scoreTv.setText(intPrice  +"积分");
            lookPriceTv.setText("商城参考价：" + "￥"+goodsDetailsBean.getPrice());
        }


        // The banner auto-advances every 3000 ms with a 500 ms transition, and its indicator sits
        // 15 dp above the bottom, converted to pixels by DisplayUtil.dip2px.
        banner.setPlayDelay(3000);
        banner.setAnimationDurtion(500);
        banner.setHintView(new MyIconHintView(this, R.drawable.icon_home_select, R.drawable.icon_home_no_select));
        banner.setHintPadding(0, 0, 0, DisplayUtil.dip2px(this, 15));
        banner.setAdapter(new BannerAdapter(banner, bean.getDetail_imgs()));
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        // Comments are requested only after the details succeed, so a failed detail load leaves
        // the comment block hidden.
        presenter.getComment(id);
    }

    @Override
    public void getCommentSuccess(CommentBean bean) {
        // Only the first comment is shown in full; the number in brackets is the size of the
        // returned list, for example "(5)".
        List<CommentBean.DataBean> commentList = bean.getData();
        if (commentList.size() > 0) {
            commentRl.setVisibility(View.VISIBLE);
            assessNumTv.setText("(" + String.valueOf(commentList.size()) + ")");
            // The first entry of the comment's image list holds several paths joined by "|", which
            // the regex "[|]" splits on literally. Up to three of those paths are loaded, each
            // prefixed with FRONTEND_SHOP_HOST.
            String[] imgs = commentList.get(0).getImgs().get(0).split("[|]");
            if (imgs.length > 0) {
                GlideApp.with(this).load(Constants.FRONTEND_SHOP_HOST + imgs[0]).into(assessOneIv);
                if (imgs.length > 1) {
                    GlideApp.with(this).load(Constants.FRONTEND_SHOP_HOST + imgs[1]).into(assessTwoIv);
                    if (imgs.length > 2) {
                        GlideApp.with(this).load(Constants.FRONTEND_SHOP_HOST + imgs[2]).into(assessThreeIv);
                    }
                }
            } else {
                assessLl.setVisibility(View.GONE);
            }
            assessContentTv.setText(commentList.get(0).getContent());
            userNameTv.setText(commentList.get(0).getUsername());
            String image = commentList.get(0).getAvatar();
            String head = "";
            // At least four characters are needed for the prefix check. An avatar starting with
            // "http" is loaded as it is; anything else, such as "up/a.png" or "abc", is treated as
            // relative and gets the shop host prefixed. On failure the default avatar is shown.
            if (image != null && image.length() > 3) {
                head = image.substring(0, 4);
            }
            if (head.equals("http")) {
                // This is the activity's photoIv field, bound to R.id.photo_iv, not the dialog's
                // local view of the same name.
                GlideApp.with(this).load(image).error(R.mipmap.avactar).circleCrop().into(photoIv);
            } else {
                GlideApp.with(this).load(Constants.FRONTEND_SHOP_HOST + image).error(R.mipmap.avactar).circleCrop().into(photoIv);
            }
            allAssessTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("goods_id", id);
                    openActivity(AllAssessActivity.class, bundle);

                }
            });
        }else {
            // With no comments, the count and the comment block are hidden, and the "all comments"
            // text is replaced by a notice with no click listener attached.
            assessNumTv.setVisibility(View.GONE);
            commentRl.setVisibility(View.GONE);
            allAssessTv.setText("该商品暂无评价");

        }


    }

    @Override
    public void addCartSuccess() {
        ToastUtil.getInstance().showWarnToast("加入购物车成功");
        // Refreshes the badge so that it counts the newly added entry.
        presenter.getCart();
    }

    @Override
    public void buySuccess(BaseBean bean) {
        Bundle bundle=new Bundle();
        // Tells MakeSureActivity which pricing mode the order uses: 0 for mall, any other value
        // for points.
        bundle.putInt("isScore",shopKind);
        openActivity(MakeSureActivity.class,bundle);
        isBuy=false;
    }

    @Override
    public void getCartSuccess(CartBean bean) {
        //小红点显示
        if (bean.getData().size() != 0) {
            cartNumRl.setVisibility(View.VISIBLE);
            cartNumTv.setText(String.valueOf(bean.getData().size()));
        } else {
            cartNumRl.setVisibility(View.GONE);
        }
    }

    /**
     * Re-enables both purchase buttons roughly 2000 ms after a buy request; onTick is empty, so
     * only onFinish matters. Each call replaces the timer field, and onDestroy cancels only the
     * latest timer.
     */
    public void downCount(){
        //第一个参数millisInFuture
        //表示从开始调用start()到倒计时完成并onFinish()方法被调用的毫秒数
        //第二个参数countDownInterval
        //表示间隔 countDownInterval 毫秒调用一次onTick()
        timer = new CountDownTimer(2000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                //计时完毕时触发
                exchangeRl.setEnabled(true);
                buyRl.setEnabled(true);

            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending onFinish from touching views after the activity has been
        // destroyed; the timer is null if no buy was ever attempted.
        if(timer!=null){
            timer.cancel();
        }
        super.onDestroy();

    }
}
