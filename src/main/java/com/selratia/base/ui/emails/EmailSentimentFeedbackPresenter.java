/*
 * Runs a bottom bar asking whether an email reads as negative. Yes and no record a feedback row
 * and an analytics event, and undo soft-deletes that feedback. The bar slides in only while both
 * barVisible and feedbackShown are true. Its shown state is kept in the bar's pendingMeasure flag,
 * so each animation runs only on a change. The email field must be set before any button is
 * clicked.
 */
package com.selratia.base.ui.emails;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.analytics.EventBuilder;
import app.analytics.GatheringReports;
import com.selratia.base.R;
import com.selratia.base.api.model.Polarity;
import com.selratia.base.gathering.GatheringContext;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.CachedValues;
import com.selratia.base.widget.TheBar;
import com.getbase.fuxview.tooltip.TooltipFUXView;
import app.analytics.events.EmailSentimentEvent;
import contentops.ContentBuilderFactory;
import contentops.ContentInsertBuilder;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;

import java.util.Objects;

public final class EmailSentimentFeedbackPresenter {
    public final TheBar bar;
    public final FragmentActivity activity;
    public final long accountId;
    public final TextView yesButton;
    public final TextView noButton;
    public final TextView undoButton;
    public final ImageView icon;
    public final TextView subjectView;
    public final ScrollView scrollView;
    /**
     * Both flags must be true for updateBarVisibility to slide the bar in.
     */
    public boolean feedbackShown = false;
    public boolean barVisible = false;
    public EmailWithRecipients email;
    public int pendingOffset = 0;
    public TooltipFUXView tooltip;

    public EmailSentimentFeedbackPresenter(FragmentActivity activity, View root) {
        this.activity = activity;
        bar = (TheBar) root.findViewById(R.id.meid_bar);

        // The bar's icon view is shared, and is also kept as the icon field.
        bar.icon.setImageResource(R.drawable.ic_material_lightbulb_inverse);
        bar.icon.setVisibility(View.VISIBLE);
        this.icon = bar.icon;
        this.yesButton = bar.addButton(R.string.negative_email_score_yes, new SentimentButtonClickListener(
                this, 0));
        this.noButton = bar.addButton(R.string.negative_email_score_no, new SentimentButtonClickListener(
                this, 1));

        // UndoListener is an inner class, so it reads the email field when clicked, not when
        // created.
        TextView undoButtonView = bar.addButton(R.string.negative_email_score_undo, new UndoListener());
        this.undoButton = undoButtonView;

        scrollView = (ScrollView) root.findViewById(R.id.scroll_view);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollChangeListener(this));

        subjectView = (TextView) root.findViewById(R.id.email_details_subject);
        // Filled from the current user's id when the presenter is built.
        accountId = CachedValues.currentUser.get().get().id.longValue();
    }

    /**
     * The yes and no buttons and the undo button are mutually exclusive: true shows yes and no,
     * false shows only undo.
     */
    public final void setButtonsVisible(boolean visible) {
        yesButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        noButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        undoButton.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    public final void sendFeedback(Polarity polarity) {
        // INVISIBLE keeps the buttons' space in the layout, unlike the GONE used in
        // setButtonsVisible.
        yesButton.setVisibility(View.INVISIBLE);
        noButton.setVisibility(View.INVISIBLE);

        Polarity category = email.contactInfo;

        String action = polarity.getValue();

        EmailSentimentEvent emailSentimentEvent = new EmailSentimentEvent();
        // The category is "Insight Feedback" only when email.contactInfo is non-null. The action
        // is "Negative" only for the NEGATIVE polarity value.
        emailSentimentEvent.category = category != null ? "Insight Feedback" : "General Feedback";
        emailSentimentEvent.action = action.equals(Polarity.NEGATIVE.getValue()) ? "Negative" : "Not Negative";
        GatheringReports.showUi(emailSentimentEvent);

        // The row gets user_id, account_id, email_id and value. account_id is read from the
        // current account when this runs, and email_id comes from email.thread.
        ContentInsertBuilder feedbackInsertBuilder = ContentBuilderFactory.insert(ProviderContract.EmailSentimentFeedback.CONTENT_URI);
        Long currentUserId = CachedValues.currentUser.get().get().id;
        // A missing user id or account id throws NullPointerException before anything is inserted.
        Objects.requireNonNull(currentUserId);
        ContentValuesHelper.put(feedbackInsertBuilder.values, currentUserId, "user_id");
        Long currentAccountId = CachedValues.currentAccount.get().get().id;
        Objects.requireNonNull(currentAccountId);
        ContentValuesHelper.put(feedbackInsertBuilder.values, currentAccountId, "account_id");
        ContentValuesHelper.put(feedbackInsertBuilder.values, Long.valueOf(email.thread.getId()), "email_id");
        ContentValuesHelper.put(feedbackInsertBuilder.values, polarity.getValue(), "value");
        feedbackInsertBuilder.apply(activity);
    }

    public final class UndoListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            // Only undo is hidden here; the yes and no buttons keep whatever visibility they had.
            undoButton.setVisibility(View.INVISIBLE);
            EventBuilder event = GatheringReports.reporterSupplier.get().createReportBuilder(GatheringContext.InteractionType.UI);
            event.setLabel("EmailSentimentUndoFeedback");
            event.sendEvent();
            ContentUpdate contentUpdate = new ContentUpdate(ProviderContract.EmailSentimentFeedback.CONTENT_URI);
            // The row matched by email.mailboxInfo id is flagged deleted_flag 1 rather than
            // removed.
            contentUpdate.where.add("id = ?", new Long[]{email.mailboxInfo.getId()});
            Integer flag = Integer.valueOf(1);

            ContentValuesHelper.put(contentUpdate.values, flag, "deleted_flag");
            contentUpdate.apply(activity);
        }
    }

    /**
     * If either flag is false and the bar is shown, it slides down by its own height over 300 ms;
     * its visibility is left unchanged. If both flags are true and it is hidden, it jumps below
     * and slides up to 0.
     */
    public final void updateBarVisibility() {
        if (!barVisible || !feedbackShown) {
            if (bar.pendingMeasure) {
                bar.pendingMeasure = false;
                bar.animate()
                        .translationY(bar.getHeight())
                        .setInterpolator(new DecelerateInterpolator(2f))
                        .setDuration(300);
            }
        } else if (!bar.pendingMeasure) {
            bar.pendingMeasure = true;
            // A zero-duration animation puts the bar one height below its resting spot, so the
            // slide in starts off screen.
            if (bar.getTranslationY() == 0 || bar.getTranslationY() != bar.getHeight()) {
                bar.animate().translationY(bar.getHeight()).setDuration(0);
            }
            bar.setVisibility(View.VISIBLE);
            bar.animate()
                    .translationY(0)
                    .setInterpolator(new AccelerateInterpolator(2f))
                    .setDuration(300);
        }
    }
}
