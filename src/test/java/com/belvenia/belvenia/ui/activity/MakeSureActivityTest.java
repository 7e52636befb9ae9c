/*
 * Tests the checkout screen's payment routes against the test backend. Each test starts from a
 * fresh install and a login, and puts an item into the pending purchase with buy or addCart before
 * the screen opens. The statically imported OrderScreens helpers open screens, type the pay
 * password and read order status and balance changes from the server. The tests cover a cart order
 * and a buy-now order paid from the balance and received, refusals before or at paying, points
 * orders whose shipping fee comes from the balance, and WeChat Pay or Alipay. For the last two,
 * PayService.paid decides the outcome and is reset in a finally block so later tests see it false.
 */
package com.belvenia.belvenia.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.TestSupport;
import com.belvenia.belvenia.http.OKHttpEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.outside.PayService;

import static com.belvenia.belvenia.ui.activity.OrderScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Confirming an order and paying it with the balance, points, WeChat Pay or Alipay. */
@RunWith(RobolectricTestRunner.class)
public class MakeSureActivityTest {

    /**
     * Ticks the balance, taps pay, then types the password into the pad that opens.
     */
    private static void payWithBalance(MakeSureActivity screen, String password) {
        TestSupport.click(screen.findViewById(R.id.money_choose_iv));
        TestSupport.click(screen.findViewById(R.id.to_pay_rl));
        typePassword(screen, password);
    }

    @Test
    public void aCartCheckoutAndABuyNowArePaidWithThePasswordAndReceived() {
        TestSupport.freshInstall();
        TestSupport.logIn("13800000001", "123456");
        // Two of item 101 make one cart row; at 59.00 each the checkout shows ¥118.00.
        OKHttpEngine.getInterfaces().addCart("101", 2).toBlocking().first();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.shopping_cart_rb));
        ListView cart = main.findViewById(R.id.shop_cart_lv);
        TestSupport.waitUntil("the cart", () -> cart.getAdapter() != null && cart.getAdapter().getCount() == 1);
        // Ticks the single row so it goes into the checkout.
        TestSupport.click(row(cart, 0).findViewById(R.id.check_iv));
        // Clears earlier launches so next() finds the checkout started by the pay button.
        shadowOf(main).clearNextStartedActivities();
        TestSupport.click(main.findViewById(R.id.to_pay_rl));
        MakeSureActivity sure = next(main, MakeSureActivity.class);
        TestSupport.waitUntil("the pre-order", () -> !text(sure, R.id.total_price_tv).isEmpty());
        assertEquals("李明  13800000001  (邮寄)", text(sure, R.id.name_num_tv));
        assertEquals("广东省广州市天河区 天河路385号太古汇1座2801", text(sure, R.id.location_tv));
        assertEquals("¥118.00 ¥0.00 ¥118.00", text(sure, R.id.shop_price_tv) + " " + text(sure, R.id.tran_price_tv) + " " + text(sure, R.id.total_price_tv));
        TestSupport.click(sure.findViewById(R.id.to_pay_rl));
        // Nothing ticked yet, so the refusal is local and immediate.
        assertEquals("请选择支付方式", TestSupport.latestToast());
        payWithBalance(sure, "123456");
        // 123456 is the login password, not the pay password, so the server refuses it; 888888 is
        // accepted afterwards.
        TestSupport.waitUntil("the refusal", () -> "支付密码错误！".equals(TestSupport.latestToast()));
        waitOutGuard();
        TestSupport.click(sure.findViewById(R.id.to_pay_rl));
        typePassword(sure, "888888");
        // A paid checkout hands on to OrderActivity with tab_pos 0.
        assertEquals(0, next(sure, OrderActivity.class).getIntent().getIntExtra("tab_pos", -1));

        ScoreDetailActivity product = Robolectric.buildActivity(ScoreDetailActivity.class,
                new Intent().putExtra("shop_kind", 0).putExtra("goods_id", "3")).setup().get();
        TestSupport.waitUntil("the product", () -> !text(product, R.id.title_tv).isEmpty());
        Dialog specs = dialogOf(product.findViewById(R.id.more_iv));
        RecyclerView models = specs.findViewById(R.id.spec_rv);
        // The dialog's RecyclerView is measured and laid out by hand so it has a child view to
        // click; a 1000 by 1000 area holds the first model.
        models.measure(0, 0);
        models.layout(0, 0, 1000, 1000);
        TestSupport.click(models.getChildAt(0));
        TestSupport.click(specs.findViewById(R.id.make_sure_rl));
        shadowOf(product).clearNextStartedActivities();
        TestSupport.click(product.findViewById(R.id.buy_rl));
        MakeSureActivity buyNow = next(product, MakeSureActivity.class);
        // The model chosen costs 399.00, which must later show as the balance change.
        TestSupport.waitUntil("the pre-order", () -> "¥399.00".equals(text(buyNow, R.id.total_price_tv)));
        payWithBalance(buyNow, "888888");
        next(buyNow, OrderActivity.class);
        assertEquals("-399.00", lastBalanceChange());

        ListView toShip = tab(orders(2), 2, 3);   // the two new orders and the seed's
        // The newer order is expected at the top: the buy-now order at row 0, the cart order at
        // row 1.
        String bought = tradeOf(toShip, 0), checkedOut = tradeOf(toShip, 1);
        // Status 2 is what both paid orders read while waiting to ship; after receipt they read 4.
        assertEquals("2 2", status(bought) + " " + status(checkedOut));
        assertEquals(View.VISIBLE, row(toShip, 1).findViewById(R.id.wait_send_tv).getVisibility());
        for (int i = 0; i < 2; i++) {
            // Each row's reminder dialog is confirmed with its OK button.
            TestSupport.click(dialogOf(row(toShip, i).findViewById(R.id.remind_btn)).findViewById(R.id.ok_rl));
        }
        OrderActivity received = orders(3);
        ListView toReceive = tab(received, 3, 3);   // shipped at once on the reminders
        TestSupport.waitForRequests("the tab's other first-page answers");   // one after a receipt would bring its row back
        assertEquals(bought + " " + checkedOut, tradeOf(toReceive, 0) + " " + tradeOf(toReceive, 1));
        // From three rows, each receipt of the top row must shrink the tab, to 2 and then to 1,
        // leaving the seeded order.
        for (int left = 2; left > 0; left--) {
            TestSupport.click(row(toReceive, 0).findViewById(R.id.make_sure_btn));
            confirm();
            toReceive = tab(received, 3, left);
        }
        assertEquals("已确认收货", TestSupport.latestToast());
        assertEquals("4 4", status(bought) + " " + status(checkedOut));
    }

    @Test
    public void eachRefusalBeforeOrAtPayingGivesTheCodesMessage() {
        TestSupport.freshInstall();
        TestSupport.logIn("13800000001", "123456");
        OKHttpEngine.getInterfaces().withDraw("1", "990").toBlocking().first();   // 990 + 9.90 fee leave 0.10
        OKHttpEngine.getInterfaces().buy("101", 1, "1").toBlocking().first();
        // makeSure(0) opens a mall checkout, refused because 0.10 cannot pay for the item.
        payWithBalance(makeSure(0), "888888");
        TestSupport.waitUntil("the mall order's refusal", () -> "余额不足".equals(TestSupport.latestToast()));
        OKHttpEngine.getInterfaces().buy("1101", 1, "1").toBlocking().first();
        // makeSure(1) opens a points checkout, refused because 0.10 cannot pay the shipping fee.
        payWithBalance(makeSure(1), "888888");
        TestSupport.waitUntil("the points order's refusal", () -> "余额不足,无法支付运费".equals(TestSupport.latestToast()));
        // -1 means the server has no order under that trade number.
        assertEquals(-1, status("T9013"));   // no order was made
        // Only the withdrawal's fee shows as the last change, so neither refusal touched the
        // balance.
        assertEquals("-9.90", lastBalanceChange());

        logInAs("13800000002", "123456");
        OKHttpEngine.getInterfaces().buy("101", 1, "2").toBlocking().first();
        MakeSureActivity sure = makeSure(0);
        TestSupport.click(sure.findViewById(R.id.money_choose_iv));
        // For account 2, tapping pay opens a dialog instead of the password pad, and its confirm
        // button starts PayPswActivity.
        TestSupport.click(dialogOf(sure.findViewById(R.id.to_pay_rl)).findViewById(R.id.make_sure_btn));
        assertEquals(PayPswActivity.class.getName(), shadowOf(sure).getNextStartedActivity().getComponent().getClassName());

        logInAs("13800000003", "abc12345");   // no points, no address
        OKHttpEngine.getInterfaces().buy("1101", 1, "3").toBlocking().first();
        MakeSureActivity noPoints = makeSure(1);
        TestSupport.click(noPoints.findViewById(R.id.money_choose_iv));
        TestSupport.click(noPoints.findViewById(R.id.to_pay_rl));
        // With zero points the refusal is local and asserted at once.
        assertEquals("积分为0时不可购买积分商品", TestSupport.latestToast());
        OKHttpEngine.getInterfaces().buy("101", 1, "3").toBlocking().first();
        MakeSureActivity noAddress = makeSure(0);
        // The no-address panel shows, yet paying is still sent and refused by the server, so the
        // toast is waited for.
        assertEquals(View.VISIBLE, noAddress.findViewById(R.id.no_location_rl).getVisibility());
        TestSupport.click(noAddress.findViewById(R.id.money_choose_iv));
        TestSupport.click(noAddress.findViewById(R.id.to_pay_rl));
        TestSupport.waitUntil("the server's refusal", () -> "请选择收货地址或自提点".equals(TestSupport.latestToast()));
    }

    @Test
    public void aPointsOrderTakesPointsAndTheFeeFromTheBalanceAfterItsChecks() {
        TestSupport.freshInstall();
        TestSupport.logIn("13800000001", "123456");
        OKHttpEngine.getInterfaces().buy("1401", 7, "1").toBlocking().first();   // 5600 points, 5000 on the account
        MakeSureActivity tooDear = makeSure(1);
        // Points fall short, so the checkout shows a dialog; after it is answered, pay is refused
        // until another method is ticked.
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.no_score_btn));
        TestSupport.click(tooDear.findViewById(R.id.to_pay_rl));
        assertEquals("请再勾选其他方式", TestSupport.latestToast());

        OKHttpEngine.getInterfaces().buy("1101", 1, "1").toBlocking().first();
        MakeSureActivity sure = makeSure(1);
        // 300 points plus a ¥10.00 fee; the total shows only the points.
        assertEquals("300积分 ¥10.00 300积分", text(sure, R.id.shop_price_tv) + " " + text(sure, R.id.tran_price_tv) + " " + text(sure, R.id.total_price_tv));
        TestSupport.click(sure.findViewById(R.id.to_pay_rl));
        // Points alone cannot cover the fee, so the balance must be ticked.
        assertEquals("请选择余额支付运费", TestSupport.latestToast());
        payWithBalance(sure, "888888");
        next(sure, OrderActivity.class);
        assertEquals(2, status("T9013"));
        assertEquals("-10.00", lastBalanceChange());
        // The points record's newest entry shows the 300 points taken.
        assertEquals("-300", OKHttpEngine.getInterfaces().getIntegral(1, 0).toBlocking().first().getData().get(0).getIntegral());

        OKHttpEngine.getInterfaces().buy("1101", 1, "1").toBlocking().first();
        OKHttpEngine.getInterfaces().setAddressY("101").toBlocking().first();   // a pickup point: no shipping fee
        MakeSureActivity noFee = makeSure(1);
        TestSupport.click(noFee.findViewById(R.id.to_pay_rl));   // points alone, balance not ticked
        typePassword(noFee, "888888");
        next(noFee, OrderActivity.class);
        // The last balance change is still the earlier -10.00, so this order took nothing from the
        // balance.
        assertEquals("-10.00", lastBalanceChange());
    }

    @Test
    public void weChatPayAndAlipayPayOnlyWhenTheServiceSaysPaid() {
        TestSupport.freshInstall();
        TestSupport.logIn("13800000001", "123456");
        OKHttpEngine.getInterfaces().buy("301", 1, "1").toBlocking().first();
        MakeSureActivity sure = makeSure(0);
        TestSupport.click(sure.findViewById(R.id.wechat_choose_iv));
        TestSupport.click(sure.findViewById(R.id.to_pay_rl));
        next(sure, OrderActivity.class);
        // With PayService.paid false, WeChat Pay still hands on to the orders screen but shows a
        // failure toast.
        assertEquals("支付失败", TestSupport.latestToast());
        // Status 0 marks the order as made but unpaid.
        assertEquals(0, status("T9013"));

        OKHttpEngine.getInterfaces().buy("301", 1, "1").toBlocking().first();
        MakeSureActivity again = makeSure(0);
        PayService.paid = true;
        try {
            TestSupport.click(again.findViewById(R.id.zfb_choose_iv));
            // The toast count is taken before paying so any refusal of a second order would raise
            // it.
            int toasts = ShadowToast.shownToastCount();
            TestSupport.click(again.findViewById(R.id.to_pay_rl));
            TestSupport.click(again.findViewById(R.id.to_pay_rl));   // a second tap places no second order
            next(again, OrderActivity.class);
            TestSupport.waitForRequests("the answers");
            assertEquals("no refusal of a second order", toasts, ShadowToast.shownToastCount());
        } finally {
            PayService.paid = false;
        }
        // The second order gets the next trade number and reads 2, paid.
        assertEquals(2, status("T9014"));
    }
}
