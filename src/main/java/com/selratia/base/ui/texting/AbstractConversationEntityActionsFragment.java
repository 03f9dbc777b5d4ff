/*
 * Loads a single conversation entity row from the fragment's argument URI and uses it to drive the
 * options menu and the number-linking flows. The loaded row is kept in conversationEntity and is
 * also restored from saved state. The options menu uses it to show a go-to-contact or go-to-lead
 * item. handleNumberAction starts a pick or insert activity for the entity's number.
 * onActivityResult stores the reply in pendingResult, and handlePendingResult processes it only
 * while the fragment is resumed. Processing either links the chosen contact or lead through
 * updateEntityLink or first shows a number dialog targeted at this fragment with request code 4.
 */
package com.selratia.base.ui.texting;

import account.QueryParams;

import activity.ActivityResult;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import org.chalup.microorm.annotations.Column;

import com.selratia.base.R;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionsHelper;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.contacts.ContactsPickActivity;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.IntentFragment;
import com.selratia.base.util.RowTypes;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.selratia.base.util.RowListFunction;

import optional.Absent;
import com.google.common.base.Strings;
import optional.Optional;

import conversation.EntityActionType;

import cursors.SafeCursor;
import cursors.SortOrder;

import app.contacts.dialog.PhoneHeaderFragment;
import app.contacts.dialog.PhoneNumberFragment;

import java.util.ArrayList;
import java.util.Collections;

import loaders.QueryLoader;

import org.chalup.microorm.MicroOrm;

import contentops.ContentUpdate;
import query.ProjectionBuilder;
import query.QueryBuilder;
import query.SelectionBuilder;

import app.onboarding.MultiCallback;

public class AbstractConversationEntityActionsFragment extends IntentFragment implements LoaderManager.LoaderCallbacks<Optional<AbstractConversationEntityActionsFragment.ConversationEntity>> {
    /**
     * Starts absent until the loader delivers a row or saved state restores one; the unchecked
     * cast reuses the single Absent instance for this type.
     */
    public Optional<ConversationEntity> conversationEntity = (Optional<ConversationEntity>) (Optional) Absent.INSTANCE;
    /**
     * Holds a result until the fragment is resumed; it is cleared once handled, except when an OK
     * result arrives before the entity has loaded.
     */
    public ActivityResult pendingResult;
    /**
     * Conversation row URI from the "arg_uri" argument, used both as the loader's query URI and as
     * the target row of updateEntityLink.
     */
    public Uri uri;

    /**
     * Row of the conversation entity, mapped by the Column column names.
     */
    public static class ConversationEntity implements Parcelable {
        public static final Parcelable.Creator<ConversationEntity> CREATOR = new Parcelable.Creator<ConversationEntity>() {
            @Override // android.os.Parcelable.Creator
            public ConversationEntity createFromParcel(Parcel parcel) {
                return new ConversationEntity(parcel);
            }

            @Override // android.os.Parcelable.Creator
            public ConversationEntity[] newArray(int size) {
                return new ConversationEntity[size];
            }
        };
        @Column("entity_name")
        public String entityName;
        @Column("entity_number")
        public String entityNumber;
        @Column("entity_type")
        public String entityType;
        @Column("local_entity_id")
        public Long localEntityId;

        /**
         * Pair shown for the entity: a primary name and an optional secondary number.
         */
        public static final class DisplayName {
            public final String name;
            public final String number;

            public DisplayName(String contactName, String phoneNumber) {
                this.name = contactName;
                this.number = phoneNumber;
            }
        }

        public int describeContents() {
            return 0;
        }

        /**
         * With a name, e.g. entityName "A" and entityNumber "123", this gives name "A" and number
         * "123"; with a null or empty name the number becomes the name and the second value is
         * null.
         */
        public DisplayName getDisplayName() {
            return !Strings.isNullOrEmpty(this.entityName) ? new DisplayName(this.entityName, this.entityNumber) : new DisplayName(this.entityNumber, null);
        }

        public ProviderContract.EntityTypes.EntityType getEntityType() {
            // Resolves the stored literal through fromTypeLiteral; isKnown treats a null result as
            // unknown.
            return ProviderContract.EntityTypes.EntityType.fromTypeLiteral(this.entityType);
        }

        /**
         * An entity is known only when its type literal resolves and a local id is present; the
         * menu relies on this before it dereferences localEntityId and switches on the type.
         */
        public boolean isKnown() {
            return getEntityType() != null && this.localEntityId != null;
        }

        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.entityName);
            // writeValue keeps a null localEntityId as null, which writeLong could not; this write
            // order must match the reads in the private constructor.
            parcel.writeValue(this.localEntityId);
            parcel.writeString(this.entityType);
            parcel.writeString(this.entityNumber);
        }

        public ConversationEntity() {
        }

        private ConversationEntity(Parcel parcel) {
            this.entityName = parcel.readString();
            // readValue with Long's class loader returns the boxed value or null, mirroring
            // writeValue.
            this.localEntityId = (Long) parcel.readValue(Long.class.getClassLoader());
            this.entityType = parcel.readString();
            this.entityNumber = parcel.readString();
        }
    }

    /**
     * Consumes pendingResult by request code. Codes 0 and 1 come from picking an existing contact
     * or lead and always open a number dialog. Codes 2 and 3 come from creating a contact, company
     * or lead; they link directly when the new record already has the conversation number and
     * otherwise open the dialog. Code 4 links the returned URI directly. Results that are not OK
     * are dropped.
     */
    public final void handlePendingResult() {
        ActivityResult activityResult = this.pendingResult;
        if (activityResult != null) {
            if (activityResult.resultCode == Activity.RESULT_OK) {
                // Without a loaded entity the result stays pending, so a later onResume retries it
                // once the entity is present.
                if (!this.conversationEntity.isPresent()) {
                    return;
                }
                int requestCode = this.pendingResult.requestCode;
                if (requestCode == 0) {
                    PhoneNumberFragment newInstance = PhoneNumberFragment.newInstance(this.pendingResult.data.getData(), this.conversationEntity.get().entityNumber);
                    // The dialog is targeted at this fragment with request code 4, which
                    // handlePendingResult treats as a direct link request.
                    newInstance.setTargetFragment(this, 4);
                    newInstance.show(getFragmentManager(), "contact_number_dialog_fragment");
                } else if (requestCode == 1) {
                    PhoneHeaderFragment newInstance2 = PhoneHeaderFragment.newInstance(this.pendingResult.data.getData(), this.conversationEntity.get().entityNumber);
                    newInstance2.setTargetFragment(this, 4);
                    newInstance2.show(getFragmentManager(), "lead_number_dialog_fragment");
                } else if (requestCode == 2) {
                    Uri data = this.pendingResult.data.getData();
                    // For example, a new contact saved with the conversation number already
                    // attached is linked at once, while one without that number goes through the
                    // number dialog first.
                    if (hasPhoneNumber(this.pendingResult.data.getData(), this.conversationEntity.get().entityNumber)) {
                        updateEntityLink(data);
                    } else {
                        PhoneNumberFragment newInstance3 = PhoneNumberFragment.newInstance(this.pendingResult.data.getData(), this.conversationEntity.get().entityNumber);
                        newInstance3.setTargetFragment(this, 4);
                        newInstance3.show(getFragmentManager(), "contact_number_dialog_fragment");
                    }
                } else if (requestCode == 3) {
                    Uri data2 = this.pendingResult.data.getData();
                    if (hasPhoneNumber(this.pendingResult.data.getData(), this.conversationEntity.get().entityNumber)) {
                        updateEntityLink(data2);
                    } else {
                        PhoneHeaderFragment newInstance4 = PhoneHeaderFragment.newInstance(this.pendingResult.data.getData(), this.conversationEntity.get().entityNumber);
                        newInstance4.setTargetFragment(this, 4);
                        newInstance4.show(getFragmentManager(), "lead_number_dialog_fragment");
                    }
                } else if (requestCode == 4) {
                    updateEntityLink(this.pendingResult.data.getData());
                }
            }
            // Reached both for handled OK results and for results that are not OK, so each of
            // those is processed only once.
            this.pendingResult = null;
        }
    }

    /**
     * Queries the entity URI for its id and takes the first mapped value. When an id exists, it
     * writes entity_id, entity_type and modified_flag onto the conversation row at uri.
     */
    public final void updateEntityLink(Uri entityUri) {
        QueryBuilder queryBuilder = new QueryBuilder(entityUri);
        queryBuilder.select("id");
        Optional entityId = Optional.fromNullable(queryBuilder.execute(getActivity()).map(new SortOrder("id", 2)).first().orNull());
        if (!entityId.isPresent()) {
            return;
        }
        ContentValues contentValues = new ContentValues();
        String type = getActivity().getContentResolver().getType(entityUri);
        // Dereferences the MIME type, so a null type from the resolver fails here with
        // NullPointerException before the comparisons.
        type.getClass();
        // The lead item type sets entity_type to LEAD's literal and the contact item type to
        // CONTACT's; any other type leaves entity_type unset while entity_id is still written.
        if (!type.equals("vnd.android.cursor.item/vnd.pipejump.leads")) {
            if (type.equals("vnd.android.cursor.item/vnd.pipejump.contacts")) {
                contentValues.put("entity_type", ProviderContract.EntityTypes.EntityType.CONTACT.typeLiteral);
            }
        } else {
            contentValues.put("entity_type", ProviderContract.EntityTypes.EntityType.LEAD.typeLiteral);
        }
        contentValues.put("entity_id", (Long) entityId.get());
        contentValues.put("modified_flag", Boolean.TRUE);
        ContentUpdate contentUpdate = new ContentUpdate(this.uri);
        contentUpdate.values.putAll(contentValues);
        contentUpdate.execute(getActivity());
    }

    /**
     * Queries the entity's phone_numbers sub-URI for rows whose number equals phoneNumber exactly;
     * any match gives true, and the cursor is closed before returning.
     */
    public final boolean hasPhoneNumber(Uri entityUri, String phoneNumber) {
        Uri withAppendedPath = Uri.withAppendedPath(entityUri, "phone_numbers");
        QueryBuilder queryBuilder = new QueryBuilder(withAppendedPath);
        queryBuilder.selection.where("number=?", new String[]{phoneNumber});
        SafeCursor cursor = queryBuilder.execute(getActivity());
        boolean hasNumber = false;
        if (cursor.getCount() > 0) {
            hasNumber = true;
        }
        cursor.close();
        return hasNumber;
    }

    /**
     * The request codes chosen here are what handlePendingResult switches on: 0 for an existing
     * contact, 1 for an existing lead, 2 for a new contact or company, and 3 for a new lead.
     */
    public final void handleNumberAction(EntityActionType entityActionType, ConversationEntity conversationEntity2) {
        switch (entityActionType) {
            case ADD_TO_EXISTING_CONTACT: {
                // Pick intents are wrapped with an UPDATE permission requirement; every intent
                // started here carries the number as phone_number_extra.
                PermissionsHelper.IntentBuilder intentBuilder = PermissionsHelper.createIntentBuilder(new Intent("android.intent.action.PICK", ProviderContract.ContactUris.CONTENT_URI, getContext(), ContactsPickActivity.class));
                PermissionAction permissionAction = PermissionAction.UPDATE;
                startActivityForResult(intentBuilder.buildIntent(ImmutableSet.of(permissionAction), null).putExtra("phone_number_extra", conversationEntity2.entityNumber), 0);
                break;
            }
            case ADD_TO_EXISTING_LEAD: {
                PermissionsHelper.IntentBuilder intentBuilder = PermissionsHelper.createIntentBuilder(new Intent("android.intent.action.PICK", ProviderContract.LeadUris.CONTENT_URI));
                PermissionAction permissionAction = PermissionAction.UPDATE;
                startActivityForResult(intentBuilder.buildIntent(ImmutableSet.of(permissionAction), null).putExtra("phone_number_extra", conversationEntity2.entityNumber), 1);
                break;
            }
            case CREATE_CONTACT:
                // Contact and company share code 2 and differ only in is_company_extra.
                startActivityForResult(new Intent("android.intent.action.INSERT", ProviderContract.ContactUris.CONTENT_URI).putExtra("phone_number_extra", conversationEntity2.entityNumber).putExtra("is_company_extra", false), 2);
                break;
            case CREATE_COMPANY:
                startActivityForResult(new Intent("android.intent.action.INSERT", ProviderContract.ContactUris.CONTENT_URI).putExtra("phone_number_extra", conversationEntity2.entityNumber).putExtra("is_company_extra", true), 2);
                break;
            case CREATE_LEAD:
                startActivityForResult(new Intent("android.intent.action.INSERT", ProviderContract.LeadUris.CONTENT_URI).putExtra("phone_number_extra", conversationEntity2.entityNumber), 3);
                break;
            // Other action types start nothing.
            default:
                break;
        }
    }

    @Override
    public void onLoadFinished(Loader<Optional<ConversationEntity>> loader, Optional<ConversationEntity> optional) {
        // Stored before the check, so the menu and pending results see the latest row or its
        // absence.
        this.conversationEntity = optional;
        if (!optional.isPresent()) {
            // An absent row means the conversation no longer loads, so the host activity finishes
            // and a toast tells the user it was deleted.
            getActivity().finish();
            Toast.makeText(getActivity(), R.string.toast_conversation_deleted, Toast.LENGTH_SHORT).show();
            return;
        }
        // Rebuilds the menu so its items match the newly loaded entity.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public final void onLoaderReset(Loader<Optional<ConversationEntity>> loader) {
    }

    @Override // androidx.fragment.app.Fragment
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The result is always stored first; it is handled now only if the fragment is resumed,
        // and otherwise onResume picks it up.
        this.pendingResult = new ActivityResult(requestCode, resultCode, intent);
        if (isResumed()) {
            handlePendingResult();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Arguments are required here; a missing bundle would throw before the loader starts.
        this.uri = (Uri) getArguments().getParcelable("arg_uri");
        if (bundle != null) {
            // Restores the last loaded entity so the menu is correct before the loader reports;
            // the loader still runs and replaces it.
            this.conversationEntity = Optional.fromNullable((ConversationEntity) bundle.getParcelable("state_conversation_entity"));
        }
        // Loader id 0; initLoader reuses an existing loader with that id instead of starting a new
        // one.
        getLoaderManager().initLoader(0, null, this);
        setHasOptionsMenu(true);
    }

    @Override
    public final Loader<Optional<ConversationEntity>> onCreateLoader(int id, Bundle bundle) {
        Uri entitiesUri = this.uri;
        ArrayList list = new ArrayList<>();
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        MicroOrm mapper = ModelRegistry.adapters;
        String[] columns = mapper.getProjection(ConversationEntity.class);
        Collections.addAll(projectionBuilder.columns, columns);
        MultiCallback converter = new MultiCallback(mapper, ConversationEntity.class);
        return new QueryLoader<>(new QueryParams(entitiesUri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), "local_entity_id LIMIT 1", 9), ImmutableList.copyOf(list),
                new RowListFunction(converter)).withRowType(RowTypes.SECONDARY).build(getActivity());
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.conversation_entity_menu, menu);
        MenuItem findItem = menu.findItem(R.id.go_to_contact);
        MenuItem findItem2 = menu.findItem(R.id.go_to_lead);
        // With no entity, or an entity that is not known, both navigation items are hidden and
        // lose their intents.
        if (!this.conversationEntity.isPresent() || !this.conversationEntity.get().isKnown()) {
            super.onCreateOptionsMenu(menu, menuInflater);
            findItem.setIntent(null);
            findItem.setVisible(false);
            findItem2.setIntent(null);
            findItem2.setVisible(false);
        } else {
            ConversationEntity entity = this.conversationEntity.get();
            // isKnown has already ensured a non-null type, which the enum switch needs. CONTACT
            // shows only the contact item, with a view intent on its URI, and LEAD shows only the
            // lead item; other types keep the inflated state.
            switch (entity.getEntityType()) {
                case CONTACT:
                    findItem.setVisible(true);
                    findItem.setIntent(new Intent("android.intent.action.VIEW", ProviderContract.ContactUris.buildUri(entity.localEntityId.longValue())));
                    findItem2.setVisible(false);
                    findItem2.setIntent(null);
                    break;
                case LEAD:
                    findItem.setVisible(false);
                    findItem.setIntent(null);
                    findItem2.setVisible(true);
                    findItem2.setIntent(new Intent("android.intent.action.VIEW", ProviderContract.LeadUris.buildUri(entity.localEntityId.longValue())));
                    break;
                default:
                    break;
            }
        }
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        // Handles results that arrived while the fragment was not resumed.
        handlePendingResult();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Only a present entity is saved; an absent one comes back as absent through fromNullable
        // in onCreate.
        if (this.conversationEntity.isPresent()) {
            bundle.putParcelable("state_conversation_entity", this.conversationEntity.get());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void startActivityForResult(Intent intent, int requestCode) {
        // When this fragment is nested in another fragment, the request is started from the parent
        // fragment instead.
        if (getParentFragment() != null) {
            getParentFragment().startActivityForResult(intent, requestCode);
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }
}
