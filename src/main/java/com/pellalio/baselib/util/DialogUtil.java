/*
 * Builds preconfigured Android dialogs: a loading dialog whose indicator animates with the dialog,
 * confirm and single-button dialogs that call back into the caller, and a share sheet. Each
 * factory returns the dialog without showing it, so the caller calls show(). In the share sheet,
 * children slide in on show and slide out on a tap on their container. That motion comes from
 * ObjectAnimator with the KickBackAnimator overshoot evaluator, and Handler-delayed starts stagger
 * the children. setBottomLayout docks a window full-width at the bottom.
 */
package com.pellalio.baselib.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellalio.baselib.R;
import com.pellalio.baselib.view.AVLoadingIndicatorView;

public class DialogUtil {

    /**
     * Static, unlike the other factories. The indicator's show and hide animations are tied to the
     * dialog's own show and dismiss events, so callers only call show() and dismiss() on the
     * returned dialog.
     */
    public static Dialog loadingDialog(Context mContext) {
        Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_loading);
        final Window window = dialog.getWindow();
        final AVLoadingIndicatorView avLoadingIndicatorView = (AVLoadingIndicatorView) window.findViewById(R.id.av_loading);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                avLoadingIndicatorView.smoothToShow();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                avLoadingIndicatorView.smoothToHide();
            }
        });
        return dialog;
    }

    /**
     * Cancelable, so back or an outside tap closes it without calling call. Only the confirm
     * button invokes call, before dismissing; call is used without a null check and must not be
     * null.
     */
    public Dialog getConfirmDialog(Context context, String title, String msg, final CallBack call) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_confirm);
        dialog.getWindow().findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                call.onCallBack();
                dialog.dismiss();
            }
        });
        dialog.getWindow().findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView tvTitle = (TextView) dialog.getWindow().findViewById(R.id.tv_title);
        tvTitle.setText(title);
        TextView tvMsg = (TextView) dialog.getWindow().findViewById(R.id.tv_msg);
        tvMsg.setText(msg);
        return dialog;
    }


    /**
     * Reuses the confirm layout with the cancel button hidden and cancelable set to false. The
     * user can therefore close it only through the relabelled confirm button, which runs call and
     * then dismisses.
     */
    public Dialog getDialog(Context context, String title, String msg, String sureText, final CallBack call) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_confirm);
        dialog.getWindow().findViewById(R.id.bt_cancel).setVisibility(View.GONE);
        dialog.getWindow().findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Button sureBtn = (Button) dialog.getWindow().findViewById(R.id.bt_confirm);
        sureBtn.setText(sureText);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                call.onCallBack();
                dialog.dismiss();
            }
        });
        TextView tvTitle = (TextView) dialog.getWindow().findViewById(R.id.tv_title);
        tvTitle.setText(title);
        TextView tvMsg = (TextView) dialog.getWindow().findViewById(R.id.tv_msg);
        tvMsg.setText(msg);
        return dialog;
    }

    /**
     * share_relative holds the animated items, and a click on the container itself plays the exit
     * animation.
     */
    public Dialog liveShareDialog(Context context, View.OnClickListener onClickListener) {
        final Dialog dialog = new Dialog(context, R.style.ShareDialog);
        dialog.setCancelable(true);
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        dialog.setContentView(view);
        final RelativeLayout share_relative = (RelativeLayout) view.findViewById(R.id.share_relative);

        share_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exit runs in reverse child order: child i starts after (count - i - 1) * 50 +
                // 400 ms. With 3 children the last starts at 400 ms and the first at 500 ms, each
                // sliding down by the container height over 400 ms and turning invisible when
                // done.
                for (int i = 0; i < share_relative.getChildCount(); i++) {
                    final View child = share_relative.getChildAt(i);
                    // Handler() binds to the calling thread's looper; click and show callbacks
                    // arrive on the main thread, so the animations start there.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            child.setVisibility(View.VISIBLE);
                            ValueAnimator fadeAnim = ObjectAnimator.ofFloat(child, "translationY",
                                    0.0f, share_relative.getHeight());
                            fadeAnim.setDuration(400);
                            KickBackAnimator kickAnimator = new KickBackAnimator();
                            kickAnimator.setDuration(400.0f);
                            fadeAnim.setEvaluator(kickAnimator);
                            fadeAnim.start();
                            fadeAnim.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    child.setVisibility(View.INVISIBLE);
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                        }
                    }, (share_relative.getChildCount() - i - 1) * 50 + 400);
                    // Dismissal is scheduled only when a direct child with id share_wechat exists,
                    // at (count - i) * 50 + 500 ms; with 3 children and share_wechat at index 0
                    // that is 650 ms. Without such a child, this click never dismisses the dialog.
                    if (child.getId() == R.id.share_wechat) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, (share_relative.getChildCount() - i) * 50 + 100 + 400);
                    }
                }
            }
        });


        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Entry: each child is hidden at once, then after i * 50 + 400 ms it slides up
                // from the container height to 0. With 3 children the starts are 400, 450 and 500
                // ms, in child order.
                for (int i = 0; i < share_relative.getChildCount(); i++) {
                    final View child = share_relative.getChildAt(i);
                    child.setVisibility(View.INVISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            child.setVisibility(View.VISIBLE);
                            // getHeight() is read when the runnable fires, not when the dialog is
                            // shown.
                            ValueAnimator fadeAnim = ObjectAnimator.ofFloat(child, "translationY",
                                    share_relative.getHeight(), 0.0f);
                            fadeAnim.setDuration(400);
                            KickBackAnimator kickAnimator = new KickBackAnimator();
                            kickAnimator.setDuration(400.0f);
                            fadeAnim.setEvaluator(kickAnimator);
                            fadeAnim.start();
                        }
                    }, i * 50 + 400);
                }
            }
        });

        // These two items have their own click listener, so taps on them go to the caller's
        // listener and do not trigger the container's exit handler.
        dialog.getWindow().findViewById(R.id.share_wechat).setOnClickListener(onClickListener);
        dialog.getWindow().findViewById(R.id.share_weixin_friends).setOnClickListener(onClickListener);
        return dialog;
    }

    /**
     * 设置弹出窗宽度充满屏幕并靠下显示
     */
    public void setBottomLayout(Window win) {
        // Does nothing for a null window. Clearing the decor view's padding lets the MATCH_PARENT
        // width reach the screen edges, and gravity BOTTOM docks the window.
        if (win != null) {
            //去除Window初始的padding
            win.getDecorView().setPadding(0, 0, 0, 0);
            //设置dialog宽度为屏幕的宽度
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;//设置宽度充满屏幕
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            //将属性设置给窗体
            win.setAttributes(lp);
            win.setGravity(Gravity.BOTTOM);//设置靠下显示
        }
    }

    /**
     * 回弹
     */
    private class KickBackAnimator implements TypeEvaluator<Float> {

        /**
         * Overshoot constant of the ease-out-back curve; with 1.70158 the value peaks about 10% of
         * the distance past the end before settling.
         */
        private final float overshoot = 1.70158f;
        /**
         * Must be non-zero before evaluate runs: evaluate multiplies the fraction by it and
         * calculate divides it back out, so its size cancels but zero gives NaN.
         */
        float mDuration = 0;

        void setDuration(float duration) {
            this.mDuration = duration;
        }


        @Override
        public Float evaluate(float fraction, Float startValue, Float endValue) {
            float timeInSeconds = fraction * mDuration;
            return calculate(timeInSeconds, startValue, (endValue - startValue), mDuration);
        }

        /**
         * t maps to t/d - 1 in [-1, 0]. At fraction 0, t = -1 and the bracket is 0, returning b;
         * at fraction 1, t = 0 and it returns b + c. Near fraction 0.58, t is about -0.42 and the
         * result is about b + 1.10c, the overshoot peak.
         */
        Float calculate(float t, float b, float c, float d) {
            t = t / d - 1;
            return c * (t * t * ((overshoot + 1) * t + overshoot) + 1) + b;
        }
    }


    /**
     * Invoked by the confirm buttons of getConfirmDialog and getDialog, before the dialog is
     * dismissed.
     */
    public interface CallBack {
        void onCallBack();
    }

    public interface StringCallBack {
        void onCallBack(String string);
    }

    public interface CommentCallBack {
        void onCallBack(EditText editText, TextView send, Dialog dialog);
    }

    public interface LocationCallBack {
        void onCallBack(String province, String city);
    }

    public interface CourseCallBack {
        void onCallBack(String[] courses);
    }

    public interface GenderCallBack {
        void onCallBack(String gender);
    }


}
