/*
 * Binds rows of an email cursor to list items. swapCursor caches the column indices of each new
 * cursor, and newView inflates an item and stores its child views in an EmailViewHolder tag.
 * bindView then reads the current row through the cached indices to fill subject, preview,
 * relative date, contact, delivery status, icons and read styling. setSelectedId records the row
 * that large screens mark as activated and refreshes the list. Theme colors are resolved once in
 * the constructor and reused on every bind.
 */
package com.selratia.base.ui.emails;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;
import androidx.fragment.app.FragmentActivity;

import com.selratia.base.R;
import com.selratia.base.api.model.Polarity;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.ViewUtils;
import com.selratia.base.widget.EmailStatusView;

import org.joda.time.Instant;

import app.email.EmailStatus;
import app.email.EmailTab;
import app.engage.DispatchingFunction;
import app.error.AppUtils;
import app.filtering.loaders.DispatchPredicate;
import app.timeformat.DateBucket;
import app.timeformat.DatePattern;
import app.timeformat.DayRule;
import app.timeformat.ZoneClock;

public final class EmailCursorAdapter extends CursorAdapter {
    public final int hintTextColor;
    public final LayoutInflater inflater;
    public final boolean isTablet;
    public final int primaryTextColor;
    public final int secondaryTextColor;
    public final int sendingColor;
    public final int warningColor;
    /**
     * These index fields are set only when swapCursor receives a non-null cursor; bindView reads
     * them on every row.
     */
    public int attachmentsIndex;
    public int contactNameIndex;
    public int contentIndex;
    public int dateIndex;
    public int dealsIndex;
    public int deliveryStatusIndex;
    public int emailIdIndex;
    /**
     * Compared with the row's _id column, not the id column, when marking the activated row on
     * large screens.
     */
    public long selectedId;
    public int seenIndex;
    public int subjectIndex;
    public int rowIdIndex;
    public int valueIndex;
    public int tabIndex;

    public EmailCursorAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity, null, 0);
        this.inflater = LayoutInflater.from(fragmentActivity);
        this.isTablet = ViewUtils.isLargeScreen(fragmentActivity);
        // Each theme attribute is read through its own TypedArray, which is recycled right after.
        // A missing attribute yields color 0.
        TypedArray primaryAttrs = fragmentActivity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        this.primaryTextColor = primaryAttrs.getColor(0, 0);
        primaryAttrs.recycle();
        TypedArray secondaryAttrs = fragmentActivity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.textColorSecondary});
        this.secondaryTextColor = secondaryAttrs.getColor(0, 0);
        secondaryAttrs.recycle();
        TypedArray hintAttrs = fragmentActivity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.textColorHint});
        this.hintTextColor = hintAttrs.getColor(0, 0);
        hintAttrs.recycle();
        this.sendingColor = fragmentActivity.getResources().getColor(R.color.email_sending_color);
        this.warningColor = fragmentActivity.getResources().getColor(R.color.warning_color);
    }

    @Override // CursorAdapter
    public final void bindView(View view, Context context, Cursor cursor) {
        // Seen is 1 for any nonzero value in the seen column. It drives the bold text and subject
        // color further down.
        char seen = cursor.getInt(this.seenIndex) != 0 ? (char) 1 : (char) 0;
        // Only rows whose tab column equals the SENT tab value show the delivery status block.
        boolean isSent = EmailTab.SENT.getValue().equals(cursor.getString(this.tabIndex));
        EmailTab.ARCHIVED.getValue().equals(cursor.getString(this.tabIndex));
        EmailViewHolder emailViewHolder = (EmailViewHolder) view.getTag();
        emailViewHolder.subject.setText(AppUtils.orEmptySubject(cursor.getString(this.subjectIndex), context.getResources()));
        String string = cursor.getString(this.contentIndex);
        // Null content shows a not-downloaded message, and empty content shows a no-content
        // message. Other text is trimmed with whitespace runs collapsed, so "  Hi\n\n there "
        // becomes "Hi there".
        emailViewHolder.content.setText(string == null ? context.getString(R.string.email_content_not_downloaded_yet) : TextUtils.isEmpty(string) ? context.getString(R.string.email_no_content) : string.trim().replaceAll("\\s+", " "));
        TextView dateView = emailViewHolder.date;
        Instant instant = new Instant(cursor.getLong(this.dateIndex));
        ZoneClock zoneClock = ZoneClock.DEFAULT;
        // The rule list is rebuilt on every bind. Its order matters because the first matching
        // rule wins, and the rules run from MINUTE up to THIS_YEAR.
        com.google.common.collect.ImmutableList.Builder rules = new com.google.common.collect.ImmutableList.Builder<>();
        DispatchingFunction.registerHandler(DateBucket.MINUTE, DatePattern.JUST_NOW, zoneClock, rules);
        DispatchingFunction.registerHandler(DateBucket.HOUR, DatePattern.MINUTES_AGO, zoneClock, rules);
        DispatchingFunction.registerHandler(DateBucket.TODAY, DatePattern.HOURS_AGO, zoneClock, rules);
        DispatchingFunction.registerHandler(DateBucket.YESTERDAY, DatePattern.YESTERDAY, zoneClock, rules);
        DispatchingFunction.registerHandler(DateBucket.PAST_SIX_DAYS, DatePattern.WEEK_DAY_LONG, zoneClock, rules);
        DispatchingFunction.registerHandler(DateBucket.THIS_YEAR, DatePattern.MONTH_NAME_MONTH_DAY, zoneClock, rules);
        // first rule matching the instant, otherwise the full date
        DayRule dayRule = (DayRule) com.google.common.collect.FluentIterable.from(rules.build()).firstMatch(new DispatchPredicate(25, instant)).or(new DayRule(DateBucket.INFINITY, DatePattern.YEAR_MONTH_NAME_MONTH_DAY, zoneClock));
        dateView.setText(dayRule.formatter.format(instant, dayRule.adapter, emailViewHolder.date.getResources()));
        emailViewHolder.contactName.setText(cursor.getString(this.contactNameIndex));
        boolean negativeScore = false;
        emailViewHolder.statusHelper.root.setVisibility(isSent ? View.VISIBLE : View.GONE);
        if (isSent) {
            EmailStatus status = EmailStatus.fromStatus(cursor.getString(this.deliveryStatusIndex));
            emailViewHolder.statusHelper.bindDeliveryStatus(status.label);
            EmailStatsViewHolder emailStatsViewHolder = emailViewHolder.statusHelper;
            int statusColor;
            // Queued, retrying and merge-tag filling states use the sending color. FAILED uses the
            // warning color, and every other status uses the hint color.
            switch (status) {
                case ENQUEUED_FOR_SENDOUT:
                case SENDOUT_RETRY:
                case FILLING_MERGETAGS:
                    statusColor = this.sendingColor;
                    break;
                case FAILED:
                    statusColor = this.warningColor;
                    break;
                default:
                    statusColor = this.hintTextColor;
                    break;
            }
            TextView deliveryStatusView = emailStatsViewHolder.deliveryStatusView;
            Intrinsics.checkNotNull(deliveryStatusView);
            deliveryStatusView.setTextColor(statusColor);
            // View and link click counts are looked up by column name on each bind, and either may
            // be null.
            emailViewHolder.statusHelper.bindCounts(CursorHelpers.getNullableLong(cursor, "email_view_count"), CursorHelpers.getNullableLong(cursor, "link_click_count"));
        }
        boolean hasDeals = cursor.getInt(this.dealsIndex) == 1;
        boolean hasAttachments = cursor.getInt(this.attachmentsIndex) == 1;
        // There are two icon slots. The first shows when the row has deals or attachments, the
        // second only when it has both. With both, slot one shows deals and slot two shows the
        // attachment. With only attachments, slot one shows the attachment and slot two is hidden.
        emailViewHolder.dealsIcon.setVisibility((hasDeals || hasAttachments) ? View.VISIBLE : View.GONE);
        emailViewHolder.attachmentIcon.setVisibility((!hasDeals || !hasAttachments) ? View.GONE : View.VISIBLE);
        if (hasDeals) {
            emailViewHolder.dealsIcon.setImageResource(R.drawable.ic_material_deals);
        }
        // If deals took the first slot, the attachment image goes to the second; otherwise it goes
        // to the first.
        if (hasAttachments) {
            (hasDeals ? emailViewHolder.attachmentIcon : emailViewHolder.dealsIcon).setImageResource(R.drawable.ic_material_attachment);
        }
        // The score icon appears only when the value column is non-null and maps to
        // Polarity.NEGATIVE.
        if (!cursor.isNull(this.valueIndex) && Polarity.fromValue(cursor.getString(this.valueIndex)) == Polarity.NEGATIVE) {
            negativeScore = true;
        }
        if (negativeScore) {
            emailViewHolder.scoreIcon.setVisibility(View.VISIBLE);
        } else {
            emailViewHolder.scoreIcon.setVisibility(View.GONE);
        }
        TextView contactNameView = emailViewHolder.contactName;
        if (contactNameView != null) {
            // As a Typeface style, seen ^ 1 gives 1 (bold) for unread rows and 0 (normal) for read
            // ones.
            contactNameView.setTypeface(null, seen ^ 1);
        }
        TextView subjectView = emailViewHolder.subject;
        if (subjectView != null) {
            subjectView.setTypeface(null, seen ^ 1);
            // Read rows also dim the subject to the secondary text color.
            emailViewHolder.subject.setTextColor(seen != 0 ? this.secondaryTextColor : this.primaryTextColor);
        }
        if (this.isTablet) {
            // On large screens, the row whose _id equals selectedId is marked activated; smaller
            // screens skip this step.
            view.setActivated(this.selectedId == cursor.getLong(this.rowIdIndex));
        }
    }

    @Override // CursorAdapter
    public final View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        // Inflating with attachToRoot false leaves attaching the view to the list.
        View inflate = this.inflater.inflate(R.layout.item_email, viewGroup, false);
        EmailViewHolder emailViewHolder = new EmailViewHolder();
        emailViewHolder.contactName = (TextView) inflate.findViewById(R.id.email_contact_name);
        emailViewHolder.date = (TextView) inflate.findViewById(R.id.email_date);
        emailViewHolder.subject = (TextView) inflate.findViewById(R.id.email_subject);
        emailViewHolder.content = (TextView) inflate.findViewById(R.id.email_content);
        emailViewHolder.dealsIcon = (ImageView) inflate.findViewById(R.id.email_icon_1);
        emailViewHolder.attachmentIcon = (ImageView) inflate.findViewById(R.id.email_icon_2);
        emailViewHolder.scoreIcon = (ImageView) inflate.findViewById(R.id.email_score_icon);
        emailViewHolder.statusHelper = ((EmailStatusView) inflate.findViewById(R.id.email_stats)).getEmailStatusViewHelper();
        // The holder is stored as the tag so bindView can reuse these lookups instead of calling
        // findViewById on every bind.
        inflate.setTag(emailViewHolder);
        return inflate;
    }

    @Override
    public final Object getItem(int position) {
        // CursorAdapter.getItem moves the adapter's cursor to the position and returns that same
        // cursor object.
        return (Cursor) super.getItem(position);
    }

    public final Cursor getCursorAt(int position) {
        return (Cursor) super.getItem(position);
    }

    public final long getEmailIdAt(int position) {
        // Reads the id column, which is separate from the _id row id used for selection.
        return ((Cursor) super.getItem(position)).getLong(this.emailIdIndex);
    }

    @Override // CursorAdapter
    public final Cursor swapCursor(Cursor cursor) {
        if (cursor != null) {
            // Indices are cached before super.swapCursor because the superclass notifies the list,
            // and any rebind must see the new cursor's columns. getColumnIndexOrThrow throws
            // IllegalArgumentException if a column is missing, and a null cursor keeps the old
            // indices.
            this.rowIdIndex = cursor.getColumnIndexOrThrow("_id");
            this.emailIdIndex = cursor.getColumnIndexOrThrow("id");
            this.subjectIndex = cursor.getColumnIndexOrThrow("subject");
            this.dateIndex = cursor.getColumnIndexOrThrow("date");
            this.contentIndex = cursor.getColumnIndexOrThrow("content_plain");
            this.contactNameIndex = cursor.getColumnIndexOrThrow("contact_name");
            this.seenIndex = cursor.getColumnIndexOrThrow("seen");
            this.tabIndex = cursor.getColumnIndexOrThrow("tab");
            this.attachmentsIndex = cursor.getColumnIndexOrThrow("has_attachments");
            this.dealsIndex = cursor.getColumnIndexOrThrow("has_deals");
            this.deliveryStatusIndex = cursor.getColumnIndexOrThrow("delivery_status");
            this.valueIndex = cursor.getColumnIndexOrThrow("value");
        }
        return super.swapCursor(cursor);
    }

    public final void setSelectedId(long id) {
        // Only a changed id triggers a refresh. With no rows there is nothing to redraw, so the
        // notification is skipped.
        if (this.selectedId != id) {
            this.selectedId = id;
            if (isEmpty()) {
                return;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Per-item cache of child views, created in newView and read back from the view tag in
     * bindView.
     */
    public static final class EmailViewHolder {
        public ImageView attachmentIcon;
        public TextView contactName;
        public TextView content;
        public TextView date;
        public ImageView dealsIcon;
        public ImageView scoreIcon;
        public TextView subject;
        public EmailStatsViewHolder statusHelper;
    }
}
