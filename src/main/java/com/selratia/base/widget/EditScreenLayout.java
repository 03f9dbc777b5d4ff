/*
 * A form-field wrapper that inflates a label and a container, sends later child views into that
 * container, and can end the label with an asterisk in the warning color. setHintText chooses
 * between plain text and setLabelWithAsterisk. That method measures the text with
 * createStaticLayout and, when the text needs more than the label's max lines, shortens it behind
 * an ellipsis. The label, container, warning color and padding are all fixed in the constructor.
 */
package com.selratia.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selratia.base.R;
import com.selratia.base.StyleableAttributes;
import com.selratia.base.util.ViewUtils;

import app.cards.DispatchingClickListener;

import app.content.sources.SwitchFunction;

import androidx.core.content.ContextCompat;

import kotlin.text.StringsKt;

public final class EditScreenLayout extends FrameLayout {
    public static final int INITIAL_VALUE = 0;

    public final TextView label;
    public final ViewGroup container;
    public final int warningColor;
    public final int labelPadding;

    public EditScreenLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditScreenLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // Inflation runs before container is assigned, so the addView override still sees null and
        // the inflated views land in this FrameLayout itself.
        inflate(context, R.layout.edit_screen_layout, this);
        // 4 dp converted to pixels; setLabelWithAsterisk uses it as right padding.
        labelPadding = (int) ViewUtils.dpToPx(getResources(), 4);
        View findViewById = findViewById(R.id.label);
        label = (TextView) findViewById;
        container = (ViewGroup) findViewById(R.id.container);
        // Index 0 of the styleable array supplies the initial label text.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, StyleableAttributes.drawerStyleable);
        label.setText(obtainStyledAttributes.getText(0));
        label.setOnClickListener(new DispatchingClickListener(12, this));
        obtainStyledAttributes.recycle();
        warningColor = ContextCompat.getColor(context, R.color.warning_color);
    }

    private final void setLabelWithAsterisk(final String hint) {
        // The non-breaking space keeps the asterisk on the same line as the last word.
        String labelText = SwitchFunction.concat(StringsKt.trim(hint).toString(), "\u00a0*");
        StaticLayout createStaticLayout = createStaticLayout(labelText);
        final int lineCount = createStaticLayout.getLineCount();
        final TextView textView = label;
        if (lineCount > textView.getMaxLines()) {
            // Character offset where the last allowed line ends; trimming starts from there.
            int lineEnd = createStaticLayout.getLineEnd(textView.getMaxLines() - 1);
            // Shorten the text until the ellipsized label with asterisk fits in the allowed lines
            do {
                lineEnd--;
                // Each pass cuts one more character off the hint and rebuilds the text with an
                // ellipsis, the non-breaking space and the asterisk.
                String substring = hint.substring(0, lineEnd);
                labelText = SwitchFunction.concat(StringsKt.trim(substring).toString() + "…", "\u00a0*");
                createStaticLayout = createStaticLayout(labelText);
            } while (createStaticLayout.getLineCount() > textView.getMaxLines());
        } else if (createStaticLayout.getLineCount() > 1) {
            int lineVisibleEnd = createStaticLayout.getLineVisibleEnd(createStaticLayout.getLineCount() - 2);
            int lastLine = createStaticLayout.getLineCount() - 1;
            // The gap between the visible ends of the last two lines is the length of the last
            // line. When it is 2 characters or fewer, such as an asterisk alone on that line, the
            // label gets labelPadding on its right.
            if (createStaticLayout.getLineVisibleEnd(lastLine) - lineVisibleEnd <= 2) {
                textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), labelPadding, textView.getPaddingBottom());
            }
        }
        SpannableString spannableString = new SpannableString(labelText);
        // Only the final character, the asterisk, gets the warning color.
        spannableString.setSpan(new ForegroundColorSpan(warningColor), spannableString.length() - 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    public final StaticLayout createStaticLayout(String layoutText) {
        TextView textView = label;
        // The wrap width is the label's layout-params width minus its horizontal padding. The
        // label therefore needs a fixed pixel width for this measurement to match what is drawn.
        int width = textView.getLayoutParams().width - textView.getPaddingLeft() - textView.getPaddingRight();
        return new StaticLayout(layoutText, textView.getPaint(), width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
    }

    @Override // android.view.ViewGroup
    public final void addView(final View child, final int i, final ViewGroup.LayoutParams params) {
        final ViewGroup viewGroup = container;
        if (viewGroup == null) {
            super.addView(child, i, params);
        } else {
            viewGroup.addView(child, i, params);
        }
    }

    public final void setHintText(String hint, boolean withAsterisk) {
        if (withAsterisk) {
            setLabelWithAsterisk(hint);
        } else {
            label.setText(hint);
        }
    }

    /**
     * Always sets plain text, without the asterisk.
     */
    public final void setHint(String hint) {
        setHintText(hint, false);
    }
}
