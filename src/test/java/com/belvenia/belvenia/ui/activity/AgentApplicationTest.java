/*
 * Drives the agent application under Robolectric, from the My tab's join row through the applicant
 * form, the agent-type screen and the package screen to the photos, the delivery address and the
 * pending review. Every step taps a view, then waits with TestSupport.waitUntil for the
 * asynchronous answer before the next tap, so the calls must follow the order in which the screens
 * appear. toThePackage holds the route shared by the first two tests and leaves the My tab's
 * controller and activity in fields, so a test can later pause and resume that tab to reload the
 * profile. newDialog tells dialogs apart by identity against the one seen before, because
 * ShadowDialog only reports the latest.
 */
package com.belvenia.belvenia.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.TestSupport;
import com.luck.picture.lib.PicturePickActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static com.belvenia.belvenia.TestSupport.click;
import static com.belvenia.belvenia.TestSupport.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Applying to become an agent, from the My tab's join row to the review. */
@RunWith(RobolectricTestRunner.class)
public class AgentApplicationTest {
    /**
     * Set only by toThePackage; the review test pauses and resumes it to make the My tab fetch the
     * new level.
     */
    private ActivityController<MainActivity> mainController;
    private MainActivity main;

    /** Logs in, drops the screens the login started and opens the My tab. */
    static ActivityController<MainActivity> myTab(String mobile) {
        TestSupport.freshInstall();
        TestSupport.logIn(mobile, "123456");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get().findViewById(R.id.my_rb));
        // The level text stays empty until the profile has loaded, so any text in dl_tv marks the
        // tab as ready.
        TestSupport.waitUntil("the profile", () -> text(controller.get(), R.id.dl_tv).length() > 0);
        return controller;
    }

    /** Waits for the screen that from starts and builds it with the Intent it was given. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Peeks rather than takes, so waiting does not consume the Intent that the next line
        // reads.
        TestSupport.waitUntil(screen.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A wrong screen fails here, showing both class names.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the received Intent keeps its extras, which the callers read back, such as
        // "join" and "money".
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The join row, the applicant with the SMS code, the area agent type and the agreement, as user 2 makes them. */
    private JoinBuyActivity toThePackage() {
        mainController = myTab("13800000002");
        main = mainController.get();
        click(main.findViewById(R.id.join_iv));
        JoinInActivity form = next(main, JoinInActivity.class);
        ((EditText) form.findViewById(R.id.phone_num_et)).setText("13800000002");
        // The code is requested for the number typed just above.
        click(form.findViewById(R.id.get_code_tv));
        TestSupport.waitUntil("the SMS code", () -> TestSupport.backend().lastCode("13800000002") != null
                && text(form, R.id.get_code_tv).endsWith("s"));   // the countdown that the answer starts
        ((EditText) form.findViewById(R.id.name_et)).setText("王芳");
        ((EditText) form.findViewById(R.id.num_et)).setText("11010519491231002X");
        // Submitting before the code is entered checks the refusal; only then is the code filled
        // in.
        click(form.findViewById(R.id.ok_btn));
        TestSupport.waitUntil("the refusal without the code", () -> "请输入验证码".equals(latestToast()));
        ((EditText) form.findViewById(R.id.code_et)).setText(TestSupport.backend().lastCode("13800000002"));
        click(form.findViewById(R.id.ok_btn));

        JoinActivity type = next(form, JoinActivity.class);
        // A freshly logged-in user 2 is still shown at the ordinary member level.
        assertEquals("普通会员", text(type, R.id.identity_tv));
        click(type.findViewById(R.id.choose_area_iv));
        click(type.findViewById(R.id.ok_btn));
        // null lets any dialog count; this is the agreement, and confirming it opens the package
        // screen.
        click(newDialog(null).findViewById(R.id.ok_btn));
        JoinBuyActivity buy = next(type, JoinBuyActivity.class);
        // The area type reaches the package screen as join 2, with a fixed amount of 3000.00 to
        // buy.
        assertEquals(2, buy.getIntent().getIntExtra("join", 0));
        assertEquals("需一次性购买3000.00元的产品", text(buy, R.id.edit_tv));
        return buy;
    }

    @Test
    public void theJoinRowLeadsThroughTheApplicantAndTheAgentTypeToThePackage() {
        toThePackage();
        // The type is kept: the join row now goes straight to the package of that amount.
        click(main.findViewById(R.id.join_iv));
        // The second tap skips the applicant and type screens and passes the kept amount as
        // "money".
        JoinBuyActivity again = next(main, JoinBuyActivity.class);
        assertEquals("3000.00", again.getIntent().getStringExtra("money"));
    }

    @Test
    public void thePackageThePicturesAndTheAddressSubmitTheApplication() throws Exception {
        JoinBuyActivity buy = toThePackage();
        ListView goods = buy.findViewById(R.id.shop_cart_lv);
        // Rows are laid out asynchronously, so the goods are read only once two children exist.
        TestSupport.waitUntil("the package goods", () -> goods.getChildCount() >= 2);
        View first = goods.getChildAt(0), second = goods.getChildAt(1);
        // Only the first item checked: 3000 - 2941 gives a price of 59.00 for it, short of the
        // amount.
        click(first.findViewById(R.id.check_iv));
        click(buy.findViewById(R.id.to_pay_rl));
        TestSupport.waitUntil("the refusal", () -> latestToast() != null && latestToast().startsWith("所选产品金额不足"));
        assertEquals("所选产品金额不足，还需选择2941.00元的产品", latestToast());
        // Unchecks the first item again, so only the second counts towards the total.
        click(first.findViewById(R.id.check_iv));
        // 27 taps raise the quantity from 1 to 28; at 109.0 each that gives 28 × 109.0 = 3052.0.
        for (int i = 1; i < 28; i++) {
            click(second.findViewById(R.id.add_num_rl));
        }
        click(second.findViewById(R.id.check_iv));
        assertEquals("¥3052.0", text(buy, R.id.total_tv));
        goods.getAdapter().getView(1, second, goods);   // the row bound again, as scrolling back does
        assertEquals("28 ¥3052.0", ((TextView) second.findViewById(R.id.add_num_tv)).getText() + " "
                + ((TextView) second.findViewById(R.id.price_tv)).getText());
        // 3000 - 3052 would be -52, yet the shown remainder is 0, so it does not go below zero.
        assertEquals("还需选择0元的产品", text(buy, R.id.need_tv));
        click(buy.findViewById(R.id.to_pay_rl));

        JoinPayActivity pay = next(buy, JoinPayActivity.class);
        click(pay.findViewById(R.id.pay_btn));
        PostActivity post = next(pay, PostActivity.class);
        // Submitting with no photo is refused with a prompt for the front of the ID card.
        click(post.findViewById(R.id.pay_btn));
        assertEquals("请添加正面身份证照片", latestToast());
        pick(post, R.id.post_idcard_rl);
        // The slot's label hides once the upload finishes, which is what the wait watches for.
        TestSupport.waitUntil("the ID photo", () -> !post.findViewById(R.id.idcard_tv).isShown());
        click(post.findViewById(R.id.pay_btn));
        assertEquals("请添加背面身份证照片", latestToast());
        pick(post, R.id.post_voucher_rl);
        pick(post, R.id.post_idcard_rl);   // another ID photo, picked while the voucher uploads
        TestSupport.waitUntil("the voucher", () -> !post.findViewById(R.id.voucher_tv).isShown());
        TestSupport.waitUntil("the voucher shown", () -> ((ImageView) post.findViewById(R.id.post_voucher_iv)).getDrawable() != null);
        // The latest dialog at this point is the earlier agreement; newDialog must see a different
        // one after the submit.
        Dialog agreement = ShadowDialog.getLatestDialog();
        click(post.findViewById(R.id.pay_btn));
        Dialog submitted = newDialog(agreement);
        assertEquals("资料已提交，请填写产品的收货地址", ((TextView) submitted.findViewById(R.id.tv)).getText().toString());
        // Confirming the notice opens the address form.
        click(submitted.findViewById(R.id.ok_rl));

        PostAdressActivity address = next(post, PostAdressActivity.class);
        // The form checks its fields one at a time, in this order: name, region, phone, street,
        // one toast each.
        click(address.findViewById(R.id.save_btn));
        assertEquals("请输入姓名", latestToast());
        ((EditText) address.findViewById(R.id.name_et)).setText("王芳");
        click(address.findViewById(R.id.save_btn));
        assertEquals("选择地址", latestToast());
        click(address.findViewById(R.id.location_ll));
        Dialog left = newDialog(submitted);
        // The wheel fills asynchronously, so the dialog is read only once the districts are
        // loaded.
        TestSupport.waitUntil("the districts", () -> PersonInformationActivityTest.wheelRows(left).contains("天河区"));
        // Cancelling leaves the region unset, as the next save shows.
        click(left.findViewById(R.id.dialog_date_cancel));
        click(address.findViewById(R.id.save_btn));
        assertEquals("选择地址", latestToast());   // still no region shown
        click(address.findViewById(R.id.location_ll));
        Dialog regions = newDialog(left);
        TestSupport.waitUntil("the districts", () -> PersonInformationActivityTest.wheelRows(regions).contains("天河区"));
        // Confirming without scrolling takes the rows shown first, province, city and district.
        click(regions.findViewById(R.id.dialog_date_confirm));
        assertEquals("广东省广州市天河区", text(address, R.id.province_tv) + text(address, R.id.city_tv) + text(address, R.id.area_tv));
        click(address.findViewById(R.id.save_btn));
        assertEquals("请输入电话号码", latestToast());
        ((EditText) address.findViewById(R.id.num_et)).setText("13800000002");
        click(address.findViewById(R.id.save_btn));
        assertEquals("请输入详细地址", latestToast());
        ((EditText) address.findViewById(R.id.location_detail_et)).setText("文三路1号");
        click(address.findViewById(R.id.save_btn));

        PostSuccessActivity done = next(address, PostSuccessActivity.class);
        // Runs the success screen's delayed tasks for five seconds, after which it has begun to
        // finish.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue("closes itself", done.isFinishing());
        // Under review: the profile says so and the join row is gone.
        mainController.pause().resume();
        TestSupport.waitUntil("the new level", () -> "身份：代理审核中".equals(text(main, R.id.dl_tv)));
        assertEquals(View.GONE, main.findViewById(R.id.join_iv).getVisibility());
    }

    @Test
    public void anAgentTypeMustBeChosenAndARefusalClearsIt() {
        // The type screen is opened directly, so no applicant details were sent before it.
        TestSupport.freshInstall();
        TestSupport.logIn("13800000002", "123456");
        ActivityController<JoinActivity> controller = Robolectric.buildActivity(JoinActivity.class).setup();
        JoinActivity type = controller.get();
        // With no type chosen the screen refuses before showing any dialog.
        click(type.findViewById(R.id.ok_btn));
        assertEquals("请选择代理类型", latestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // The agreement asked for twice (the screen left and taken up again while it loads): two dialogs.
        click(type.findViewById(R.id.choose_city_iv));
        click(type.findViewById(R.id.ok_btn));
        // Leaving and taking up the screen between the two taps lets the agreement be requested
        // twice.
        controller.pause().resume();
        click(type.findViewById(R.id.ok_btn));
        TestSupport.waitUntil("two agreements", () -> ShadowDialog.getShownDialogs().size() == 2);
        Dialog first = ShadowDialog.getShownDialogs().get(0), second = ShadowDialog.getShownDialogs().get(1);
        // Without applicant details the server refuses the type, and the choice is cleared.
        click(second.findViewById(R.id.ok_btn));
        TestSupport.waitUntil("the refusal", () -> "请先填写申请人信息".equals(latestToast()));
        // The older dialog, confirmed after the refusal, now finds no city and shows that prompt
        // instead of a request.
        click(first.findViewById(R.id.ok_btn));
        assertEquals("请选择代理城市", latestToast());
        // The type is gone, so the first check of the screen fails again.
        click(type.findViewById(R.id.ok_btn));
        assertEquals("请选择代理类型", latestToast());
    }

    /** Waits for a dialog shown after the given one. */
    static Dialog newDialog(Dialog before) {
        // Identity, not equality, decides whether a dialog is new; with before null any dialog
        // will do.
        TestSupport.waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    /** Picks a new picture for the slot through the picture selector and the system's gallery. */
    private static void pick(Activity screen, int slot) throws Exception {
        // The slot id is part of the file name, so each slot gets its own 40 by 30 PNG in the
        // cache directory.
        File picture = new File(screen.getCacheDir(), "picture" + slot + ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(screen.findViewById(slot));
        // Tapping the slot starts the picker; its Intent is also the request the result is sent
        // back for.
        Intent toPicker = shadowOf(screen).getNextStartedActivity();
        PicturePickActivity picker = Robolectric.buildActivity(PicturePickActivity.class, toPicker).setup().get();
        // Hands the picker's own gallery request a result carrying the file's Uri.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The picker finishes only after handling the result, which then holds what it returns.
        TestSupport.waitUntil("the picked picture", picker::isFinishing);
        // Passes the picker's result code and Intent back to the screen as the answer to its
        // request.
        shadowOf(screen).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
