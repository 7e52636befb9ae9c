/*
 * Robolectric tests of the profile screen and the screens its rows open. setUp logs in, builds
 * MyInformationActivity through a kept controller and waits for the profile to load. open taps a
 * row, checks which screen the row started and builds that screen. backOnProfile blanks one field,
 * pauses and resumes the profile to make it reload, then waits for the field to be filled again.
 * The tests cover the avatar (picked, uploaded and then restored from the server), the nickname,
 * birthday and sex editors, the password row, and setting a payment password with an SMS code.
 */
package com.belvenia.belvenia.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.TestSupport;
import com.belvenia.belvenia.util.UserConfig;
import com.luck.picture.lib.PicturePickActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.TimeZone;

import static com.belvenia.belvenia.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The profile screen and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class MyInformationActivityTest {
    /**
     * Kept so that backOnProfile can pause and resume the same screen.
     */
    private ActivityController<MyInformationActivity> controller;
    private MyInformationActivity info;

    @Before
    public void setUp() {
        TestSupport.freshInstall();
        TestSupport.logIn("13800000001", "123456");
        controller = Robolectric.buildActivity(MyInformationActivity.class).setup();
        info = controller.get();
        // The profile fields are filled by an asynchronous answer, so an empty nickname means it
        // has not arrived yet.
        TestSupport.waitUntil("the profile", () -> text(info, R.id.nickname_tv).length() > 0);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the row and builds the screen that it opens. */
    private <T extends Activity> T open(int row, Class<T> screen) {
        click(info.findViewById(row));
        // Consumes the started intent, so each open reads only the screen that its own tap
        // started.
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Back on the profile, which reloads itself. */
    private void backOnProfile(String what, int id, String shown) {
        ((TextView) info.findViewById(id)).setText("");   // only the reload's answer shows it again
        // Pausing and then resuming stands for coming back from another screen, and that triggers
        // the reload.
        controller.pause().resume();
        TestSupport.waitUntil(what, () -> shown.equals(text(info, id)));
    }

    @Test
    public void avatarIsPickedUploadedAndKept() throws Exception {
        assertEquals("贝维尼亚官方 李明 13800000001 男 广东省-广州市-天河区", text(info, R.id.nickname_tv) + " " + text(info, R.id.name_tv)
                + " " + text(info, R.id.phone_num_tv) + " " + text(info, R.id.sex_tv) + " " + text(info, R.id.citv_tv));
        click(info.findViewById(R.id.change_photo_iv));
        // Tapping the photo shows the choice panel; choosing a source hides it again.
        assertEquals(View.VISIBLE, info.findViewById(R.id.change_photo_rl).getVisibility());
        click(info.findViewById(R.id.choose_photo_ll));
        assertEquals(View.GONE, info.findViewById(R.id.change_photo_rl).getVisibility());
        Intent pick = shadowOf(info).getNextStartedActivity();
        PicturePickActivity picker = Robolectric.buildActivity(PicturePickActivity.class, pick).setup().get();

        // The picker needs a real image file to hand back, so a 300×200 PNG is written to the
        // cache directory.
        File photo = new File(info.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the screen the picker itself started with a file Uri, as a gallery would.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        TestSupport.waitUntil("the picked photo", picker::isFinishing);
        // Passes the picker's result on to the profile, which then uploads the image.
        shadowOf(info).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // A path starting with "/upload/" shows that the upload answer has been stored.
        TestSupport.waitUntil("the new avatar", () -> UserConfig.getAvatar().startsWith("/upload/"));

        String avatar = UserConfig.getAvatar();
        // The local avatar is cleared so that only the profile reload can restore it. The wait
        // below then shows that the server returns the same path.
        UserConfig.setAvatar("");
        backOnProfile("the profile again", R.id.nickname_tv, "贝维尼亚官方");
        TestSupport.waitUntil("the server's avatar", () -> avatar.equals(UserConfig.getAvatar()));
    }

    @Test
    public void nicknameBirthdayAndSexAreChanged() {
        SetNickNameActivity nickname = open(R.id.change_name_iv, SetNickNameActivity.class);
        EditText name = nickname.findViewById(R.id.nickname_et);
        assertEquals("贝维尼亚官方", name.getText().toString());
        // A nickname of only a space is refused like an empty one.
        name.setText(" ");
        click(nickname.findViewById(R.id.save_btn));
        assertEquals("请填写昵称", TestSupport.latestToast());
        name.setText("李老板");
        click(nickname.findViewById(R.id.save_btn));
        TestSupport.waitUntil("the nickname saved", nickname::isFinishing);
        assertEquals("昵称修改成功", TestSupport.latestToast());
        backOnProfile("the new nickname", R.id.nickname_tv, "李老板");

        // The default time zone is JVM-wide and affects how the picked date is formatted.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));   // a phone in China
        SetBirthActivity birth = open(R.id.change_birth_iv, SetBirthActivity.class);
        click(birth.findViewById(R.id.set_birth_tv));
        Dialog dates = ShadowDialog.getLatestDialog();
        // Taps the row below the current one on the first wheel. That gives the 1991-01-01
        // asserted below.
        OrderFormActivityTest.tapRowBelow(dates, R.id.dialog_date_wheel1, 1);
        click(dates.findViewById(R.id.dialog_date_confirm));
        assertEquals("1991-01-01", text(birth, R.id.set_birth_tv));
        click(birth.findViewById(R.id.save_btn));
        TestSupport.waitUntil("the birthday saved", birth::isFinishing);
        backOnProfile("the new birthday", R.id.birth_tv, "1991-01-01");

        SetSexActivity sex = open(R.id.change_sex_iv, SetSexActivity.class);
        click(sex.findViewById(R.id.set_sex_tv));
        Dialog wheel = ShadowDialog.getLatestDialog();
        // The sex picker uses the same wheel id, and one row down gives "女".
        OrderFormActivityTest.tapRowBelow(wheel, R.id.dialog_date_wheel1, 1);
        click(wheel.findViewById(R.id.dialog_date_confirm));
        assertEquals("女", text(sex, R.id.set_sex_tv));
        click(sex.findViewById(R.id.save_btn));
        TestSupport.waitUntil("the sex saved", sex::isFinishing);
        backOnProfile("the new sex", R.id.sex_tv, "女");

        click(info.findViewById(R.id.forget_password_iv));
        Intent password = shadowOf(info).getNextStartedActivity();
        assertEquals(ForgetPswActivity.class.getName(), password.getComponent().getClassName());
        // The password row opens ForgetPswActivity with psw_way 1.
        assertEquals(1, password.getIntExtra("psw_way", 0));
    }

    @Test
    public void paymentPasswordIsSetWithTheCodeSentToTheOwnMobile() {
        PayPswActivity pay = open(R.id.set_pay_psw_iv, PayPswActivity.class);
        // The screen shows the user's own mobile, masked.
        assertEquals("138****00001", text(pay, R.id.phone_num_et));
        click(pay.findViewById(R.id.get_code_btn));
        TestSupport.waitUntil("the code", () -> TestSupport.backend().lastCode("13800000001") != null);
        ((EditText) pay.findViewById(R.id.code_num_et)).setText(TestSupport.backend().lastCode("13800000001"));
        ((EditText) pay.findViewById(R.id.password_et)).setText("246810");
        // The button stays disabled until the confirmation field has text.
        assertFalse(pay.findViewById(R.id.login_btn).isEnabled());
        ((EditText) pay.findViewById(R.id.password_again_et)).setText("246811");
        click(pay.findViewById(R.id.login_btn));
        // Mismatched passwords are refused with a toast, and the screen stays open.
        TestSupport.waitUntil("the refusal", () -> "两次输入的密码不一致".equals(TestSupport.latestToast()));
        ((EditText) pay.findViewById(R.id.password_again_et)).setText("246810");
        click(pay.findViewById(R.id.login_btn));
        // Matching passwords with the code finish the screen.
        TestSupport.waitUntil("the password set", pay::isFinishing);
        assertEquals("支付密码设置成功！", TestSupport.latestToast());
    }
}
