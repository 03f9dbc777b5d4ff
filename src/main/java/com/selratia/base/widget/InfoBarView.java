/*
 * A header view inside a CollapsingToolbarLayout that shows an icon and a subtitle line and keeps
 * the toolbar's expanded title lifted just above that subtitle. The constructor reads the header
 * attributes, inflates the chosen layout into itself, binds iconView and subtitleView through
 * ButterKnife and only then applies the icon and subtitle, because the getters throw until binding
 * has run. onAttachedToWindow finds the nearest CollapsingToolbarLayout ancestor, and onLayout
 * then copies the subtitle's height into that layout's expanded title bottom margin on each pass.
 */
package com.selratia.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selratia.base.R;
import com.selratia.base.StyleableAttributes;
import com.selratia.base.util.CursorHelpers;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import kotlin.jvm.internal.Intrinsics;

public final class InfoBarView extends RelativeLayout {
    /**
     * Set in onAttachedToWindow to the nearest CollapsingToolbarLayout ancestor; onLayout needs it
     * to be set first.
     */
    public CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.entity_icon)
    public ImageView iconView;
    @BindView(R.id.subtitle)
    public TextView subtitleView;

    public InfoBarView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public InfoBarView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Attribute values are collected here and applied only after inflation, since the bound
        // views do not exist until then; null means the attribute was absent.
        Integer iconRes;
        String subtitleText;
        Integer subtitleIconRes;
        int layoutRes;
        Intrinsics.checkNotNullParameter(context, "context");
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, StyleableAttributes.headerStyleable, 0, 0);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
        try {
            // Only attributes actually present in the XML are visited, so absent ones keep the
            // defaults set below; indexes 0 to 3 feed the icon, layout, subtitle text and subtitle
            // icon.
            int indexCount = obtainStyledAttributes.getIndexCount();
            iconRes = null;
            subtitleText = null;
            subtitleIconRes = null;
            layoutRes = R.layout.info_bar_view;
            for (int i4 = 0; i4 < indexCount; i4++) {
                int index = obtainStyledAttributes.getIndex(i4);
                if (index == 0) {
                    // Resource ids are positive, so the -1 default marks a missing id and becomes
                    // null; an unresolvable reference yields -1 and no icon is set.
                    int resourceId = obtainStyledAttributes.getResourceId(index, -1);
                    iconRes = resourceId >= 0 ? Integer.valueOf(resourceId) : null;
                } else if (index == 1) {
                    layoutRes = obtainStyledAttributes.getResourceId(index, R.layout.info_bar_view);
                } else if (index == 2) {
                    String subtitleAttribute = obtainStyledAttributes.getString(index);
                    // The raw string goes through CursorHelpers.emptyToNull; a null result leaves
                    // the layout's own subtitle text untouched.
                    subtitleText = subtitleAttribute != null ? CursorHelpers.emptyToNull(subtitleAttribute) : null;
                } else if (index == 3) {
                    int resourceId2 = obtainStyledAttributes.getResourceId(index, -1);
                    subtitleIconRes = resourceId2 >= 0 ? Integer.valueOf(resourceId2) : null;
                }
            }
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading an attribute
            // throws.
            obtainStyledAttributes.recycle();
        }
        // Inflating with this as root adds the layout's views as children; the layout must contain
        // entity_icon and subtitle, or the binding below throws.
        View.inflate(context, layoutRes, this);
        // Fills iconView and subtitleView; the setters below would throw before this.
        ButterKnife.bind(this, this);
        if (iconRes != null) {
            setIcon(iconRes.intValue());
        }
        if (subtitleText != null) {
            setSubtitle(subtitleText);
        }
        if (subtitleIconRes != null) {
            setSubtitleIcon(subtitleIconRes.intValue());
        }
    }

    public final void setIcon(int i) {
        getIconView().setImageResource(i);
    }

    /**
     * Throws UninitializedPropertyAccessException instead of returning null while the view is
     * unbound, that is before the constructor's bind or after unbind; the return null line is
     * never reached.
     */
    public final ImageView getIconView() {
        ImageView imageView = this.iconView;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("iconView");
        return null;
    }

    public final void setIconView(ImageView iconView) {
        this.iconView = iconView;
    }

    public final void setSubtitle(String subtitleValue) {
        getSubtitleView().setText(subtitleValue);
    }

    /**
     * Puts the drawable on the right side of the subtitle at its intrinsic size; passing 0 removes
     * it.
     */
    public final void setSubtitleIcon(int i) {
        getSubtitleView().setCompoundDrawablesWithIntrinsicBounds(0, 0, i, 0);
    }

    public final TextView getSubtitleView() {
        TextView textView = this.subtitleView;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("subtitleView");
        return null;
    }

    public final void setSubtitleView(TextView subtitleView) {
        this.subtitleView = subtitleView;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Walks every ancestor, not only the direct parent, so the view may sit inside
        // intermediate containers of the collapsing layout.
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof CollapsingToolbarLayout) {
                this.collapsingToolbarLayout = (CollapsingToolbarLayout) parent;
                return;
            }
            parent = parent.getParent();
        }
        // Attaching this view anywhere without a CollapsingToolbarLayout ancestor fails here.
        throw new IllegalArgumentException("CollapsingToolbarLayout not found");
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottomEdge) {
        super.onLayout(changed, left, top, right, bottomEdge);
        CollapsingToolbarLayout collapsingToolbarLayout = this.collapsingToolbarLayout;
        if (collapsingToolbarLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("collapsingToolbarLayout");
            collapsingToolbarLayout = null;
        }
        // Keeps the expanded title margin equal to the subtitle height so the large title sits
        // just above it; a 48 px subtitle with a 32 px margin sets the margin to 48. Setting it
        // only on a mismatch skips the update on passes where the height is unchanged.
        if (collapsingToolbarLayout.getExpandedTitleMarginBottom() != getSubtitleView().getHeight()) {
            CollapsingToolbarLayout collapsingToolbarLayout2 = this.collapsingToolbarLayout;
            if (collapsingToolbarLayout2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("collapsingToolbarLayout");
                collapsingToolbarLayout2 = null;
            }
            collapsingToolbarLayout2.setExpandedTitleMarginBottom(getSubtitleView().getHeight());
        }
    }
}
