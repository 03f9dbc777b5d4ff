/*
 * A horizontal bar holding an icon, a text and a row of buttons; initViews inflates and styles it
 * and hides it with INVISIBLE at first. addButton inflates each button into the buttons group and
 * reveals that group. onMeasure caps the bar at a maximum width. When a measured listener is set,
 * onMeasure also passes each new nonzero width to the tooltip of that listener's presenter and
 * resizes the tooltip's content to match.
 */
package com.selratia.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selratia.base.R;
import com.selratia.base.ui.emails.EmailSentimentFeedbackPresenter;
import com.selratia.base.ui.emails.TheBarListener;
import com.getbase.fuxview.tooltip.TooltipFUXView;

public class TheBar extends LinearLayout {
    /**
     * Declares no methods. onMeasure casts any set listener to TheBarListener, so a listener of
     * another type throws ClassCastException at measure time.
     */
    public static interface OnMeasuredListener {
    }

    public TextView text;
    public ViewGroup buttons;
    public ImageView icon;

    public boolean pendingMeasure = false;
    public TheBar.OnMeasuredListener onMeasuredListener;

    public TheBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public TheBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void setOnMeasuredListener(TheBar.OnMeasuredListener listener) {
        this.onMeasuredListener = listener;
    }


    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.thebar_layout, this);
        setOrientation(HORIZONTAL);

        icon = (ImageView) findViewById(R.id.icon);
        text = (TextView) findViewById(R.id.text);
        buttons = (ViewGroup) findViewById(R.id.buttons);

        setBackgroundColor(getResources().getColor(R.color.email_sentiment_bar_bg_color));
        final int padding = getResources().getDimensionPixelSize(R.dimen.thebar_padding);
        // With a padding dimension of 16, the bar gets 16 on the left and 8 on the right, the text
        // 16 above and below, and the buttons group 8 on its left.
        setPadding(padding, 0, padding / 2, 0);
        text.setPadding(0, padding, 0, padding);
        buttons.setPadding(padding / 2, 0, 0, 0);

        setVisibility(INVISIBLE);
    }

    public void setText(int resourceId) {
        this.text.setText(resourceId);
    }

    public final TextView addButton(int resourceId, View.OnClickListener clickListener) {
        // The buttons group is made visible when the first button is added.
        if (buttons.getVisibility() != VISIBLE) {
            buttons.setVisibility(VISIBLE);
        }
        final TextView button = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.thebar_button, null);
        button.setText(resourceId);
        button.setOnClickListener(clickListener);
        buttons.addView(button);

        ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        button.setLayoutParams(lp);

        // Each side gets half the margin dimension after truncation to int, so a margin of 12
        // gives padding of 6 on the left and right.
        final int padding = (int) getResources().getDimension(R.dimen.email_sentiment_bar_button_margin_left) / 2;
        button.setPadding(padding, 0, padding, 0);
        return button;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int maxWidth = getResources().getDimensionPixelSize(R.dimen.thebar_max_width);
        // When the first pass is too wide, such as 800 against a maximum of 600, a second pass at
        // exactly the maximum replaces it. A maximum of 0 turns the cap off.
        if (maxWidth > 0 && getMeasuredWidth() > maxWidth) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY),
                    heightMeasureSpec);
        }
        if (onMeasuredListener != null) {
            final int measuredWidth = getMeasuredWidth();
            getMeasuredHeight();
            final TheBarListener barListener = (TheBarListener) onMeasuredListener;
            // A width of 0, or one equal to the stored position, is skipped, so repeated measure
            // passes at one width update the tooltip once.
            if (measuredWidth != 0 && measuredWidth != barListener.position) {
                barListener.position = measuredWidth;
                final EmailSentimentFeedbackPresenter presenter = barListener.owner;
                final TooltipFUXView tooltip = presenter.tooltip;
                if (measuredWidth != 0) {
                    tooltip.contentWidth = measuredWidth;
                    final View content = tooltip.findViewById(R.id.fux_content);
                    if (content != null) {
                        // The content keeps the tooltip's stored contentHeight and takes the new
                        // width before the tooltip's layout is updated.
                        content.setLayoutParams(new RelativeLayout.LayoutParams(tooltip.contentWidth, tooltip.contentHeight));
                        content.invalidate();
                    }
                }
                presenter.tooltip.updateLayout();
            }
        }
    }
}
