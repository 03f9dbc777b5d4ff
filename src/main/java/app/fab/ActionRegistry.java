/*
 * Defines the floating-action handlers and a registry that maps each handler class to the one
 * instance passed into its constructor. Every handler extends BaseAction, which stores the target
 * uri given to onPhotoTaken and, by default, allows the action only when the permission set
 * includes UPDATE. Subclasses tighten or replace that check in onPermissionResult. Calling run
 * then does one of three things: starts an activity for result with an intent built from the
 * stored uri, hands filtered bottom-sheet items to a presenter, or posts participant ids on the
 * shared event bus. Most run bodies read the uri directly, so it has to be set before run.
 */
package app.fab;

import kotlin.collections.CollectionsKt;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.bottomsheet.create.BottomSheetItemList;
import app.velrafen.VelraFenAction;
import app.velrafen.VelraFenIntent;
import app.velrafen.VelraFenIntentFactory;
import app.enums.ActorType;
import app.fab.FabActions.FabActionsListener;
import app.features.BooleanMetadataStorer;
import app.participation.CollaborationData;
import app.participation.IdSetPair;
import app.reporting.periods.BottomSheetGridPresenter;
import com.selratia.base.api.model.Appointment;
import com.selratia.base.api.model.Booking;
import com.selratia.base.api.model.Deal;
import com.selratia.base.api.model.Entity;
import com.selratia.base.api.model.Note2;
import com.selratia.base.api.model.Participation;
import com.selratia.base.api.model.User;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.permissions.PermissionsHelper;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderContract.BookingInsertUri;
import com.selratia.base.provider.ProviderContract.ContactUris;
import com.selratia.base.provider.ProviderContract.ProductTemplatesUri;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.ui.contacts.ChildCompanyPickActivity;
import com.selratia.base.ui.contacts.ContactsPickActivity;
import com.selratia.base.ui.contacts.PeoplePickActivity;
import com.selratia.base.ui.emails.EmailPickerFragment;
import com.selratia.base.ui.products.ProductPickerActivity;
import com.selratia.base.ui.products.ProductsCatalogActivity;
import com.selratia.base.util.SessionPreferences;
import com.google.common.collect.ImmutableClassToInstanceMap;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.squareup.otto.Subscribe;
import brirotec.SharedInstances;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Every nested action arrives already built, so this class only indexes the actions and creates
 * none of them itself.
 */
public final class ActionRegistry {

    /**
     * Starts a standard INSERT intent whose data is the current uri narrowed to Appointment
     * through ProviderContract.uriFor, with request code 1 like the other create actions.
     */
    public static final class CreateActivityAction extends BaseAction {

        public final Activity activity;

        public CreateActivityAction(final Activity activity) {
            this.activity = activity;
        }

        @Override
        public final void run() {
            Uri uriFor = ProviderContract.uriFor(this.uri, Appointment.class);
            Intent intent = new Intent("android.intent.action.INSERT", uriFor);
            this.activity.startActivityForResult(intent, 1);
        }
    }

    public static final class CreateCallAction extends BaseAction {

        public final Activity activity;

        public CreateCallAction(final Activity activity) {
            this.activity = activity;
        }

        @Override
        public final void run() {
            // Builds the insert uri through TaskContract rather than the generic uriFor, so that
            // contract derives the target from the current uri.
            Uri uriFor = ProviderContract.TaskContract.uriFor(this.uri);
            Intent intent = new Intent("android.intent.action.INSERT", uriFor);
            this.activity.startActivityForResult(intent, 1);
        }
    }

    public static final class CreateDealAction extends BaseAction {

        public final Activity activity;

        public CreateDealAction(final Activity activity) {
            this.activity = activity;
        }

        /**
         * Allowed only when the base UPDATE check passes and the session also has access to deals;
         * if either fails it returns false.
         */
        @Override
        public final boolean onPermissionResult(FabActionPermissions fabActionPermissions) {
            if (super.onPermissionResult(fabActionPermissions)) {
                SessionPreferences.Provider.get();
                if (SessionPreferences.hasAccess(PermissionItemType.DEALS)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final void run() {
            // Reads the contact id out of the current uri and rebuilds a contact uri from that id
            // alone before narrowing it to Deal, so the deal uri depends only on the id and not on
            // the rest of the incoming uri.
            long longValue = ContactUris.getIdFromUri(this.uri);
            ProviderContract.checkId(longValue);
            Uri uriFor = ProviderContract.uriFor(ContactUris.uriForId(longValue), Deal.class);
            VelraFenAction velraFenAction = VelraFenAction.INSERT;
            // Goes through VelraFenIntentFactory instead of a plain INSERT intent; only the action
            // and the uri are supplied, and the other optional fields are null.
            Intent createIntent = VelraFenIntentFactory.createIntent(new VelraFenIntent(velraFenAction, uriFor, null, null, null, null, null, null, null, false, 124));
            this.activity.startActivityForResult(createIntent, 1);
        }
    }

    public static final class CreateItemAction extends BaseAction {

        public final Activity activity;

        public CreateItemAction(final Activity activity) {
            this.activity = activity;
        }

        @Override
        public final void run() {
            // Same pattern as the other create actions, with the uri narrowed to Booking.
            Uri uriFor = ProviderContract.uriFor(this.uri, Booking.class);
            Intent intent = new Intent("android.intent.action.INSERT", uriFor);
            this.activity.startActivityForResult(intent, 1);
        }
    }

    public static final class CreateNoteAction extends BaseAction {

        public final Activity activity;

        public CreateNoteAction(final Activity activity) {
            this.activity = activity;
        }

        @Override
        public final void run() {
            // Builds an INSERT intent for the Appointment type under the current uri and starts it
            // with request code 1.
            Uri uriFor = ProviderContract.uriFor(this.uri, Appointment.class);
            Intent intent = new Intent("android.intent.action.INSERT", uriFor);
            this.activity.startActivityForResult(intent, 1);
        }
    }

    public static final class CreateOrderAction extends BaseAction {

        public final Activity activity;

        public CreateOrderAction(final Activity activity) {
            this.activity = activity;
        }

        @Override
        public final void run() {
            // Builds an INSERT intent for the Note2 type under the current uri and starts it with
            // request code 1.
            Uri uriFor = ProviderContract.uriFor(this.uri, Note2.class);
            Intent intent = new Intent("android.intent.action.INSERT", uriFor);
            this.activity.startActivityForResult(intent, 1);
        }
    }

    public static final class CreateRecordAction extends BaseAction {

        public final Activity activity;

        public CreateRecordAction(final Activity activity) {
            this.activity = activity;
        }

        @Override
        public final void run() {
            // Builds an INSERT intent for the Appointment type under the current uri, the same as
            // CreateActivityAction.
            Uri uriFor = ProviderContract.uriFor(this.uri, Appointment.class);
            Intent intent = new Intent("android.intent.action.INSERT", uriFor);
            this.activity.startActivityForResult(intent, 1);
        }
    }

    /**
     * Adds nothing to QueryItemsAction; having its own class gives it a separate key in the
     * registry, with its own presenter and item list.
     */
    public static final class ListCallsAction extends QueryItemsAction {

        public ListCallsAction(BottomSheetGridPresenter bottomSheetGridPresenter, BottomSheetItemList.ActivityItemList activityItemList) {
            super(bottomSheetGridPresenter, activityItemList);
        }
    }

    public static final class ListDealsAction extends QueryItemsAction {

        public ListDealsAction(BottomSheetGridPresenter bottomSheetGridPresenter, BottomSheetItemList.ActivityItemList activityItemList) {
            super(bottomSheetGridPresenter, activityItemList);
        }
    }

    public static final class ListEmailsAction extends QueryItemsAction {

        public ListEmailsAction(BottomSheetGridPresenter bottomSheetGridPresenter, BottomSheetItemList.ActivityItemList activityItemList) {
            super(bottomSheetGridPresenter, activityItemList);
        }
    }

    public static final class ListLeadsAction extends QueryItemsAction {

        public ListLeadsAction(BottomSheetGridPresenter bottomSheetGridPresenter, BottomSheetItemList.ActivityItemList activityItemList) {
            super(bottomSheetGridPresenter, activityItemList);
        }
    }

    public static final class ListMeetingsAction extends QueryItemsAction {

        public ListMeetingsAction(BottomSheetGridPresenter bottomSheetGridPresenter, BottomSheetItemList.ActivityItemList activityItemList) {
            super(bottomSheetGridPresenter, activityItemList);
        }
    }

    public static final class ListNotesAction extends QueryItemsAction {

        public ListNotesAction(BottomSheetGridPresenter bottomSheetGridPresenter, BottomSheetItemList.ActivityItemList activityItemList) {
            super(bottomSheetGridPresenter, activityItemList);
        }
    }

    /**
     * Like the other list actions, all behaviour comes from QueryItemsAction and the item list
     * passed in.
     */
    public static final class ListTasksAction extends QueryItemsAction {

        public ListTasksAction(BottomSheetGridPresenter bottomSheetGridPresenter, BottomSheetItemList.ActivityItemList activityItemList) {
            super(bottomSheetGridPresenter, activityItemList);
        }
    }

    /**
     * Does nothing when run and keeps the base UPDATE rule; it is not among the handlers the
     * registry stores, so handlerFor returns null for it.
     */
    public static final class NoOpAction extends BaseAction {
        @Override
        public final void run() {
        }
    }

    /**
     * Lifecycle order: onCreate registers on the bus, onDataLoaded fills result, run posts it, and
     * onCancel unregisters.
     */
    public static final class ParticipantsAction extends BaseAction {
        /**
         * Null until a CollaborationData event arrives; the first set holds the participant ids
         * and the second holds the ids kept out of editing.
         */
        public IdSetPair result;

        @Override
        public final void onCreate() {
            // Registering on the shared Otto bus is what lets onDataLoaded receive events; without
            // it, result stays null and run posts nothing.
            SharedInstances.instance.register(this);
        }

        @Subscribe
        public void onDataLoaded(CollaborationData collaborationData) {
            List<Participation> participants = collaborationData.collaborators;
            // collectionSizeOrDefault returns the list's own size here because it is a Collection,
            // so 10 is only a fallback capacity.
            ArrayList<Long> participantIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(participants, 10));
            for (Participation participation : participants) {
                participantIds.add(Long.valueOf(participation.participantId));
            }
            Set participantIdSet = CollectionsKt.toSet(participantIds);
            // usersById is scanned twice, once for deactivated users and once for integration
            // users; a user who matches both lands in both lists, and toSet later merges the
            // duplicate id.
            Iterable values = collaborationData.usersById.values();
            ArrayList deactivatedUsers = new ArrayList();
            for (Object next : values) {
                if (((User) next).deactivated) {
                    deactivatedUsers.add(next);
                }
            }
            ArrayList<Long> deactivatedIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(deactivatedUsers, 10));
            for (Object user : deactivatedUsers) {
                // The id comes from Entity.getId on each user, not from the map keys.
                deactivatedIds.add(Long.valueOf(((Entity) user).getId()));
            }
            Iterable values2 = collaborationData.usersById.values();
            ArrayList integrationUsers = new ArrayList();
            for (Object next2 : values2) {
                if (((User) next2).identityType == ActorType.INTEGRATION) {
                    integrationUsers.add(next2);
                }
            }
            ArrayList<Long> integrationIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(integrationUsers, 10));
            for (Object user : integrationUsers) {
                integrationIds.add(Long.valueOf(((Entity) user).getId()));
            }
            // The owner, deactivated users and integrations are excluded from the editable participants
            this.result = new IdSetPair(participantIdSet, CollectionsKt.toSet(CollectionsKt.plus(CollectionsKt.plus((Collection) CollectionsKt.listOf(collaborationData.ownerId), deactivatedIds), integrationIds)));
        }

        @Override
        public final boolean onPermissionResult(FabActionPermissions fabActionPermissions) {
            // Ignores the UPDATE rule: it returns true when the current user owns the entity, and
            // otherwise only when TRANSFER is granted.
            if (!fabActionPermissions.entityOwnedByCurrentUser) {
                if (!fabActionPermissions.actionsSet.hasAction(PermissionAction.TRANSFER)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final void onCancel() {
            // After unregistering, no further events update result, but a result already stored
            // remains and run would still post it.
            SharedInstances.instance.unregister(this);
        }

        @Override
        public final void run() {
            // Posts nothing when no data has arrived yet, so calling run too early does nothing.
            IdSetPair idSetPair = this.result;
            if (idSetPair != null) {
                SharedInstances.instance.post(idSetPair);
            }
        }
    }

    public static final class PickChildCompanyAction extends BaseAction {

        public final Activity activity;

        public PickChildCompanyAction(final Activity activity) {
            this.activity = activity;
        }

        /**
         * Always permitted, skipping the base UPDATE check.
         */
        @Override
        public final boolean onPermissionResult(FabActionPermissions fabActionPermissions) {
            return true;
        }

        @Override
        public final void run() {
            Intent intent = new Intent(this.activity, ChildCompanyPickActivity.class);
            // Sends the company id read from the uri as a HybridId with a null second part;
            // request code 6 is also used by PickProductAction when SBG is enabled.
            this.activity.startActivityForResult(intent.putExtra("extra_company_id", (Parcelable) new HybridId(ContactUris.getIdFromUri(this.uri), (Long) null)), 6);
        }
    }

    public static final class PickContactAction extends BaseAction {

        public final Activity activity;

        public PickContactAction(final Activity activity2) {
            this.activity = activity2;
        }

        @Override
        public final void run() {
            // Wraps a PICK intent on the contacts uri, aimed at ContactsPickActivity, with
            // PermissionsHelper; buildIntent gets a set holding only READ plus null, and the
            // request code is 0.
            PermissionsHelper.IntentBuilder createIntentBuilder = PermissionsHelper.createIntentBuilder(new Intent("android.intent.action.PICK", ContactUris.uri, this.activity, ContactsPickActivity.class));
            PermissionAction permissionAction = PermissionAction.READ;
            this.activity.startActivityForResult(createIntentBuilder.buildIntent(ImmutableSet.of(permissionAction), null), 0);
        }
    }

    public static final class PickPersonAction extends BaseAction {

        public final Activity activity;

        public PickPersonAction(final Activity activity2) {
            this.activity = activity2;
        }

        @Override
        public final boolean onPermissionResult(FabActionPermissions fabActionPermissions) {
            // Needs both the base UPDATE action and session access to contacts.
            if (super.onPermissionResult(fabActionPermissions)) {
                SessionPreferences.Provider.get();
                if (SessionPreferences.hasAccess(PermissionItemType.CONTACTS)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final void run() {
            Intent intent = new Intent(this.activity, PeoplePickActivity.class);
            Activity activity2 = this.activity;
            // The id read from the current uri is sent as extra_company_id; request code 5 is the
            // same code the catalog path of PickProductAction uses.
            activity2.startActivityForResult(intent.putExtra("extra_company_id", (Parcelable) new HybridId(ContactUris.getIdFromUri(this.uri), (Long) null)), 5);
        }
    }

    public static final class PickProductAction extends BaseAction {

        public final Activity activity;
        /**
         * Read once in the constructor, so a later change to the feature flag does not switch
         * which picker this instance opens.
         */
        public final boolean sbgEnabled;

        public PickProductAction(Activity activity2, BooleanMetadataStorer booleanMetadataStorer) {
            this.activity = activity2;
            this.sbgEnabled = booleanMetadataStorer.isEnabled2(BooleanMetadataStorer.Feature2.SBG_ACCOUNT);
        }

        @Override
        public final void run() {
            // With SBG, the picker works on the current uri directly with code 6; otherwise it
            // opens the product template catalog with code 5 and passes the deal id taken from the
            // uri.
            if (this.sbgEnabled) {
                this.activity.startActivityForResult(new Intent("android.intent.action.PICK", this.uri, this.activity, ProductPickerActivity.class), 6);
                return;
            }
            this.activity.startActivityForResult(new Intent("android.intent.action.PICK", ProductTemplatesUri.uri, this.activity, ProductsCatalogActivity.class).putExtra("deal_id_extra", BookingInsertUri.dealIdFrom(this.uri)), 5);
        }
    }

    public static final class RefreshEmailsAction extends BaseAction {

        public final Activity activity;

        @Override
        public final void run() {
            // Requires the activity to be a FragmentActivity holding an EmailPickerFragment tagged
            // with that class's name; otherwise the cast or the call throws.
            Fragment findFragmentByTag = ((FragmentActivity) this.activity).getSupportFragmentManager().findFragmentByTag(EmailPickerFragment.class.getName());
            ((EmailPickerFragment) findFragmentByTag).showEmailChooser();
        }

        public RefreshEmailsAction(Activity activity2) {
            this.activity = activity2;
        }
    }

    /**
     * Shared base for the list actions: the item list decides which items are visible, and the
     * presenter shows them.
     */
    public abstract static class QueryItemsAction extends BaseAction {

        public final BottomSheetGridPresenter dataSource;
        public final BottomSheetItemList.ActivityItemList filter;

        public QueryItemsAction(BottomSheetGridPresenter bottomSheetGridPresenter, BottomSheetItemList.ActivityItemList activityItemList) {
            this.dataSource = bottomSheetGridPresenter;
            this.filter = activityItemList;
        }

        @Override
        public final boolean onPermissionResult(FabActionPermissions fabActionPermissions) {
            // Returns false both when UPDATE is missing and when the item list has no visible
            // items.
            return super.onPermissionResult(fabActionPermissions) && !this.filter.getVisibleItems().isEmpty();
        }

        @Override
        public final void run() {
            Uri uri = this.uri;
            BottomSheetItemList.ActivityItemList activityItemList = this.filter;
            // Every item opens against the current uri
            for (BottomSheetItemList.ActivityBottomSheetItem activityBottomSheetItem : activityItemList.items) {
                activityBottomSheetItem.uri = uri;
            }
            // The uri is set on every item, hidden ones included, but only the visible items are
            // copied into an immutable list, so later changes to the item list do not alter what
            // the presenter received.
            this.dataSource.showItems(ImmutableList.copyOf(activityItemList.getVisibleItems()));
        }
    }

    /**
     * Holds the target uri and the UPDATE-based permission default shared by every handler;
     * onCreate and onCancel do nothing unless overridden.
     */
    public abstract static class BaseAction implements FabActionsListener {
        /**
         * Null until onPhotoTaken is called; the run methods read it, so that call has to come
         * first.
         */
        public Uri uri;

        @Override
        public void onCreate() {
        }

        @Override
        public final void onPhotoTaken(Uri uri2) {
            // Only stores the given uri, overwriting any earlier one; because the method is final,
            // no subclass can add work here.
            this.uri = uri2;
        }

        @Override
        public boolean onPermissionResult(FabActionPermissions fabActionPermissions) {
            // This default applies to every action that does not override it or that calls super.
            return fabActionPermissions.actionsSet.hasAction(PermissionAction.UPDATE);
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Keyed by exact handler class, with the constructor's arguments as values.
     */
    public final ImmutableClassToInstanceMap<Object> handlers;

    public ActionRegistry(ListDealsAction listDealsAction, ListLeadsAction listLeadsAction, CreateRecordAction createRecordAction, CreateOrderAction createOrderAction, CreateCallAction createCallAction, ParticipantsAction participantsAction, ListCallsAction listCallsAction, CreateDealAction createDealAction, CreateActivityAction createActivityAction, PickPersonAction pickPersonAction, PickChildCompanyAction pickChildCompanyAction, ListNotesAction listNotesAction, PickProductAction pickProductAction, PickContactAction pickContactAction, CreateItemAction createItemAction, RefreshEmailsAction refreshEmailsAction, CreateNoteAction createNoteAction, ListTasksAction listTasksAction, ListEmailsAction listEmailsAction, ListMeetingsAction listMeetingsAction) {
        // Guava's builder throws when a handler argument is null and, at build, when a class was
        // put twice, so each action type appears exactly once.
        ImmutableClassToInstanceMap.Builder<Object> builder = ImmutableClassToInstanceMap.builder();
        builder.put(ListDealsAction.class, listDealsAction);
        builder.put(ListLeadsAction.class, listLeadsAction);
        builder.put(CreateRecordAction.class, createRecordAction);
        builder.put(CreateOrderAction.class, createOrderAction);
        builder.put(CreateCallAction.class, createCallAction);
        builder.put(ParticipantsAction.class, participantsAction);
        builder.put(ListCallsAction.class, listCallsAction);
        builder.put(CreateDealAction.class, createDealAction);
        builder.put(CreateActivityAction.class, createActivityAction);
        builder.put(PickPersonAction.class, pickPersonAction);
        builder.put(PickChildCompanyAction.class, pickChildCompanyAction);
        builder.put(ListNotesAction.class, listNotesAction);
        builder.put(PickProductAction.class, pickProductAction);
        builder.put(PickContactAction.class, pickContactAction);
        builder.put(CreateItemAction.class, createItemAction);
        builder.put(RefreshEmailsAction.class, refreshEmailsAction);
        builder.put(CreateNoteAction.class, createNoteAction);
        builder.put(ListTasksAction.class, listTasksAction);
        builder.put(ListEmailsAction.class, listEmailsAction);
        builder.put(ListMeetingsAction.class, listMeetingsAction);
        this.handlers = builder.build();
    }

    public final <T extends FabActionsListener> FabActionsListener handlerFor(Class<T> cls) {
        // Lookup is by exact class, so asking for a base type such as QueryItemsAction, or for an
        // unregistered one such as NoOpAction, returns null rather than a matching subclass.
        return this.handlers.getInstance(cls);
    }
}
