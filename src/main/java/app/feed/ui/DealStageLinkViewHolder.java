package app.feed.ui;

import android.view.View;
import android.widget.TextView;

import app.timeline.DealStageChangedEntry;
import app.timeline.DealStageChangedLinkEntry;
import app.timeline.TimelineEntry;
import com.selratia.base.R;

/**
 * Deal-stage row that also shows the entry's link URI in the body; the caption is fixed when the
 * holder is created.
 */
public final class DealStageLinkViewHolder extends DealStageViewHolder {
    public final TextView body;

    public DealStageLinkViewHolder(View itemView, int caption) {
        super(itemView);
        body = (TextView) itemView.findViewById(R.id.body);

        final TextView captionView = (TextView) itemView.findViewById(R.id.caption);
        captionView.setText(caption);
    }

    /**
     * Both bind overloads cast to the link entry, so binding any other entry type throws
     * ClassCastException.
     */
    @Override
    public final void bind(TimelineEntry item) {
        final DealStageChangedLinkEntry dealChangeEntry = (DealStageChangedLinkEntry) item;
        super.bind(dealChangeEntry);
        body.setText(dealChangeEntry.getUri());
    }

    @Override
    public final void bind(DealStageChangedEntry item) {
        final DealStageChangedLinkEntry attachment = (DealStageChangedLinkEntry) item;
        super.bind(attachment);
        body.setText(attachment.getUri());
    }
}
