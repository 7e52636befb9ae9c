/*
 * Manages user 1's bank cards, opened from the wallet screen: the list is read through
 * MoneyActivityTest.rows, adding and changing each pass the SMS identity check and fill the card
 * form in checkAndFill, and deleting goes through a confirm dialog. Screens are built with
 * AllLocationActivityTest.next, which does not wait, so each wait comes before the call that needs
 * the screen.
 */
package com.belvenia.belvenia.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.belvenia.belvenia.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Bank cards, added and changed after an SMS identity check, and deleted. */
@RunWith(RobolectricTestRunner.class)
public class BankCardActivityTest {

    private static List<String> cards(BankCardActivity screen) {
        return MoneyActivityTest.rows(screen.findViewById(R.id.bank_card_lv), R.id.bank_name_tv, R.id.name_user_tv, R.id.num_tv);
    }

    /** Passes the SMS check and fills the card form with the card number given. */
    private static BankCardDetailsActivity checkAndFill(Activity from, String card) {
        // Called right after the tap that starts the check screen.
        CheckIdentityActivity check = AllLocationActivityTest.next(from, CheckIdentityActivity.class);
        // The prompt names only the last four digits of the mobile, 0001 for user 1.
        assertEquals("为了您的账户安全，需要验证您的身份。验证码将发送至尾号为 0001的手机，请注意查收。",
                ((TextView) check.findViewById(R.id.warn_tv)).getText().toString());
        // Submitting stays disabled until a code is entered.
        assertFalse(check.findViewById(R.id.comit_btn).isEnabled());
        // The previous code is kept so the wait notices a new one; String.valueOf turns a missing
        // code into "null" for the comparison.
        String before = TestSupport.backend().lastCode("13800000001");
        click(check.findViewById(R.id.get_code_btn));
        TestSupport.waitUntil("the code", () -> !String.valueOf(before).equals(String.valueOf(TestSupport.backend().lastCode("13800000001")))
                && ((TextView) check.findViewById(R.id.get_code_btn)).getText().toString().endsWith("s"));   // the countdown that the answer starts
        ((EditText) check.findViewById(R.id.code_et)).setText(TestSupport.backend().lastCode("13800000001"));
        click(check.findViewById(R.id.comit_btn));
        TestSupport.waitUntil("the identity checked", check::isFinishing);
        BankCardDetailsActivity details = AllLocationActivityTest.next(check, BankCardDetailsActivity.class);
        // Values and ids are paired by index, so the two arrays must keep the same order.
        String[] fields = {"李明", "440106199001011235", "中国银行", "广州体育西支行", card, "13800000001"};
        int[] ids = {R.id.name_et, R.id.people_num_et, R.id.bank_et, R.id.child_bank_et, R.id.num_et, R.id.phone_num_et};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) details.findViewById(ids[i])).setText(fields[i]);
        }
        return details;
    }

    @Test
    public void cardsAreAddedChangedAndDeleted() {
        TestSupport.freshInstall();
        TestSupport.logIn("13800000001", "123456");
        MoneyActivity wallet = Robolectric.buildActivity(MoneyActivity.class).setup().get();
        click(wallet.findViewById(R.id.bank_card_ll));
        Intent open = shadowOf(wallet).getNextStartedActivity();
        ActivityController<BankCardActivity> controller = Robolectric.buildActivity(BankCardActivity.class, open).setup();
        BankCardActivity list = controller.get();
        TestSupport.waitUntil("the cards", () -> cards(list).size() == 2);
        // Names are shown masked to the last character and numbers to their first and last four
        // digits.
        assertEquals("[中国工商银行 *明 6222 **** **** 0123, 招商银行 *明 6225 **** **** 7890]", cards(list).toString());

        click(list.findViewById(R.id.add_tv));
        BankCardDetailsActivity add = checkAndFill(list, "6216601234567894");
        click(add.findViewById(R.id.comit_btn));
        TestSupport.waitUntil("the card added", add::isFinishing);
        // Pausing and resuming reloads the list with the added card.
        controller.pause().resume();
        TestSupport.waitUntil("three cards", () -> cards(list).size() == 3);
        // 6216601234567894 appears as 6216 **** **** 7894, last in the list.
        assertEquals("中国银行 *明 6216 **** **** 7894", cards(list).get(2));

        ListView rows = list.findViewById(R.id.bank_card_lv);
        // The row's more button edits the card at position 1 after the same SMS check.
        click(rows.getAdapter().getView(1, null, rows).findViewById(R.id.more_iv));
        BankCardDetailsActivity change = checkAndFill(list, "6225880000001111");
        click(change.findViewById(R.id.comit_btn));
        TestSupport.waitUntil("the card changed", change::isFinishing);
        // After a change the form opens a new list screen rather than returning to the old one.
        BankCardActivity changed = AllLocationActivityTest.next(change, BankCardActivity.class);
        TestSupport.waitUntil("the changed card", () -> cards(changed).size() == 3);
        // The changed card keeps its position 1.
        assertEquals("中国银行 *明 6225 **** **** 1111", cards(changed).get(1));

        ListView changedRows = changed.findViewById(R.id.bank_card_lv);
        // Deleting the first card asks for confirmation in a dialog.
        click(changedRows.getAdapter().getView(0, null, changedRows).findViewById(R.id.close_iv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_rl));
        TestSupport.waitUntil("the card deleted", () -> cards(changed).size() == 2);
        assertEquals("[中国银行 *明 6225 **** **** 1111, 中国银行 *明 6216 **** **** 7894]", cards(changed).toString());
    }
}
