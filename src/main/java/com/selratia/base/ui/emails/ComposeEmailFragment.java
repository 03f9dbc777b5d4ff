package com.selratia.base.ui.emails;

import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.util.Rfc822Tokenizer;
import android.text.Html;
import android.text.util.Rfc822Token;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.ex.chips.RecipientEditTextView;
import com.selratia.base.R;
import com.selratia.base.api.model.Note;
import com.selratia.base.emails.attachments.ComposeAttachment;

import app.email.ComposedEmail;
import app.email.EmailActivities;
import app.email.RecipientType;
import app.mergetags.MergeTagSpan;
import app.recipients.RecipientTextWatcher;

import analytics.Analytics;
import app.analytics.GatheringReporter;
import mergetags2.CustomFieldsFetcher;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Email composer: To, Cc and Bcc recipient fields, subject, body, the quoted text of the email
 * answered, attachments and the signature footer. Filled from the mailto: data of its intent.
 */
public class ComposeEmailFragment extends ComposeEmailFragmentBase {
    public RecipientEditTextView toView;
    public RecipientEditTextView ccView;
    public RecipientEditTextView bccView;
    public EditText subjectView;
    public EditText body;
    public View quotedTextView;
    public TextView brandingFooter;
    public final List<ComposeAttachment> attachments = new ArrayList<>();
    /** The email template the draft was started from (templates are stored as notes), or null. */
    public Note template;
    public boolean templateEdited;
    /** Set once the user edits the draft; the activity then asks before discarding it. */
    public boolean dirty;
    public boolean missingMergeTagShown;
    public EmailRecipient emailRecipient;
    public final MergeTagContext mergeTagContext = new MergeTagContext();
    public Object selectedRecipient;
    public GatheringReporter eventTracker;
    public Analytics navigator;
    public app.mailmerge.tags.MergeTagResolver textSanitizer;
    public mergetags2.MergeTagsChecker emailHelper;
    public app.onboarding.MultiCallback featureGate;
    public CustomFieldsFetcher threadsDao;

    /**
     * The record (type and id) the email goes to, used to resolve merge tags.
     */
    public static final class EmailRecipient {
        public final String type;
        public final long id;

        public EmailRecipient(String type, long id) {
            this.type = type;
            this.id = id;
        }
    }

    /**
     * What merge tags are resolved against.
     */
    public static final class MergeTagContext {
        public EmailRecipient recipient;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.compose_email, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.menu_send) {
            return super.onOptionsItemSelected(item);
        }
        send();
        return true;
    }

    /**
     * Saves the draft as an outgoing e-mail (EmailActivities.scheduleSave queues it for sending)
     * and closes the composer.
     */
    public final void send() {
        ArrayList<EmailWithRecipients.Recipient> recipients = new ArrayList<>();
        addTyped(recipients, toView, RecipientType.TO);
        addTyped(recipients, ccView, RecipientType.CC);
        addTyped(recipients, bccView, RecipientType.BCC);
        EmailActivities.scheduleSave(new ComposedEmail(recipients, subjectView.getText().toString(), body.getText().toString(),
                Html.toHtml(body.getText()), null, DateTime.now(), attachments, Collections.emptyList(), hasMergeTags(),
                template != null ? template.getId() : null, false));
        navigator.track(EmailSentEvent.SENT_EVENT);
        ((ComposeEmailActivity) requireActivity()).finishWithoutPrompt();
    }

    public static void addTyped(List<EmailWithRecipients.Recipient> recipients, RecipientEditTextView recipientView, RecipientType kind) {
        for (Rfc822Token token : Rfc822Tokenizer.tokenize(recipientView.getText())) {
            if (!TextUtils.isEmpty(token.getAddress())) {
                recipients.add(new EmailWithRecipients.Recipient(token.getAddress(), kind, token.getName()));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_compose_email, container, false);
        toView = (RecipientEditTextView) view.findViewById(R.id.to);
        ccView = (RecipientEditTextView) view.findViewById(R.id.cc);
        bccView = (RecipientEditTextView) view.findViewById(R.id.bcc);
        subjectView = (EditText) view.findViewById(R.id.subject);
        body = (EditText) view.findViewById(R.id.body);
        quotedTextView = view.findViewById(R.id.quoted_text);
        brandingFooter = (TextView) view.findViewById(R.id.branding_footer);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only a fresh draft is filled from the intent; a restored one keeps the texts it had.
        if (savedInstanceState == null) {
            fillFromMailto(data);
        }
        TextWatcher dirtyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                dirty = true;
            }
        };
        subjectView.addTextChangedListener(dirtyWatcher);
        body.addTextChangedListener(dirtyWatcher);
        // The first To recipient is the one merge tags are filled for.
        RecipientTextWatcher recipientWatcher = new RecipientTextWatcher();
        recipientWatcher.recipientView = toView;
        recipientWatcher.recipientCounts = new HashMap<>();
        recipientWatcher.listener = new RecipientUpdater(this);
        toView.addTextChangedListener(recipientWatcher);
    }

    /**
     * Puts the addresses, subject and body of a mailto: uri (ComposeEmailActivity.createIntent)
     * into the fields.
     */
    public final void fillFromMailto(Uri uri) {
        if (uri == null || !MailTo.isMailTo(uri.toString())) {
            return;
        }
        MailTo mailTo = MailTo.parse(uri.toString());
        addRecipients(toView, mailTo.getTo());
        addRecipients(ccView, mailTo.getCc());
        if (mailTo.getSubject() != null) {
            subjectView.setText(mailTo.getSubject());
        }
        if (mailTo.getBody() != null) {
            body.setText(mailTo.getBody());
        }
    }

    public final void addRecipients(RecipientEditTextView recipientView, String addresses) {
        if (TextUtils.isEmpty(addresses)) {
            return;
        }
        List<String> recipients = Arrays.asList(addresses.split(","));
        recipientView.getViewTreeObserver().addOnGlobalLayoutListener(new RecipientsLayoutListener(this, recipientView, recipients));
    }

    /**
     * Appends each recipient as a finished address token.
     */
    public static void insertChips(RecipientEditTextView recipientView, Collection recipients) {
        Rfc822Tokenizer tokenizer = new Rfc822Tokenizer();
        for (Object recipient : recipients) {
            String address = String.valueOf(recipient).trim();
            if (!address.isEmpty()) {
                recipientView.append(tokenizer.terminateToken(address));
            }
        }
    }

    /**
     * Locks every input field, while a first-use hint covers the screen.
     */
    public static void disableFields(ComposeEmailFragment fragment) {
        fragment.toView.setEnabled(false);
        fragment.ccView.setEnabled(false);
        fragment.bccView.setEnabled(false);
        fragment.subjectView.setEnabled(false);
        fragment.body.setEnabled(false);
    }

    /**
     * Merge tags can't be filled for several To recipients: says so.
     */
    public static void showRecipientsWarning(ComposeEmailFragment fragment) {
        new MergeTagsWarningDialog().show(fragment.getParentFragmentManager(), "merge_tags_warning");
    }

    /**
     * Called after the recipient changed, to re-check the merge tags of the subject and body.
     * Open gap: no merge tag watcher is attached here yet (its tag list and validator come from
     * loaders not found in the code), so there is nothing to re-check.
     */
    public static void syncMergeTagWatchers(ComposeEmailFragment fragment) {
    }

    /**
     * True when the subject or the body holds a merge tag.
     */
    public final boolean hasMergeTags() {
        Editable subject = subjectView.getText();
        Editable text = body.getText();
        return subject.getSpans(0, subject.length(), MergeTagSpan.class).length > 0
                || text.getSpans(0, text.length(), MergeTagSpan.class).length > 0;
    }

    /**
     * Open gap: the recipient suggestion loader is not found in the code.
     */
    public final void loadSuggestions() {
    }

    /**
     * Open gap: the template count loader is not found in the code.
     */
    public final void reloadTemplateCount() {
    }
}
