/*
 * Builds the refund request and refund progress screens directly with Robolectric, as nothing else
 * opens them. The first test picks a reason from the wheel in the reason dialog and confirms it.
 * The second checks the progress screen's status, its two goods rows and that its back icon
 * finishes it.
 */
package com.belvenia.belvenia.ui.activity;

import android.app.Dialog;
import android.widget.ListView;

import com.belvenia.belvenia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static com.belvenia.belvenia.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The refund request (its reason dialog) and the refund progress, screens that nothing opens. */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {
    @Test
    public void theReasonIsPickedFromTheDialog() {
        ReturnMoneyActivity refund = Robolectric.buildActivity(ReturnMoneyActivity.class).setup().get();
        click(refund.findViewById(R.id.reason_iv));
        Dialog reasons = ShadowDialog.getLatestDialog();
        // Index 1 is the second row of the first wheel; the expected reason text is that row's.
        OrderFormActivityTest.tapRowBelow(reasons, R.id.dialog_date_wheel1, 1);
        click(reasons.findViewById(R.id.dialog_date_confirm));
        assertEquals("商品信息拍错（规格/数量等）", AgentApplicationTest.text(refund, R.id.reason_tv));
    }

    @Test
    public void theProgressShowsTheRefundUnderWayAndItsGoods() {
        CancelOrderDetailActivity progress = Robolectric.buildActivity(CancelOrderDetailActivity.class).setup().get();
        assertEquals("退款中", AgentApplicationTest.text(progress, R.id.status_tv));
        assertEquals(Arrays.asList("x1", "x1"), AgentActivityTest.rows((ListView) progress.findViewById(R.id.lv), R.id.shop_num_tv));
        click(progress.findViewById(R.id.back_iv));
        // The back icon finishes the screen rather than starting another.
        assertTrue(progress.isFinishing());
    }
}
