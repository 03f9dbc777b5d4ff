/*
 * Holds the child views of one card row together with the subject owners and helpers its click
 * listeners use. The constructor looks up every child view by id, failing at once if any is
 * missing, and caches three text colours: secondary and warning from colour resources and primary
 * from the current theme. colorFor maps a text role to one of those cached colours, and
 * bindIconStyle hides, shows or tints an ImageView for a given icon style. DataItemClickListener
 * and ActionableItemClickForwarder read this holder's subject owners at click time to publish the
 * tapped card.
 */
package app.list.items;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selratia.base.R;
import com.selratia.base.ui.list.ListItem;
import com.selratia.base.ui.mentions.MentionsTextView;
import com.selratia.base.widget.ActionableItemsWidget;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;
import io.reactivex.disposables.CompositeDisposable;
import app.reactive.DataSourceProvider;
import kotlin.NoWhenBranchMatchedException;
import mentions.MentionResolver;

public final class DataItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView actionableCount;
    /**
     * Shared with ActionableItemClickForwarder, which pushes ActionableItemClickData into its
     * subject.
     */
    public final ActionableItemClicks actionableItemClickListener;
    public final ActionableItemsWidget actionableItems;
    /**
     * Receives card taps when DataItemClickListener is built with kind 0.
     */
    public final DataItemClicks dataClickListener;
    public final ImageView icon;
    /**
     * Resolved once from the theme in the constructor; 0 if the theme does not define
     * colorPrimary.
     */
    public final int primaryColor;
    public final TextView primaryText;
    public final ImageView primaryTextIcon;
    public final int secondaryColor;
    public final TextView secondaryText;
    public final DataSourceProvider rx2Schedulers;
    public final TextView supplementaryPrimaryText;
    public final TextView supplementarySecondaryText;
    public final ImageView supplementarySecondaryTextIconOne;
    public final ImageView supplementarySecondaryTextIconTwo;
    public final TextView supplementaryTertiaryText;
    public final CompositeDisposable subscriptions;
    /**
     * Receives card taps when DataItemClickListener is built with any non-zero kind.
     */
    public final SyncStatusClicks syncStatusClickListener;
    public final MentionResolver textProcessor;
    public final MentionsTextView tertiaryText;
    public final ImageView tertiaryTextIconEnd;
    public final ImageView tertiaryTextIconStart;
    public final int warningColor;

    /**
     * All five collaborators are null-checked before any view lookup, so a missing collaborator
     * fails before the item view is touched.
     */
    public DataItemViewHolder(View itemView, DataItemClicks dataClickListener, ActionableItemClicks actionableItemClickListener, SyncStatusClicks syncStatusClickListener, MentionResolver textProcessor, DataSourceProvider rx2Schedulers) {
        super(itemView);
        Intrinsics.checkNotNullParameter(dataClickListener, "dataClickListener");
        Intrinsics.checkNotNullParameter(actionableItemClickListener, "actionableItemClickListener");
        Intrinsics.checkNotNullParameter(syncStatusClickListener, "syncStatusClickListener");
        Intrinsics.checkNotNullParameter(textProcessor, "textProcessor");
        Intrinsics.checkNotNullParameter(rx2Schedulers, "rx2Schedulers");
        this.dataClickListener = dataClickListener;
        this.actionableItemClickListener = actionableItemClickListener;
        this.syncStatusClickListener = syncStatusClickListener;
        this.textProcessor = textProcessor;
        this.rx2Schedulers = rx2Schedulers;
        // Every lookup is checked against null, so a layout missing any of these ids throws here
        // instead of on first bind; each cast also requires the view in the layout to be of the
        // declared type.
        View findViewById = itemView.findViewById(R.id.primary_text);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.primaryText = (TextView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.primary_text_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.primaryTextIcon = (ImageView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.secondary_text);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.secondaryText = (TextView) findViewById3;
        View findViewById4 = itemView.findViewById(R.id.tertiary_text);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.tertiaryText = (MentionsTextView) findViewById4;
        View findViewById5 = itemView.findViewById(R.id.tertiary_text_icon_start);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.tertiaryTextIconStart = (ImageView) findViewById5;
        View findViewById6 = itemView.findViewById(R.id.tertiary_text_icon_end);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.tertiaryTextIconEnd = (ImageView) findViewById6;
        View findViewById7 = itemView.findViewById(R.id.supplementary_tertiary_text);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
        this.supplementaryTertiaryText = (TextView) findViewById7;
        View findViewById8 = itemView.findViewById(R.id.supplementary_primary_text);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(...)");
        this.supplementaryPrimaryText = (TextView) findViewById8;
        View findViewById9 = itemView.findViewById(R.id.supplementary_secondary_text);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(...)");
        this.supplementarySecondaryText = (TextView) findViewById9;
        View findViewById10 = itemView.findViewById(R.id.supplementary_secondary_text_icon_one);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(...)");
        this.supplementarySecondaryTextIconOne = (ImageView) findViewById10;
        View findViewById11 = itemView.findViewById(R.id.supplementary_secondary_text_icon_two);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(...)");
        this.supplementarySecondaryTextIconTwo = (ImageView) findViewById11;
        View findViewById12 = itemView.findViewById(R.id.icon);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "findViewById(...)");
        this.icon = (ImageView) findViewById12;
        View findViewById13 = itemView.findViewById(R.id.actionable_items);
        Intrinsics.checkNotNullExpressionValue(findViewById13, "findViewById(...)");
        this.actionableItems = (ActionableItemsWidget) findViewById13;
        View findViewById14 = itemView.findViewById(R.id.actionable_count);
        Intrinsics.checkNotNullExpressionValue(findViewById14, "findViewById(...)");
        this.actionableCount = (TextView) findViewById14;
        // Resource colours are resolved once per holder so colorFor can return them without a
        // Context.
        this.secondaryColor = ContextCompat.getColor(itemView.getContext(), R.color.text_color_secondary);
        this.warningColor = ContextCompat.getColor(itemView.getContext(), R.color.warning_color);
        // Resolve colorPrimary from the current theme
        Context context = itemView.getContext();
        // A one-element attribute array, so the resolved colour sits at index 0.
        TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{R.attr.colorPrimary});
        // The default 0 (fully transparent) is returned when the theme has no colorPrimary.
        int color = array.getColor(0, 0);
        // The TypedArray is read before recycle(), since it must not be used after being returned
        // to the pool.
        array.recycle();
        this.primaryColor = color;
        this.subscriptions = new CompositeDisposable();
    }

    /**
     * Maps a text role to a cached colour, e.g. WARNING gives warningColor; no resource is read
     * per call.
     */
    public final int colorFor(ListItem.TextRole textRole) {
        int color;
        switch (textRole) {
            case PRIMARY:
                color = this.primaryColor;
                break;
            case SECONDARY:
                color = this.secondaryColor;
                break;
            case WARNING:
                color = this.warningColor;
                break;
            default:
                // Any role other than the three listed throws; a null role throws on the switch
                // itself.
                throw new NoWhenBranchMatchedException();
        }
        return color;
    }

    /**
     * Static, so it needs only the ImageView's own Context and can be used on any of the holder's
     * icon views.
     */
    public static void bindIconStyle(ImageView imageView, ListItem.IconStyle iconStyle) {
        Drawable drawable;
        // A null style hides the view and leaves its current drawable in place.
        if (iconStyle == null) {
            imageView.setVisibility(View.GONE);
            return;
        }
        // The view is made visible before the drawable is chosen, so an unknown style throws with
        // the view already visible.
        imageView.setVisibility(View.VISIBLE);
        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        if (iconStyle instanceof ListItem.IconStyle.Task) {
            ListItem.IconStyle.Task task = (ListItem.IconStyle.Task) iconStyle;
            Drawable taskDrawable = ContextCompat.getDrawable(context, R.drawable.ic_material_tasks_inverse);
            Intrinsics.checkNotNull(taskDrawable);
            // mutate() gives this drawable its own state so the tint does not spread to other
            // drawables loaded from the same resource.
            drawable = taskDrawable.mutate();
            // The tint comes from the colour resource carried by the Task style, so each task icon
            // can have its own colour.
            int tint = ContextCompat.getColor(context, task.colorRes);
            Intrinsics.checkNotNull(drawable);
            drawable.setTint(tint);
        } else if (Intrinsics.areEqual(iconStyle, ListItem.IconStyle.Incoming.INSTANCE)) {
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_communication_incoming);
            Intrinsics.checkNotNull(drawable);
        } else if (Intrinsics.areEqual(iconStyle, ListItem.IconStyle.Outgoing.INSTANCE)) {
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_communication_outgoing);
            Intrinsics.checkNotNull(drawable);
        } else if (Intrinsics.areEqual(iconStyle, ListItem.IconStyle.Call.INSTANCE)) {
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_material_call);
            Intrinsics.checkNotNull(drawable);
        } else if (iconStyle instanceof ListItem.IconStyle.Email) {
            ListItem.IconStyle.Email email = (ListItem.IconStyle.Email) iconStyle;
            Drawable emailDrawable = ContextCompat.getDrawable(context, R.drawable.ic_material_email_inverse);
            Intrinsics.checkNotNull(emailDrawable);
            drawable = emailDrawable.mutate();
            int tint = ContextCompat.getColor(context, email.colorRes);
            Intrinsics.checkNotNull(drawable);
            drawable.setTint(tint);
        } else if (Intrinsics.areEqual(iconStyle, ListItem.IconStyle.Sms.INSTANCE)) {
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_material_sms);
            Intrinsics.checkNotNull(drawable);
        } else {
            // Any style not matched above throws instead of leaving the old image.
            if (!Intrinsics.areEqual(iconStyle, ListItem.IconStyle.Error.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_engage_error);
            Intrinsics.checkNotNull(drawable);
        }
        imageView.setImageDrawable(drawable);
    }
}
