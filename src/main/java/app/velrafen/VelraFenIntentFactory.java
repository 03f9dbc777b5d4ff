/*
 * Builds an Android Intent from a VelraFenIntent. The action value selects the EDIT or INSERT
 * action and the uri becomes the intent data. Each setting is added as an extra under a fixed key:
 * null settings are skipped, while ownershipReassignmentMode is always added.
 */
package app.velrafen;

import android.content.Intent;
import android.os.Parcelable;

import com.selratia.base.ui.things.velrafen.DealFieldsFilter;

import kotlin.NoWhenBranchMatchedException;

public final class VelraFenIntentFactory {
    public static final Intent createIntent(VelraFenIntent velraFenIntent) {
        String action;
        // Switching on a null enum would throw NullPointerException, but the VelraFenIntent
        // constructor already rejects a null action.
        switch (velraFenIntent.intentAction) {
            case EDIT:
                action = "android.intent.action.EDIT";
                break;
            case INSERT:
                action = "android.intent.action.INSERT";
                break;
            // Any other action value ends in NoWhenBranchMatchedException, so a new action needs
            // its own case here.
            default:
                throw new NoWhenBranchMatchedException();
        }
        Intent intent = new Intent(action, velraFenIntent.uri);
        Boolean canEditPrimaryContact = velraFenIntent.canEditPrimaryContact;
        // Example: a null canEditPrimaryContact adds no extra, so the receiver finds the key
        // absent rather than set to false and applies its own default.
        if (canEditPrimaryContact != null) {
            intent.putExtra("__intent_key_can_edit_primary_contact", canEditPrimaryContact.booleanValue());
        }
        Long pipelineLocalId = velraFenIntent.pipelineLocalId;
        if (pipelineLocalId != null) {
            intent.putExtra("__intent_key_current_pipeline_local_id", pipelineLocalId.longValue());
        }
        Boolean validateImmediately = velraFenIntent.validateImmediately;
        if (validateImmediately != null) {
            intent.putExtra("__intent_key_validate_immediately", validateImmediately.booleanValue());
        }
        DealFieldsFilter dealFieldsFilter = velraFenIntent.fieldsFilter;
        if (dealFieldsFilter != null) {
            // The cast requires the DealFieldsFilter in use to be Parcelable; otherwise it throws
            // ClassCastException.
            intent.putExtra("__intent_key_fields_filter", (Parcelable) dealFieldsFilter);
        }
        Long preselectedStageId = velraFenIntent.preselectedStageId;
        if (preselectedStageId != null) {
            intent.putExtra("__intent_key_preselected_stage_id", preselectedStageId.longValue());
        }
        String toolbarTitle = velraFenIntent.forcedToolbarTitle;
        if (toolbarTitle != null) {
            intent.putExtra("__intent_key_toolbar_title", toolbarTitle);
        }
        Boolean navigateToCreatedDeal = velraFenIntent.navigateToCreatedDeal;
        if (navigateToCreatedDeal != null) {
            intent.putExtra("_intent_key_navigate_to_created_deal", navigateToCreatedDeal.booleanValue());
        }
        // Added unconditionally, so the receiver always finds this key, holding false when the
        // setting was not given.
        intent.putExtra("_intent_key_ownership_reassignment_mode", velraFenIntent.ownershipReassignmentMode);
        return intent;
    }
}
