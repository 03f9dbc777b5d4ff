package com.selratia.base.ui.emails;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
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
import com.selratia.base.api.model.EntityType;
import com.selratia.base.emails.attachments.ComposeAttachment;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.emails.templates.activity.EmailTemplatesActivity;

import adapters.MergeTagLengthCalculator;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import app.mergetags.MergeTagTextWatcher;
import mergetags2.EntityMergeTagsLoader;
import validation.MergeTagsValidator;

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
    public static final int REQUEST_TEMPLATE = 1;
    /** The merge tags the subject and body know; custom-field tags are left out. */
    public final MergeTagLengthCalculator mergeTags = new MergeTagLengthCalculator(Collections.emptyList());
    public MergeTagTextWatcher subjectTagWatcher;
    public MergeTagTextWatcher bodyTagWatcher;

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
        if (item.getItemId() == R.id.menu_insert_template) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, ProviderContract.EmailTemplates.CONTENT_URI, requireContext(), EmailTemplatesActivity.class), REQUEST_TEMPLATE);
            return true;
        }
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

    /** The template picked in EmailTemplatesActivity fills the subject and the body; their merge tags become tag chips. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_TEMPLATE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        try (Cursor cursor = requireContext().getContentResolver().query(data.getData(), null, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            template = emailHelper.microOrm.fromCursor(cursor, Note.class);
        }
        subjectView.setText(template.subject);
        body.setText(template.body);
        templateEdited = false;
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
        for (RecipientEditTextView recipientView : new RecipientEditTextView[]{toView, ccView, bccView}) {
            recipientView.setAdapter(new app.recipients.RecipientSuggestionAdapter(requireActivity()));
        }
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
        attachMergeTagWatchers(new MergeTagsValidator(null));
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

    /** Turns the merge tags typed or inserted into the subject and body into tag chips, valid as the validator says. */
    public final void attachMergeTagWatchers(MergeTagsValidator validator) {
        subjectView.removeTextChangedListener(subjectTagWatcher);
        body.removeTextChangedListener(bodyTagWatcher);
        subjectTagWatcher = new MergeTagTextWatcher(requireActivity(), mergeTags, validator, new app.onboarding.MultiCallback(5, mergeTags));
        bodyTagWatcher = new MergeTagTextWatcher(requireActivity(), mergeTags, validator, new app.onboarding.MultiCallback(5, mergeTags));
        for (MergeTagTextWatcher watcher : new MergeTagTextWatcher[]{subjectTagWatcher, bodyTagWatcher}) {
            EditText view = watcher == subjectTagWatcher ? subjectView : body;
            watcher.textSize = view.getTextSize();
            watcher.textScaleX = view.getTextScaleX();
            view.addTextChangedListener(watcher);
            watcher.resolveMergeTagSpans(view.getText());
        }
    }

    /**
     * Called after the recipient changed, to re-check the merge tags of the subject and body:
     * EntityMergeTagsLoader finds the tags that the recipient record holds a value for.
     */
    public static void syncMergeTagWatchers(ComposeEmailFragment fragment) {
        EmailRecipient recipient = fragment.emailRecipient;
        if (recipient == null) {
            LoaderManager.getInstance(fragment).destroyLoader(REQUEST_TEMPLATE);
            fragment.attachMergeTagWatchers(new MergeTagsValidator(null));
            return;
        }
        LoaderManager.getInstance(fragment).restartLoader(REQUEST_TEMPLATE, null, new LoaderManager.LoaderCallbacks<Object>() {
            @Override
            public Loader<Object> onCreateLoader(int id, Bundle args) {
                return new EntityMergeTagsLoader(fragment.requireActivity(), fragment.mergeTags.buildAllTags(), EntityType.fromResourceType(recipient.type),
                        recipient.id, fragment.textSanitizer, fragment.emailHelper);
            }

            @Override
            public void onLoadFinished(Loader<Object> loader, Object validTags) {
                fragment.attachMergeTagWatchers(new MergeTagsValidator((java.util.Set) validTags));
            }

            @Override
            public void onLoaderReset(Loader<Object> loader) {
            }
        });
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
     * Re-checks the merge tags of the subject and body against the values that the recipient's record holds.
     */
    public final void loadSuggestions() {
        syncMergeTagWatchers(this);
    }

    /**
     * Open gap: the template count loader is not found in the code.
     */
    public final void reloadTemplateCount() {
    }
}
