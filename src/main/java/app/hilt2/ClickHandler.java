/*
 * Dispatches each click to one action picked by the integer stored at construction, casting the
 * stored target to the type that action needs. Actions include opening a related-item dialog or
 * user picker from the task editor, toggling a task's done state through a content update plus an
 * analytics event, starting activities, opening popup menus bound to a filter handler, pushing
 * values into subjects or view models, and calling a stored function. The Function0 constructor
 * always selects 26, while ids with no case of their own, such as 10 to 15, 18, 25 and 27, fall to
 * the default, which expects a LogActivityFragment.
 */
package app.hilt2;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.Menu;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import activitylog.gathering.LogActivityFragment;
import app.analytics.GatheringReporter;
import app.bookings2.BookingOrdersUpdater;
import app.chat.ChatTranscriptionViewHolder;
import kotlin.collections.EmptySet;
import contentops.ContentUpdate;
import app.datefilter.DateRangeController;
import app.datefilter.DateRangeEvent;
import app.datefilter.PredefinedDateRange;
import app.datefilter.PredefinedRangePicker;
import app.velrafen.VelraFenAction;
import app.velrafen.VelraFenIntent;
import app.velrafen.VelraFenIntentFactory;
import app.deals.ContactFilterController;
import app.contacts.dialog.SingleChoiceDialogFragment;
import app.filtering.AllAnyFilterHandler;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import app.participation.AppointmentInvitationsQuery;
import app.products.QuantityUpdateAction;
import app.analytics.events.DiagnosticsEvent;
import app.analytics.events.ActionableScreen;
import app.ixtabex.epoxy.AddSmartListsItem;
import app.ixtabex.epoxy.WorkingListModel;
import app.ui.tasks.ContactListAdapter;
import app.ui.tasks.DealRecyclerListAdapter;
import app.ui.tasks.InfoAdapter;
import provider.uris.CurrentUserTable;

import com.selratia.base.R;
import com.selratia.base.api.model.Visit;
import com.selratia.base.quamelix.mvp.QuameLixActivity;
import com.selratia.base.engage.enrolled.EnrollmentAction;
import com.selratia.base.engage.enrolled.EnrollmentsActivity;
import com.selratia.base.engage.enrolled.EnrollmentsViewModel;
import com.selratia.base.filtering.ui.FilterValuesActivity;
import com.selratia.base.maps.consent.privacypolicy.viewpager.PrivacyPolicyPagerAdapter;
import com.selratia.base.maps.consent.privacypolicy.viewpager.ViewAction;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.collaboration.EntityUriData;
import com.selratia.base.ui.collaboration.UsersListActivity;
import com.selratia.base.ui.deals.DealsPickActivity;
import com.selratia.base.ui.details.leads.OpenTaskAction;
import com.selratia.base.ui.search.search_bar.SearchDataEpoxyModel;
import com.selratia.base.ui.search.search_bar.SearchItem;
import com.selratia.base.ui.visits.geo.MilaTroActivity;
import com.selratia.base.ui.visits.geo.model.MilaTroModelArgsProvider;
import com.selratia.base.widget.ActionableItemsWidget;

// Shared click listener; $r8$classId selects which target type f$0 holds and what a click does.
public final class ClickHandler
implements View.OnClickListener {
    public final int $r8$classId;
    public final Object f$0;

    /**
     * The target is not checked against the id here; a mismatched pair fails with
     * ClassCastException only when the view is clicked.
     */
    public ClickHandler(int n, Object object) {
        this.$r8$classId = n;
        this.f$0 = object;
    }

    public ClickHandler(Function0 function0) {
        this.$r8$classId = 26;
        this.f$0 = (Lambda) function0;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.f$0;
        switch (this.$r8$classId) {
            case 0: {
                Fragment fragment = (TaskEditFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Opens a single-choice dialog whose options are the task_for string array, titled
                // with the related-item dialog title.
                SingleChoiceDialogFragment dialog = SingleChoiceDialogFragment.newInstanceWithSelection(fragment.requireActivity().getString(R.string.task_related_item_dialog_title), fragment.getResources().getStringArray(R.array.task_for), null, null);
                // Targeting the fragment with request code 3 gives the dialog a fragment to report
                // its choice to, and code 3 keeps that result apart from the owner picker, which
                // is started under code 5.
                dialog.setTargetFragment(fragment, 3);
                dialog.show(fragment.requireFragmentManager(), "dialog");
                return;
            }
            case 1: {
                OwnerEditHelper ownerEditHelper = (OwnerEditHelper) target;
                Intrinsics.checkNotNullParameter(ownerEditHelper, "this$0");
                TaskEditFragment fragment = ownerEditHelper.fragment;
                // The picker's data source depends on the helper's current task target.
                TaskTarget taskTarget = ownerEditHelper.getTaskTarget();
                Intrinsics.checkNotNullParameter(taskTarget, "taskUsersSource");
                int flags = UsersListActivity.defaultFlags;
                FragmentActivity activity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                UsersListActivity.IntentBuilder intentBuilder = UsersListActivity.IntentBuilderFactory.create(activity);
                Intent intent = intentBuilder.intent;
                intent.setAction("android.intent.action.PICK");
                intentBuilder.setEmptyTitleResId(R.string.empty_title_pick_contact_owner);
                // A floating target puts its uri on the intent as data. An entity target instead
                // sets fetch params from the owner id and the entity uri, with UPDATE permission
                // and an empty permission set. NoTarget returns without starting anything, and any
                // other subtype throws NoWhenBranchMatchedException.
                if (taskTarget instanceof TaskTarget.FloatingTarget) {
                    // Intent.setData returns the same intent, so the reassignment still refers to
                    // the builder's intent.
                    intent = intent.setData(((TaskTarget.FloatingTarget) taskTarget).uri);
                } else {
                    if (!(taskTarget instanceof TaskTarget.EntityTarget)) {
                        if (!(taskTarget instanceof TaskTarget.NoTarget)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        return;
                    }
                    OwnerEditHelper editHelper = fragment.ownerEditHelper;
                    // ownerEditHelper is read from the fragment rather than taken from this
                    // helper, and it must already be assigned or the access throws.
                    if (editHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ownerEditHelper");
                        throw null;
                    }
                    Uri usersUri = CurrentUserTable.buildUri(null, null, null, editHelper.getOwnerId(), 7);
                    TaskTarget.EntityTarget entityTarget = (TaskTarget.EntityTarget) taskTarget;
                    EmptySet permissions = EmptySet.INSTANCE;
                    PermissionAction permissionAction = PermissionAction.UPDATE;
                    Uri entityUri = entityTarget.uri;
                    intentBuilder.setFetchParams(usersUri, new EntityUriData(entityUri, permissions, permissionAction), AppointmentInvitationsQuery.DEFAULT_ALL_USERS);
                }
                Intrinsics.checkNotNull(intent);
                fragment.startActivityForResult(intent, 5);
                return;
            }
            case 2: {
                TaskDetailFragment.DoneFabController doneFabController = (TaskDetailFragment.DoneFabController) target;
                // done is held as 0 or 1 so that done ^ 1 stores the flipped value: a task
                // currently done (1) is written as 0, and an open task (0) is written as 1.
                int done = doneFabController.done.booleanValue() ? 1 : 0;
                TaskDetailFragment detailFragment = doneFabController.detailFragment;
                detailFragment.getClass();
                ContentValues values = new ContentValues();
                values.put("done", Integer.valueOf(done ^ 1));
                // Marking a task done stamps done_at with the current time in milliseconds;
                // reopening it resets done_at to 0.
                if (done == 0) {
                    values.put("done_at", Long.valueOf(System.currentTimeMillis()));
                } else {
                    values.put("done_at", Integer.valueOf(0));
                }
                values.put("modified_flag", Integer.valueOf(1));
                Uri uri = detailFragment.uri;
                ContentUpdate contentUpdate = new ContentUpdate(uri);
                // The values are copied into the update's own values before execute runs it
                // against the task uri with the activity.
                contentUpdate.values.putAll(values);
                contentUpdate.execute(detailFragment.requireActivity());
                // Tracking uses the value from before the toggle, so done == 0 means the task has
                // just been marked done.
                if (done == 0) {
                    detailFragment.eventBus.track(new TaskMarkedAsDoneAction(), detailFragment.getActivity());
                } else {
                    detailFragment.eventBus.track(TaskMarkedAsNotDoneEvent.TASK_MARKED_AS_NOT_DONE);
                }
                // The local flag is flipped right after the update is issued instead of being
                // re-read from the row, so updateFab shows the new state at once.
                doneFabController.done = !doneFabController.done;
                doneFabController.updateFab();
                return;
            }
            case 3: {
                TasksFragment tasksFragment = (TasksFragment) target;
                tasksFragment.getClass();
                Uri uri = tasksFragment.contentUri;
                // Starts whichever activity handles ACTION_INSERT for the fragment's content uri.
                tasksFragment.startActivity(new Intent("android.intent.action.INSERT", uri));
                return;
            }
            case 4: {
                AddSmartListsItem addSmartListsItem = (AddSmartListsItem) target;
                Intrinsics.checkNotNullParameter(addSmartListsItem, "this$0");
                Unit unit = Unit.INSTANCE;
                // Emits Unit, so subscribers of the add-click subject learn only that a click
                // happened.
                addSmartListsItem.addClickListener.subject.onNext(unit);
                return;
            }
            case 5: {
                WorkingListModel workingListModel = (WorkingListModel) target;
                Intrinsics.checkNotNullParameter(workingListModel, "this$0");
                // Emits the model's current working list card, so subscribers see which card was
                // clicked.
                workingListModel.getCentersCardClickListener().subject.onNext(workingListModel.getWorkingListCard());
                return;
            }
            case 6: {
                int stable = EnrollmentsActivity.REQUEST_CODE;
                EnrollmentsActivity activity = (EnrollmentsActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                EnrollmentsViewModel viewModel = activity.getViewModel();
                EnrollmentAction.Opened action = EnrollmentAction.Opened.INSTANCE;
                Intrinsics.checkNotNullParameter(action, "viewAction");
                // Sends the Opened action into the view model's action stream instead of handling
                // it here.
                viewModel.actions.onNext(action);
                return;
            }
            case 7: {
                AllAnyFilterHandler filterMenuHandler = (AllAnyFilterHandler) target;
                Context context = filterMenuHandler.context;
                TextView allLabel = filterMenuHandler.chooseLabel;
                PopupMenu popupMenu = new PopupMenu(context, allLabel, 0);
                Menu menu = popupMenu.getMenu();
                popupMenu.getMenuInflater().inflate(R.menu.context_menu_all_any, menu);
                // Checks the menu item at the index of the current parameter's ordinal, so the
                // menu resource must list its items in the enum's order: ordinal 0 checks the
                // first item and ordinal 1 the second.
                menu.getItem(filterMenuHandler.allAnyParameter.ordinal()).setChecked(true);
                // The handler itself is registered for item clicks on the menu it just marked.
                popupMenu.setOnMenuItemClickListener(filterMenuHandler);
                popupMenu.show();
                return;
            }
            case 8: {
                int stable = FilterValuesActivity.$stable;
                ((FilterValuesActivity) target).applyFilters();
                return;
            }
            case 9: {
                DateRangeController controller = (DateRangeController) target;
                // Reads the current expanded flag and passes its negation, so each click flips the
                // state.
                controller.setExpanded(!controller.expanded, true);
                return;
            }
            case 16: {
                OpenTaskAction openTaskAction = (OpenTaskAction) target;
                Intrinsics.checkNotNullParameter(openTaskAction, "$block");
                openTaskAction.invoke();
                return;
            }
            case 17: {
                ContactFilterController contactFilterController = (ContactFilterController) target;
                TextView filterLabel = contactFilterController.filterLabel;
                FragmentActivity activity = contactFilterController.activity;
                // Follows the same pattern as the all/any menu but is anchored to the controller's
                // filter label, and no item is pre-checked.
                PopupMenu popupMenu = new PopupMenu(activity, filterLabel, 48);
                popupMenu.getMenuInflater().inflate(R.menu.context_menu_deal_list_header_filter, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(contactFilterController);
                popupMenu.show();
                return;
            }
            case 19: {
                ((QuantityUpdateAction) target).invoke();
                return;
            }
            case 20: {
                app.working.ui.LocationPermissionFragment clickEventEmitter = (app.working.ui.LocationPermissionFragment) target;
                Intrinsics.checkNotNullParameter(clickEventEmitter, "this$0");
                // Emits Unit on the fragment's results subject so its subscribers react to the
                // click.
                clickEventEmitter.resultsSubject.onNext(Unit.INSTANCE);
                return;
            }
            case 21: {
                ContactListAdapter.ContactViewHolder actionViewHolder = (ContactListAdapter.ContactViewHolder) target;
                GatheringReporter reporter = actionViewHolder.section.selectionManager;
                // The clicked view's context must be an Activity, because it is cast before being
                // handed to the report.
                Activity context = (Activity) view.getContext();
                ActionableScreen entityKind = ActionableScreen.Contacts;
                // A diagnostics event tagged Contacts is reported before the action widget is
                // revealed; the deal case below does the same with Deals.
                reporter.buildActivityUiReport(context, new DiagnosticsEvent(0, entityKind));
                ActionableItemsWidget widget = actionViewHolder.actionableItems;
                // Visibility is set before the animation starts, so the widget is shown while it
                // animates in.
                widget.setVisibility(View.VISIBLE);
                widget.animateVisibility(true).start();
                return;
            }
            case 22: {
                DealRecyclerListAdapter.DealViewHolder actionViewHolder = (DealRecyclerListAdapter.DealViewHolder) target;
                GatheringReporter reporter = actionViewHolder.section.interactions;
                Activity context = (Activity) view.getContext();
                ActionableScreen entityKind = ActionableScreen.Deals;
                reporter.buildActivityUiReport(context, new DiagnosticsEvent(0, entityKind));
                ActionableItemsWidget widget = actionViewHolder.widget;
                widget.setVisibility(View.VISIBLE);
                widget.animateVisibility(true).start();
                return;
            }
            case 23: {
                ((InfoAdapter.SpinnerItem.SpinnerViewHolder) target).spinner.performClick();
                return;
            }
            case 24: {
                PrivacyPolicyPagerAdapter privacyPolicyPagerAdapter = (PrivacyPolicyPagerAdapter) target;
                Intrinsics.checkNotNullParameter(privacyPolicyPagerAdapter, "this$0");
                // Hands ProceedAction to the view model instead of acting here.
                privacyPolicyPagerAdapter.viewModel.handleViewAction(ViewAction.ProceedAction.INSTANCE);
                return;
            }
            case 26: {
                ((Function0) (Lambda) target).invoke();
                return;
            }
            case 28: {
                ((BookingOrdersUpdater) target).invoke();
                return;
            }
            default: {
                LogActivityFragment logActivityFragment = (LogActivityFragment) target;
                Intrinsics.checkNotNullParameter(logActivityFragment, "this$0");
                // A click arriving after the fragment is detached does nothing, since
                // requireActivity would throw.
                if (logActivityFragment.isAdded()) {
                    Context context = logActivityFragment.requireActivity();
                    int stable = MilaTroActivity.NONE;
                    FragmentActivity activity = logActivityFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                    Uri uri = logActivityFragment.uri;
                    // uri must already be assigned; otherwise an uninitialized-property exception
                    // is thrown.
                    if (uri == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("uri");
                        throw null;
                    }
                    Uri visitsUri = ProviderContract.Visits.CONTENT_URI;
                    // The launched intent carries a LocalInsert argument holding the visits uri
                    // related to the fragment's uri.
                    Uri relatedUri = ProviderContract.getRelatedUri(uri, Visit.class);
                    Intrinsics.checkNotNullExpressionValue(relatedUri, "getRelatedUri(...)");
                    context.startActivity(MilaTroActivity.IntentFactory.newIntent(activity,
                            new MilaTroModelArgsProvider.MilaTroModelArg.LocalInsert(relatedUri)));
                }
                return;
            }
        }
    }
}
