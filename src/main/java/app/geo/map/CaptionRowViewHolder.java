/*
 * Holds the four views of one caption row: a container, a normal-size icon, a small icon and a
 * text view. Code that fills the row can reach them without looking them up again. Equality,
 * hashing and printing cover all four views.
 */
package app.geo.map;

import kotlin.jvm.internal.Intrinsics;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public final class CaptionRowViewHolder {
    public final ViewGroup container;
    public final ImageView iconNormal;
    public final ImageView iconSmall;
    public final TextView textView;

    public CaptionRowViewHolder(ViewGroup viewGroup, ImageView imageView, ImageView imageView2, TextView textView2) {
        this.container = viewGroup;
        this.iconNormal = imageView;
        this.iconSmall = imageView2;
        this.textView = textView2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CaptionRowViewHolder)) {
            return false;
        }
        CaptionRowViewHolder captionRowViewHolder = (CaptionRowViewHolder) obj;
        // Two holders are equal only when every one of the four view pairs passes
        // Intrinsics.areEqual; the pairs are checked in field order and the check stops at the
        // first mismatch.
        return Intrinsics.areEqual(this.container, captionRowViewHolder.container) && Intrinsics.areEqual(this.iconNormal, captionRowViewHolder.iconNormal) && Intrinsics.areEqual(this.iconSmall, captionRowViewHolder.iconSmall) && Intrinsics.areEqual(this.textView, captionRowViewHolder.textView);
    }

    public final int hashCode() {
        // Folds the four hashes as ((container * 31 + iconNormal) * 31 + iconSmall) * 31 +
        // textView, so swapping the two icons changes the result.
        return this.textView.hashCode() + ((this.iconSmall.hashCode() + ((this.iconNormal.hashCode() + (this.container.hashCode() * 31)) * 31)) * 31);
    }

    public final String toString() {
        StringBuilder sb2 = new StringBuilder("CaptionRowViewHolder(container=");
        sb2.append(this.container);
        sb2.append(", iconNormal=");
        sb2.append(this.iconNormal);
        sb2.append(", iconSmall=");
        sb2.append(this.iconSmall);
        sb2.append(", textView=");
        sb2.append(this.textView);
        sb2.append(')');
        return sb2.toString();
    }
}
