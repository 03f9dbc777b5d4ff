/*
 * Binds an outgoing-email timeline entry into a feed row: the base class's bindEmail fills the
 * shared email fields, then the status widget's helper, looked up once in the constructor,
 * receives the delivery-status label and the view and click counts.
 */
package app.feed.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.email.EmailStatus;
import app.timeline.OutgoingEmailEntry;
import app.timeline.TimelineEntry;

import com.selratia.base.R;
import com.selratia.base.ui.emails.EmailStatsViewHolder;
import com.selratia.base.widget.EmailStatusView;

public final class EmailStatusViewHolder extends EmailFeedViewHolder {

    public final EmailStatsViewHolder emailStats;

    public EmailStatusViewHolder(View view) {
        super(view);
        this.emailStats = ((EmailStatusView) view.findViewById(R.id.status)).getEmailStatusViewHelper();
    }

    @Override // app.feed.ui.EmailFeedViewHolder
    public final void bind(TimelineEntry feed) {
        OutgoingEmailEntry entry = (OutgoingEmailEntry) feed;
        Intrinsics.checkNotNullParameter(entry, "feed");
        bindEmail(entry);
        EmailStatus emailStatus = entry.deliveryStatus;
        // A missing delivery status is passed on as null instead of a label id.
        Integer valueOf = emailStatus != null ? Integer.valueOf(emailStatus.label) : null;
        EmailStatsViewHolder emailStatsViewHolder = this.emailStats;
        emailStatsViewHolder.bindDeliveryStatus(valueOf);
        emailStatsViewHolder.bindCounts(entry.emailViewCount, entry.linkClickCount);
    }
}
