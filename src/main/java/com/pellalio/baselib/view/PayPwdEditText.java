package com.pellalio.baselib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/** Payment password field: a digit-only EditText drawn as boxes with split lines, showing dots or digits. */
public class PayPwdEditText extends EditText {
    private int pwdLength = 6;
    private float splitLineWidth;
    private int splitLineColor = 0xFFDDDDDD;
    private int pwdColor = 0xFF333333;
    private float pwdSize;
    private boolean showPwd;
    private boolean ready;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pwdPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTextFinishListener onTextFinishListener;

    public PayPwdEditText(Context context) {
        this(context, null);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PayPwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        splitLineWidth = getResources().getDisplayMetrics().density;
        pwdSize = 14 * getResources().getDisplayMetrics().scaledDensity;
        // Without a background from XML, a bordered white box replaces the EditText underline.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "background") == null) {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xFFFFFFFF);
            bg.setStroke((int) Math.ceil(splitLineWidth), splitLineColor);
            setBackground(bg);
        }
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        setLongClickable(false);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdLength)});
        pwdPaint.setTextAlign(Paint.Align.CENTER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == pwdLength && onTextFinishListener != null) {
                    onTextFinishListener.onFinish(s.toString());
                }
            }
        });
        ready = true;
    }

    /**
     * Sets the look: background drawable, number of digits, split line width (dp) and colour, and
     * the colour and size (sp) of the digits or dots. Text longer than pwdLength is cut.
     */
    public void initStyle(int bgDrawableRes, int pwdLength, float splitLineWidth, int splitLineColorRes, int pwdColorRes, int pwdSizeSp) {
        setBackgroundResource(bgDrawableRes);
        this.pwdLength = Math.max(1, pwdLength);
        this.splitLineWidth = splitLineWidth * getResources().getDisplayMetrics().density;
        this.splitLineColor = ContextCompat.getColor(getContext(), splitLineColorRes);
        this.pwdColor = ContextCompat.getColor(getContext(), pwdColorRes);
        this.pwdSize = pwdSizeSp * getResources().getDisplayMetrics().scaledDensity;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.pwdLength)});
        if (getText().length() > this.pwdLength) {
            getText().delete(this.pwdLength, getText().length());
        }
        requestLayout();
        invalidate();
    }

    /** true draws the entered digits, false draws a dot for each. */
    public void setShowPwd(boolean showPwd) {
        this.showPwd = showPwd;
        invalidate();
    }

    /** The listener is called each time the field becomes full, with the pwdLength digits. */
    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        this.onTextFinishListener = onTextFinishListener;
    }

    public void clearText() {
        getText().clear();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Unless the height is fixed, the boxes are made square.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = Math.max(getMeasuredHeight(), getMeasuredWidth() / pwdLength);
            setMeasuredDimension(getMeasuredWidth(), resolveSize(height, heightMeasureSpec));
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Digits are only added or removed at the end, so the cursor is kept there.
        if (ready && getText() != null && (selStart != selEnd || selEnd != getText().length())) {
            setSelection(getText().length());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background is drawn by View; the text and cursor of EditText are not drawn.
        canvas.save();
        canvas.translate(getScrollX(), getScrollY());
        float boxWidth = getWidth() / (float) pwdLength;
        float height = getHeight();
        linePaint.setColor(splitLineColor);
        linePaint.setStrokeWidth(splitLineWidth);
        for (int i = 1; i < pwdLength; i++) {
            canvas.drawLine(boxWidth * i, 0, boxWidth * i, height, linePaint);
        }
        pwdPaint.setColor(pwdColor);
        pwdPaint.setTextSize(pwdSize);
        CharSequence text = getText();
        float baseline = height / 2f - (pwdPaint.descent() + pwdPaint.ascent()) / 2f;
        for (int i = 0; i < text.length() && i < pwdLength; i++) {
            float cx = boxWidth * (i + 0.5f);
            if (showPwd) {
                canvas.drawText(text, i, i + 1, cx, baseline, pwdPaint);
            } else {
                canvas.drawCircle(cx, height / 2f, pwdSize / 3f, pwdPaint);
            }
        }
        canvas.restore();
    }

    /** Told when all pwdLength digits have been entered. */
    public interface OnTextFinishListener {
        void onFinish(String pwd);
    }
}
