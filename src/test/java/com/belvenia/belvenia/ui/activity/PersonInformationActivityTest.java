/*
 * Tests the profile form shown after a first login. Each tap on done names the first missing
 * field, in the order name, address, sex. Once all are filled, the form finishes and starts
 * MainActivity. Region and sex are picked on wheel dialogs, moved through
 * OrderFormActivityTest.tapRowBelow. wheelRows reads what the wheels show by drawing the dialog
 * onto a Canvas that records each drawText string. Logging in again at the end checks that the
 * region codes, sex and birthday were kept.
 */
package com.belvenia.belvenia.ui.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.TestSupport;
import com.belvenia.belvenia.util.UserConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.belvenia.belvenia.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonInformationActivityTest {

    @Before
    public void setUp() {
        TestSupport.freshInstall();
    }

    /** The rows that the dialog's wheels show, as they draw them. */
    static List<String> wheelRows(Dialog dialog) {
        View root = dialog.getWindow().getDecorView();
        List<String> shown = new ArrayList<>();
        // Drawing into a Bitmap-backed Canvas whose drawText is overridden collects every string
        // in draw order. Text from the dialog's other views is collected too, so callers test with
        // contains.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                shown.add(text);
            }
        });
        return shown;
    }

    private static String text(PersonInformationActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void firstLoginProfileIsCompletedInOrder() {
        TestSupport.logIn("13800000003", "abc12345");
        PersonInformationActivity screen = Robolectric.buildActivity(PersonInformationActivity.class).setup().get();
        View done = screen.findViewById(R.id.login_btn);
        click(done);
        assertEquals("请填写姓名", TestSupport.latestToast());
        ((EditText) screen.findViewById(R.id.input_name_et)).setText("赵六");
        click(done);
        assertEquals("请选择地址", TestSupport.latestToast());

        click(screen.findViewById(R.id.choose_location_ll));
        TestSupport.waitUntil("region picker", () -> ShadowDialog.getLatestDialog() != null);
        Dialog regions = ShadowDialog.getLatestDialog();
        // The wheels fill after the region data loads. 天河区 being drawn marks the first province's
        // districts.
        TestSupport.waitUntil("first province's wheels", () -> wheelRows(regions).contains("天河区"));
        // One row below moves the first wheel to the second province, whose cities and districts
        // then reload.
        OrderFormActivityTest.tapRowBelow(regions, R.id.dialog_date_wheel1, 1);
        TestSupport.waitUntil("second province's wheels", () -> wheelRows(regions).contains("西湖区"));
        click(regions.findViewById(R.id.dialog_date_confirm));
        assertEquals("浙江省 杭州市 西湖区", text(screen, R.id.province_tv) + " " + text(screen, R.id.city_tv) + " " + text(screen, R.id.area_tv));
        click(screen.findViewById(R.id.choose_location_ll));   // opened again and left: the region shown stays the one sent
        TestSupport.waitUntil("the picker again", () -> ShadowDialog.getLatestDialog() != regions);
        Dialog left = ShadowDialog.getLatestDialog();
        // The reopened picker starts again from the first province, not from the region chosen
        // before.
        TestSupport.waitUntil("its first province's wheels", () -> wheelRows(left).contains("天河区"));
        // Cancelling must leave the earlier choice, so done moves on to ask for the sex.
        click(left.findViewById(R.id.dialog_date_cancel));
        click(done);
        assertEquals("请选择性别", TestSupport.latestToast());

        click(screen.findViewById(R.id.choose_sex_tv));
        Dialog sex = ShadowDialog.getLatestDialog();
        // One row below the first choice picks the second, which must show as 女.
        OrderFormActivityTest.tapRowBelow(sex, R.id.dialog_date_wheel1, 1);
        click(sex.findViewById(R.id.dialog_date_confirm));
        assertEquals("女", text(screen, R.id.choose_sex_tv));
        click(screen.findViewById(R.id.birth_tv));
        // Confirming the birth dialog without moving a wheel keeps its starting value.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_date_confirm));
        assertEquals("1990-01-01", text(screen, R.id.birth_tv));

        click(done);
        TestSupport.waitUntil("main screen", screen::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Clears the local login, so the values below must come back with the new login.
        UserConfig.editor.clear().commit();
        TestSupport.logIn("13800000003", "abc12345");
        assertEquals("330000/330100/330106", UserConfig.getProvince() + "/" + UserConfig.getCity() + "/" + UserConfig.getArea());
        // The sex chosen above is stored as 0.
        assertEquals(0, UserConfig.getUserSex());
        assertFalse("the birthday is kept", UserConfig.getUserBirth().isEmpty());
    }
}
