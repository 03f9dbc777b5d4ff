/*
 * Dispatches the five call-to-action types for one record, with the record's content uri as the
 * common input. The constructor receives the host activity and the choosers. onItemClick switches
 * on the tapped type and does one of three things: it asks a chooser's view model to load numbers,
 * shows the e-mail chooser, or starts an activity.
 */
package actions;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import app.visits.minimap.MinimapActivityHolder;

import calltoaction.CallToActionType;

import com.selratia.base.api.model.Visit;
import com.selratia.base.callstoaction.view.CallsToActionWidget;
import com.selratia.base.engage.EntityTypeChecks;
import com.selratia.base.engage.sequencepicker.SequencePickerActivity;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.emails.EmailPickerFragment;
import com.selratia.base.ui.visits.geo.MilaTroActivity;
import com.selratia.base.ui.visits.geo.model.MilaTroModelArgsProvider;

import conversation.NewConversationViewModel;
import conversation.PhoneNumberPickerFragment;

import kotlin.NoWhenBranchMatchedException;

import zenvelio.PhoneNumberFragment;

/**
 * Runs the call-to-action buttons of a details screen for its record: calling and texting go
 * through the activity's number pickers, email through its address picker, a visit opens the visit
 * form and a sequence the sequence picker.
 */
public final class OnItemsClickListener implements CallsToActionWidget.ItemClickListener {
    /**
     * Content uri of the shown record: calls and texts load numbers from it, the visit form gets
     * the uri of its related visits, and the sequence picker gets it directly.
     */
    public final Uri uri;
    public final FragmentActivity activity;
    public final PhoneNumberPickerFragment textingNumberChooser;
    public final EntityTypeChecks engageSupportedEntityTypes;
    public final EmailPickerFragment emailAddressesChooser;
    /**
     * Only its activity is read, to start the visit form; the activity field above starts the
     * sequence picker.
     */
    public final MinimapActivityHolder visitsLogger;
    public final PhoneNumberFragment callNumberChooser;

    public OnItemsClickListener(Uri uri, FragmentActivity activity, PhoneNumberPickerFragment textingNumberChooser, EntityTypeChecks engageSupportedEntityTypes,
                                EmailPickerFragment emailAddressesChooser, MinimapActivityHolder visitsLogger, PhoneNumberFragment callNumberChooser) {
        this.uri = uri;
        this.activity = activity;
        this.textingNumberChooser = textingNumberChooser;
        this.engageSupportedEntityTypes = engageSupportedEntityTypes;
        this.emailAddressesChooser = emailAddressesChooser;
        this.visitsLogger = visitsLogger;
        this.callNumberChooser = callNumberChooser;
    }

    @Override
    public final void onItemClick(CallToActionType callToActionType) {
        // A null type throws NullPointerException at this switch, before any case runs.
        switch (callToActionType) {
            case CALL:
                // The numbers come back through the chooser's view model, which asks which one to
                // call when there are several.
                ((NewConversationViewModel) callNumberChooser.viewModel$delegate.getValue()).loadPhoneNumbers(uri);
                break;
            case MESSAGE:
                ((NewConversationViewModel) textingNumberChooser.viewModel$delegate.getValue()).loadPhoneNumbers(uri);
                break;
            case EMAIL:
                emailAddressesChooser.showEmailChooser();
                break;
            case LOG_A_VISIT:
                // ProviderContract.getRelatedUri turns the record uri into the uri of its visits,
                // which is wrapped as a LocalInsert argument for the visit form's intent.
                visitsLogger.activity.startActivity(MilaTroActivity.IntentFactory.newIntent(visitsLogger.activity,
                        new MilaTroModelArgsProvider.MilaTroModelArg.LocalInsert(ProviderContract.getRelatedUri(uri, Visit.class))));
                break;
            case START_SEQUENCE:
                activity.startActivity(SequencePickerActivity.IntentFactory.createIntent(activity, uri));
                break;
            // Reached only by a type with no case above; it raises the same exception Kotlin
            // raises for an exhaustive when.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
