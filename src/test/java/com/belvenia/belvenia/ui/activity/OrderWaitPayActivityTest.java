/*
 * Tests the pay-later screen for an unpaid order. It covers paying with the balance and a payment
 * password, and paying with WeChat Pay, whose answer follows PayService.paid. It also checks that
 * a points order offers only points payment, and that payment is refused on a low balance or after
 * a cancel. Orders come either from the list's unpaid tab or from unpaidOrder, which creates one
 * through the HTTP interfaces. Results are checked on toasts and on the status that
 * OrderScreens.status reads back.
 */
package com.belvenia.belvenia.ui.activity;

import android.app.Dialog;
import android.content.Intent;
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

import stubs.outside.PayService;

import static com.belvenia.belvenia.ui.activity.OrderScreens.*;
import static org.junit.Assert.assertEquals;

/** The pending order's detail screen: paying a pending order later, or cancelling it. */
@RunWith(RobolectricTestRunner.class)
public class OrderWaitPayActivityTest {

    /** An unpaid order of the pre-order just made, as the WeChat / Alipay checkout leaves it. */
    static String unpaidOrder(String model) {
        // Buys one item of the model first, so confirmPayOther has a pre-order to turn into an
        // order. The id in its answer is the new trade id.
        OKHttpEngine.getInterfaces().buy(model, 1, "1").toBlocking().first();
        return OKHttpEngine.getInterfaces().confirmPayOther(0, 0, "", 0, 2).toBlocking().first().getId();
    }

    private static OrderWaitPayActivity open(String tradeId) {
        OrderWaitPayActivity screen = Robolectric.buildActivity(OrderWaitPayActivity.class, new Intent().putExtra("trade_id", tradeId)).setup().get();
        // The order time is filled only once the order's answer is shown.
        TestSupport.waitUntil("the order", () -> !text(screen, R.id.order_time_tv).isEmpty());
        return screen;
    }

    /**
     * Opens the methods dialog from the screen's pay button, picks a method by its view id, then
     * confirms.
     */
    private static void payWith(OrderWaitPayActivity screen, int method) {
        Dialog methods = dialogOf(screen.findViewById(R.id.pay_btn));
        TestSupport.click(methods.findViewById(method));
        TestSupport.click(methods.findViewById(R.id.make_sure_btn));
    }

    @Test
    public void aPendingOrderIsPaidLaterWithThePasswordOrWeChatPay() {
        TestSupport.freshInstall();
        TestSupport.logIn("13800000001", "123456");
        OrderActivity orders = orders(1);
        ListView toPay = tab(orders, 1, 1);
        TestSupport.click(row(toPay, 0).findViewById(R.id.pay_btn));
        OrderWaitPayActivity later = next(orders, OrderWaitPayActivity.class);
        Dialog methods = ShadowDialog.getLatestDialog();   // opened at once by the list's pay button
        TestSupport.waitUntil("the order", () -> "¥118.00".equals(text(later, R.id.price_tv)));
        // Confirming before any method is chosen is refused with a toast.
        TestSupport.click(methods.findViewById(R.id.make_sure_btn));
        assertEquals("请选择支付方式", TestSupport.latestToast());
        TestSupport.click(methods.findViewById(R.id.money_choose_iv));
        TestSupport.click(methods.findViewById(R.id.make_sure_btn));
        typePassword(later, "666666");
        // After the refusal, payWith opens the methods dialog again so the right password can be
        // typed.
        TestSupport.waitUntil("the refusal", () -> "支付密码错误！".equals(TestSupport.latestToast()));
        payWith(later, R.id.money_choose_iv);
        typePassword(later, "888888");
        TestSupport.waitUntil("the payment", later::isFinishing);
        assertEquals("支付成功", TestSupport.latestToast());
        assertEquals(2, status("T9001"));
        // The newest line of the balance log is the debit of this order's price.
        assertEquals("-118.00", lastBalanceChange());

        OrderWaitPayActivity wechat = open(unpaidOrder("301"));
        payWith(wechat, R.id.wechat_choose_iv);
        // With PayService.paid false the WeChat Pay answer is a failure, and the order's status
        // stays 0.
        TestSupport.waitUntil("the answer", () -> "支付失败".equals(TestSupport.latestToast()));
        assertEquals(0, status("T9013"));
        PayService.paid = true;
        try {
            payWith(wechat, R.id.wechat_choose_iv);
            TestSupport.waitUntil("the payment", wechat::isFinishing);
        } finally {
            // Reset in finally so that other tests get unpaid answers again.
            PayService.paid = false;
        }
        assertEquals(2, status("T9013"));
    }

    @Test
    public void aPointsOrderOpenedToPayOffersItsOwnMethods() {
        TestSupport.freshInstall();
        TestSupport.logIn("13800000001", "123456");
        // The list's pay button opens the methods at once, before the order has arrived (a received
        // points order here: the stand-in leaves none unpaid).
        OrderWaitPayActivity screen = Robolectric.buildActivity(OrderWaitPayActivity.class,
                new Intent().putExtra("trade_id", "T9009").putExtra("pay", 1)).setup().get();
        // The "pay" extra makes the screen open the methods dialog on creation. The check then
        // waits until the price ends in 积分, which shows that the points order has arrived.
        Dialog methods = ShadowDialog.getLatestDialog();
        TestSupport.waitUntil("the order", () -> text(screen, R.id.price_tv).endsWith("积分"));
        assertEquals(View.GONE, methods.findViewById(R.id.wechat_rl).getVisibility());
        assertEquals(View.GONE, methods.findViewById(R.id.zfb_rl).getVisibility());
        assertEquals(View.VISIBLE, methods.findViewById(R.id.score_rl).getVisibility());
    }

    @Test
    public void aBalanceTooLowIsRefusedAndACancelledOrderCannotBePaid() {
        TestSupport.freshInstall();
        TestSupport.logIn("13800000001", "123456");
        OrderWaitPayActivity screen = open(unpaidOrder("301"));
        OKHttpEngine.getInterfaces().withDraw("1", "700").toBlocking().first();   // leaves 293.00
        // With the balance lowered, paying from it is refused after the correct password.
        payWith(screen, R.id.money_choose_iv);
        typePassword(screen, "888888");
        TestSupport.waitUntil("the refusal", () -> "余额不足".equals(TestSupport.latestToast()));

        // Cancelling on the same screen moves the server status to 1 and the status text to 已取消.
        TestSupport.click(screen.findViewById(R.id.cancel_btn));
        confirm();
        TestSupport.waitUntil("the cancel", () -> "订单已取消".equals(TestSupport.latestToast()));
        assertEquals("已取消", text(screen, R.id.status_tv));
        assertEquals(1, status("T9013"));
        // The screen is reopened on the cancelled order. Trying to pay again is refused with its
        // own toast.
        screen = open("T9013");
        payWith(screen, R.id.money_choose_iv);
        TestSupport.waitUntil("the refusal", () -> "订单已取消，无法支付".equals(TestSupport.latestToast()));
    }
}
