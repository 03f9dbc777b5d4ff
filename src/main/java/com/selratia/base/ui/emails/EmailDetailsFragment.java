/*
 * Shows one email in detail and lets the user act on it. A loader with id 1 delivers the email.
 * onLoadFinished then fills the subject, dates, body WebView, sender and recipient rows, deal
 * links, attachment rows, tracking stats and sentiment bar. It also schedules a body download when
 * no body is stored yet. The options menu needs both the inflated menu and the loaded email, so
 * updateMenuVisibility is called from both paths and only acts once both exist. Attachment taps
 * schedule downloads, the download status stream is observed between onStart and onStop, and the
 * deal picker's result becomes a background association job.
 */
package com.selratia.base.ui.emails;

import static kotlin.jvm.internal.Intrinsics.checkNotNull;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;

import app.analytics.GatheringReporter;
import checks.Preconditions;
import cleanup.ClearRequestsAction;
import app.timeformat.DateBucket;
import app.timeformat.DayRule;
import app.timeformat.ZoneClock;
import app.timeformat.DatePattern;
import contentops.BatchOperations;
import contentops.ContentValuesHelper;
import contentops.ContentInsertBuilder;
import contentops.ContentBuilderFactory;
import query.SelectionBuilder;
import contentops.ContentUpdate;
import contentops.DeleteBuilder;
import app.document.DocumentType;
import app.emails.actions.EmailActions;
import app.analytics.events.AnalyticsEvent;
import app.analytics.events.IntentEvent;
import mail.EmailContentDownloadLauncher;
import mail.EmailDealAssociationLauncher;
import app.email.EmailStatus;
import app.email.EmailTab;
import app.features.BooleanMetadataStorer;
import app.reactive.RxUtils;
import app.reactive.RxUtils;
import app.reactive.DataSourceProvider;
import storage.StorageExtensions;
import app.error.AppUtils;
import tooltips.DismissClickListener;
import tooltips.TooltipAnchor;
import web.WebViews;
import app.work.OneTimeWorkRequest;
import app.work.WorkScheduler;

import com.selratia.base.CachedFetcher;
import com.selratia.base.R;
import com.selratia.base.api.model.DealContact;
import com.selratia.base.api.model.EmailContent;
import com.selratia.base.api.model.EmailFeedback;
import com.selratia.base.api.model.EmailMetadata;
import com.selratia.base.api.model.Polarity;
import com.selratia.base.emails.EmailContentDownloadWorker;
import com.selratia.base.emails.EmailDealAssociationWorker;
import com.selratia.base.emails.attachments.AttachmentOpener;
import com.selratia.base.files.AttachmentStore;
import com.selratia.base.files.FileOpener;
import com.selratia.base.files.FileOpenRequestInfo;
import com.selratia.base.files.downloader.DocumentSourceType;
import com.selratia.base.files.downloader.DownloadRequestIdentifier;
import com.selratia.base.files.downloader.DownloadStatusSource;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.permissions.PermissionsHelper;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.ui.details.fragments.DelegatingCallback;
import com.selratia.base.util.ClickableRange;
import com.selratia.base.util.ConnectivityMonitor;
import com.selratia.base.util.SessionPreferences;
import com.selratia.base.util.ViewUtils;
import com.selratia.base.widget.TheBar;
import com.getbase.fuxview.FUXView;
import com.getbase.fuxview.tooltip.TooltipFUXView;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

import com.selratia.base.util.UriQueryUtils;
import org.joda.time.Instant;

/**
 * Acts as its own loader callback for the email and as the click listener for the header expand
 * control.
 */
public final class EmailDetailsFragment extends HiltInjectedFragment implements LoaderManager.LoaderCallbacks<EmailWithRecipients>, View.OnClickListener {
    /**
     * Saved-state key recording whether the sentiment dialog was open, so onActivityCreated can
     * show it again after recreation.
     */
    private static final String SENTIMENT_DIALOG_OPENED = "sentimentDialogOpened";
    /**
     * Key read from saved state or from the launching intent's extras; when true, the download
     * requests listed under the next key are cleared once.
     */
    private static final String CLEAR_DOWNLOAD_REQUESTS = "clear_download_requests";
    /**
     * Intent extra holding a long array of download request local ids; an empty array is treated
     * like a missing one.
     */
    private static final String DOWNLOAD_REQUEST_LOCAL_IDS_TO_CLEAR = "download_request_local_ids_to_clear";
    public View attachmentsContainerDivider;
    /**
     * Data URI of the launching intent, required non-null in onCreate and passed to the loader,
     * the deal picker and the association job.
     */
    public Uri emailUri;
    public WebView content;
    public TextView dateShort;
    public DetailRowView dateFull;
    public DetailRowView collapsedTo;
    public DetailRowView dealsInfo;
    public DetailRowView expandedTo;
    public DetailRowView expandedCc;
    public DetailRowView expandedBcc;
    public LinearLayout attachmentsContainer;
    public TextView subject;
    public View scrollView;
    public View loadingProgress;
    public Menu menu;
    public View readOnlyInfo;
    /**
     * Last email accepted by onLoadFinished; null until the first delivery, and read by the menu
     * logic and the option handlers.
     */
    public EmailWithRecipients emailDetails;
    /**
     * Whether the full header is shown; updateExpandedViews switches the two view lists on it and
     * the expand icon turns 180 degrees when true.
     */
    public boolean expanded;
    public View expandIcon;
    public View expandView;
    /**
     * Body last handed to the WebView; each new body is compared with it so identical deliveries
     * do not reload the page.
     */
    public String renderedContent;
    public TextView fromName;
    public EmailStatsViewHolder emailStats;
    public EmailStatsFuxController emailStatsFuxHelper;
    /**
     * Set once the stats tooltip has been requested, so later loader deliveries in this fragment
     * do not request it again.
     */
    public boolean statsFuxPending;

    public EmailSentimentFeedbackPresenter emailSentimentController;

    public AlertDialog sentimentDialog;

    @Inject
    public GatheringReporter interactions;

    @Inject
    public EmailContentDownloadLauncher emailContentDownloadLauncher;

    @Inject
    public ConnectivityMonitor networkInfoProvider;

    @Inject
    public EmailDealAssociationLauncher emailDealAssociationHandlerLauncher;

    @Inject
    public EmailActions emailActionsHelper;

    /**
     * Attachment rows keyed by MIME type in insertion order and rebuilt by showAttachments; a
     * later row with the same type replaces the earlier entry, and rows with no type are not
     * stored here though they still appear on screen.
     */
    public final LinkedHashMap<String, AttachmentRowView> attachmentViewsByKey = new LinkedHashMap<>();

    /**
     * One attachment row: inflates the item layout into the parent, shows name, size and a type
     * icon, and on tap either opens a stored copy or schedules a download.
     */
    public static final class AttachmentRowView implements View.OnClickListener {

        public final AttachmentOpener attachmentOpener;
        public final ConnectivityMonitor networkInfo;
        public final TextView metadataView;
        public final ProgressBar downloadingBar;

        /**
         * Local id of the attachment, written into the download request rows.
         */
        public final long attachmentLocalId;
        /**
         * Id used to look up a stored copy; when null no lookup is done, so a tap always schedules
         * a download.
         */
        public final Long remoteId;

        public AttachmentRowView(AttachmentOpener attachmentOpener, ViewGroup parent, EmailWithRecipients.MailboxInfo attachment, ConnectivityMonitor networkInfo) {
            this.attachmentOpener = attachmentOpener;
            this.networkInfo = networkInfo;

            LayoutInflater vi = LayoutInflater.from(parent.getContext());
            View v = vi.inflate(R.layout.item_document, parent, false);

            final TextView fileName = (TextView) v.findViewById(R.id.file_name);
            final String name = attachment.name;
            fileName.setText(name);

            metadataView = (TextView) v.findViewById(R.id.file_metadata);
            metadataView.setText(Formatter.formatShortFileSize(metadataView.getContext(), attachment.size));

            // A hidden attachment is treated as still downloading: its size is hidden and an
            // indeterminate bar is shown in its place.
            boolean notReady = attachment.hidden;
            metadataView.setVisibility(notReady ? View.GONE : View.VISIBLE);

            final ImageView icon = (ImageView) v.findViewById(R.id.document_type_icon);
            icon.setImageResource(DocumentType.fromFileName(name).inverseIconResId);

            downloadingBar = (ProgressBar) v.findViewById(R.id.file_is_downloading_bar);
            downloadingBar.setVisibility(notReady ? View.VISIBLE : View.GONE);
            downloadingBar.setIndeterminate(true);

            attachmentLocalId = attachment.id;
            remoteId = attachment.parentId;

            v.setOnClickListener(this);

            // The row adds itself to the parent, so constructing it is enough to show it.
            parent.addView(v);
        }

        /**
         * Opens the attachment when a stored copy is available. Otherwise it removes this
         * attachment's FAILED request rows, inserts a SCHEDULED one, starts the download service
         * and registers the id as pending. Example: a tap after a failed download leaves one
         * SCHEDULED row, not a FAILED and a SCHEDULED row side by side.
         */
        @Override
        public final void onClick(View v) {
            try {
                final Context context = v.getContext();
                final AttachmentOpener opener = attachmentOpener;
                final AttachmentStore storedFiles = opener.storedFiles;
                final Long fileId = remoteId;
                FileOpenRequestInfo storedFile = null;
                if (fileId != null) {
                    storedFile = storedFiles.queryFileOpenRequestInfo(new HybridId(null, fileId, 1, null));
                }
                final AttachmentOpener.Result attachmentOpenerResult;
                if (storedFile != null && StorageExtensions.isAvailable(storedFile)) {
                    opener.fileLauncher.openFile(opener.context, storedFile.getUploadLocalId(), storedFile.getFileName(), storedFile.getContentType());
                    attachmentOpenerResult = AttachmentOpener.Result.OPENED;
                } else {
                    // A cached record whose file is not available is marked uncached before
                    // rescheduling, so the record matches the missing file.
                    if (storedFile != null && storedFile.isCached()) {
                        storedFiles.markUncached(storedFile.getUploadLocalId());
                    }
                    // reset a failed download request of this attachment and schedule a new one
                    BatchOperations batch = new BatchOperations();
                    Uri contentUri = ProviderContract.DownloadRequests.CONTENT_URI;
                    DeleteBuilder update = new DeleteBuilder(UriQueryUtils.withDontSync(contentUri));
                    SelectionBuilder selection = update.selection;
                    // Both where clauses apply together, so only FAILED rows for this attachment
                    // are deleted; scheduled or running requests stay.
                    selection.where("attachment_local_id=?", new Long[]{attachmentLocalId});
                    selection.where("status=?", new String[]{ProviderContract.DownloadStatus.FAILED.value});
                    ContentInsertBuilder insert = ContentBuilderFactory.insert(UriQueryUtils.withDontSync(contentUri));
                    ContentValues values = insert.values;
                    ContentValuesHelper.put(values, Long.valueOf(attachmentLocalId), "attachment_local_id");
                    ContentValuesHelper.put(values, ProviderContract.DownloadStatus.SCHEDULED.value, "status");
                    // Delete and insert go through one batch against the content resolver, applied
                    // in that order.
                    batch.add(update, insert).apply(opener.contentResolver);
                    opener.downloadService.start();
                    // Tells the pending-downloads tracker about this single attachment id under
                    // the email attachment source type.
                    opener.pendingDownloads.onRequest(DocumentSourceType.EMAIL_ATTACHMENT, SetsKt.setOf(attachmentLocalId));
                    attachmentOpenerResult = AttachmentOpener.Result.DOWNLOAD_SCHEDULED;
                }
                // Online, the row switches to its downloading look right away; offline the request
                // stays scheduled and only a toast tells the user.
                if (attachmentOpenerResult == AttachmentOpener.Result.DOWNLOAD_SCHEDULED) {
                    if (networkInfo.isConnected()) {
                        metadataView.setVisibility(View.GONE);
                        downloadingBar.setVisibility(View.VISIBLE);
                        downloadingBar.setIndeterminate(true);
                    } else {
                        Toast.makeText(context, R.string.no_network_connection_download_scheduled, Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Throwable thrown) {
                // Any throwable, checked ones included, is rethrown unchanged rather than wrapped.
                throw sneakyThrow(thrown);
            }
        }

        /**
         * The cast to T is erased, so checked exceptions pass through without a throws clause. It
         * never returns; the RuntimeException return type only lets callers write throw
         * sneakyThrow(e).
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Remembers which attachment ids were hidden, meaning still downloading, at the last
     * showAttachments call, and holds the callback to run when one of them turns up inline.
     */
    public static final class AttachmentToastState {

        public final ShowDownloadCompletedToast onDownloadedCallback;
        /**
         * Replaced wholesale on each showAttachments call; it starts empty, so the first render
         * never triggers the callback.
         */
        public Set<Long> pendingIds;

        public AttachmentToastState(ShowDownloadCompletedToast onDownloadedCallback) {
            this.onDownloadedCallback = onDownloadedCallback;
            pendingIds = (Set) EmptySet.INSTANCE;
        }
    }

    /**
     * The callback is a function reference bound to this fragment, with arity 1 for its single
     * attachment argument.
     */
    public final AttachmentToastState attachmentToastTracker = new AttachmentToastState(
            new ShowDownloadCompletedToast(1, this, EmailDetailsFragment.class, "showDownloadCompletedToast",
                    "showDownloadCompletedToast(Lcom/selratia/base/ui/emails/Email$Attachment;)V", 0));

    /**
     * Deal ids linked to the email when the picker was opened; onActivityResult diffs the picked
     * ids against this snapshot.
     */
    public final LinkedHashSet<Long> selectedDealIds = new LinkedHashSet<>();

    @Inject
    public FileOpener fileHelper;

    @Inject
    public AttachmentOpener emailAttachmentOpener;

    @Inject
    public BooleanMetadataStorer booleanMetadataStorer;

    /**
     * Accessor used by the menu handlers and the mark-seen step.
     */
    public final EmailActions getEmailActionsHelper() {
        return emailActionsHelper;
    }

    /**
     * Reads the email URI from the fragment arguments, which must carry one. It reports the
     * launching intent only on first creation, not after recreation. It builds the sentiment
     * dialog once; its yes and no buttons share one listener class, told apart by the second
     * argument.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = BaseActivity.argumentsToIntent(getArguments()).getData();
        checkNotNull(data);
        emailUri = data;
        setHasOptionsMenu(true);

        if (savedInstanceState == null) {
            interactions.buildActivityUiReport(requireActivity(), new IntentEvent(1, requireActivity().getIntent()));
        }

        AlertDialog.Builder sentimentDialogBuilder = new AlertDialog.Builder(requireActivity());
        sentimentDialogBuilder
                .setTitle(getText(R.string.sentiment_dialog_title))
                .setPositiveButton(R.string.dialog_button_yes, new SentimentDialogClickListener(this, 0))
                .setMessage(R.string.negative_sentiment)
                .setNegativeButton(R.string.dialog_button_no, new SentimentDialogClickListener(this, 1));
        sentimentDialog = sentimentDialogBuilder.create();
    }

    /**
     * Only loader id 1 exists; it is started in onViewCreated and any other id is rejected.
     */
    @Override
    public final Loader<EmailWithRecipients> onCreateLoader(int id, Bundle args) {
        if (id != 1) {
            throw new IllegalArgumentException("invalid loader id: " + id);
        }
        return new EmailDetailsLoader(requireContext(), emailUri);
    }

    /**
     * Accepts a delivery only when the email exists, its thread is not deleted, and its mailbox
     * tab matches the one already shown (or nothing was shown yet). Example: an email first shown
     * under INBOX that reloads under another tab makes the activity finish without a toast. A
     * missing or deleted email shows the removed-message toast and then finishes.
     */
    @Override
    public final void onLoadFinished(Loader<EmailWithRecipients> loader, EmailWithRecipients email) {
        try {
            if (loader.getId() == 1) {
                final EmailWithRecipients previous = emailDetails;
                final EmailTab tab = previous != null ? previous.getMailboxType() : null;
                if (email != null && !email.thread.isDeleted() && (email.getMailboxType() == tab || tab == null)) {
                    emailDetails = email;
                    final EmailContent emailBodyRef = email.message;
                    subject.setText(AppUtils.orEmptySubject(emailBodyRef.getSubject(), getResources()));

                    final ZoneClock formatter = ZoneClock.DEFAULT;
                    final DayRule fullDateDefault = new DayRule(DateBucket.INFINITY,
                            DatePattern.YEAR_MONTH_NAME_MONTH_DAY_HOUR_MINUTE, formatter);
                    // With this list empty, firstMatch finds nothing and the full date always uses
                    // the default year, month name, day, hour and minute pattern.
                    final ImmutableList<DayRule> fullDateRules = ImmutableList.<DayRule>builderWithExpectedSize(4).build();
                    final Instant fullDate = new Instant(email.getDate());
                    final Resources resources = getResources();
                    final DayRule fullDateRule = FluentIterable.from(fullDateRules)
                            .firstMatch(rule -> rule.threshold.matches(fullDate, rule.adapter))
                            .or(fullDateDefault);
                    dateFull.setValue(fullDateRule.formatter.format(fullDate, fullDateRule.adapter, resources));

                    // Rules are tried in order and the first matching bucket wins, so the order
                    // from MINUTE to THIS_YEAR decides the pattern; a date matching none of the
                    // six gets the year, month name and day default.
                    final ImmutableList.Builder<DayRule> shortDateRules = new ImmutableList.Builder<>();
                    shortDateRules.add(new DayRule(DateBucket.MINUTE, DatePattern.JUST_NOW, formatter));
                    shortDateRules.add(new DayRule(DateBucket.HOUR, DatePattern.MINUTES_AGO, formatter));
                    shortDateRules.add(new DayRule(DateBucket.TODAY, DatePattern.HOURS_AGO, formatter));
                    shortDateRules.add(new DayRule(DateBucket.YESTERDAY, DatePattern.YESTERDAY, formatter));
                    shortDateRules.add(new DayRule(DateBucket.PAST_SIX_DAYS, DatePattern.WEEK_DAY_LONG, formatter));
                    shortDateRules.add(new DayRule(DateBucket.THIS_YEAR, DatePattern.MONTH_NAME_MONTH_DAY, formatter));
                    final DayRule shortDateDefault = new DayRule(DateBucket.INFINITY,
                            DatePattern.YEAR_MONTH_NAME_MONTH_DAY, formatter);
                    final ImmutableList<DayRule> shortRules = shortDateRules.build();
                    final Instant shortDate = new Instant(email.getDate());
                    final Resources shortResources = getResources();
                    final DayRule shortDateRule = FluentIterable.from(shortRules)
                            .firstMatch(rule -> rule.threshold.matches(shortDate, rule.adapter))
                            .or(shortDateDefault);
                    dateShort.setText(shortDateRule.formatter.format(shortDate, shortDateRule.adapter, shortResources));

                    String content;
                    // The HTML body is preferred; plain text becomes HTML by replacing each
                    // newline with a break tag, so "Hi\nBob" becomes "Hi<br>Bob".
                    if (emailBodyRef.getHtmlContent() != null) {
                        content = emailBodyRef.getHtmlContent();
                    } else {
                        final String plainTextContent = emailBodyRef.getPlainTextContent();
                        content = plainTextContent == null ? null : plainTextContent.replaceAll("\n", "<br>");
                    }

                    final Long serverId = emailBodyRef.serverId;
                    // A missing body with a positive server id is fetched remotely; with a server
                    // id of zero or less the else branch shows the no-content text instead.
                    if (content == null && serverId.longValue() > 0L) {
                        // Offline, nothing is scheduled and a toast asks the user to try again
                        // later.
                        if (networkInfoProvider.isConnected()) {
                            final EmailContentDownloadLauncher launcher = emailContentDownloadLauncher;
                            final long remoteId = emailBodyRef.serverId.longValue();
                            Preconditions.checkArgument(remoteId > 0L);
                            // The launcher keeps the last work request id per remote id, so this
                            // path enqueues a new body download only when none is pending for that
                            // email.
                            final LinkedHashMap<Long, UUID> requestIds = launcher.requestIds;
                            final UUID requestId = requestIds.get(remoteId);
                            final WorkScheduler workScheduler = launcher.workScheduler;
                            // a download of this content is already running
                            if (requestId == null || workScheduler.getWorkInfo(requestId).get().getState().isFinished()) {
                                final LinkedHashSet contentUriTriggers = new LinkedHashSet<>();
                                // Both branches yield an empty trigger set, since no content URI
                                // triggers are ever added.
                                final Set triggers = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                        ? CollectionsKt.toSet(contentUriTriggers)
                                        : (Set) EmptySet.INSTANCE;
                                // The job only runs with a connected network; the other flags are
                                // off.
                                final Constraints constraints = new Constraints(NetworkType.CONNECTED, false, false, false,
                                        false, -1L, -1L, triggers);
                                final HashMap<String, Object> params = new HashMap<>();
                                params.put("email_content_remote_id", remoteId);
                                final Data inputData = new Data(params);
                                // Serializing checks the input against WorkManager's data size
                                // limit and throws if it is exceeded; the bytes themselves are not
                                // kept.
                                Data.toByteArrayInternal(inputData);
                                // The new request id replaces any finished one for this remote id.
                                requestIds.put(remoteId, workScheduler.enqueue(new OneTimeWorkRequest(
                                        EmailContentDownloadWorker.class, inputData, constraints, null, null, null, 56)));
                            }
                        } else {
                            Toast.makeText(requireActivity(), R.string.no_network_try_again_later, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A missing or empty body shows the placeholder text instead of a blank
                        // page.
                        if (TextUtils.isEmpty(content)) {
                            content = requireContext().getString(R.string.email_no_content);
                        }
                        if (!Objects.equals(content, renderedContent)) {
                            renderedContent = content;
                            final Context context = getContext();
                            final TypedValue background = new TypedValue();
                            // The theme's window background is resolved to a resource id and
                            // passed to loadHtml along with the HTML.
                            context.getTheme().resolveAttribute(android.R.attr.windowBackground, background, true);
                            WebViews.loadHtml(this.content, content, background.resourceId);
                            // The progress view is hidden and the content shown only once a body
                            // is rendered, so the spinner stays while a download is pending.
                            loadingProgress.setVisibility(View.GONE);
                            scrollView.setVisibility(View.VISIBLE);
                            // Forward visibility depends on the HTML body, so the menu is
                            // refreshed here as well as after the header.
                            updateMenuVisibility();
                        }
                    }

                    // Builds the sender, summary and To, Cc and Bcc texts; each setValue below
                    // hides its row when the text is empty.
                    final EmailDetailsBuilder details = new EmailDetailsBuilder(requireActivity(), email);

                    fromName.setText(details.fromText);

                    collapsedTo.labelView.setText(details.headerLabel);
                    collapsedTo.setValue(details.summaryText);

                    expandView.setVisibility(View.VISIBLE);
                    // The fragment itself handles the expand clicks, toggling the header in
                    // onClick.
                    expandView.setOnClickListener(this);

                    expandedTo.setValue(details.toText);
                    expandedCc.setValue(details.ccText);
                    expandedBcc.setValue(details.bccText);

                    final List<EmailWithRecipients.ThreadReference> deals = email.threadReferences;
                    int dealsCount = deals.size();
                    // Deal names are joined with ", " and each gets a span opening its deal URI.
                    // Example with "Acme" then "Beta": the first span covers 0 to 4. After ",
                    // Beta" is appended the builder is 10 long, so offset is 10 - 4 = 6 and the
                    // second span covers 6 to 10.
                    if (dealsCount > 0) {
                        final ArrayList<ClickableRange> clickables = new ArrayList<>();
                        for (EmailWithRecipients.ThreadReference deal : deals) {
                            final ClickableSpan clickable = new UriClickableSpan(requireActivity(),
                                    ProviderContract.Deals.uriForId(deal.threadId));
                            final String dealName = deal.referenceValue;
                            clickables.add(new ClickableRange(dealName, clickable, 0, dealName.length()));
                        }
                        final SpannableStringBuilder builder = new SpannableStringBuilder();
                        for (ClickableRange range : clickables) {
                            if (builder.length() > 0) {
                                builder.append(", ");
                            }
                            builder.append(range.text);
                            final ClickableSpan span = range.span;
                            if (span != null) {
                                final int offset = builder.length() - range.text.length();
                                builder.setSpan(span, range.start + offset, offset + range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                        dealsInfo.setValue(builder);
                        // The label comes from the plural resource for the deal count.
                        dealsInfo.labelView.setText(getResources().getQuantityText(R.plurals.email_details_deal_info, dealsCount));
                    } else {
                        // With no deals both views are hidden directly, since setValue is not
                        // called for this row.
                        dealsInfo.labelView.setVisibility(View.GONE);
                        dealsInfo.valueView.setVisibility(View.GONE);
                    }

                    showAttachments(email.attachments);

                    final EmailMetadata outboxInfo = email.outbox;
                    // Only the current user's email is marked seen, and only when seen is not
                    // TRUE, so a null seen value counts as unseen.
                    if (outboxInfo.isBelongsToCurrentUser() && !Boolean.TRUE.equals(outboxInfo.getSeen())) {
                        final EmailWithRecipients current = emailDetails;
                        checkNotNull(current);
                        getEmailActionsHelper().markSeen((Collection) CollectionsKt.listOf(current.thread.getId()), true);
                    }

                    // The read-only notice is hidden only when the mobile email flag is off and
                    // the email belongs to the current user; otherwise it shows.
                    readOnlyInfo.setVisibility(!booleanMetadataStorer.isEnabled2(BooleanMetadataStorer.Feature2.DISABLE_MOBILE_EMAIL_EXPERIENCE) && outboxInfo.isBelongsToCurrentUser() ? View.GONE : View.VISIBLE);
                    updateMenuVisibility();

                    // Stats show when either count is known. The tooltip is offered only inside
                    // EmailDetailsActivity, and both the controller's flag and statsFuxPending
                    // keep it to one request.
                    if (outboxInfo.getEmailViewCount() != null || outboxInfo.getLinkClickCount() != null) {
                        emailStats.bindCounts(outboxInfo.getEmailViewCount(), outboxInfo.getLinkClickCount());
                        if (emailStatsFuxHelper.shouldShowEmailStatsFux() && !statsFuxPending && (getActivity() instanceof EmailDetailsActivity)) {
                            final EmailStatsFuxController fuxController = emailStatsFuxHelper;
                            if (!fuxController.fuxPending) {
                                fuxController.fuxPending = true;
                                fuxController.showStatsFux(emailStats.root, null);
                            }
                            statsFuxPending = true;
                        }
                    }

                    // The presenter is reset for each delivered email: feedbackShown starts false
                    // and is set by a negative score or by existing feedback.
                    final EmailSentimentFeedbackPresenter presenter = emailSentimentController;
                    presenter.email = email;
                    presenter.feedbackShown = false;
                    final Polarity negative = Polarity.NEGATIVE;
                    final boolean negativeScore = email.contactInfo == negative;
                    final EmailFeedback feedback = email.mailboxInfo;
                    final boolean negativeFeedback = feedback != null && Polarity.fromValue(feedback.value) == negative;
                    final View feedbackInfo = presenter.undoButton;
                    final View feedbackButtons = presenter.bar.buttons;
                    final TheBar sentimentBar = presenter.bar;
                    // A negative score alone shows the warning text together with the feedback
                    // buttons.
                    if (negativeScore) {
                        sentimentBar.setText(R.string.negative_email_score);
                        presenter.setButtonsVisible(true);
                        feedbackButtons.setVisibility(View.VISIBLE);
                        presenter.feedbackShown = true;
                    } else {
                        presenter.setButtonsVisible(false);
                        feedbackInfo.setVisibility(View.GONE);
                        feedbackButtons.setVisibility(View.GONE);
                    }
                    // Existing feedback overrides the score view: the buttons go away, the text
                    // follows the feedback's polarity, and the undo view shows only when that
                    // feedback's user id equals the presenter's account id.
                    if (feedback != null) {
                        presenter.feedbackShown = true;
                        presenter.setButtonsVisible(false);
                        feedbackButtons.setVisibility(View.GONE);
                        sentimentBar.setText(negativeFeedback ? R.string.negative_email_feedback
                                : R.string.non_negative_email_feedback);
                        feedbackInfo.setVisibility(feedback.userId == presenter.accountId ? View.VISIBLE : View.GONE);
                    }
                    // The bar is visible exactly when feedbackShown was set above.
                    presenter.barVisible = presenter.feedbackShown;
                    presenter.updateBarVisibility();
                    // The lightbulb appears beside the subject if either the score or the feedback
                    // is negative; 0 clears the drawable.
                    final int indicator = !negativeScore && !negativeFeedback ? 0 : R.drawable.ic_material_lightbulb;
                    presenter.subjectView.setCompoundDrawablesWithIntrinsicBounds(0, 0, indicator, 0);
                    // The sentiment tooltip is built only while the bar is shown, anchored at the
                    // bar's upper center with a top margin of 15.
                    if (presenter.feedbackShown && presenter.barVisible) {
                        final FragmentActivity activity = presenter.activity;
                        final boolean tablet = ViewUtils.isTablet(activity);
                        final TooltipAnchor anchor = new TooltipAnchor(sentimentBar, TooltipAnchor.Alignment.UPPER_CENTER, 0);
                        final int[] margins = anchor.margins;
                        margins[0] = 0;
                        margins[1] = 15;
                        margins[2] = 0;
                        margins[3] = 0;
                        final int measuredWidth = sentimentBar.getMeasuredWidth();
                        final TooltipFUXView tooltip = new TooltipFUXView(activity);
                        // -2 is the WRAP_CONTENT value of Android layout params, so the content
                        // wraps in both directions until a width is set below.
                        tooltip.contentWidth = -2;
                        tooltip.contentHeight = -2;
                        tooltip.offsetX = 0;
                        tooltip.offsetY = 0;
                        tooltip.showOverlay = false;
                        presenter.tooltip = tooltip;
                        // on tablets the tooltip is as wide as the sentiment bar
                        final int width = tablet ? measuredWidth : -1;
                        if (width != 0) {
                            tooltip.contentWidth = width;
                            final View fuxContent = tooltip.findViewById(R.id.fux_content);
                            if (fuxContent != null) {
                                fuxContent.setLayoutParams(new RelativeLayout.LayoutParams(tooltip.contentWidth, tooltip.contentHeight));
                                fuxContent.invalidate();
                            }
                        }
                        tooltip.setKey(null, "email_sentiment_fux");
                        tooltip.side = FUXView.Side.BOTTOM;
                        tooltip.target = anchor;
                        tooltip.setText(R.id.fux_title, R.string.email_sentiment_fux_title);
                        tooltip.setText(R.id.fux_text, R.string.email_sentiment_fux_text);
                        tooltip.cancelable = true;
                        tooltip.autoDismiss = true;
                        tooltip.setOnClickListener(new DismissClickListener(tooltip));
                        tooltip.prepare();
                        tooltip.addListener(new SentimentFuxDismissListener());
                        // On a tablet with an unmeasured bar, showing waits for the bar's measured
                        // callback so the width can be applied then; in every other case the
                        // tooltip shows at once.
                        if (tablet && measuredWidth == 0) {
                            sentimentBar.setOnMeasuredListener(new TheBarListener(presenter));
                        } else {
                            presenter.tooltip.show();
                        }
                    }

                    // Rows were just given values, which may have changed their visibility, so the
                    // current expanded state is applied again.
                    updateExpandedViews();
                    expandIcon.setRotation(expanded ? 180 : 0);
                } else {
                    if (email == null || email.thread.isDeleted()) {
                        Toast.makeText(requireActivity(), R.string.message_has_been_removed, Toast.LENGTH_LONG).show();
                    }
                    // The activity finishes in every rejected case, including a tab change where
                    // no toast is shown.
                    requireActivity().finish();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * True for the three in-flight send states; used to hide removal and forwarding while the
     * email is still being sent.
     */
    private static boolean isBeingSent(EmailStatus status) {
        switch (status) {
            case FILLING_MERGETAGS:
            case ENQUEUED_FOR_SENDOUT:
            case SENDOUT_RETRY:
                return true;
            default:
                return false;
        }
    }

    /**
     * Does nothing until both the menu is inflated and an email is loaded, and nothing while the
     * disable flag is on, so the inflated defaults remain. Archive items need an INBOX email owned
     * by the current user; reply needs canBeSent; resend only shows for FAILED sends.
     */
    public final void updateMenuVisibility() {
        if (menu != null && emailDetails != null && !booleanMetadataStorer.isEnabled2(BooleanMetadataStorer.Feature2.DISABLE_MOBILE_EMAIL_EXPERIENCE)) {
            menu.findItem(R.id.menu_email_archive).setVisible(EmailTab.INBOX == emailDetails.getMailboxType()
                    && emailDetails.outbox.isBelongsToCurrentUser());
            menu.findItem(R.id.menu_email_archive_and_remove).setVisible(EmailTab.INBOX == emailDetails.getMailboxType()
                    && emailDetails.outbox.isBelongsToCurrentUser());
            menu.findItem(R.id.menu_email_remove).setVisible(emailDetails.outbox.isBelongsToCurrentUser()
                    && !isBeingSent(emailDetails.getSendState()));
            menu.findItem(R.id.menu_email_reply).setVisible(emailDetails.canBeSent());
            menu.findItem(R.id.menu_email_reply_all).setVisible(emailDetails.canBeSent());
            // Forward needs an HTML body and a send state that is neither in flight nor FAILED.
            menu.findItem(R.id.menu_email_forward).setVisible(emailDetails.message.getHtmlContent() != null
                    && !isBeingSent(emailDetails.getSendState())
                    && emailDetails.getSendState() != EmailStatus.FAILED);
            menu.findItem(R.id.menu_email_resend).setVisible(emailDetails.getSendState() == EmailStatus.FAILED);

            boolean hasContactRecipient = false;
            // Deal association needs a recipient whose address is "Contact", ownership by the
            // current user, and permission to create deals.
            for (EmailWithRecipients.Recipient recipient : emailDetails.recipientsByKind.values()) {
                if ("Contact".equals(recipient.address)) {
                    hasContactRecipient = true;
                    break;
                }
            }
            boolean shouldShowDealAssociation = false;
            if (hasContactRecipient && emailDetails.outbox.isBelongsToCurrentUser()) {
                SessionPreferences.Provider.get();
                shouldShowDealAssociation = SessionPreferences.canCreate(PermissionItemType.DEALS);
            }
            menu.findItem(R.id.menu_email_associate_with_deals).setVisible(shouldShowDealAssociation);
            // The sentiment item only shows while the email has no feedback yet.
            menu.findItem(R.id.menu_email_sentiment).setVisible(emailDetails.mailboxInfo == null);
            menu.findItem(R.id.menu_email_unread).setVisible(emailDetails.outbox.isBelongsToCurrentUser());
        }
    }

    /**
     * Rebuilds every attachment row from scratch, then checks the ids recorded on the previous
     * call. Example: attachment A is hidden on one call, so its id is recorded. On the next call A
     * is inline and no longer hidden, so the download-finished callback runs for A and the
     * recorded set becomes empty. Only the first such attachment gets the callback.
     */
    public final void showAttachments(ArrayList<EmailWithRecipients.MailboxInfo> attachments) {
        attachmentsContainer.removeAllViews();
        attachmentViewsByKey.clear();
        // The divider shows only when there is at least one attachment.
        attachmentsContainerDivider.setVisibility(attachments.isEmpty() ? View.GONE : View.VISIBLE);
        for (EmailWithRecipients.MailboxInfo attachment : attachments) {
            AttachmentRowView attachmentView = new AttachmentRowView(emailAttachmentOpener,
                    attachmentsContainer, attachment, networkInfoProvider);
            final String key = attachment.mimeType;
            if (key != null) {
                attachmentViewsByKey.put(key, attachmentView);
            }
        }

        // show a toast for an attachment whose download was pending on the previous update
        final AttachmentToastState tracker = attachmentToastTracker;
        EmailWithRecipients.MailboxInfo download = null;
        for (EmailWithRecipients.MailboxInfo attachment : attachments) {
            if (attachment.inline && tracker.pendingIds.contains(attachment.id)) {
                download = attachment;
                break;
            }
        }
        if (download != null) {
            tracker.onDownloadedCallback.invoke(download);
        }
        // Records the ids of attachments that are still hidden, for comparison on the next call.
        tracker.pendingIds = kotlin.sequences.SequencesKt.toSet(kotlin.sequences.SequencesKt.map(
                kotlin.sequences.SequencesKt.filter(CollectionsKt.asSequence(attachments), (EmailWithRecipients.MailboxInfo attachment) -> attachment.hidden),
                (EmailWithRecipients.MailboxInfo attachment) -> attachment.id));
    }

    /**
     * Inflates the layout, wraps each header row in a DetailRowView and files it under the
     * collapsed or expanded list; To appears in both lists as separate rows. The deals row gets
     * its label later, in onLoadFinished.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_email_details, container, false);

        scrollView = v.findViewById(R.id.scroll_view);
        subject = (TextView) v.findViewById(R.id.email_details_subject);
        content = (WebView) v.findViewById(R.id.email_details_content);
        loadingProgress = v.findViewById(R.id.loading_progress);

        final View fullDateRow = v.findViewById(R.id.email_details_full_date);
        // true gives a single-line value; the deals row and the expanded recipient rows use
        // multi-line values instead.
        dateFull = new DetailRowView(fullDateRow, true);
        dateFull.labelView.setText(R.string.email_details_date);
        expandedViews.add(fullDateRow);

        dateShort = (TextView) v.findViewById(R.id.emails_details_date_collapsed);
        collapsedViews.add(dateShort);

        fromName = (TextView) v.findViewById(R.id.email_details_from_name);
        // Link movement lets clickable spans in the sender text respond to taps.
        fromName.setMovementMethod(LinkMovementMethod.getInstance());

        final View collapsedToRow = v.findViewById(R.id.info_collapsed);
        collapsedTo = new DetailRowView(collapsedToRow, true);
        collapsedTo.labelView.setText(R.string.email_details_to);
        collapsedViews.add(collapsedToRow);

        expandIcon = v.findViewById(R.id.emails_details_expand_icon_image);
        expandView = v.findViewById(R.id.emails_details_expand_icon);

        dealsInfo = new DetailRowView(v.findViewById(R.id.email_details_deals_row), false);

        final View expandedToRow = v.findViewById(R.id.email_details_expanded_to);
        expandedTo = new DetailRowView(expandedToRow, false);
        expandedTo.labelView.setText(R.string.email_details_to);
        expandedViews.add(expandedToRow);

        final View expandedCcRow = v.findViewById(R.id.email_details_expanded_cc);
        expandedCc = new DetailRowView(expandedCcRow, false);
        expandedCc.labelView.setText(R.string.email_details_cc);
        expandedViews.add(expandedCcRow);

        final View expandedBccRow = v.findViewById(R.id.email_details_expanded_bcc);
        expandedBcc = new DetailRowView(expandedBccRow, false);
        expandedBcc.labelView.setText(R.string.email_details_bcc);
        expandedViews.add(expandedBccRow);

        attachmentsContainer = (LinearLayout) v.findViewById(R.id.email_attachments_container);
        attachmentsContainerDivider = v.findViewById(R.id.attachments_container_divider);

        readOnlyInfo = v.findViewById(R.id.read_only);
        emailStats = new EmailStatsViewHolder(v.findViewById(R.id.email_stats));

        // The presenter takes the sentiment bar, its buttons and the subject view from this
        // layout.
        emailSentimentController = new EmailSentimentFeedbackPresenter(requireActivity(), v);

        // Applies the current expanded flag to the new views; the icon is set without animation
        // here, unlike in onClick.
        updateExpandedViews();
        expandIcon.setRotation(expanded ? 180 : 0);

        return v;
    }

    /**
     * Collapsed views show only when not expanded and expanded views only when expanded, so one
     * header form is visible at a time.
     */
    public final void updateExpandedViews() {
        for (View view : collapsedViews) {
            view.setVisibility(expanded ? View.GONE : View.VISIBLE);
        }
        for (View view : expandedViews) {
            view.setVisibility(expanded ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Filled in onCreateView; as field initializers they already exist when the fragment is
     * constructed.
     */
    public final ArrayList<View> collapsedViews = new ArrayList<>();
    public final ArrayList<View> expandedViews = new ArrayList<>();

    /**
     * Creates the stats tooltip controller and reopens the sentiment dialog if it was open. It
     * reads the clear flag from saved state when present, else from the intent extras, else from
     * an empty bundle.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        emailStatsFuxHelper = new EmailStatsFuxController(requireActivity(), null);
        if (savedInstanceState != null && savedInstanceState.getBoolean(SENTIMENT_DIALOG_OPENED, false)) {
            sentimentDialog.show();
        }
        Bundle extras = savedInstanceState;
        if (extras == null) {
            extras = requireActivity().getIntent().getExtras();
            if (extras == null) {
                extras = Bundle.EMPTY;
            }
        }
        clearDownloadRequests = extras.getBoolean(CLEAR_DOWNLOAD_REQUESTS, false);
        // The intent's request ids become email-attachment identifiers and are cleared on the
        // cleaner's secondary scheduler, off the main thread. The flag is then reset, so saved
        // state stores false and recreation does not clear again.
        if (clearDownloadRequests) {
            long[] requestLocalIds = requireActivity().getIntent().getLongArrayExtra(DOWNLOAD_REQUEST_LOCAL_IDS_TO_CLEAR);
            // An empty array is treated like a missing extra, so nothing is scheduled.
            if (requestLocalIds != null && requestLocalIds.length == 0) {
                requestLocalIds = null;
            }

            if (requestLocalIds != null) {
                final ArrayList<DownloadRequestIdentifier> requests = new ArrayList<>(requestLocalIds.length);
                for (long requestLocalId : requestLocalIds) {
                    requests.add(new DownloadRequestIdentifier(requestLocalId, DocumentSourceType.EMAIL_ATTACHMENT));
                }
                final Set<DownloadRequestIdentifier> requestSet = CollectionsKt.toSet(requests);
                final CachedFetcher cleaner = downloadRequestsCleaner;
                final ClearRequestsAction clearAction = new ClearRequestsAction(2, cleaner, requestSet);
                RxUtils.subscribeCompletable(new io.reactivex.internal.operators.completable.CompletableFromAction(clearAction)
                        .subscribeOn(((DataSourceProvider) cleaner.other).getSecondary()));
            }
            clearDownloadRequests = false;
        }
    }

    /**
     * Handles the deal picker result, request code 1. Example: snapshot {1, 2} and picked {2, 3}
     * give removed {1} and added {3}. One job gets the email URI and both arrays, and one
     * association event and one removal event are tracked. Equal sets do nothing.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            checkNotNull(data);
            final long[] longs = data.getLongArrayExtra("picked_ids_extra");
            checkNotNull(longs);

            // Sized with mapCapacity so the set can hold every picked id without resizing.
            final HashSet<Long> pickedValues = new HashSet<>(MapsKt.mapCapacity(longs.length));
            ArraysKt.toCollection(longs, pickedValues);
            if (!pickedValues.equals(selectedDealIds)) {
                final Set<Long> removed = SetsKt.minus(selectedDealIds, pickedValues);
                final Set<Long> added = SetsKt.minus(pickedValues, selectedDealIds);

                if (!added.isEmpty() || !removed.isEmpty()) {
                    final EmailDealAssociationLauncher launcher = emailDealAssociationHandlerLauncher;
                    final Uri uri = emailUri;
                    final HashMap<String, Object> params = new HashMap<>();
                    params.put("parameter_uri", uri.toString());
                    params.put("parameter_added_associations", Data.convertPrimitiveLongArray(CollectionsKt.toLongArray(added)));
                    params.put("parameter_deleted_associations", Data.convertPrimitiveLongArray(CollectionsKt.toLongArray(removed)));
                    final Data inputData = new Data(params);
                    Data.toByteArrayInternal(inputData);
                    // Unlike the body download, this job is enqueued with no constraints.
                    launcher.workScheduler.enqueue(new OneTimeWorkRequest(EmailDealAssociationWorker.class, inputData,
                            null, null, null, null, 60));
                }

                // One analytics event per added deal and one per removed deal.
                for (int i = 0, size = added.size(); i < size; i++) {
                    interactions.trackEvent(AnalyticsEvent.EmailEvent.EmailAssociatedWithDeal);
                }
                for (int i = 0, size = removed.size(); i < size; i++) {
                    interactions.trackEvent(AnalyticsEvent.EmailEvent.EmailRemovedDealAssociation);
                }
            }
        }
    }

    /**
     * Archive, remove and archive-and-remove act on the thread id and then finish the activity;
     * reply, reply-all, forward and resend open the composer with the matching mode string.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_email_unread:
                // The loader is destroyed first, so a reload delivered to onLoadFinished cannot
                // find the email unseen and mark it seen again.
                getLoaderManager().destroyLoader(1);
                getEmailActionsHelper().markSeen((Collection) CollectionsKt.listOf(emailDetails.thread.getId()), false);
                requireActivity().finish();
                return true;
            case R.id.menu_email_sentiment:
                sentimentDialog.show();
                // break leads to the superclass result after the dialog is shown.
                break;
            case R.id.menu_email_archive:
                getEmailActionsHelper().archive((Collection) CollectionsKt.listOf(emailDetails.thread.getId()));
                requireActivity().finish();
                return true;
            case R.id.menu_email_reply:
                getEmailActionsHelper().composeEmail(emailDetails, "REPLY");
                return true;
            case R.id.menu_email_reply_all:
                getEmailActionsHelper().composeEmail(emailDetails, "REPLY_ALL");
                return true;
            case R.id.menu_email_forward:
                getEmailActionsHelper().composeEmail(emailDetails, "FORWARD");
                return true;
            case R.id.menu_email_resend:
                getEmailActionsHelper().composeEmail(emailDetails, "RESEND");
                return true;
            case R.id.menu_email_remove:
                getEmailActionsHelper().remove((Collection) CollectionsKt.listOf(emailDetails.thread.getId()));
                requireActivity().finish();
                return true;
            case R.id.menu_email_archive_and_remove:
                getEmailActionsHelper().archiveAndRemove((Collection) CollectionsKt.listOf(emailDetails.thread.getId()));
                requireActivity().finish();
                return true;
            case R.id.menu_email_associate_with_deals:
                // The picker receives the current deal ids as preselected ids and is wrapped in an
                // UPDATE permission intent. selectedDealIds holds the same snapshot for
                // onActivityResult, and request code 1 routes the result there.
                final Intent intent = new Intent();
                intent.setAction("intent.action.PICK_MULTIPLE");
                intent.setData(ProviderContract.relatedUri(emailUri, DealContact.class));
                intent.putExtra("__intent_key_extras_", new Bundle());
                final EmailWithRecipients email = emailDetails;
                checkNotNull(email);
                final List<EmailWithRecipients.ThreadReference> deals = email.threadReferences;
                final ArrayList<Long> dealIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(deals, 10));
                for (EmailWithRecipients.ThreadReference deal : deals) {
                    dealIds.add(Long.valueOf(deal.threadId));
                }
                selectedDealIds.clear();
                selectedDealIds.addAll(dealIds);
                intent.putExtra("picked_ids_extra", CollectionsKt.toLongArray(dealIds));

                startActivityForResult(
                        PermissionsHelper.createIntentBuilder(intent).buildIntent(SetsKt.setOf(PermissionAction.UPDATE), null),
                        1);
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        // Each time the menu is about to show, visibility is recalculated from the loaded email.
        updateMenuVisibility();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.email_details, menu);
        // The menu is kept so later loads can update its items.
        this.menu = menu;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Loader id 1 must match the id accepted in onCreateLoader and onLoadFinished.
        getLoaderManager().initLoader(1, null, this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final void onLoaderReset(Loader<EmailWithRecipients> loader) {
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Only a showing dialog is recorded; a missing key reads back as false.
        if (sentimentDialog.isShowing()) {
            outState.putBoolean(SENTIMENT_DIALOG_OPENED, true);
        }
        // Saves the current flag, which onActivityCreated has already reset to false after
        // clearing.
        outState.putBoolean(CLEAR_DOWNLOAD_REQUESTS, clearDownloadRequests);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rebuilding the rows on resume refreshes their downloading state and can fire the
        // download-finished callback for attachments that finished while the fragment was away.
        if (emailDetails != null) {
            showAttachments(emailDetails.attachments);
        }
    }

    /**
     * Toggles the header between collapsed and expanded, animating the icon to 180 or 0 degrees.
     */
    @Override
    public final void onClick(View view) {
        expanded = !expanded;

        updateExpandedViews();

        int rotation = this.expanded ? 180 : 0;
        expandIcon.animate().rotation(rotation);
    }

    @Inject
    public DownloadStatusSource downloaderStatusProvider;
    @Inject
    public DataSourceProvider schedulers;
    @Inject
    public CachedFetcher downloadRequestsCleaner;
    public boolean clearDownloadRequests;
    public io.reactivex.disposables.Disposable schedulerSubscription;

    /**
     * Subscribes to download status, observed on the cache scheduler, while the fragment is
     * started; onStop disposes the subscription and nulls it, so no updates arrive while stopped.
     */
    @Override
    public final void onStart() {
        super.onStart();
        final io.reactivex.Flowable status = downloaderStatusProvider.getStatus();
        schedulerSubscription = RxUtils.subscribe(status.observeOn(schedulers.getCache(), false, io.reactivex.Flowable.bufferSize()),
                new DelegatingCallback(14, this));
    }

    @Override
    public final void onStop() {
        super.onStop();

        final io.reactivex.disposables.Disposable subscription = schedulerSubscription;

        if (subscription != null) {
            subscription.dispose();
        }

        schedulerSubscription = null;
    }

    @Override
    public final void onDestroy() {
        // Dismissing keeps the dialog window from outliving the fragment.
        sentimentDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Same rethrow helper as in AttachmentRowView, used by onLoadFinished, where the blocking
     * future get() throws checked exceptions.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Label and value pair for one header row; values use link movement so that clickable spans
     * work.
     */
    public static final class DetailRowView {

        public final TextView labelView;
        public final TextView valueView;

        public DetailRowView(View root, boolean singleLine) {
            labelView = (TextView) root.findViewById(R.id.email_details_row_label);
            valueView = (TextView) root.findViewById(R.id.email_details_row_value);

            valueView.setSingleLine(singleLine);
            valueView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        /**
         * Reads the text back, so null and empty values both count as empty, and then hides or
         * shows the label and value together. Example: an email with no Cc recipients has its Cc
         * row gone.
         */
        public final void setValue(CharSequence value) {
            valueView.setText(value);
            final boolean empty = valueView.getText().length() == 0;
            final int visibility = empty ? View.GONE : View.VISIBLE;
            labelView.setVisibility(visibility);
            valueView.setVisibility(visibility);
        }
    }
}
