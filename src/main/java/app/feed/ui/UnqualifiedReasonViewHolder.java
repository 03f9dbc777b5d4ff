/*
 * Extends the status-change row with a captioned body that shows the reason a lead was marked
 * unqualified. The caption text is fixed at construction, and bind adds the reason after the
 * inherited sentence.
 */
package app.feed.ui;

import android.view.View;
import android.widget.TextView;

import com.selratia.base.R;

import app.timeline.LeadUnqualifiedStatusEntry;

public final class UnqualifiedReasonViewHolder extends StatusChangedViewHolder<LeadUnqualifiedStatusEntry> {

    public final TextView bodyView;

    public UnqualifiedReasonViewHolder(View view) {
        super(view);

        bodyView = (TextView) view.findViewById(R.id.body);

        final TextView captionView = (TextView) view.findViewById(R.id.caption);
        captionView.setText(R.string.item_feed_unqualified_reason_caption);
    }

    @Override
    public final void bind(LeadUnqualifiedStatusEntry feed) {
        super.bind(feed);

        bodyView.setText(feed.unqualifiedReason );
    }
}
