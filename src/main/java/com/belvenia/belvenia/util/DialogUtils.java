package com.belvenia.belvenia.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.belvenia.belvenia.R;
import com.pellalio.baselib.util.DialogUtil;
import com.pellalio.baselib.view.WheelRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Bottom-sheet pickers built on the same dialog_date layout as the region picker: up to three
 * wheels, a blank area and a cancel button that dismiss, and a confirm button that reports the
 * choice through the callback and then dismisses. Each method returns the dialog unshown; the
 * caller calls show().
 */
public class DialogUtils {

    /**
     * The sex picker answers exactly one of these; callers compare the text with "男" and "女".
     */
    private static final String[] SEXES = {"男", "女"};

    private static final String[] REASONS = {
            "不想要了",
            "商品信息拍错（规格/数量等）",
            "地址/电话信息填写错误",
            "商品质量问题",
            "发货太慢",
            "其他"
    };

    /**
     * Year the birthday picker starts on, as long as it lies within the offered range.
     */
    private static final int DEFAULT_BIRTH_YEAR = 1990;

    private static DialogUtils instance;

    private DialogUtils() {
    }

    public static DialogUtils getInstance() {
        if (instance == null) {
            synchronized (DialogUtils.class) {
                if (instance == null) {
                    instance = new DialogUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Birthday picker with year, month and day wheels over the last 100 years. Answers the date as
     * "yyyy-MM-dd", e.g. "1990-05-08".
     */
    public Dialog dateDialog(Context context, final DialogUtil.StringCallBack callBack) {
        final Dialog dialog = wheelDialog(context);
        WheelRecyclerView yearWheel = (WheelRecyclerView) dialog.findViewById(R.id.dialog_date_wheel1);
        WheelRecyclerView monthWheel = (WheelRecyclerView) dialog.findViewById(R.id.dialog_date_wheel2);
        final WheelRecyclerView dayWheel = (WheelRecyclerView) dialog.findViewById(R.id.dialog_date_wheel3);

        final int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        final int firstYear = thisYear - 100;
        // year, month (1-12) and day (1-31) currently on the wheels
        final int[] selected = {Math.max(firstYear, Math.min(DEFAULT_BIRTH_YEAR, thisYear)), 1, 1};

        List<String> years = new ArrayList<>();
        for (int y = firstYear; y <= thisYear; y++) {
            years.add(y + "年");
        }
        yearWheel.setData(years);
        yearWheel.setSelect(selected[0] - firstYear);
        monthWheel.setData(monthLabels(12));
        monthWheel.setSelect(selected[1] - 1);
        fillDays(dayWheel, selected);

        yearWheel.setOnSelectListener(new WheelRecyclerView.OnSelectListener() {
            @Override
            public void onSelect(int position, String data) {
                selected[0] = firstYear + position;
                // February changes length with the year.
                fillDays(dayWheel, selected);
            }
        });
        monthWheel.setOnSelectListener(new WheelRecyclerView.OnSelectListener() {
            @Override
            public void onSelect(int position, String data) {
                selected[1] = position + 1;
                fillDays(dayWheel, selected);
            }
        });
        dayWheel.setOnSelectListener(new WheelRecyclerView.OnSelectListener() {
            @Override
            public void onSelect(int position, String data) {
                selected[2] = position + 1;
            }
        });
        dialog.findViewById(R.id.dialog_date_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onCallBack(String.format(Locale.US, "%04d-%02d-%02d", selected[0], selected[1], selected[2]));
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Month picker with year and month wheels over the last ten years, up to the current month,
     * starting on the current month. Answers "YYYY 年 MM 月", e.g. "2019 年 05 月"; callers turn it
     * into "2019-05" by removing " 月" and replacing " 年 " with "-".
     */
    public Dialog dateDialogMonth(Context context, final DialogUtil.StringCallBack callBack) {
        final Dialog dialog = wheelDialog(context);
        WheelRecyclerView yearWheel = (WheelRecyclerView) dialog.findViewById(R.id.dialog_date_wheel1);
        final WheelRecyclerView monthWheel = (WheelRecyclerView) dialog.findViewById(R.id.dialog_date_wheel2);
        dialog.findViewById(R.id.dialog_date_wheel3).setVisibility(View.GONE);

        Calendar now = Calendar.getInstance();
        final int thisYear = now.get(Calendar.YEAR);
        final int thisMonth = now.get(Calendar.MONTH) + 1;
        final int firstYear = thisYear - 10;
        final int[] selected = {thisYear, thisMonth};

        List<String> years = new ArrayList<>();
        for (int y = firstYear; y <= thisYear; y++) {
            years.add(y + "年");
        }
        yearWheel.setData(years);
        yearWheel.setSelect(selected[0] - firstYear);
        monthWheel.setData(monthLabels(thisMonth));
        monthWheel.setSelect(selected[1] - 1);

        yearWheel.setOnSelectListener(new WheelRecyclerView.OnSelectListener() {
            @Override
            public void onSelect(int position, String data) {
                selected[0] = firstYear + position;
                // Months after the current one are not offered for the current year.
                int last = selected[0] == thisYear ? thisMonth : 12;
                // Kept aside because refilling the wheel may report a selection of its own.
                int month = Math.min(selected[1], last);
                monthWheel.setData(monthLabels(last));
                monthWheel.setSelect(month - 1);
                selected[1] = month;
            }
        });
        monthWheel.setOnSelectListener(new WheelRecyclerView.OnSelectListener() {
            @Override
            public void onSelect(int position, String data) {
                selected[1] = position + 1;
            }
        });
        dialog.findViewById(R.id.dialog_date_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onCallBack(String.format(Locale.US, "%d 年 %02d 月", selected[0], selected[1]));
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Sex picker. Answers exactly "男" or "女".
     */
    public Dialog sexDialog(Context context, DialogUtil.StringCallBack callBack) {
        return singleWheelDialog(context, Arrays.asList(SEXES), callBack);
    }

    /**
     * Refund reason picker. Answers the chosen reason text.
     */
    public Dialog reasonDialog(Context context, DialogUtil.StringCallBack callBack) {
        return singleWheelDialog(context, Arrays.asList(REASONS), callBack);
    }

    /**
     * One wheel over the given choices, starting on the first; confirm answers the chosen text.
     */
    private Dialog singleWheelDialog(Context context, final List<String> choices, final DialogUtil.StringCallBack callBack) {
        final Dialog dialog = wheelDialog(context);
        WheelRecyclerView wheel = (WheelRecyclerView) dialog.findViewById(R.id.dialog_date_wheel1);
        dialog.findViewById(R.id.dialog_date_wheel2).setVisibility(View.GONE);
        dialog.findViewById(R.id.dialog_date_wheel3).setVisibility(View.GONE);
        final int[] selected = {0};
        wheel.setData(choices);
        wheel.setSelect(0);
        wheel.setOnSelectListener(new WheelRecyclerView.OnSelectListener() {
            @Override
            public void onSelect(int position, String data) {
                selected[0] = position;
            }
        });
        dialog.findViewById(R.id.dialog_date_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onCallBack(choices.get(selected[0]));
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * The dialog_date sheet, full width at the bottom of the screen. The blank area above it and
     * the cancel button dismiss without answering.
     */
    private Dialog wheelDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.PopDialog);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_date);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        dialog.findViewById(R.id.dialog_blank_view).setOnClickListener(dismiss);
        dialog.findViewById(R.id.dialog_date_cancel).setOnClickListener(dismiss);
        return dialog;
    }

    /**
     * "01月" up to the given month.
     */
    private static List<String> monthLabels(int lastMonth) {
        List<String> months = new ArrayList<>();
        for (int m = 1; m <= lastMonth; m++) {
            months.add(String.format(Locale.US, "%02d月", m));
        }
        return months;
    }

    /**
     * Refills the day wheel for the selected year and month, moving the selected day back to the
     * month's last day when it no longer exists (e.g. 31 after switching to April).
     */
    private static void fillDays(WheelRecyclerView dayWheel, int[] selected) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(selected[0], selected[1] - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Kept aside because refilling the wheel may report a selection of its own.
        int day = Math.min(selected[2], days);
        List<String> labels = new ArrayList<>();
        for (int d = 1; d <= days; d++) {
            labels.add(String.format(Locale.US, "%02d日", d));
        }
        dayWheel.setData(labels);
        dayWheel.setSelect(day - 1);
        selected[2] = day;
    }
}
