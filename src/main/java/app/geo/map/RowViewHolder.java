/*
 * Holds the three views of one detail-card row and fills them from a DetailCardRow, hiding the
 * whole row when there is none and only the icon when the row has no icon. Equality, hashing and
 * the string form are built from the three view references, so two holders match only when they
 * wrap equal views.
 */
package app.geo.map;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class RowViewHolder {

    public final ViewGroup container;
    public final ImageView icon;
    public final TextView textView;

    public RowViewHolder(ViewGroup container, ImageView icon, TextView textView) {
        this.container = container;
        this.icon = icon;
        this.textView = textView;
    }

    /**
     * A null argument hides the container and leaves the text and icon as they were, unseen behind
     * the hidden container. For a non-null row the container is made visible last, after the text
     * and icon are set.
     */
    public final void bind(DetailCardRow androidDownloadNotifier) {

        if (androidDownloadNotifier != null) {
            textView.setText(androidDownloadNotifier.text);
            textView.setVisibility(View.VISIBLE);

            CardIcon cardIcon = androidDownloadNotifier.icon;
            if (cardIcon != null) {
                // The icon is resolved with the ImageView's own context, and the check throws if
                // that context is null.
                Context inflateContext = icon.getContext();
                Intrinsics.checkNotNullExpressionValue(inflateContext, "getContext(...)");
                icon.setImageDrawable(cardIcon.resolveDrawable(inflateContext));
                icon.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE frees the icon's layout space, so a row without an
                // icon lays out as text only.
                icon.setVisibility(View.GONE);
            }

            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RowViewHolder)) {
            return false;
        }
        RowViewHolder that = (RowViewHolder) other;
        if (!Intrinsics.areEqual(this.container, that.container)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, that.icon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.textView, that.textView)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Dereferences all three views, so they must be non-null. 31 is the usual multiplier for
        // folding field hashes together.
        int result = container.hashCode();
        result = 31 * result + (icon.hashCode());
        result = 31 * result + (textView.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "RowViewHolder(container=" + this.container + ", icon=" + this.icon + ", textView=" + this.textView + ")";
    }
}
