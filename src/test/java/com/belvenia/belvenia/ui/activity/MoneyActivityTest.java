/*
 * Robolectric tests of the wallet screen and the screens it opens: transfers between two users,
 * withdrawals to a chosen bank card, the money and transaction logs, failed pulls on those logs,
 * and recharge through PayService. Every test starts from a fresh install. The wallet helper logs
 * a user in with an empty stored config and then builds MoneyActivity. The log helper follows a
 * tapped row into its log screen. The rows helper turns any list into one string per row, and
 * other test classes reuse it.
 */
package com.belvenia.belvenia.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.TestSupport;
import com.belvenia.belvenia.util.UserConfig;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.outside.PayService;

import static com.belvenia.belvenia.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The wallet, its logs, transfers, withdrawals and recharge. */
@RunWith(RobolectricTestRunner.class)
public class MoneyActivityTest {

    /**
     * Runs before every test, so each one starts without stored login data or earlier state.
     */
    @Before
    public void setUp() {
        TestSupport.freshInstall();
    }

    @After
    public void tearDown() {
        // PayService.paid is static; resetting it keeps the successful payment in the recharge
        // test from leaking into the next test.
        PayService.paid = false;
    }

    /**
     * Clears the stored config before logging in, so switching to a second user in one test
     * carries no values over from the first user.
     */
    private static MoneyActivity wallet(String mobile) {
        UserConfig.editor.clear().commit();
        TestSupport.logIn(mobile, "123456");
        // Blanking the balance means a "1000.00" seen later can only come from the wallet's own
        // request.
        UserConfig.setSpBalance("");   // the login stored it; the balance shown then comes from the wallet's own request
        return Robolectric.buildActivity(MoneyActivity.class).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The rows of a list as their texts in the given views, joined by spaces. */
    static List<String> rows(ListView list, int... ids) {
        List<String> out = new ArrayList<>();
        // Returns an empty list while the adapter is still null. Passing a null convertView builds
        // a fresh row for each index, so rows that are off screen are read too.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            StringBuilder line = new StringBuilder();
            for (int id : ids) {
                // Puts the separator only between texts; the ids title_tv and content_tv give
                // "title content" for a row.
                line.append(line.length() == 0 ? "" : " ").append(text(row, id));
            }
            out.add(line.toString());
        }
        return out;
    }

    /** Opens the log screen that a row of the wallet starts and reads its list. */
    private static List<String> log(MoneyActivity wallet, int row, Class<? extends Activity> screen, int list, int... ids) {
        click(wallet.findViewById(row));
        // getNextStartedActivity consumes the intent, so each call reads the screen started by its
        // own click.
        Intent next = shadowOf(wallet).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        ListView lv = ((PullToRefreshListView) Robolectric.buildActivity(screen, next).setup().get().findViewById(list)).getRefreshableView();
        // Waits for both an adapter and at least one row, because the log arrives asynchronously.
        TestSupport.waitUntil("the log", () -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        return rows(lv, ids);
    }

    @Test
    public void transferMovesMoneyToAnotherUser() {
        MoneyActivity wallet = wallet("13800000001");
        TestSupport.waitUntil("the balance", () -> "1000.00".equals(text(wallet, R.id.money_tv)));
        click(wallet.findViewById(R.id.transfer_btn));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // "0.00" is refused with the same toast as an empty amount.
        type(dialog, R.id.money_num_et, "0.00");
        click(dialog.findViewById(R.id.ok_btn));
        assertEquals("转账金额不能为空", TestSupport.latestToast());
        // The "all" link fills in the whole balance shown, "1000.00".
        click(dialog.findViewById(R.id.all_tran_tv));
        assertEquals("1000.00", text(dialog, R.id.money_num_et));
        type(dialog, R.id.money_num_et, "120.50");
        type(dialog, R.id.name_et, "王芳");
        type(dialog, R.id.phone_num_et, "13800000002");
        click(dialog.findViewById(R.id.get_code_tv));
        // The code goes to the sender's own mobile, not the receiver's, and is read back from the
        // test backend.
        TestSupport.waitUntil("the code to the sender", () -> TestSupport.backend().lastCode("13800000001") != null);
        type(dialog, R.id.code_et, TestSupport.backend().lastCode("13800000001"));
        click(dialog.findViewById(R.id.ok_btn));
        // 1000.00 − 120.50 = 879.50.
        TestSupport.waitUntil("the new balance", () -> "879.50".equals(text(wallet, R.id.money_tv)));
        assertEquals("转账成功", TestSupport.latestToast());
        // A successful transfer closes its dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("转账给王芳（13800000002） -120.50", log(wallet, R.id.show_money_ll, MoneyDetailActivity.class, R.id.money_lv, R.id.remark_tv, R.id.money_tv).get(0));
        assertEquals("-120.50 王芳 13800000002", log(wallet, R.id.show_transfer_ll, TransactionDetailsActivity.class, R.id.transaction_lv, R.id.money_tv, R.id.name_tv, R.id.num_tv).get(0));

        // wallet() clears the config again, so this logs in as the receiver with nothing left over
        // from the sender.
        MoneyActivity other = wallet("13800000002");
        TestSupport.waitUntil("the receiver's balance", () -> "320.50".equals(text(other, R.id.money_tv)));
        // The receiver sees the same amount with a plus sign, and a remark naming the sender.
        assertEquals("收到李明（13800000001）的转账 +120.50", log(other, R.id.show_money_ll, MoneyDetailActivity.class, R.id.money_lv, R.id.remark_tv, R.id.money_tv).get(0));
        assertEquals("+120.50 李明 13800000001", log(other, R.id.show_transfer_ll, TransactionDetailsActivity.class, R.id.transaction_lv, R.id.money_tv, R.id.name_tv, R.id.num_tv).get(0));
    }

    @Test
    public void withdrawalTakesTheAmountAndItsFee() {
        MoneyActivity wallet = wallet("13800000001");
        TestSupport.waitUntil("the balance", () -> "1000.00".equals(text(wallet, R.id.money_tv)));
        click(wallet.findViewById(R.id.withdraw_btn));
        // The card dialog opens only after the card list has been fetched.
        TestSupport.waitUntil("the card dialog", () -> ShadowDialog.getLatestDialog() != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ListView cards = dialog.findViewById(R.id.bank_card_lv);
        assertEquals("[中国工商银行 6222 **** **** 0123, 招商银行 6225 **** **** 7890]", rows(cards, R.id.bank_card_tv, R.id.bank_num_tv).toString());
        type(dialog, R.id.money_withdraw_et, "100");
        // Without a card picked, the amount is not checked yet.
        click(dialog.findViewById(R.id.ok_btn));
        assertEquals("请选择提现银行卡", TestSupport.latestToast());
        // Picks the second card by clicking the choose icon in a freshly built row.
        click(cards.getAdapter().getView(1, null, cards).findViewById(R.id.choose_card_iv));
        // An empty amount and "0" both give the same refusal.
        for (String amount : new String[]{"", "0"}) {
            type(dialog, R.id.money_withdraw_et, amount);
            click(dialog.findViewById(R.id.ok_btn));
            assertEquals("请输入提现金额", TestSupport.latestToast());
        }
        type(dialog, R.id.money_withdraw_et, "300");
        click(dialog.findViewById(R.id.ok_btn));
        // The card dialog stays the latest dialog until the fee answer opens the confirm dialog,
        // so the wait looks for its moneys_tv.
        TestSupport.waitUntil("the fee", () -> ShadowDialog.getLatestDialog().findViewById(R.id.moneys_tv) != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("￥300.00 额外扣除￥3.00元手续费", text(confirm.getWindow().getDecorView(), R.id.money_tv) + " " + text(confirm.getWindow().getDecorView(), R.id.moneys_tv));
        click(confirm.findViewById(R.id.ok_btn));
        // The balance falls by the amount and its fee: 1000.00 − 300.00 − 3.00 = 697.00.
        TestSupport.waitUntil("the new balance", () -> "697.00".equals(text(wallet, R.id.money_tv)));
        assertEquals("提现申请已提交", TestSupport.latestToast());
        click(wallet.findViewById(R.id.withdraw_btn));   // the next withdrawal starts without a card
        // Waits for a dialog other than the confirm dialog, that is, a new card dialog.
        TestSupport.waitUntil("the card dialog again", () -> ShadowDialog.getLatestDialog() != confirm);
        View again = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(again, R.id.money_withdraw_et, "100");
        click(again.findViewById(R.id.ok_btn));
        assertEquals("请选择提现银行卡", TestSupport.latestToast());

        // The newest entries come first: the fee entry, then the withdrawal.
        assertEquals("[提现手续费 -3.00, 提现到招商银行（尾号7890） -300.00]",
                log(wallet, R.id.show_money_ll, MoneyDetailActivity.class, R.id.money_lv, R.id.remark_tv, R.id.money_tv).subList(0, 2).toString());
        assertEquals("¥300.00 审核中 招商银行（尾号 7890） 手续费：¥3.00",
                log(wallet, R.id.show_withdraw_ll, TransactionDetailsActivity.class, R.id.transaction_lv, R.id.money_tv, R.id.state_tv, R.id.bank_tv, R.id.fee_tv).get(0));
    }

    @Test
    public void aFailedPullOfALogEndsAndItsPageIsAskedAgain() {
        // Not logged in through wallet(), so the config is left as the fresh install from setUp
        // made it.
        TestSupport.logIn("13800000001", "123456");
        MoneyDetailActivity money = Robolectric.buildActivity(MoneyDetailActivity.class).setup().get();
        OrderFormActivityTest.pullUpWhileDown(money.findViewById(R.id.money_lv));
        // After a failed pull, both logs keep page 0, so the failed page is asked for again.
        assertEquals(0, money.page);
        TransactionDetailsActivity transfers = Robolectric.buildActivity(TransactionDetailsActivity.class,
                new Intent().putExtra("tran_or_withdraw", 1)).setup().get();
        OrderFormActivityTest.pullUpWhileDown(transfers.findViewById(R.id.transaction_lv));
        assertEquals(0, transfers.page);
    }

    @Test
    public void rechargeGoesToThePayment() {
        MoneyActivity wallet = wallet("13800000001");
        click(wallet.findViewById(R.id.add_btn));
        Intent next = shadowOf(wallet).getNextStartedActivity();
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, next).setup().get();
        RecyclerView amounts = recharge.findViewById(R.id.spec_rv);
        // The six amount options are children of the RecyclerView once their answer has been
        // bound.
        TestSupport.waitUntil("the amounts", () -> amounts.getChildCount() == 6);
        assertEquals("50元", text(amounts.getChildAt(0), R.id.tv));
        View pay = recharge.findViewById(R.id.pay_btn);
        click(pay);
        // The amount is checked before the payment method, so this is the first refusal.
        assertEquals("请选择充值金额", TestSupport.latestToast());
        click(amounts.getChildAt(1));
        click(pay);
        assertEquals("请选择充值方式", TestSupport.latestToast());
        click(recharge.findViewById(R.id.wechat_choose_iv));
        click(pay);
        // With PayService.paid false the payment fails, and the screen stays open.
        TestSupport.waitUntil("the payment's answer", () -> "支付失败".equals(TestSupport.latestToast()));
        assertFalse(recharge.isFinishing());

        PayService.paid = true;
        // Typing an amount after a pick replaces the picked one, so the balance rises by 30:
        // 1000.00 + 30 = 1030.00.
        type(recharge.getWindow().getDecorView(), R.id.recharge_et, "30");   // another amount typed after the pick
        click(recharge.findViewById(R.id.zfb_choose_iv));
        click(pay);
        TestSupport.waitUntil("the recharge paid", recharge::isFinishing);
        assertEquals("充值成功", TestSupport.latestToast());
        // A new wallet screen fetches the balance again, which shows the recharge.
        MoneyActivity back = Robolectric.buildActivity(MoneyActivity.class).setup().get();
        TestSupport.waitUntil("the balance topped up", () -> "1030.00".equals(text(back, R.id.money_tv)));
    }
}
