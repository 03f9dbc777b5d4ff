// Stand-in for MaterialEditText of com.rengwuxian.materialedittext:library (built on the old support library): validators, error text and floating label, over androidx.
package com.rengwuxian.materialedittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.rengwuxian.materialedittext.validation.METValidator;

import java.util.ArrayList;
import java.util.List;

public class MaterialEditText extends AppCompatEditText {
    private final TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final List<METValidator> validators = new ArrayList<>();
    private CharSequence floatingLabelText;
    private String errorText;

    public MaterialEditText(Context context) {
        super(context);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Label drawn above the text once the field holds text (the hint is then hidden); null falls back to the hint. */
    public void setFloatingLabelText(CharSequence text) {
        floatingLabelText = text == null ? getHint() : text;
        postInvalidate();
    }

    /** Keeps the error ("" marks the field as wrong without a message); a non-empty one is shown by the EditText's own error. */
    @Override
    public void setError(CharSequence error) {
        errorText = error == null ? null : error.toString();
        super.setError(TextUtils.isEmpty(error) ? null : error);
    }

    @Override
    public CharSequence getError() {
        return errorText;
    }

    public MaterialEditText addValidator(METValidator validator) {
        validators.add(validator);
        return this;
    }

    /** Runs the validators in order; the first that fails sets its message as the error, else the error is cleared. */
    public boolean validate() {
        if (validators.isEmpty()) {
            return true;
        }
        CharSequence text = getText();
        boolean isEmpty = text.length() == 0;
        for (METValidator validator : validators) {
            if (!validator.isValid(text, isEmpty)) {
                setError(validator.getErrorMessage());
                return false;
            }
        }
        setError(null);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(floatingLabelText) && length() > 0) {
            labelPaint.setTextSize(getTextSize() * 0.75f);
            labelPaint.setColor(getCurrentHintTextColor());
            canvas.drawText(floatingLabelText, 0, floatingLabelText.length(),
                    getScrollX() + getPaddingLeft(), getScrollY() + labelPaint.getTextSize(), labelPaint);
        }
    }
}
