/*
 * Binds a visit log entry into a feed row. The row shows a linked title naming the user and the
 * visited record, a check icon and a subtitle describing location verification, the outcome text,
 * and an optional summary. bind chooses the subtitle from the verification status; for the too-far
 * case it also uses the entry's event type. Summary text with mentions resolves asynchronously
 * through the MentionResolver. Its subscription lives in disposables, which unbind clears, so a
 * recycled row drops pending results.
 */
package app.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.content.sources.ActivityType;
import app.database2.DispatchAdapter;
import app.reactive.RxUtils;
import app.timeline.TimelineEntry;
import app.timeline.VisitLogEntry;
import com.selratia.base.R;
import com.selratia.base.api.model.Visit.VisitLocationStatus;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.mentions.MentionsTextView;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.EditableState;
import app.currency2.CurrencyActionFunction;
import animation.listeners.FeedNames;
import kotlin.NoWhenBranchMatchedException;
import mentions.MentionResolver;
import mentions.NoteContent;

public final class VisitFeedViewHolder extends FeedItemViewHolder {
    /**
     * Created once per holder and reused, because clear() leaves the composite able to accept the
     * next bind's subscription.
     */
    public final rx.subscriptions.CompositeSubscription disposables;
    public final View summaryDivider;
    public final MentionsTextView summary;
    public final MentionResolver textProcessor;
    public final TextView outcome;
    public final TextView subtitle;
    public final ImageView smallIcon;

    /**
     * Maps the resourceType string to a record URI: "Lead", "Deal" and "Contact" each have a
     * builder. Any other value, including null, throws IllegalArgumentException from onClick, so
     * no activity is started.
     */
    public static final class VisitLinkAction implements EditableState.ClickAction {
        public final VisitLogEntry feed;

        public VisitLinkAction(VisitLogEntry feed) {
            super();
            this.feed = feed;
        }

        @Override
        public void onClick(Context context) {
            final VisitLogEntry feed = this.feed;

            final String resourceType = feed.resourceType;
            // resourceId is a primitive long, so no unboxing can fail here.
            final long resourceId = feed.resourceId;
            Uri resourceUri;
            if (resourceType != null) {
                switch (resourceType) {
                    case "Lead":
                        resourceUri = ProviderContract.LeadUris.buildLeadUri(resourceId);
                        break;
                    case "Deal":
                        resourceUri = ProviderContract.BookingInsertUri.buildDealUri(resourceId);
                        break;
                    case "Contact":
                        resourceUri = ProviderContract.ContactUris.buildContactUri(resourceId);
                        break;
                    default:
                        throw new IllegalArgumentException("Unknown type " + resourceType);
                }
                context.startActivity(new Intent(Intent.ACTION_VIEW, resourceUri));
            } else {
                throw new IllegalArgumentException("Unknown type " + resourceType);
            }
        }
    }

    public VisitFeedViewHolder(View itemView, MentionResolver textProcessor) {
        super(itemView);
        this.textProcessor = textProcessor;
        smallIcon = (ImageView) itemView.findViewById(R.id.small_icon);
        subtitle = (TextView) itemView.findViewById(R.id.subtitle);
        outcome = (TextView) itemView.findViewById(R.id.outcome);
        summaryDivider = itemView.findViewById(R.id.summary_divider);
        summary = (MentionsTextView) itemView.findViewById(R.id.summary);
        disposables = new rx.subscriptions.CompositeSubscription();
        setIconResource(R.drawable.ic_material_map_marker_inverse);
    }

    @Override
    public final void bind(TimelineEntry item) {
        final VisitLogEntry feed = (VisitLogEntry)item;
        super.bind(feed);

        final EditableState.Argument[] args = new EditableState.Argument[2];
        final EditableState editableText = DispatchAdapter.textFromResource(itemView, R.string.feed_item_user_visited);

        args[0] = new EditableState.Argument(FeedNames.userName(feed, itemView.getContext().getResources()));

        // The visited record's name becomes the link text of slot 1, after the user name in slot
        // 0.
        final String deal = feed.resourceName;
        final EditableState.Argument target = new EditableState.Argument(deal);
        target.action = new VisitLinkAction(feed);
        args[1] = target;

        final SpannableStringBuilder spannableText = editableText.format(args);

        final VisitLocationStatus verificationStatus = feed.locationVerificationStatus;
        // Only VERIFIED shows the check. Every other status, including null, uses INVISIBLE, which
        // keeps the icon's space in the layout.
        if (verificationStatus == VisitLocationStatus.VERIFIED) {
            smallIcon.setVisibility(View.VISIBLE);
            smallIcon.setImageResource(R.drawable.ic_material_checkmark_inverse);
        } else {
            smallIcon.setVisibility(View.INVISIBLE);
        }
        setLinkText(spannableText);

        // The event type is read here but only used for the too-far status.
        final ActivityType type = feed.getEventType();
        // A null status hides the subtitle with GONE, which removes its space entirely.
        if (verificationStatus == null) {
            subtitle.setVisibility(View.GONE);
        } else {
            subtitle.setVisibility(View.VISIBLE);
            switch (verificationStatus) {
                case VERIFIED:
                    final String address = feed.resourceAddress;

                    final String verifiedText;
                    // A missing address falls back to the template without an address argument.
                    if (address == null) {
                        verifiedText = itemView.getContext().getString(R.string.visit_verified);
                    } else {
                        verifiedText = itemView.getContext().getString(R.string.visit_verified_with_address, address);
                    }

                    // Only the part before the bullet separator (or the whole text) is coloured.
                    final int bulletPointIndex = kotlin.text.StringsKt.indexOf(verifiedText, "•", 0, false);

                    // indexOf returns -1 when no bullet exists; num stays null in that case and
                    // signals "colour everything".
                    Integer num = null;
                    if (bulletPointIndex != -1) num = bulletPointIndex;

                    // For a 20-character text with the bullet at index 9, the accent span covers
                    // 0..9; with no bullet it covers 0..20.
                    final int accentLength = (num != null) ? num : verifiedText.length();
                    final int color = itemView.getContext().getResources().getColor(R.color.accent_color);
                    final SpannableString ss = new SpannableString(verifiedText);
                    ss.setSpan(new ForegroundColorSpan(color), 0, accentLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    subtitle.setText(ss);
                    break;
                case RESOURCE_LOCATION_TOO_FAR:
                    CharSequence text;
                    // A lead visit gets the lead wording, contact and deal visits share the
                    // contact wording, and any other event type throws IllegalStateException
                    // during bind.
                    switch (type) {
                        case LEAD_VISIT_LOG:
                            text = itemView.getContext().getString(R.string.visit_unverified_resource_location_too_far_lead);
                            break;
                        case CONTACT_VISIT_LOG:
                        case DEAL_VISIT_LOG:
                            text =  itemView.getContext().getString(R.string.visit_unverified_resource_location_too_far_contact);
                            break;
                        default:
                            throw new IllegalStateException("Unsupported feed type: " + type);
                    }
                    subtitle.setText(text);
                    break;
                case LOCATION_SERVICES_DISABLED:
                    subtitle.setText(itemView.getContext().getString(R.string.visit_unverified_location_services_disabled));
                    break;
                case LOCATION_UNKNOWN:
                    subtitle.setText(itemView.getContext().getString(R.string.visit_unverified_location_unknown));
                    break;
                // Any status outside the four handled values throws during bind.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        outcome.setText(feed.name);
        final String rawSummary = feed.summary;
        // A null summary, or one that CursorHelpers.blankToNull turns into null, takes the hide
        // path below.
        final String note = rawSummary != null ? CursorHelpers.blankToNull(rawSummary) : null;
        if (note == null) {
            showSummary(null);
        } else {
            // The resolved note content is observed on the main thread and passed through
            // CallbackAdapter and CurrencyActionFunction, which wraps this holder. The
            // subscription goes into disposables so that unbind cancels it.
            RxUtils.addSubscription(disposables, textProcessor.resolveMentions(note).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread(), rx.internal.util.RxRingBuffer.SIZE).subscribe(new CallbackAdapter(2, new CurrencyActionFunction(15, this))::callAction));
        }
    }

    @Override
    public final void unbind() {
        disposables.clear();
    }

    /**
     * A null content hides both divider and summary with GONE. A non-null content shows both and
     * sets the note text together with its mention list.
     */
    public final void showSummary(NoteContent content) {
        summaryDivider.setVisibility(content != null ? View.VISIBLE : View.GONE);
        summary.setVisibility(content != null ? View.VISIBLE : View.GONE);
        if (content != null) {
            summary.setTextWithMentions(content.note, content.mentions);
        }
    }
}
