/*
 * Builds an empty-state panel from an inflated layout holding an icon, a title and an action
 * button. The constructor reads four optional XML attributes and falls back to a built-in title,
 * icon and action label when one is absent. It sizes the icon either from a fixed dimension or to
 * wrap its content. Afterwards callers change the title through setTitle and show or hide the
 * action button through setActionVisibility, which keeps the actionVisible flag in step with the
 * button.
 */
package com.selratia.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selratia.base.R;
import com.selratia.base.StyleableAttributes;

import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;

public final class OfflineEmptyScreenView extends LinearLayout {

    public final TextView actionButton;
    public final TextView titleView;
    /**
     * Mirrors whether the action button is shown; it is set to true at the end of construction and
     * updated by setActionVisibility.
     */
    public boolean actionVisible;

    public OfflineEmptyScreenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OfflineEmptyScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated into this view first, because the three findViewById lookups
        // below need its children.
        View.inflate(context, R.layout.empty_offline_screen_view, this);

        final View actionView = findViewById(R.id.action_button);
        this.actionButton = (TextView) actionView;
        final View titleTextView = findViewById(R.id.title);
        this.titleView = (TextView) titleTextView;
        final View iconView = findViewById(R.id.icon);
        final ImageView imageView = (ImageView) iconView;

        // Index 3 of the styleable array holds the title, 1 the icon, 2 the icon size mode and 0
        // the action label. The try/finally recycles the TypedArray even when an unknown size mode
        // throws.
        final TypedArray styledAttributes = getContext().getTheme().obtainStyledAttributes(attrs, StyleableAttributes.expandableStyleable, 0, 0);
        try {
            final CharSequence titleText = styledAttributes.getText(3);
            if (titleText != null) {
                this.titleView.setText(titleText);
            } else {
                this.titleView.setText(R.string.remote_only_list_empty_message);
            }
            final Drawable drawable = styledAttributes.getDrawable(1);
            if (drawable != null) {
                imageView.setImageDrawable(drawable);
            } else {
                imageView.setImageResource(R.drawable.ic_no_offline_results);
            }
            // An absent size attribute defaults to FIXED's value 0. A value that matches no
            // IconSizeMode, such as 5, leaves sizeMode null and throws NoSuchElementException.
            final int sizeModeValue = styledAttributes.getInt(2, IconSizeMode.FIXED.getValue());
            IconSizeMode sizeMode = null;
            for (final IconSizeMode mode : IconSizeMode.values()) {
                if (mode.getValue() == sizeModeValue) {
                    sizeMode = mode;
                    break;
                }
            }
            if (sizeMode == null) {
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }
            final int iconSize;
            switch (sizeMode) {
                case FIXED: {
                    iconSize = (int) imageView.getResources().getDimension(R.dimen.offline_empty_icon_size);
                    break;
                }
                case AUTO: {
                    // -2 equals ViewGroup.LayoutParams.WRAP_CONTENT, so in AUTO mode the icon
                    // takes its drawable's own size.
                    iconSize = -2;
                    break;
                }
                default: {
                    throw new NoWhenBranchMatchedException();
                }
            }
            // Width and height get the same value, so a FIXED icon is square; this relies on the
            // inflated icon already having layout params.
            imageView.getLayoutParams().height = iconSize;
            imageView.getLayoutParams().width = iconSize;
            imageView.requestLayout();
            final CharSequence actionText = styledAttributes.getText(0);
            if (actionText != null) {
                actionButton.setText(actionText);
            } else {
                actionButton.setText(R.string.remote_only_list_refresh);
            }
        }
        finally {
            styledAttributes.recycle();
        }
        this.actionVisible = true;
    }

    public final boolean getActionVisibility() {
        return this.actionVisible;
    }

    public final void setActionVisibility(final boolean visible) {
        // GONE rather than INVISIBLE, so a hidden button gives up its space in the layout.
        this.actionButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.actionVisible = visible;
    }

    public final void setTitle(final CharSequence title) {
        this.titleView.setText(title);
    }

    public enum IconSizeMode
    {
        /**
         * Each constant's value is the integer the size attribute must carry to select it.
         */
        FIXED(0), 
        AUTO(1);
        
        public static final Companion Companion = new Companion();
        
        private final int value;
        
        IconSizeMode(final int value) {
            this.value = value;
        }
        
        public final int getValue() {
            return this.value;
        }
        
        public static final class Companion
        {
        }
    }
}
