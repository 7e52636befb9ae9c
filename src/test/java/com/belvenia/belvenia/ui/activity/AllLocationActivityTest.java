/*
 * Covers user 1's delivery addresses through adding, editing, making default and deleting, and the
 * list of operation-centre addresses an agent opens. rows() binds every adapter position to a
 * freshly inflated row and turns it into one string, so each list is checked as a whole. This
 * file's next() takes the started Intent without waiting, so it is called only after the tap that
 * starts the screen has run. setUp gives each test a fresh install and user 1's login.
 */
package com.belvenia.belvenia.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.belvenia.belvenia.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Delivery addresses and operation-centre addresses. */
@RunWith(RobolectricTestRunner.class)
public class AllLocationActivityTest {

    @Before
    public void setUp() {
        TestSupport.freshInstall();
        TestSupport.logIn("13800000001", "123456");
    }

    /** Each row as "receiver mobile line", with "*" before the default. */
    private static List<String> rows(ListView list, int name, int mobile, int line, int dft) {
        List<String> out = new ArrayList<>();
        // The adapter is checked on every pass, so a list without one gives an empty result.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // A null convertView inflates a new row, independent of the rows the ListView has laid
            // out.
            View row = list.getAdapter().getView(i, null, list);
            View mark = row.findViewById(dft);
            // The manage list marks the default with a checked drawable, the plain list with a
            // visible label; either kind of view is accepted.
            boolean isDefault = mark instanceof ImageView
                    ? shadowOf(((ImageView) mark).getDrawable()).getCreatedFromResId() == R.drawable.icon_order_check
                    : mark.getVisibility() == View.VISIBLE;
            out.add((isDefault ? "*" : "") + text(row, name) + " " + text(row, mobile) + " " + text(row, line));
        }
        return out;
    }

    private static List<String> managed(SetLocationActivity screen) {
        return rows(screen.findViewById(R.id.location_lv), R.id.set_name_tv, R.id.set_num_tv, R.id.set_location_tv, R.id.set_moren_iv);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        // Goes through the decor view so the View overload can search the whole screen.
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Builds the screen that the given one started last. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // The Intent is consumed, so each started screen can be built only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Taps a view of a row in the manage list. */
    private static void tapInRow(SetLocationActivity screen, int position, int id) {
        ListView list = screen.findViewById(R.id.location_lv);
        // The tap lands on a newly bound view for the position, not the row on screen.
        click(list.getAdapter().getView(position, null, list).findViewById(id));
    }

    private static void fill(AddLocationActivity form, String name, String mobile, String street) {
        ((EditText) form.findViewById(R.id.name_et)).setText(name);
        ((EditText) form.findViewById(R.id.num_et)).setText(mobile);
        ((EditText) form.findViewById(R.id.location_detail_et)).setText(street);
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() {
        AllLocationActivity all = Robolectric.buildActivity(AllLocationActivity.class).setup().get();
        ListView list = all.findViewById(R.id.location_lv);
        // The adapter is set only after the addresses have loaded.
        TestSupport.waitUntil("the addresses", () -> list.getAdapter() != null);
        // Two addresses to start with, the first being the default.
        assertEquals("[*李明 13800000001 广东省广州市天河区 天河路385号太古汇1座2801, 李明（公司） 13800000001 广东省广州市越秀区 北京路步行街100号3楼]",
                rows(list, R.id.name_tv, R.id.num_tv, R.id.location_tv, R.id.default_tv).toString());

        click(all.findViewById(R.id.add_rl));
        AddLocationActivity add = next(all, AddLocationActivity.class);
        fill(add, "赵敏", "13912345678", "体育西路101号");
        click(add.findViewById(R.id.location_ll));
        TestSupport.waitUntil("the region picker", () -> ShadowDialog.getLatestDialog() != null);
        Dialog regions = ShadowDialog.getLatestDialog();
        TestSupport.waitUntil("the first area", () -> PersonInformationActivityTest.wheelRows(regions).contains("天河区"));
        click(regions.findViewById(R.id.dialog_date_confirm));
        assertEquals("广东省 广州市 天河区", text(add, R.id.province_tv) + " " + text(add, R.id.city_tv) + " " + text(add, R.id.area_tv));
        // Marks the new address as default, which later puts it first with the mark.
        click(add.findViewById(R.id.is_default_iv));
        click(add.findViewById(R.id.save_btn));
        TestSupport.waitUntil("the address saved", add::isFinishing);
        // Saving opens the manage list rather than returning to the plain one.
        SetLocationActivity manage = next(add, SetLocationActivity.class);
        TestSupport.waitUntil("the list with the new address", () -> managed(manage).size() == 3);
        assertEquals("[*赵敏 13912345678 广东省广州市天河区 体育西路101号, 李明 13800000001 广东省广州市天河区 天河路385号太古汇1座2801, "
                + "李明（公司） 13800000001 广东省广州市越秀区 北京路步行街100号3楼]", managed(manage).toString());

        // Row 2 is the company address, now last after the new default took the top.
        tapInRow(manage, 2, R.id.set_btn);
        AddLocationActivity edit = next(manage, AddLocationActivity.class);
        // The form opens in edit mode, filled in from the row.
        assertEquals("修改地址 李明（公司） 广东省", text(edit, R.id.title_tv) + " " + text(edit, R.id.name_et) + " " + text(edit, R.id.province_tv));
        fill(edit, "李明（仓库）", "13800000009", "北京路步行街102号");
        click(edit.findViewById(R.id.location_ll));   // the picker opened and cancelled: the region stays 越秀区
        // Waits for a picker other than the one confirmed earlier.
        TestSupport.waitUntil("the picker", () -> ShadowDialog.getLatestDialog() != regions);
        Dialog cancelled = ShadowDialog.getLatestDialog();
        TestSupport.waitUntil("its first area", () -> PersonInformationActivityTest.wheelRows(cancelled).contains("天河区"));
        click(cancelled.findViewById(R.id.dialog_date_cancel));
        click(edit.findViewById(R.id.save_btn));
        TestSupport.waitUntil("the address changed", edit::isFinishing);
        SetLocationActivity edited = next(edit, SetLocationActivity.class);
        TestSupport.waitUntil("the changed address", () -> managed(edited).contains("李明（仓库） 13800000009 广东省广州市越秀区 北京路步行街102号"));

        // Making row 2 the default moves it to the top of the list.
        tapInRow(edited, 2, R.id.set_moren_iv);
        TestSupport.waitUntil("the new default", () -> managed(edited).get(0).startsWith("*李明（仓库）"));
        // Deletes the new default at row 0, after the confirm dialog.
        tapInRow(edited, 0, R.id.set_delete_iv);
        click(ShadowAlertDialog.getLatestDialog().findViewById(R.id.ok_rl));
        TestSupport.waitUntil("the default deleted", () -> managed(edited).size() == 2);
        // With the default deleted, the first remaining address is shown as the default.
        assertEquals("[*李明 13800000001 广东省广州市天河区 天河路385号太古汇1座2801, 赵敏 13912345678 广东省广州市天河区 体育西路101号]",
                managed(edited).toString());
    }

    @Test
    public void agentSeesTheOperationCentreAddresses() {
        // Opens the agent screen with way 1.
        AgentActivity agent = Robolectric.buildActivity(AgentActivity.class, new Intent().putExtra("way", 1)).setup().get();
        // The header view only exists once the area data has loaded.
        TestSupport.waitUntil("the area header", () -> agent.findViewById(R.id.set_location_iv) != null);
        click(agent.findViewById(R.id.set_location_iv));
        SetLocationActivity centres = next(agent, SetLocationActivity.class);
        assertEquals("运营中心地址设置", text(centres, R.id.title_tv));
        // The operation-centre list hides the add button.
        assertEquals(View.GONE, centres.findViewById(R.id.add_rl).getVisibility());
        TestSupport.waitUntil("the operation centres", () -> managed(centres).size() == 2);
        assertEquals("[贝维尼亚天河运营中心 02088880001 广东省广州市天河区 体育西路103号维多利广场B座12楼, "
                + "贝维尼亚越秀运营中心 02088880002 广东省广州市越秀区 中山五路219号中旅商业城8楼]", managed(centres).toString());
    }
}
