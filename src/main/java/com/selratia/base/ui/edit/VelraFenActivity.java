/*
 * Builds the fragment shown by this activity from the launching intent. The action string picks
 * insert or edit, the data uri supplies a contact or deal id, and extras fill the remaining
 * options. createThing first maps the action to an IntentAction and stops on anything else. It
 * then reads every extra, chooses a Create, Edit or Reassign VelraFenAction, and wraps it with the
 * extras in VelraFenParams for a new VelraFenFragment.
 */
package com.selratia.base.ui.edit;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import action.IntentAction;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.framework.ThingActivity;
import com.selratia.base.ui.things.velrafen.DealFieldsFilter;
import com.selratia.base.util.UriQueryUtils;

import velrafen.VelraFenAction;
import velrafen.VelraFenFragment;
import velrafen.VelraFenParams;

import extras.IntentExtras;

import app.injection.AppComponent;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import id.Thing;

public final class VelraFenActivity extends ThingActivity {
    @Override
    public final Thing createThing(AppComponent component) {
        IntentAction intentAction = null;
        Intent intent = getIntent();
        ContentResolver contentResolver = getContentResolver();
        String action = intent.getAction();
        if (action != null) {
            // Each case is confirmed with equals, so only the exact EDIT or INSERT action strings
            // set intentAction; any other action leaves it null.
            switch (action.hashCode()) {
                case -1173683121:
                    if (action.equals("android.intent.action.EDIT")) {
                        intentAction = IntentAction.EDIT;
                    }
                    break;
                case 1790957502:
                    if (action.equals("android.intent.action.INSERT")) {
                        intentAction = IntentAction.INSERT;
                    }
                    break;
            }
        }
        // A null or unrecognised action ends creation here with IllegalStateException, so every
        // later step can rely on EDIT or INSERT.
        if (intentAction == null) {
            String unsupportedAction = intent.getAction();
            throw new IllegalStateException("Unsupported action: " + unsupportedAction);
        }
        Uri data = intent.getData();
        DealFieldsFilter dealFieldsFilter = (DealFieldsFilter) intent.getParcelableExtra("__intent_key_fields_filter");
        // These boxed values may be null; the boolean ones get defaults when the params are built,
        // while preselectedStageId and currentPipelineId are passed on as they are.
        Long preselectedStageId = IntentExtras.getLong(intent, "__intent_key_preselected_stage_id");
        Boolean validateImmediately = IntentExtras.getBoolean(intent, "__intent_key_validate_immediately");
        String stringExtra = intent.getStringExtra("__intent_key_toolbar_title");
        Uri data2 = intent.getData();
        // A contact id is taken only when the data uri points below a contact item
        Long contactId = data2.getPathSegments().size() > 2 && Objects.equals(contentResolver.getType(UriQueryUtils.truncatePath(2, intent.getData())), "vnd.android.cursor.item/vnd.pipejump.contacts") ? Long.valueOf(ProviderContract.ContactUris.parseId(intent.getData())) : null;
        Boolean canEditPrimaryContact = IntentExtras.getBoolean(intent, "__intent_key_can_edit_primary_contact");
        Long currentPipelineId = IntentExtras.getLong(intent, "__intent_key_current_pipeline_local_id");
        Boolean navigateToCreatedDeal = IntentExtras.getBoolean(intent, "_intent_key_navigate_to_created_deal");
        // Unlike the boxed reads, this flag defaults to false directly, and only the EDIT branch
        // reads it.
        boolean booleanExtra = intent.getBooleanExtra("_intent_key_ownership_reassignment_mode", false);
        VelraFenAction velraFenAction = null;
        switch (intentAction) {
            case INSERT:
                // INSERT creates with the current pipeline and, when the uri pointed below a
                // contact, that contact id; a missing navigate flag counts as false.
                if (navigateToCreatedDeal != null) {
                    velraFenAction = new VelraFenAction.Create(currentPipelineId, contactId, navigateToCreatedDeal.booleanValue());
                    break;
                } else {
                    velraFenAction = new VelraFenAction.Create(currentPipelineId, contactId, false);
                    break;
                }
            case EDIT:
                // EDIT takes the deal id from the data uri; the reassignment flag turns the action
                // into Reassign instead of Edit.
                long dealId = ProviderContract.BookingInsertUri.parseId(data);
                velraFenAction = booleanExtra ? new VelraFenAction.Reassign(dealId) : new VelraFenAction.Edit(dealId);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Defaults fill the gaps: the primary contact stays editable unless the extra says
        // otherwise, ALL_FIELDS applies when no filter was passed, and validation is deferred when
        // its extra is absent.
        VelraFenParams velraFenParams = new VelraFenParams(velraFenAction, canEditPrimaryContact != null ? canEditPrimaryContact.booleanValue() : true, dealFieldsFilter == null ? DealFieldsFilter.ALL_FIELDS : dealFieldsFilter, preselectedStageId, validateImmediately != null ? validateImmediately.booleanValue() : false, stringExtra);
        return new VelraFenFragment(component, velraFenParams);
    }
}
