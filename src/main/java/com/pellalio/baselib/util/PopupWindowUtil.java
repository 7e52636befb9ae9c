/*
 * Builds a full-width popup from a comment dialog layout that closes either through its cancel
 * icon or when a finger lifts anywhere on its content. The window is focusable, animated with a
 * dialog style and drawn over a translucent dark background, so callers only construct it and show
 * it.
 */
package com.pellalio.baselib.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellalio.baselib.R;

@SuppressWarnings("deprecation")
public class PopupWindowUtil extends PopupWindow {

    private View view;
    public PopupWindowUtil(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);//调用LayoutInflater的实例将论述选择器布局文件转换为view对象
        view = inflater.inflate(R.layout.dialog_video_comment, null);//添加布局
        TextView message = (TextView) view.findViewById(R.id.pop_message);
        TextView messageEng = (TextView) view.findViewById(R.id.pop_message_eng);
        ImageView cancel = (ImageView) view.findViewById(R.id.dialog_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);//设置PopupWindow可获得焦点
        this.setAnimationStyle(R.style.PopDialog);//设置弹出窗口的动画
        // ARGB colour with alpha 0x50 out of 0xFF, so the backdrop is a dark grey at roughly 31%
        // opacity.
        ColorDrawable dw = new ColorDrawable(0x50101010);
        this.setBackgroundDrawable(dw);
        // Returning true consumes every touch on the content, and any ACTION_UP dismisses, so a
        // tap anywhere inside the layout closes the popup, not only a tap on the cancel icon.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = (int) event.getY();
                int action = event.getAction();
                if (action == MotionEvent.ACTION_UP) {
                    dismiss();
                }

                return true;
            }
        });
    }
}
