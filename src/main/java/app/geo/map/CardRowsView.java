/*
 * Holds the views of a map detail card's three rows and fills them from a DetailCardRows model.
 * The constructor looks up each row's container, icon and text views once. It wraps primary and
 * secondary in RowViewHolder and the caption in CaptionRowViewHolder. bind hands the primary and
 * secondary models to their holders but lays out the caption row itself. The caption row has two
 * icon views, and bind shows at most one: the normal view for fixed icons, the small view for
 * CircleColor.
 */
package app.geo.map;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selratia.base.R;

import kotlin.NoWhenBranchMatchedException;

public final class CardRowsView {
    public final CaptionRowViewHolder captionRow;
    public final RowViewHolder primaryRow;
    public final RowViewHolder secondaryRow;

    /**
     * Each lookup is checked for null immediately, so a layout lacking any of the ten ids fails
     * here with an exception. The casts require the row ids to be ViewGroups, the icon ids
     * ImageViews and the text ids TextViews.
     */
    public CardRowsView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        View findViewById = view.findViewById(R.id.primary_row);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        View findViewById2 = view.findViewById(R.id.primary_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        View findViewById3 = view.findViewById(R.id.primary_text);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        RowViewHolder rowViewHolder = new RowViewHolder((ViewGroup) findViewById, (ImageView) findViewById2, (TextView) findViewById3);
        View findViewById4 = view.findViewById(R.id.secondary_row);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        View findViewById5 = view.findViewById(R.id.secondary_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        View findViewById6 = view.findViewById(R.id.secondary_text);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        RowViewHolder rowViewHolder2 = new RowViewHolder((ViewGroup) findViewById4, (ImageView) findViewById5, (TextView) findViewById6);
        View findViewById7 = view.findViewById(R.id.caption_row);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
        View findViewById8 = view.findViewById(R.id.caption_icon_normal);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(...)");
        View findViewById9 = view.findViewById(R.id.caption_icon_small);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(...)");
        View findViewById10 = view.findViewById(R.id.caption_text);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(...)");
        CaptionRowViewHolder captionRowViewHolder = new CaptionRowViewHolder((ViewGroup) findViewById7, (ImageView) findViewById8, (ImageView) findViewById9, (TextView) findViewById10);
        this.primaryRow = rowViewHolder;
        this.secondaryRow = rowViewHolder2;
        this.captionRow = captionRowViewHolder;
    }

    /**
     * Primary and secondary rows are delegated whole to RowViewHolder.bind, while the caption
     * row's visibility, text and icon choice are decided here. A null caption hides the entire
     * caption container and leaves its child views untouched.
     */
    public final void bind(DetailCardRows detailCardRows) {
        Intrinsics.checkNotNullParameter(detailCardRows, "detailCardRows");
        this.primaryRow.bind(detailCardRows.primaryRow);
        this.secondaryRow.bind(detailCardRows.secondaryRow);
        CaptionRowViewHolder captionRowViewHolder = this.captionRow;
        View view = captionRowViewHolder.container;
        DetailCardRow detailCardRow = detailCardRows.captionRow;
        if (detailCardRow != null) {
            // Text is set and shown before the icon is chosen, so a caption with a null icon still
            // displays its text.
            captionRowViewHolder.textView.setText(detailCardRow.text);
            TextView textView = captionRowViewHolder.textView;
            textView.setVisibility(View.VISIBLE);
            Context context = textView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            CardIcon cardIcon = detailCardRow.icon;
            // true when the icon is one of the fixed drawable icons
            boolean z = !(((((((((Intrinsics.areEqual(cardIcon, CardIcon.LeadsInverseIcon.instance) ? true : Intrinsics.areEqual(cardIcon, CardIcon.LeadIcon.instance)) ? true : Intrinsics.areEqual(cardIcon, CardIcon.UnqualifiedLeadIcon.instance)) ? true : Intrinsics.areEqual(cardIcon, CardIcon.BuildingInverseIcon.instance)) ? true : Intrinsics.areEqual(cardIcon, CardIcon.BuildingIcon.instance)) ? true : Intrinsics.areEqual(cardIcon, CardIcon.BuildingBlackIcon.instance)) ? true : Intrinsics.areEqual(cardIcon, CardIcon.ContactsInverseIcon.instance)) ? true : Intrinsics.areEqual(cardIcon, CardIcon.ContactsIcon.instance)) ? true : Intrinsics.areEqual(cardIcon, CardIcon.ContactsAccentIcon.instance)) ? true : Intrinsics.areEqual(cardIcon, CardIcon.DealsInverseIcon.instance)) ? Intrinsics.areEqual(cardIcon, CardIcon.DealsIcon.instance) : true;
            ImageView imageView = captionRowViewHolder.iconNormal;
            ImageView imageView2 = captionRowViewHolder.iconSmall;
            // Fixed icon: the small view is hidden so that only the normal view shows the resolved
            // resource drawable.
            if (z) {
                imageView2.setVisibility(View.GONE);
                imageView.setImageDrawable(cardIcon.resolveDrawable(context));
                imageView.setVisibility(View.VISIBLE);
            } else if (!(cardIcon instanceof CardIcon.CircleColor)) {
                if (cardIcon == null) {
                    imageView.setVisibility(View.GONE);
                    imageView2.setVisibility(View.GONE);
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            } else {
                imageView.setVisibility(View.GONE);
                // Colored circles use the small view, with the normal view hidden.
                imageView2.setImageDrawable(((CardIcon.CircleColor) cardIcon).resolveDrawable(context));
                imageView2.setVisibility(View.VISIBLE);
            }
            // Every path that reaches here has set both icon views' visibility, so reused views
            // carry no icon state from an earlier caption.
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Equality depends only on the three holders, so their own equals implementations decide the
     * outcome.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CardRowsView)) {
            return false;
        }
        CardRowsView cardRowsView = (CardRowsView) obj;
        if (!Intrinsics.areEqual(this.primaryRow, cardRowsView.primaryRow) || !Intrinsics.areEqual(this.secondaryRow, cardRowsView.secondaryRow) || !Intrinsics.areEqual(this.captionRow, cardRowsView.captionRow)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Uses the 31-multiplier combination in primary, secondary, caption order. For example,
        // holder hashes 1, 2 and 3 give (1*31 + 2)*31 + 3 = 1026.
        return this.captionRow.hashCode() + ((this.secondaryRow.hashCode() + (this.primaryRow.hashCode() * 31)) * 31);
    }

    public final String toString() {
        return "DetailCardRowsViewHolder(primaryRow=" + this.primaryRow + ", secondaryRow=" + this.secondaryRow + ", captionRow=" + this.captionRow + ')';
    }
}
