/*
 * Drives the product detail screen in mall mode, shop_kind 0, and points mode, shop_kind 1. Each
 * test goes through open, which installs afresh, logs in and waits for the title, then works the
 * spec dialog through openSpecs and chooseSpec. Effects that leave the screen are checked through
 * the intents it starts, read by waitForStart or the shadow. Backend state is checked through cart
 * and preOrder, which fetch the cart and the pending pre-order synchronously; ShopCartActivityTest
 * reuses both.
 */
package com.belvenia.belvenia.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvenia.belvenia.AppStartTest;
import com.belvenia.belvenia.R;
import com.belvenia.belvenia.TestSupport;
import com.belvenia.belvenia.bean.CartBean;
import com.belvenia.belvenia.bean.PreOrderBean;
import com.belvenia.belvenia.http.OKHttpEngine;
import com.meiqia.meiqiasdk.activity.MQChatStandInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * A product's detail in mall and points mode, its spec dialog, its
 * reviews, adding it to the cart, buying it now and the customer-service chat.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScoreDetailActivityTest {

    /**
     * Product 1: adding with no spec chosen is refused with a toast and leaves the cart empty.
     * Choosing spec index 1, raising the count to 2 and confirming stores that choice. Two later
     * dialog visits, one left by the close icon and one by back, must not change it, so the cart
     * receives the confirmed spec with count 2.
     */
    @Test
    public void chooseASpecAndAddToTheCart() throws Exception {
        ScoreDetailActivity detail = open(0, "1");
        assertEquals("玫瑰精华面膜 ￥59.00", text(detail, R.id.title_tv) + " " + text(detail, R.id.score_tv));
        ImageView review = detail.findViewById(R.id.assess_one_iv), avatar = detail.findViewById(R.id.photo_iv);
        // The review picture and the avatar load asynchronously; the screenshot is taken only once
        // both are set.
        TestSupport.waitUntil("the review's pictures", () -> review.getDrawable() != null && avatar.getDrawable() != null);
        // The screenshot path is printed for inspection; nothing is asserted on the picture.
        System.out.println("product: " + AppStartTest.screenshot(detail, "product"));

        TestSupport.click(detail.findViewById(R.id.add_rl));
        assertEquals("请选择规格！", TestSupport.latestToast());
        assertEquals(0, cart().size());

        Dialog dialog = openSpecs(detail);
        // Decrementing at count 1 keeps it at 1, which is the lower bound.
        TestSupport.click(dialog.findViewById(R.id.dele_num_rl));
        assertEquals("1", text(dialog, R.id.add_num_tv));
        chooseSpec(dialog, 1);
        // Choosing spec index 1 switches the dialog's price and stock to that spec's values.
        assertEquals("¥109.00 库存： 50", text(dialog, R.id.price_tv) + " " + text(dialog, R.id.stock));
        TestSupport.click(dialog.findViewById(R.id.add_num_rl));
        // Confirming with the count at 2 writes the chosen spec and the count into the screen's
        // chosen label.
        TestSupport.click(dialog.findViewById(R.id.make_sure_rl));
        assertEquals("已选： 10片装x2", text(detail, R.id.choose_kind_tv));
        dialog = openSpecs(detail);
        // These selections are abandoned: the dialog is closed without confirming, so the cart
        // line later still carries the earlier spec and 2.
        chooseSpec(dialog, 0);
        TestSupport.click(dialog.findViewById(R.id.close_iv));
        dialog = openSpecs(detail);   // the back key leaves the dialog as its close button does
        chooseSpec(dialog, 0);
        TestSupport.click(dialog.findViewById(R.id.add_num_rl));
        dialog.onBackPressed();
        // Runs the main looper's pending work from the back press before the add tap.
        ShadowLooper.idleMainLooper();

        TestSupport.click(detail.findViewById(R.id.add_rl));
        // The add request answers asynchronously, so the badge becoming visible is the signal to
        // go on.
        TestSupport.waitUntil("the cart badge", () -> detail.findViewById(R.id.cart_num_rl).getVisibility() == View.VISIBLE);
        assertEquals("加入购物车成功", TestSupport.latestToast());
        // The badge counts cart lines: one line holding two pieces shows 1.
        assertEquals("1", text(detail, R.id.cart_num_tv));
        assertEquals("10片装 x2", cart().get(0).getModel().getAttr_str() + " x" + cart().get(0).getNum());

        // Earlier starts are cleared so the next started intent is the one from the cart tap.
        shadowOf(detail).clearNextStartedActivities();
        TestSupport.click(detail.findViewById(R.id.shop_car_ll));
        assertEquals(ShopCartActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Product 1 shows a review count of 2 and its first review; the full review list is built from
     * the started intent, and product 2 shows the no-reviews text.
     */
    @Test
    public void readTheReviews() {
        ScoreDetailActivity detail = open(0, "1");
        TestSupport.waitUntil("the review row", () -> detail.findViewById(R.id.comment_rl).getVisibility() == View.VISIBLE);
        assertEquals("(2) 小芳 敷完很水润，会回购。", text(detail, R.id.assess_num_tv) + " " + text(detail, R.id.user_name_tv)
                + " " + text(detail, R.id.assess_content_tv));
        shadowOf(detail).clearNextStartedActivities();
        TestSupport.click(detail.findViewById(R.id.all_assess_tv));
        Intent all = shadowOf(detail).getNextStartedActivity();
        assertEquals("1", all.getStringExtra("goods_id"));
        AllAssessActivity reviews = Robolectric.buildActivity(AllAssessActivity.class, all).setup().get();
        ListView list = reviews.findViewById(R.id.assess_lv);
        TestSupport.waitUntil("the reviews", () -> list.getAdapter() != null);
        // Two reviews, matching the (2) in the count line.
        assertEquals(2, list.getAdapter().getCount());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("李明", ((TextView) second.findViewById(R.id.user_name_tv)).getText().toString());
        // The first review's row (two photos) bound again to the second (one photo), as recycling does.
        View reused = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
        // After rebinding, the second photo view is hidden, so a recycled row does not keep the
        // first review's second photo.
        assertEquals(View.GONE, reused.findViewById(R.id.assess_two_iv).getVisibility());

        ScoreDetailActivity unreviewed = Robolectric.buildActivity(ScoreDetailActivity.class,
                new Intent().putExtra("shop_kind", 0).putExtra("goods_id", "2")).setup().get();
        TextView none = unreviewed.findViewById(R.id.all_assess_tv);
        // The text is polled because it changes only after the product's data has loaded.
        TestSupport.waitUntil("no reviews", () -> "该商品暂无评价".equals(none.getText().toString()));
    }

    /**
     * Product 2 has two specs, and position 1 is the sold-out one.
     */
    @Test
    public void aSoldOutSpecIsNotChosen() {
        ScoreDetailActivity detail = open(0, "2");
        Dialog dialog = openSpecs(detail);
        RecyclerView specs = dialog.findViewById(R.id.spec_rv);
        // Both spec views must be laid out before a holder can be taken from position 0.
        TestSupport.waitUntil("the specs", () -> specs.getChildCount() == 2);
        // The in-stock spec's holder bound again to the sold-out one, as recycling does.
        RecyclerView.ViewHolder holder = specs.findViewHolderForAdapterPosition(0);
        ((RecyclerView.Adapter) specs.getAdapter()).bindViewHolder(holder, 1);
        // After the rebind the holder shows the sold-out spec; tapping it leaves the dialog's
        // choice line at its prompt.
        TestSupport.click(holder.itemView);
        assertEquals("请选择规格", text(dialog, R.id.choose));
    }

    @Test
    public void buyOneProductNow() {
        ScoreDetailActivity detail = open(0, "1");
        TestSupport.click(detail.findViewById(R.id.buy_rl));
        assertEquals("请选择规格！", TestSupport.latestToast());
        chooseSpec(openSpecs(detail), 0);
        // openSpecs returned the latest dialog, so this is the same dialog the spec was chosen in.
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.make_sure_rl));
        shadowOf(detail).clearNextStartedActivities();
        TestSupport.click(detail.findViewById(R.id.buy_rl));
        // Buying now waits on a request, so the started intent is waited for rather than read at
        // once.
        Intent next = waitForStart(detail);
        assertEquals(MakeSureActivity.class.getName(), next.getComponent().getClassName());
        // isScore 0 marks a mall purchase; the default of -1 would show a missing extra.
        assertEquals(0, next.getIntExtra("isScore", -1));
        assertEquals("玫瑰精华面膜 x1 59.00", preOrder());
    }

    /**
     * Points product 11: points price with a reference price, the mall cart row hidden, a spec
     * required before exchange, the service chat opening, and the exchange making a pre-order with
     * isScore 1.
     */
    @Test
    public void askTheServiceAndRedeemAPointsProduct() {
        ScoreDetailActivity detail = open(1, "11");
        assertEquals("300积分 商城参考价：￥300.00", text(detail, R.id.score_tv) + " " + text(detail, R.id.look_price_tv));
        assertEquals(View.GONE, detail.findViewById(R.id.shop_rl).getVisibility());
        TestSupport.click(detail.findViewById(R.id.exchange_rl));
        assertEquals("请选择规格！", TestSupport.latestToast());
        Dialog dialog = openSpecs(detail);
        chooseSpec(dialog, 1);
        assertEquals("300积分", text(dialog, R.id.price_tv));
        TestSupport.click(dialog.findViewById(R.id.make_sure_rl));
        shadowOf(detail).clearNextStartedActivities();
        TestSupport.click(detail.findViewById(R.id.shop_custom_service_ll));
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(MQChatStandInActivity.class.getName(), chat.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(MQChatStandInActivity.class, chat).setup().get().isFinishing());
        TestSupport.click(detail.findViewById(R.id.exchange_rl));
        Intent next = waitForStart(detail);
        assertEquals(MakeSureActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("isScore", -1));
        // The pre-order carries the item's model price, 300.00, not the points text.
        assertEquals("定制保温杯 x1 300.00", preOrder());
    }

    /**
     * Every test calls this first, so each starts from freshInstall and the same login; a
     * non-empty title marks the product as loaded.
     */
    private static ScoreDetailActivity open(int shopKind, String goodsId) {
        TestSupport.freshInstall();
        TestSupport.logIn("13800000001", "123456");
        ScoreDetailActivity detail = Robolectric.buildActivity(ScoreDetailActivity.class,
                new Intent().putExtra("shop_kind", shopKind).putExtra("goods_id", goodsId)).setup().get();
        TestSupport.waitUntil("the product", () -> text(detail, R.id.title_tv).length() > 0);
        return detail;
    }

    private static Dialog openSpecs(ScoreDetailActivity detail) {
        TestSupport.click(detail.findViewById(R.id.more_iv));
        // No wait: the click must show the dialog synchronously for getLatestDialog to return it.
        return ShadowDialog.getLatestDialog();
    }

    private static void chooseSpec(Dialog dialog, int index) {
        RecyclerView specs = dialog.findViewById(R.id.spec_rv);
        // getChildAt counts laid-out views, so the wait needs more than index children before one
        // is taken.
        TestSupport.waitUntil("the specs", () -> specs.getChildCount() > index);
        TestSupport.click(specs.getChildAt(index));
    }

    private static Intent waitForStart(ScoreDetailActivity detail) {
        // peek leaves the intent queued, so the following get returns that same intent.
        TestSupport.waitUntil("the next screen", () -> shadowOf(detail).peekNextStartedActivity() != null);
        return shadowOf(detail).getNextStartedActivity();
    }

    private static String text(ScoreDetailActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    public static java.util.List<CartBean.DataBean> cart() {
        // Blocks on the first answer of the cart request and returns its data list.
        return OKHttpEngine.getInterfaces().getCart().toBlocking().first().getData();
    }

    /** The pre-order waiting on MakeSure, as "goods xnum price; ...". */
    public static String preOrder() {
        // Items are joined with "; " and no separator before the first; each is name, " x", count,
        // a space and the model price, so two pieces at 109.00 read "name x2 109.00". Only the
        // first order's items are read.
        StringBuilder out = new StringBuilder();
        for (PreOrderBean.OrdersBean.ItemsBean item : OKHttpEngine.getInterfaces().getPreOrder().toBlocking().first().getOrders().get(0).getItems()) {
            out.append(out.length() == 0 ? "" : "; ").append(item.getGoods().getGoods_name()).append(" x").append(item.getNum())
                    .append(" ").append(item.getModel().getPrice());
        }
        return out.toString();
    }
}
