/*
 * Lets the user pick one of a record's e-mail addresses and hands the choice to
 * ComposeEmailActivity inside a MailIntegrationInfoDialogFragment. onCreate either loads addresses
 * for data at once or, for a deal, first waits for the primary contact. loadEmailAddresses keeps a
 * reactive query that refreshes emailAddresses, and showEmailChooser turns the current list into a
 * dialog, waiting until the fragment is resumed. Dialog results return through onActivityResult by
 * request code: 0 from the chooser, 1 from the no-address prompt and 2 from the record editor.
 */
package com.selratia.base.ui.emails;

import kotlin.collections.CollectionsKt;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.BaseActivity;
import com.selratia.base.ui.ConfirmationDialogFragment;
import com.selratia.base.util.Optional;
import com.selratia.base.util.OptionalKt;
import com.selratia.base.util.UriQueryUtils;

import app.contacts.dialog.MailIntegrationInfoDialogFragment;
import app.contacts.dialog.SingleChoiceDialogFragment;
import kotlin.Unit;
import app.reactive.DataSourceProvider;
import app.reactive.ObservableExtensionsKt;
import app.reactive.RxUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a chooser of e-mail addresses for the record in data and opens the compose screen once one
 * is picked. For a deal, the addresses come from its primary contact.
 */
public final class EmailPickerFragment extends EmailDetailsFragmentBase {
    /**
     * Dialogs are shown through this main-looper handler because list results arrive on the cache
     * scheduler.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * fetchDisposables holds only the address query and is cleared on each reload;
     * contactDisposables holds the deal contact subscription, so a reload does not cancel it.
     */
    public final io.reactivex.disposables.CompositeDisposable fetchDisposables = new io.reactivex.disposables.CompositeDisposable();
    public final io.reactivex.disposables.CompositeDisposable contactDisposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Puts uri into the fragment arguments as the data of an Intent, via
     * BaseActivity.intentToFragmentArguments.
     */
    public static EmailPickerFragment newInstance(Uri uri) {
        EmailPickerFragment fragment = new EmailPickerFragment();
        Intent intent = new Intent();
        intent.setData(uri);
        fragment.setArguments(BaseActivity.intentToFragmentArguments(intent));
        return fragment;
    }

    public DataSourceProvider schedulers;
    public DealContactsRepository dealContactFetcher;
    public EmailAddressesFetcher emailAddressesFetcher;
    /**
     * Null until the first query result; showEmailChooser waits while it is null.
     */
    public List<String> emailAddresses;
    public boolean pendingEmailChooser;
    /**
     * Null except for deals; when set it is added to every compose intent as base_extra_deal_id.
     */
    public Long dealId;
    /**
     * Set only in the default branch of showEmailChooser; onActivityResult request 0 falls back to
     * emailAddresses while it is null.
     */
    private List<String> chooserEmailAddresses;

    /**
     * Subscribes to the addresses for data, re-querying whenever any observed table changes. Each
     * distinct result replaces emailAddresses and asks for the chooser again.
     */
    public void loadEmailAddresses() {
        // Drops any earlier subscription, so reloading after onCreate swaps data does not leave
        // two queries running.
        fetchDisposables.clear();

        EmailAddressesFetcher fetcher = emailAddressesFetcher;
        Uri uri = this.data;
        // a change in any of these reloads the addresses
        Uri[] observedUris = {
                ProviderContract.Leads.CONTENT_URI,
                ProviderContract.CustomFieldDefinitions.CONTENT_URI,
                ProviderContract.LeadCustomFields.CONTENT_URI,
                ProviderContract.LeadEmailAddresses.CONTENT_URI,
                ProviderContract.Contacts.CONTENT_URI,
                ProviderContract.ContactCustomFields.CONTENT_URI,
                ProviderContract.ContactEmailAddresses.CONTENT_URI,
                ProviderContract.CustomFieldOptions.CONTENT_URI,
                ProviderContract.CustomFieldSections.CONTENT_URI
        };
        // startWith emits one item up front, so the first load runs immediately instead of waiting
        // for a table change.
        io.reactivex.Flowable changes = fetcher.queryProvider.observeUris(observedUris, false).startWith(Unit.INSTANCE);
        io.reactivex.Scheduler backgroundScheduler = fetcher.schedulers.getSecondary();
        // The query in map runs on the fetcher's secondary scheduler, off the main thread.
        io.reactivex.Flowable backgroundChanges = changes.observeOn(backgroundScheduler, false, io.reactivex.Flowable.bufferSize());
        io.reactivex.Flowable addresses = backgroundChanges.map(ignored -> {
            List<String> emails = new ArrayList<>();
            // Keeps only the address strings, in the fetcher's order; an unsupported data type
            // makes fetchEmailAddresses throw inside the stream.
            for (EmailAddressesFetcher.EmailAddress address : fetcher.fetchEmailAddresses(uri)) {
                emails.add(address.getEmail());
            }
            return emails;
        });
        // drops repeated equal results
        io.reactivex.Flowable distinctAddresses = new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(addresses, io.reactivex.internal.functions.Functions.identity(), io.reactivex.internal.functions.ObjectHelper.equalsPredicate());

        io.reactivex.disposables.Disposable disposable = ObservableExtensionsKt.subscribeWith(
                distinctAddresses.observeOn(schedulers.getCache(), false, io.reactivex.Flowable.bufferSize()),
                list -> {
                    emailAddresses = (List<String>) list;
                    // Each distinct list asks for the chooser again, so a changed address set
                    // shows a new dialog once the fragment is resumed.
                    mainHandler.post(this::showEmailChooser);
                    return Unit.INSTANCE;
                });
        RxUtils.addDisposable(fetchDisposables, disposable);
    }

    public void showEmailChooser() {
        List<String> currentEmailAddresses = emailAddresses;
        // Waits while the fragment is not resumed or before the first result; onResume calls back
        // in when the flag is set.
        if (!isResumed() || currentEmailAddresses == null) {
            pendingEmailChooser = true;
            return;
        }
        pendingEmailChooser = false;
        Intent composeIntent;
        switch (currentEmailAddresses.size()) {
            // No address: a confirmation dialog targets this fragment with request code 1, and
            // confirming opens the record editor in onActivityResult.
            case 0:
                ConfirmationDialogFragment confirmationDialog = ConfirmationDialogFragment.ConfirmationDialogFactory
                        .newInstanceForTargetFragment(new ConfirmationDialogFragment.DialogSpec(R.string.no_email_address_found_dialog_title, null,
                                        R.string.no_email_address_found_dialog_message, null, android.R.string.ok, android.R.string.cancel),
                                this, 1, null);
                confirmationDialog.show(getParentFragmentManager(), ConfirmationDialogFragment.class.getName());
                break;
            // Exactly one address skips the chooser and goes straight to compose.
            case 1:
                String email = CollectionsKt.single(currentEmailAddresses);
                composeIntent = ComposeEmailActivity.createIntent(getActivity(), email);
                Long dealIdValue = dealId;
                if (dealIdValue != null) {
                    composeIntent.putExtra("base_extra_deal_id", dealIdValue);
                }
                MailIntegrationInfoDialogFragment fragment = MailIntegrationInfoDialogFragment.newInstance(composeIntent);
                fragment.show(getParentFragmentManager(), MailIntegrationInfoDialogFragment.class.getName());
                break;
            // Two or more addresses: a single-choice dialog targets this fragment with request
            // code 0.
            default:
                chooserEmailAddresses = currentEmailAddresses;
                SingleChoiceDialogFragment chooserFragment = SingleChoiceDialogFragment.newInstance(
                        getString(R.string.pick_email_address), currentEmailAddresses);
                chooserFragment.setTargetFragment(this, 0);
                chooserFragment.show(getParentFragmentManager(), SingleChoiceDialogFragment.class.getName());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled dialogs and editors are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    assert data != null;
                    // The index refers to the list the chooser was shown with, which is kept
                    // apart from later reloads.
                    int value = data.getIntExtra("which", 0);
                    List<String> shownEmailAddresses = chooserEmailAddresses != null ? chooserEmailAddresses : emailAddresses;
                    // A missing which extra picks the first address.
                    String email = shownEmailAddresses.get(value);
                    Intent composeIntent = ComposeEmailActivity.createIntent(getActivity(), email);
                    Long dealIdValue = dealId;
                    if (dealIdValue != null) {
                        composeIntent.putExtra("base_extra_deal_id", dealIdValue);
                    }
                    MailIntegrationInfoDialogFragment.newInstance(composeIntent)
                            .show(getParentFragmentManager(), MailIntegrationInfoDialogFragment.class.getName());
                    break;
                case 1:
                    // Edits the record at data with its last path segment dropped and asks the
                    // editor for an e-mail address; its result returns as request code 2.
                    Intent intent = new Intent(Intent.ACTION_EDIT, UriQueryUtils.dropLastPathSegment(this.data));
                    intent.putExtra("email_address_extra", true);
                    startActivityForResult(intent, 2);
                    break;
                case 2:
                    assert data != null;
                    String newEmail = data.getStringExtra("email_address_extra");
                    // A null or empty address from the editor ends here without composing.
                    if (newEmail == null || newEmail.isEmpty()) {
                        return;
                    }
                    composeIntent = ComposeEmailActivity.createIntent(getActivity(), newEmail);
                    dealIdValue = dealId;
                    if (dealIdValue != null) {
                        composeIntent.putExtra("base_extra_deal_id", dealIdValue);
                    }
                    MailIntegrationInfoDialogFragment.newInstance(composeIntent)
                            .show(getParentFragmentManager(), MailIntegrationInfoDialogFragment.class.getName());
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Deals take the asynchronous primary-contact path; any other type loads directly with
        // data as given.
        String type = requireActivity().getContentResolver().getType(this.data);
        if ("vnd.android.cursor.item/vnd.pipejump.deals".equals(type)) {
            dealId = ProviderContract.BookingInsertUri.getId(this.data);
            io.reactivex.disposables.Disposable disposable = ObservableExtensionsKt.subscribeWith(
                    dealContactFetcher.loadContactsFor(this.data)
                            .observeOn(schedulers.getCache(), false, io.reactivex.Flowable.bufferSize()),
                    dealContactOpt -> {
                        DealContactsRepository.PrimaryContactInfo dealContact =
                                (DealContactsRepository.PrimaryContactInfo) OptionalKt.orNull((Optional) dealContactOpt);
                        // An empty Optional loads nothing.
                        if (dealContact != null) {
                            // Replaces data and dealId with the primary contact's values before
                            // loading, because loadEmailAddresses reads data.
                            dealId = dealContact.dealId;
                            this.data = Uri.withAppendedPath(dealContact.contactUri, "contact_emails_fields");
                            loadEmailAddresses();
                        }
                        return Unit.INSTANCE;
                    });
            RxUtils.addDisposable(contactDisposables, disposable);
        } else {
            loadEmailAddresses();
        }
    }

    @Override
    public void onDestroy() {
        // Disposing, rather than clearing, stops both streams for good once the fragment is
        // destroyed.
        fetchDisposables.dispose();
        contactDisposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the chooser that was held back while the fragment was paused or before data
        // arrived.
        if (pendingEmailChooser) {
            showEmailChooser();
        }
    }
}
