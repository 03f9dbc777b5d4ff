/*
 * Shows one appointment in view mode inside AppointmentsActivity and turns its menu, dialog and
 * activity results into agenda actions and content-provider batches. onActivityCreated builds a
 * per-fragment component and wires three consumers of appointment data: the content presenter, the
 * reassign FUX presenter and the fragment itself, whose loaded appointment is forwarded to the
 * host. onResume subscribes the presenter to the view's streams and onPause clears them. Menu
 * items are cached in onPrepareOptionsMenu, which the show and hide methods rely on.
 * onActivityResult chains request 3 (invitee choice dialog) into request 4 (created invitee) and
 * handles request 0 (delete).
 */
package com.selratia.base.ui.appointments.view;

import app.agenda.AgendaActions;

import analytics.Analytics;
import analytics.AnalyticsEvent;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import app.consent.MapsConsentStateModel;
import androidx.fragment.app.FragmentManager;

import appointments.AppointmentActionsView;
import appointments.AppointmentLoadListener;
import appointments.AppointmentLoader;
import appointments.AppointmentViewPresenter;
import appointments.AppointmentView;
import appointments.ContextItemActions;
import appointments.ActionCallback;
import appointments.ReassignFuxPresenter;
import appointments.Refreshable;
import appointments.RetryListener;
import appointments.UriPairListener;

import app.telderen.fetchers.CursorMapper;

import com.selratia.base.ActivityComponentImpl;
import com.selratia.base.ApplicationComponentImpl;
import com.selratia.base.AppointmentViewComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.R;
import com.selratia.base.api.model.AppointmentInvitee;
import com.selratia.base.gathering.GatheringContext;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.smartlists.HybridUri;
import com.selratia.base.ui.appointments.dagger.AppointmentViewDaggerModule;
import com.selratia.base.ui.appointments.model.ComplexAppointment;
import com.selratia.base.util.IntentFragment;
import com.selratia.base.util.ScreenSizeHelper;
import com.selratia.base.util.SessionPreferences;
import com.getbase.fuxview.fullscreen.FullscreenFUXView;

import injection.ActivityComponent;

import app.contacts.dialog.SingleChoiceDialogFragment;

import appointment.events.AppointmentDeletedEvent;

import fux.FuxPreferencesStore;

import checks.Preconditions;

import app.appointments.ui.MenuItemListener;

import optional.Optional;

import contentops.BatchOperations2;
import contentops.ContentBuilderFactory;
import contentops.ContentOperation;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import contentops.DeleteBuilder;
import contentops.OperationApplier;

import rx.Observable;
import rx.Subscription;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

import rx.subscriptions.CompositeSubscription;

import app.session.GatheringEvent;

import app.error.AppUtils;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Implements the retry, menu-actions, RSVP, related-item and load callbacks itself, so the
 * fragment instance can serve as the target of each of these roles.
 */
public class AppointmentViewFragment extends IntentFragment implements RetryListener, AppointmentActionsView, AppointmentsActivity.ModeProvider, UriPairListener, ContextItemActions, AppointmentLoadListener {
    public AgendaActions agendaActions;
    public AppointmentLoader appointmentLoader;
    public AppointmentViewPresenter contentPresenter;
    public MenuItem deleteItem;
    public MenuItem editItem;
    public AppointmentView appointmentView;
    public AppointmentsActivity hostActivity;
    /**
     * True only when onCreate saw no saved state; onActivityCreated reads it to send the open
     * event once and then clears it.
     */
    public boolean isFreshStart;
    /**
     * Refreshed on every onPrepareOptionsMenu; being a set, registering an equal Refreshable again
     * adds nothing.
     */
    public final HashSet<Refreshable> listeners = new HashSet<>();
    public MenuItemListener optionsMenuListener;
    public MenuItem runningLateItem;
    public MenuItem sendEmailItem;
    public Analytics actionDispatcher;
    public ScreenSizeHelper screenSizeHelper;
    public ReassignFuxPresenter fuxPresenter;

    @Override
    public final AppointmentsActivity.Mode getMode() {
        // Reports view mode to the host through ModeProvider.
        return AppointmentsActivity.Mode.VIEW;
    }

    @Override
    public final void onRetry() {
        // Switches the host to an edit fragment for the same appointment, handing over this
        // fragment's data URI under the "_uri" argument.
        AppointmentsActivity appointmentsActivity = (AppointmentsActivity) getActivity();
        Uri appointmentUri = this.data;
        AppointmentEditFragment appointmentEditFragment = new AppointmentEditFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("_uri", appointmentUri);
        appointmentEditFragment.setArguments(bundle);
        appointmentsActivity.showFragment(appointmentEditFragment, false);
    }

    @Override
    public final void hideEditActions() {
        // Uses the delete item cached by onPrepareOptionsMenu, so it must run after the menu has
        // been prepared; before that the field is null.
        this.deleteItem.setVisible(false);
    }

    @Override
    public final void hideInviteeEditAction() {
        // Toggles the running-late item cached in onPrepareOptionsMenu; same precondition as the
        // delete item.
        this.runningLateItem.setVisible(false);
    }

    @Override
    public final void hideInviteeRemoveAction() {
        // Toggles the send-email item cached in onPrepareOptionsMenu.
        this.sendEmailItem.setVisible(false);
    }

    @Override
    public final void showEditActions() {
        this.deleteItem.setVisible(true);
    }

    @Override
    public final void showInviteeEditAction() {
        this.runningLateItem.setVisible(true);
    }

    @Override
    public final void showInviteeRemoveAction() {
        this.sendEmailItem.setVisible(true);
    }

    @Override
    public final void updateReassignAction() {
        // Invalidating the menu makes the framework call onPrepareOptionsMenu again, which
        // re-caches the items and refreshes every registered listener.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public final void register(Refreshable refreshable) {
        this.listeners.add(refreshable);
    }

    @Override
    public final void onAppointmentLoaded(Optional<ComplexAppointment> customizableModel) {
        // An empty result is ignored, so the host keeps whatever appointment it was already
        // showing.
        if (customizableModel.isPresent()) {
            this.hostActivity.showAppointment(customizableModel.get());
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Builds a fresh appointment-view component from the activity's component and a module
        // bound to this fragment; every provider below is asked separately for each consumer that
        // needs it.
        ActivityComponent activityComponent = BaseApplication.activityComponent(getActivity());
        AppointmentViewDaggerModule module = new AppointmentViewDaggerModule(this);
        ActivityComponentImpl activityComponentImpl = (ActivityComponentImpl) activityComponent;
        ApplicationComponentImpl appComponentImpl = activityComponentImpl.appComponent;
        ActivityComponentImpl ownerComponentImpl = activityComponentImpl;
        AppointmentViewComponentImpl appointmentViewComponentImpl = new AppointmentViewComponentImpl(appComponentImpl, ownerComponentImpl, module);

        AppointmentLoader presenterLoader = appointmentViewComponentImpl.appointmentDataFetcherProvider.get();
        AppointmentView presenterView = module.providesAppointmentView(appointmentViewComponentImpl.androidAppointmentViewProvider.get());
        Preconditions.checkProvided(presenterView);
        Long currentUserId = module.providesCurrentUserId();
        Preconditions.checkProvided(currentUserId);
        RetryListener editAction = module.providesAppointmentEditAction();
        Preconditions.checkProvided(editAction);
        AppointmentActionsView actionsView = module.providesAppointmentViewMenu();
        Preconditions.checkProvided(actionsView);
        UriPairListener rsvpUpdater = module.providesRSVPUpdater();
        Preconditions.checkProvided(rsvpUpdater);
        ContextItemActions relatedObjectsClickActions = module.providesRelatedObjectsClickActions();
        Preconditions.checkProvided(relatedObjectsClickActions);
        MapsConsentStateModel appCompatHelper = appComponentImpl.appCompatHelper();
        // The content presenter gets its own loader and view plus the module's edit, menu, RSVP
        // and related-item callbacks.
        this.contentPresenter = new AppointmentViewPresenter(presenterLoader, presenterView, currentUserId, editAction, actionsView, rsvpUpdater, relatedObjectsClickActions, appCompatHelper);

        Activity activity = ownerComponentImpl.activityModule.provideActivity();
        Preconditions.checkProvided(activity);
        AppointmentLoader fuxLoader = appointmentViewComponentImpl.appointmentDataFetcherProvider.get();
        AppointmentView fuxView = module.providesAppointmentView(appointmentViewComponentImpl.androidAppointmentViewProvider.get());
        Preconditions.checkProvided(fuxView);
        AppointmentActionsView fuxActionsView = module.providesAppointmentViewMenu();
        Preconditions.checkProvided(fuxActionsView);
        FuxPreferencesStore fuxPreferencesStore = appComponentImpl.fuxPreferencesStoreProvider.get();
        // The reassign FUX presenter gets a second loader, view and menu view, plus the activity
        // and the FUX preferences store.
        this.fuxPresenter = new ReassignFuxPresenter(activity, fuxLoader, fuxView, fuxActionsView, fuxPreferencesStore);

        MenuItemListener menuItemListener = module.providesOprionsMenuSelectedListener(appointmentViewComponentImpl.androidAppointmentViewProvider.get());
        Preconditions.checkProvided(menuItemListener);
        this.optionsMenuListener = menuItemListener;
        this.actionDispatcher = appComponentImpl.analyticsProvider.get();
        this.screenSizeHelper = appComponentImpl.screenSizeHelper();
        // The fragment's own loader reports back through onAppointmentLoaded.
        this.appointmentLoader = appointmentViewComponentImpl.appointmentDataFetcherProvider.get();
        AppointmentView view = module.providesAppointmentView(appointmentViewComponentImpl.androidAppointmentViewProvider.get());
        Preconditions.checkProvided(view);
        this.appointmentView = view;
        Activity agendaActivity = ownerComponentImpl.activityModule.provideActivity();
        Preconditions.checkProvided(agendaActivity);
        Analytics agendaAnalytics = appComponentImpl.analyticsProvider.get();
        this.agendaActions = new AgendaActions(agendaActivity, agendaAnalytics);

        // Starts three independent loads, one per consumer, each passing itself as the listener.
        this.appointmentLoader.loadAppointment(this);
        AppointmentViewPresenter presenter = this.contentPresenter;
        presenter.loader.loadAppointment(presenter);
        ReassignFuxPresenter reassignFuxPresenter = this.fuxPresenter;
        reassignFuxPresenter.loader.loadAppointment(reassignFuxPresenter);
        // Registers the FUX presenter as a Refreshable on its actions view, then follows the
        // view's offset changes on the main thread; the stored subscription is what onDestroyView
        // unsubscribes.
        reassignFuxPresenter.actionsView.register(reassignFuxPresenter);
        Observable fuxChanges = reassignFuxPresenter.appointmentView.getOffsetSubject();
        Scheduler scheduler = AndroidSchedulers.mainThread();
        reassignFuxPresenter.subscription = fuxChanges.observeOn(scheduler, rx.internal.util.RxRingBuffer.SIZE).subscribe(new CursorMapper(21, reassignFuxPresenter)::callAction);
        // Tracked only on a first creation, not after restoring from saved state; clearing the
        // flag keeps a repeated call on the same instance from tracking again.
        if (this.isFreshStart) {
            this.actionDispatcher.track(new AnalyticsEvent.EventPayload(new GatheringEvent(4), GatheringContext.InteractionType.UI), getActivity());
            this.isFreshStart = false;
        }
        // Enabled last because onPrepareOptionsMenu needs screenSizeHelper, which is only set
        // above.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results other than RESULT_OK are dropped for every request code.
        if (resultCode == Activity.RESULT_OK) {
            // Request 0 comes from confirmDelete in onOptionsItemSelected: delete, track, then
            // close this view, by removing the fragment on a large screen where it sits beside
            // other content, or by going back otherwise.
            if (requestCode == 0) {
                this.agendaActions.deleteAppointments(intent);
                this.actionDispatcher.track(AppointmentDeletedEvent.DELETED, getActivity());
                AppointmentsActivity appointmentsActivity = this.hostActivity;
                if (appointmentsActivity.getScreenSizeHelper().isLargeScreen()) {
                    FragmentManager supportFragmentManager = appointmentsActivity.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction a_2Var = supportFragmentManager.beginTransaction();
                    a_2Var.remove(this);
                    a_2Var.commit();
                } else {
                    appointmentsActivity.onBackPressed();
                }
            } else if (requestCode != 3) {
                if (requestCode == 4) {
                    // Request 4 returns from the create activity started below, whose
                    // request_extras carry the invitation URI chosen in the dialog.
                    Bundle bundleExtra = intent.getBundleExtra("request_extras");
                    BatchOperations2 batch = new BatchOperations2();
                    Uri invitationUri = (Uri) bundleExtra.getParcelable("invitation_uri");
                    // One batch deletes the old invitation, inserts an invitee for the appointment
                    // pointing at the newly created record's URI, and sets the appointment's
                    // modified_flag to 1, all run together on the content resolver.
                    OperationApplier applier = batch.add(new DeleteBuilder(invitationUri));
                    Uri appointmentUri = this.data;
                    ContentOperation[] inserts = {ContentBuilderFactory.insert(ProviderContract.getRelatedUri(appointmentUri,
                            AppointmentInvitee.class).buildUpon()
                            .appendQueryParameter("invitable_uri", intent.getData().toString()).build())};
                    OperationApplier applier2 = applier.batch.add(inserts);
                    ContentUpdate modifiedUpdate = new ContentUpdate(this.data);
                    Integer modifiedFlag = 1;
                    ContentValuesHelper.put(modifiedUpdate.values, modifiedFlag, "modified_flag");
                    ContentOperation[] updates = {modifiedUpdate};
                    applier2.batch.add(updates).execute(getActivity().getContentResolver());
                }
            } else {
                // Request 3 is the add-invitee choice dialog opened in addInvitee; its bundle keys
                // match the ones written there.
                Bundle bundleExtra2 = intent.getBundleExtra("request_extras");
                String inviteeEmail = bundleExtra2.getString("invitee_email_extra");
                String inviteeDisplayName = bundleExtra2.getString("invitee_display_name_extra");
                Intent createIntent = new Intent("android.intent.action.INSERT");
                Bundle bundle = new Bundle();
                bundle.putParcelable("invitation_uri", bundleExtra2.getParcelable("invitation_uri"));
                // A missing "which" extra yields -1.
                int chosenOption = intent.getIntExtra("which", -1);
                // The lead option is listed first only when leads are accessible.
                if (!SessionPreferences.Provider.get().canCreate(PermissionItemType.LEADS)) {
                    // With leads hidden the dialog shows only contact options, so shifting by one
                    // lines the index up with the mapping below: tapping the first option (which =
                    // 0) becomes 1, a person contact; which = 1 becomes 2, a company.
                    chosenOption++;
                }
                // Index 0 creates a lead, 1 and 2 create a contact, and anything else, such as -1
                // with leads allowed, throws.
                if (chosenOption == 0) {
                    createIntent.setData(ProviderContract.Leads.CONTENT_URI);
                    createIntent.putExtra("email_extra", inviteeEmail);
                    createIntent.putExtra("name_extra", inviteeDisplayName);
                } else if (chosenOption == 1 || chosenOption == 2) {
                    createIntent.setData(ProviderContract.Contacts.CONTENT_URI);
                    createIntent.putExtra("email_extra", inviteeEmail);
                    createIntent.putExtra("name_extra", inviteeDisplayName);
                    // True only for index 2, the company option.
                    createIntent.putExtra("is_company_extra", chosenOption != 1);
                } else {
                    throw new IllegalArgumentException();
                }
                // Passes the invitation URI forward so the request 4 branch can delete the old
                // invitation.
                createIntent.putExtra("request_extras", bundle);
                getActivity().startActivityForResult(createIntent, 4);
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Only AppointmentsActivity hosts are accepted; any other context fails at attach with
            // a message naming it.
            this.hostActivity = (AppointmentsActivity) context;
        } catch (ClassCastException unused) {
            throw new ClassCastException(context.toString() + " must be AppointmentsActivity");
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.isFreshStart = bundle == null;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.appointment_view, menu);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.appointment_details_view_fragment, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dismisses the FUX view and unsubscribes its offset stream, nulling both so a second call
        // does nothing.
        this.appointmentView.onDestroyView();
        ReassignFuxPresenter reassignFuxPresenter = this.fuxPresenter;
        FullscreenFUXView fuxView = reassignFuxPresenter.reassignFux;
        if (fuxView != null) {
            fuxView.dismiss();
            reassignFuxPresenter.reassignFux = null;
        }
        Subscription fuxSubscription = reassignFuxPresenter.subscription;
        if (fuxSubscription != null) {
            fuxSubscription.unsubscribe();
            reassignFuxPresenter.subscription = null;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Delete asks for confirmation (result arrives as request 0); edit is passed to the menu
        // listener and still returns the superclass result; running late and send email act on the
        // appointment id parsed from the data URI.
        int itemId = menuItem.getItemId();
        if (itemId != R.id.menu_delete) {
            if (itemId != R.id.menu_edit) {
                if (itemId != R.id.menu_running_late) {
                    if (itemId != R.id.menu_send_email) {
                        return super.onOptionsItemSelected(menuItem);
                    }
                    this.agendaActions.emailAttendees(ProviderContract.Appointments.getId(this.data));
                    return true;
                }
                this.agendaActions.showRunningLateDialog(ProviderContract.Appointments.getId(this.data));
                return true;
            }
            this.optionsMenuListener.onMenuItemSelected(menuItem);
            return super.onOptionsItemSelected(menuItem);
        }
        AgendaActions.confirmDelete(this, new long[]{ProviderContract.Appointments.getId(this.data)});
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Clearing unsubscribes every view stream added in onResume and empties the composite, so
        // the next onResume does not stack duplicate subscriptions.
        this.contentPresenter.subscriptions.clear();
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem findItem = menu.findItem(R.id.menu_edit);
        this.editItem = findItem;
        // Edit is visible only on large screens; getAnchorView relies on this.
        findItem.setVisible(this.screenSizeHelper.isLargeScreen());
        // Caches the remaining items for the show and hide methods before listeners are refreshed,
        // so a refresh that toggles them finds them set.
        this.runningLateItem = menu.findItem(R.id.menu_running_late);
        this.sendEmailItem = menu.findItem(R.id.menu_send_email);
        this.deleteItem = menu.findItem(R.id.menu_delete);
        Iterator<Refreshable> it2 = this.listeners.iterator();
        while (it2.hasNext()) {
            it2.next().refresh();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppointmentViewPresenter presenter = this.contentPresenter;
        AppointmentView view = presenter.view;
        // Each view stream feeds the presenter through an ActionCallback with its own index; all
        // four subscriptions go into the presenter's composite so onPause can drop them together.
        Subscription actionSubscription = view.getEditClicks().subscribe(new ActionCallback(presenter, 0));
        CompositeSubscription subscriptions = presenter.subscriptions;
        subscriptions.add(actionSubscription);
        subscriptions.add(view.getRsvpChanges().subscribe(new ActionCallback(presenter, 1)));
        subscriptions.add(view.getInvitationSelections().subscribe(new ActionCallback(presenter, 2)));
        subscriptions.add(view.getContextItemSelections().subscribe(new ActionCallback(presenter, 3)));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The appointment view follows start and stop rather than resume and pause.
        this.appointmentView.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.appointmentView.onPause();
    }

    @Override
    public final void removeContextItem(HybridUri hybridUri) {
        // Opens whatever action and URI the related item carries.
        startActivity(new Intent(hybridUri.getAction(), hybridUri.getUri()));
    }

    @Override
    public final void addInvitee(Uri uri, String email, String displayName) {
        // Without create permission for contacts or leads no dialog is shown and the unmatched
        // email is left as is.
        if (SessionPreferences.Provider.get().canCreate(PermissionItemType.CONTACTS) || SessionPreferences.Provider.get().canCreate(PermissionItemType.LEADS)) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("invitation_uri", uri);
            bundle.putString("invitee_email_extra", email);
            bundle.putString("invitee_display_name_extra", displayName);
            Context activity = getActivity();
            // Lead options come first and contact options second; a missing permission contributes
            // an empty array, which is what the index shift in the request 3 branch compensates
            // for.
            String[] stringArray = SessionPreferences.Provider.get().canCreate(PermissionItemType.LEADS) ? activity.getResources().getStringArray(R.array.add_unmatched_email_options_leads) : new String[0];
            String[] stringArray2 = SessionPreferences.Provider.get().canCreate(PermissionItemType.CONTACTS) ? activity.getResources().getStringArray(R.array.add_unmatched_email_options_contacts) : new String[0];
            String[] strArr = (String[]) AppUtils.concat(stringArray, stringArray2);
            SingleChoiceDialogFragment newInstanceWithSelection = SingleChoiceDialogFragment.newInstanceWithSelection(getResources().getString(R.string.add_unmatched_email_dialog_title), strArr, null, bundle);
            // Targeting this fragment with request 3 routes the user's choice back into
            // onActivityResult.
            newInstanceWithSelection.setTargetFragment(this, 3);
            newInstanceWithSelection.show(getFragmentManager(), "REQUEST_ADD_EMAIL_TO");
        }
    }

    @Override
    public final void removeInvitee(Uri uri) {
        // Opens the invitee's record with a plain view intent.
        startActivity(new Intent("android.intent.action.VIEW", uri));
    }

    @Override
    public final View getAnchorView() {
        MenuItem menuItem = this.editItem;
        // Returns null when the edit item is not cached yet, hidden (small screens), or the
        // fragment is detached.
        if (menuItem == null || !menuItem.isVisible() || getActivity() == null) {
            return null;
        }
        return getActivity().findViewById(R.id.menu_edit);
    }

    @Override
    public final void onUrisPicked(Uri uri, Uri inviteeUri, String inviteeStatus) {
        ContentResolver contentResolver = getContext().getContentResolver();
        // Writes the new status on the invitee and sets modified_flag to 1 on the appointment in
        // one batch.
        BatchOperations2 batch = new BatchOperations2();
        ContentUpdate statusUpdate = new ContentUpdate(inviteeUri);
        ContentValuesHelper.put(statusUpdate.values, inviteeStatus, "status");
        OperationApplier applier = batch.add(statusUpdate);
        ContentUpdate modifiedUpdate = new ContentUpdate(uri);
        Integer modifiedFlag = 1;
        ContentValuesHelper.put(modifiedUpdate.values, modifiedFlag, "modified_flag");
        ContentOperation[] updates = {modifiedUpdate};
        applier.batch.add(updates).execute(contentResolver);
    }
}
