/*
 * Shows the notification center as a list that can be swiped to dismiss, with a refresh button and
 * a "clear all" menu item. onActivityCreated starts a loader. onLoadFinished either adopts the
 * first loaded center and marks everything seen, or merges later loads into the displayed one and
 * decides whether to show the refresh button. Swipe dismissal, section dismissal and "clear all"
 * all pass through markSelectedAsSeen, which splits ids by kind and schedules one pending change
 * per kind on actionExecutor. currentCenter and freshestCenter survive recreation through the
 * saved-state bundle. Task checkbox events arrive on a private Bus that is only registered while
 * the fragment is resumed.
 */
package app.notifications;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import notificationstate.NotificationChangesScheduler;
import app.analytics.GatheringReporter;
import app.analytics.events.AnalyticsEvent;
import app.cards.DispatchingClickListener;
import app.notificationcenter.NotificationItemBinder;
import app.notificationcenter.NotificationAdapter;
import app.notifications5.TaskNotificationViewHolder;
import app.telderen.fetchers.ValueMapper;
import com.google.common.primitives.Longs;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;

import com.selratia.base.FragmentComponentImpl;
import com.selratia.base.R;
import com.selratia.base.notifications.NotificationIntentVisitor;
import com.selratia.base.notifications.actions.PendingNotificationChange;
import com.selratia.base.notifications.center.AppointmentReassignmentErrorCenterNotification;
import com.selratia.base.notifications.center.NotificationId;
import com.selratia.base.notifications.center.CenterNotification;
import com.selratia.base.notifications.center.NotificationCenter;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.EmptyViewController;
import com.selratia.base.ui.tasks.TaskReassignmentError;
import com.selratia.base.util.LayoutHolder;
import com.selratia.base.util.ScrollStateListener;
import com.selratia.base.util.SessionPreferences;
import com.selratia.base.util.SwipeDismissTouchListener;
import com.google.common.collect.FluentIterable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import mentions.MentionResolver;
import notifications.model.BaseNotification;

public class NotificationCenterFragment extends HiltSupportFragment implements LoaderManager.LoaderCallbacks, NotificationAdapter.Listener, View.OnTouchListener {

    /**
     * Bundle keys under which onSaveInstanceState stores the two centers and onViewCreated reads
     * them back.
     */
    private static final String CURRENT_NOTIFICATION_CENTER_KEY = "state_current_notification_center";
    private static final String FRESHEST_NOTIFICATION_CENTER_KEY = "state_freshest_notification_center";

    public MentionResolver preferences;

    public GatheringReporter analytics;

    public NotificationChangesScheduler actionExecutor;

    /**
     * A bus private to this fragment, handed to the adapter; the fragment subscribes to it only
     * between onResume and onPause.
     */
    public final Bus eventBus = new Bus();

    /**
     * Creates and resolves which intent should be used for a particular notification type.
     */
    public NotificationIntentVisitor notificationHelper;

    /**
     * Custom empty state controller.
     */
    public EmptyViewController emptyStateView;

    public Button refreshButton;

    public NotificationAdapter adapter;

    /**
     * The center the list displays; it is set once from the first load and afterwards only merged
     * into.
     */
    public NotificationCenter currentCenter;

    /**
     * The most recently loaded center after the first load, or null until a second, distinct load
     * arrives.
     */
    public NotificationCenter freshestCenter;

    /**
     * Exists only between onStart and onStop; it is null otherwise.
     */
    public Handler refreshHandler;

    /**
     * Supplies the loader returned by onCreateLoader.
     */
    public FragmentComponentImpl.SwitchingProvider centerLoaderProvider;

    @Override
    public final View onCreateView(final LayoutInflater indoor, final ViewGroup outdoor, final Bundle state) {
        return indoor.inflate(R.layout.fragment_notifications_center, outdoor, false);
    }

    @Override
    public final void onViewCreated(final View v, final Bundle s) {
        super.onViewCreated(v, s);

        // A restored center lets the list show content before the loader delivers anything.
        if (s != null) {
            currentCenter = s.getParcelable(CURRENT_NOTIFICATION_CENTER_KEY);
            freshestCenter = s.getParcelable(FRESHEST_NOTIFICATION_CENTER_KEY);
        }

        emptyStateView = new EmptyViewController(getActivity(), v, R.drawable.ic_material_alert_72dp, R.string.empty_title_notifications, 0);

        final FragmentActivity activity = getActivity();
        ensureList();
        adapter = new NotificationAdapter(eventBus, activity, listView, preferences);
        // Without restored state the adapter stays empty until onLoadFinished sets its center.
        if (currentCenter != null) {
            adapter.notificationCenter = currentCenter;
            adapter.rebuildItems();
        }
        adapter.sectionIdProvider = this;

        refreshButton = v.findViewById(R.id.refresh_notifications);
        refreshButton.setOnClickListener(new DispatchingClickListener(25, this));

        ensureList();
        final SwipeDismissTouchListener dismiss = new SwipeDismissTouchListener(listView, new SwipeDismissTouchListener.DismissCallbacks() {
            @Override
            public boolean canDismiss(final int pos) {
                // Rows of view type 0 cannot be dismissed.
                return adapter.getItemViewType(pos) != NotificationAdapter.HEADER_VIEW_TYPE;
            }

            @Override
            public void onDismiss(int[] poses) {
                final NotificationAdapter notificationAdapter = adapter;
                final ArrayList<NotificationId> toDismiss = new ArrayList<>();
                for (final int pos : poses) {
                    // The cast is valid because canDismiss rejects header rows, so every swiped
                    // position holds a NotificationItemBinder.
                    toDismiss.add(((NotificationItemBinder) notificationAdapter.items.get(pos)).getNotificationData().getId());
                }
                // The ids are removed from the in-memory center and the list is rebuilt first, so
                // the rows disappear at once; the swipe-labelled change that persists them is
                // scheduled afterwards.
                notificationAdapter.notificationCenter.dismiss(toDismiss);
                notificationAdapter.rebuildItems();
                markSelectedAsSeen(analytics.buildActivityUiReport(getActivity(),
                        AnalyticsEvent.NotificationActionType.DISMISS_BY_SWIPE), toDismiss);
            }
        }, adapter);

        setListAdapter(adapter);

        ensureList();
        // Combines this fragment's onTouch with the swipe listener on the same list.
        listView.setOnTouchListener(new CompositeTouchListener(this, dismiss));
        ensureList();
        listView.setOnScrollListener(new ScrollStateListener(dismiss));
    }

    @Override
    public final void onPause() {
        // Unregistering before super.onPause means no onTaskMarkedAsDone call can arrive once the
        // fragment is paused.
        eventBus.unregister(this);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        eventBus.register(this);
    }

    @Override
    public final void onSaveInstanceState(final Bundle bundle) {
        // Both centers must be Parcelable; onViewCreated restores them under the same keys.
        bundle.putParcelable(CURRENT_NOTIFICATION_CENTER_KEY, currentCenter);
        bundle.putParcelable(FRESHEST_NOTIFICATION_CENTER_KEY, freshestCenter);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void onActivityCreated(final Bundle state) {
        super.onActivityCreated(state);

        // The visitor built here is what onListItemClick uses to turn a notification into the
        // Intent it launches.
        notificationHelper = new NotificationIntentVisitor(getActivity());
        // The loading state stays on until onLoadFinished clears it.
        emptyStateView.setLoading(true);
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A fresh handler is built on every start and immediately sent message 0; onStop discards
        // it.
        refreshHandler = new Handler(new MessageCallback(0, this));
        refreshHandler.sendEmptyMessage(0);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Remove pending refresh messages and drop the handler
        refreshHandler.removeCallbacksAndMessages(null);
        // Nulling the handler means the next onStart must create a new one, which it does.
        refreshHandler = null;
    }

    @Override
    public final void onCreate(final Bundle s) {
        super.onCreate(s);
        // Without this call the fragment's menu callbacks below are never invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_clear_all, menu);
    }

    @Override
    public final void onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);
        final MenuItem clearAll = menu.findItem(R.id.clear_all);
        // "Clear all" is shown only once a center exists and it has local ids; onLoadFinished
        // calls invalidateOptionsMenu so this check runs again after each load.
        clearAll.setVisible(currentCenter != null && !currentCenter.getLocalNotificationIds().isEmpty());
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.clear_all:
                final String interactionLabel = analytics.buildActivityUiReport(getActivity(), AnalyticsEvent.NotificationActionType.MARK_AS_SEEN_ALL_OPTIONS_MENU);
                // currentCenter is non-null here because the item is hidden until a center with
                // ids has been loaded.
                markSelectedAsSeen(interactionLabel, currentCenter.getLocalNotificationIds());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final Loader<NotificationCenter> onCreateLoader(final int i, final Bundle args) {
        return (Loader) centerLoaderProvider.get();
    }

    @Override
    public final void onLoadFinished(final Loader loader, final Object o) {
        // The first load adopts the center outright; later distinct loads are merged into it
        // instead.
        final NotificationCenter loadedCenter = (NotificationCenter) o;
        emptyStateView.setLoading(false);

        if (currentCenter == null) {
            // Nothing was loaded yet, put loaded notifications into UI right away.
            currentCenter = loadedCenter;

            // Since user has LOOKED at notifications, let's now mark them as seen.
            markAllAsSeen(analytics.buildActivityUiReport(getActivity(), AnalyticsEvent.NotificationActionType.MARK_AS_SEEN_ENTERED_NOTIFICATION_CENTER));
        } else {
            // If the loader delivers the very same instance, no merge is attempted and the refresh
            // button is left as it is.
            if (currentCenter != loadedCenter) {
                final boolean merged = currentCenter.merge(loadedCenter);
                // Example: the second load merges and freshestCenter is null, so the button is
                // shown. A third load that merges into current but whose merge into freshestCenter
                // returns false leaves the button unchanged. A load that does not merge into
                // current hides it.
                if (merged && (
                        // If we don't have freshest notification center already the loaded notification center is
                        // the freshest we have.
                        freshestCenter == null ||
                                // If freshest center could be merged with we can accept the current loaded notification center as the freshest
                                freshestCenter.merge(loadedCenter)
                )) {
                    if (refreshButton.getVisibility() != View.VISIBLE) {
                        refreshButton.setVisibility(View.VISIBLE);
                    }
                } else if (!merged) {
                    refreshButton.setVisibility(View.GONE);
                }
                // Every distinct load becomes the new freshest center, whatever the merge results
                // were.
                freshestCenter = loadedCenter;
            }
        }
        // Every branch ends by rebinding the adapter and refreshing the menu, which is how "clear
        // all" visibility tracks the loaded ids.
        adapter.notificationCenter = currentCenter;
        adapter.rebuildItems();
        requireActivity().invalidateOptionsMenu();
    }

    /**
     * Ids of kinds other than the three filtered below are ignored. A kind with no ids schedules
     * nothing, and only the base-notification change carries the interaction label.
     */
    public final void markSelectedAsSeen(final String interactionLabel, final Collection<NotificationId> items) {
        final FluentIterable<NotificationId.BaseNotificationId> notificationItems = FluentIterable.from(items).filter(NotificationId.BaseNotificationId.class);
        if (!notificationItems.isEmpty()) {
            // The filtered ids are mapped to longs, copied into an array and wrapped back as a
            // List for the change.
            final long[] idsToMarkAsSeen = Longs.toArray(notificationItems.transform(new ValueMapper(17)).toList());
            final ContentValues newValues = new ContentValues();
            newValues.put("seen", true);
            newValues.put("modified_flag", true);
            // Unlike markAllAsSeen, this path also sets "dismissed", so swiped, section-dismissed
            // and cleared notifications are both seen and dismissed.
            newValues.put("dismissed", true);
            final PendingNotificationChange change = new PendingNotificationChange.BasePendingNotificationChange(Longs.asList(idsToMarkAsSeen), newValues, interactionLabel, null);
            actionExecutor.schedule(change);
        }

        final FluentIterable<NotificationId.TaskReassignmentErrorNotificationId> listItems = FluentIterable.from(items).filter(NotificationId.TaskReassignmentErrorNotificationId.class);
        if (!listItems.isEmpty()) {
            // Task reassignment error ids are scheduled as an UpdatedChange, and appointment
            // reassignment error ids below as a DeletedChange.
            actionExecutor.schedule(new PendingNotificationChange.UpdatedChange(listItems.transform(new ValueMapper(16)).toList()));
        }

        final FluentIterable<NotificationId.AppointmentReassignmentErrorNotificationId> deletedItems = FluentIterable.from(items).filter(NotificationId.AppointmentReassignmentErrorNotificationId.class);
        if (!deletedItems.isEmpty()) {
            actionExecutor.schedule(new PendingNotificationChange.DeletedChange(deletedItems.transform(new ValueMapper(18)).toList()));
        }
    }

    /**
     * currentCenter must already be non-null; onLoadFinished assigns it just before calling this
     * method.
     */
    public final void markAllAsSeen(final String interactionLabel) {
        final FluentIterable<NotificationId> localNotificationIds = FluentIterable.from(currentCenter.getLocalNotificationIds());

        final List<Long> idsToMarkAsSeen = localNotificationIds.filter(NotificationId.BaseNotificationId.class).transform(new ValueMapper(17)).toList();
        if (!idsToMarkAsSeen.isEmpty()) {
            final long[] ids = Longs.toArray(idsToMarkAsSeen);
            final ContentValues newValues = new ContentValues();
            newValues.put("seen", true);
            // Only "seen" and "modified_flag" are set here, so entering the center does not
            // dismiss anything.
            newValues.put("modified_flag", true);
            final PendingNotificationChange change = new PendingNotificationChange.BasePendingNotificationChange(Longs.asList(ids), newValues, interactionLabel, null);
            actionExecutor.schedule(change);
        }

        final List<Long> updatedIds = localNotificationIds.filter(NotificationId.TaskReassignmentErrorNotificationId.class).transform(new ValueMapper(16)).toList();
        if (!updatedIds.isEmpty()) {
            // For the same two error kinds this path schedules a ShownChange and a SeenChange
            // instead of the UpdatedChange and DeletedChange used by markSelectedAsSeen.
            final PendingNotificationChange change = new PendingNotificationChange.ShownChange(updatedIds);
            actionExecutor.schedule(change);
        }

        final List<Long> deletedIds = localNotificationIds.filter(NotificationId.AppointmentReassignmentErrorNotificationId.class).transform(new ValueMapper(18)).toList();
        if (!deletedIds.isEmpty()) {
            final PendingNotificationChange change = new PendingNotificationChange.SeenChange(deletedIds);
            actionExecutor.schedule(change);
        }
    }

    @Override
    public final void onLoaderReset(final Loader loader) {
        //NOOP
    }

    @Override
    public final void onDestroyView() {
        // Dropping the adapter releases its references to the destroyed list view.
        adapter = null;
        super.onDestroyView();
    }

    @Override
    public final void onListItemClick(final ListView listView, final View v, final int position, final long id) {
        // The row's tag must be a LayoutHolder; click behaviour depends on the kind of entry it
        // holds, and unmatched kinds do nothing.
        final LayoutHolder holder = (LayoutHolder) v.getTag();
        final CenterNotification notificationCenter = holder.notificationCenter;

        if (notificationCenter instanceof CenterNotification.Notification2Wrapper) {
            final BaseNotification notification = ((CenterNotification.Notification2Wrapper) notificationCenter).notification;
            // The notification is marked seen only in memory so the row redraws at once; no
            // pending change is scheduled from a click.
            notification.seen = true;
            adapter.notifyDataSetChanged();
            startActivity((Intent) notification.accept(notificationHelper));
        } else if (notificationCenter instanceof CenterNotification.TaskReassignmentErrorCenterNotification) {
            final CenterNotification.TaskReassignmentErrorCenterNotification taskReassignmentItem = (CenterNotification.TaskReassignmentErrorCenterNotification) notificationCenter;
            final long taskId = taskReassignmentItem.taskLocalId;
            final String taskableType = taskReassignmentItem.taskableType;

            final TaskReassignmentError error = new TaskReassignmentError(taskableType, taskReassignmentItem.taskableLocalId, taskId, taskReassignmentItem.ownerId);
            // Opens the task editor and passes the reassignment error, so the editor can report
            // the owner's missing permissions on the related object.
            final Intent taskIntent = new Intent(Intent.ACTION_EDIT, ProviderContract.TaskContract.getUri(taskId)).putExtra("extra_owner_without_permissions_to_related_object", error);
            startActivity(taskIntent);
        } else if (notificationCenter instanceof AppointmentReassignmentErrorCenterNotification) {
            final long appointmentId = ((AppointmentReassignmentErrorCenterNotification) notificationCenter).getEntityLocalId();
            // Opens the appointment editor with a flag asking it to show the reassignment error.
            final Intent appointmentEditIntent = new Intent(Intent.ACTION_EDIT, ProviderContract.AppointmentContract.getUri(appointmentId)).putExtra("show_reassignment_error_extra", true);
            startActivity(appointmentEditIntent);
        }
    }

    @Override
    public final void onSectionsDismissed(final Collection<NotificationId> toDismiss) {
        final String interactionLabel = analytics.buildActivityUiReport(getActivity(), AnalyticsEvent.NotificationActionType.DISMISS_SECTION);
        // Section dismissal takes the same path as swipes and "clear all", differing only in the
        // analytics label.
        markSelectedAsSeen(interactionLabel, toDismiss);
    }

    @Subscribe
    public void onTaskMarkedAsDone(final TaskNotificationViewHolder.TaskNotificationData event) {
        analytics.buildActivityUiReport(getActivity(), AnalyticsEvent.NotificationActionType.TASK_CHECKBOX_CLICKED);
        final Uri uri = ProviderContract.TaskContract.getUri(event.task.id);
        final ContentUpdate update = new ContentUpdate(uri);
        final ContentValues values = update.values;
        // The new done state comes from the event's automated flag. Marking a task done stamps the
        // current time and the current user id, while clearing it writes null to both.
        final boolean done = event.automated;
        ContentValuesHelper.put(values, done, "done");
        Long doneBy = null;
        ContentValuesHelper.put(values, done ? Long.valueOf(System.currentTimeMillis()) : null, "done_at");
        if (done) {
            SessionPreferences.Provider.get();
            doneBy = SessionPreferences.getCurrentUserId();
        }
        ContentValuesHelper.put(values, doneBy, "done_by");
        // Setting "modified_flag" to 1 marks the row as changed locally.
        ContentValuesHelper.put(values, 1, "modified_flag");
        // The provider row is updated before the in-memory task, so the checkbox state follows the
        // stored one.
        update.execute(getActivity());
        event.task.setDone(done);
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        // Any touch on the list hides the refresh button. Returning false reports the touch as
        // unconsumed, leaving it for other handlers.
        refreshButton.setVisibility(View.GONE);
        return false;
    }

}
