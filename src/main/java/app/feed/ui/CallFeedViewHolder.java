/*
 * Renders a call timeline entry as a feed row. bind sets the call-type icon and builds the linked
 * title from a string resource, filled with subclass-supplied primary and secondary arguments plus
 * an optional deals argument. It then fills the outcome, duration, summary and recording views and
 * switches each on or off. The summary is resolved through the mention resolver, observed on the
 * provider's cache scheduler and delivered to CallbackAdapter kind 0, which writes it into
 * callSummary. Each subscription is added to disposables, and unbind clears them so results from
 * an earlier bind stop arriving.
 */
package app.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.database2.DispatchAdapter;
import app.reactive.DataSourceProvider;
import app.reactive.RxUtils;
import app.timeline.CallEntry;
import app.timeline.TimelineEntry;

import com.selratia.base.R;
import com.selratia.base.api.model.CallType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.voice.CallDurationFormatter;
import com.selratia.base.util.EditableState;
import com.selratia.base.widget.MultilineEllipsizingTextView;

import io.reactivex.disposables.CompositeDisposable;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import mentions.MentionResolver;
import android.text.TextUtils;
import com.google.common.base.Preconditions;

import org.joda.time.Duration;
import org.joda.time.Period;

public abstract class CallFeedViewHolder<T extends CallEntry> extends FeedItemViewHolder {

    public final MultilineEllipsizingTextView callSummary;
    public final TextView outcomeText;
    public final View outcomeLabel;
    public final View outcomeDivider;
    public final TextView durationText;
    public final View durationDivider;
    public final ImageView recordingIcon;
    public final View bodyContainer;
    /**
     * Holds the summary lookups started by bind; unbind clears it.
     */
    public final CompositeDisposable disposables;
    public final MentionResolver phoneLookup;
    public final DataSourceProvider scheduler;

    public CallFeedViewHolder(final View view, final MentionResolver phoneLookup, final DataSourceProvider scheduler) {
        super(view);
        this.disposables = new CompositeDisposable();
        this.callSummary = (MultilineEllipsizingTextView) view.findViewById(R.id.call_summary);
        this.bodyContainer = view.findViewById(R.id.body_container);
        this.outcomeText = (TextView) view.findViewById(R.id.call_outcome);
        this.outcomeLabel = view.findViewById(R.id.call_outcome_label);
        this.outcomeDivider = view.findViewById(R.id.call_outcome_divider);
        this.durationText = (TextView) view.findViewById(R.id.call_duration);
        this.durationDivider = view.findViewById(R.id.call_duration_divider);
        this.recordingIcon = (ImageView) view.findViewById(R.id.call_recording_icon);
        this.phoneLookup = phoneLookup;
        this.scheduler = scheduler;
    }

    @Override
    public final void bind(final TimelineEntry entry) {
        // The cast is only checked as far as CallEntry, so the adapter must pass entries of the
        // subclass's T.
        final T t = (T) entry;
        super.bind(t);
        final boolean missed = t.missed;
        final String callStatus = t.callStatus;
        // The icon depends on direction, missed flag and call status together, not on any one of
        // them.
        this.setIconResource(CallType.fromCallInfo(t.incoming, missed, callStatus).getIconDrawableResId());
        SpannableStringBuilder linkText;
        final int dealCount = t.dealCount;
        // With no deals the two-argument template is used; otherwise the about-deals template
        // takes a third argument describing the deals.
        if (dealCount == 0) {
            linkText = DispatchAdapter.textFromResource(itemView, R.string.feed_item_call)
                    .format(buildPrimaryText(t), buildSecondaryText(t));
        } else {
            final EditableState textFromResource = DispatchAdapter.textFromResource(itemView, R.string.feed_item_call_about_deals);
            final EditableState.Argument primaryText = buildPrimaryText(t);
            final EditableState.Argument secondaryText = buildSecondaryText(t);
            // A negative deal count fails here with IllegalArgumentException, after both text
            // arguments have already been built.
            Preconditions.checkArgument(dealCount > 0);
            EditableState.Argument withClickAction;
            // A single deal with a local id becomes a clickable deal name that opens that deal.
            // Several deals, or one deal without a local id, get a plural count string with no
            // click action.
            if (dealCount == 1 && t.dealLocalId != null) {
                withClickAction = new EditableState.Argument(t.dealName);
                withClickAction.action = new CallLinkAction(t);
            } else {
                withClickAction = new EditableState.Argument(itemView.getContext().getResources().getQuantityString(
                        R.plurals.about_deals_count, dealCount, dealCount));
            }
            linkText = textFromResource.format(primaryText, secondaryText, withClickAction);
        }
        this.setLinkText(linkText);
        final TextView outcomeText = this.outcomeText;
        final String outcomeName = t.outcomeName;
        outcomeText.setText(outcomeName);
        final Long duration = t.duration;
        String printPeriod;
        if (duration != null) {
            final long longValue = duration;
            // Seconds become a Period of milliseconds for the shared formatter; for example 125
            // becomes 125000 ms. A null duration leaves printPeriod null, which clears old text
            // below.
            printPeriod = CallDurationFormatter.durationFormatter.print(new Period(Duration.standardSeconds(longValue).getMillis()));
        } else {
            printPeriod = null;
        }
        final TextView durationText = this.durationText;
        durationText.setText(printPeriod);
        final boolean empty = TextUtils.isEmpty(outcomeName);
        final boolean hasOutcome = !empty;
        final String summary = t.summary;
        final boolean empty2 = TextUtils.isEmpty(summary);
        final boolean hasSummary = !empty2;
        final boolean hasDuration = duration != null;
        setVisible(outcomeText, hasOutcome);
        setVisible(this.outcomeLabel, hasOutcome);
        // The outcome divider shows only when an outcome exists and something follows it. For
        // example, outcome "Busy" with no summary but a 30 s duration shows this divider and hides
        // the duration divider.
        setVisible(this.outcomeDivider, !empty && (!empty2 || hasDuration));
        final MultilineEllipsizingTextView callSummary = this.callSummary;
        setVisible(callSummary, hasSummary);
        // The duration divider only separates a summary from a duration, so it needs both.
        setVisible(this.durationDivider, !empty2 && hasDuration);
        setVisible(durationText, hasDuration);
        setVisible(this.recordingIcon, t.hasRecording);
        // The body hides only when outcome and summary are both empty, even if a duration is
        // present.
        setVisible(this.bodyContainer, !(empty && empty2));
        // A non-empty summary is filled later by the async lookup. An empty one is cleared at once
        // so a reused view does not keep the previous entry's summary.
        if (!TextUtils.isEmpty(summary)) {
            this.disposables.add(RxUtils.subscribeObserver(
                    RxJavaInterop.toV2Observable(phoneLookup.resolveMentions(summary)).observeOn(scheduler.getCache()),
                    new CallbackAdapter(0, this)));
        } else {
            callSummary.setText((CharSequence) null);
        }
    }

    public abstract EditableState.Argument buildPrimaryText(T entry);

    public abstract EditableState.Argument buildSecondaryText(T entry);

    /**
     * GONE rather than INVISIBLE, so hidden views take no layout space.
     */
    public static void setVisible(final View view, final boolean b) {
        view.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void unbind() {
        // Disposing pending lookups keeps CallbackAdapter from writing a summary into this holder
        // after unbind.
        this.disposables.clear();
    }

    /**
     * Click action behind the single-deal link; it opens the deal by its local id with a VIEW
     * intent.
     */
    public static final class CallLinkAction implements EditableState.ClickAction {

        public final CallEntry entry;

        public CallLinkAction(final CallEntry callEntry) {
            this.entry = callEntry;
        }

        @Override
        public final void onClick(final Context context) {
            context.startActivity(
                    new Intent("android.intent.action.VIEW", ProviderContract.BookingInsertUri.buildDealUri(entry.dealLocalId)));
        }
    }
}
