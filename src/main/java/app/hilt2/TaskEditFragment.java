/*
 * Edits an existing task or creates a new one, reading it from and writing it to the app's content
 * provider. Three cursor loaders feed the form. Loader 0 reads the task row, loader 2 reads the
 * name and owner of the related item, and loader 3 reads the permission rows that decide whether
 * the related item can be changed. Picker activities come back through onActivityResult and change
 * the related item, reminder or owner. StateStore keeps form values across recreation and reports
 * values that changed under the user. The save menu item checks the form, then runs a batched
 * update for EDIT or VIEW or a single insert for INSERT.
 */
package app.hilt2;

import kotlin.collections.SetsKt;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import app.analytics.GatheringReporter;
import app.analytics.events.AnalyticsEvent;
import app.dispatch2.SetupTask;
import app.formstate.CalendarWrapper;
import app.formstate.EditTextWrapper;
import app.formstate.ExternalChangeBanner;
import app.formstate.SerializableWrapper;
import app.formstate.StateStore;
import app.formstate.ValueHolder;
import app.formstate.ValueWrapper;
import app.formstate.WidgetFactories;
import app.reactive.DataSourceProvider;
import app.reactive.RxUtils;
import app.ui.menu.MenuBinder;
import app.visits.minimap.DelegatingCallback;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import contentops.OperationApplier;
import contentops.BatchOperationsBuilder;
import contentops.ContentUpdate;
import contentops.ContentValuesHelper;
import com.selratia.base.R;
import com.selratia.base.api.model.Account2;
import com.selratia.base.api.model.Deal;
import com.selratia.base.api.model.Lead2;
import com.selratia.base.api.model.TaskAssociation;
import com.selratia.base.notifications.CenterDependencies;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionsCursor;
import com.selratia.base.permissions.PermissionsHelper;
import com.selratia.base.permissions.PermissionsUris;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.ui.contacts.ContactsPickActivity2;
import com.selratia.base.ui.leads.LeadsPickActivity2;
import com.selratia.base.ui.tasks.TaskReassignmentError;
import com.selratia.base.util.AvailabilityCheck;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.SessionPreferences;
import com.google.common.base.Supplier;
import com.google.common.collect.FluentIterable;
import com.google.common.base.Function;
import optional.Absent;
import com.google.common.base.MoreObjects;
import optional.Optional;
import optional.PresentOptional;
import agenda.ItemPredicate;
import provider.UriRequest;
import provider.ModelRegistry;
import provider.ModelRegistry;
import registry.UriMatch;
import analytics.Analytics;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Collection;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import sync.reassignment.RelatedEntityType;

/**
 * The fragment's action decides the mode: INSERT builds a new task, while EDIT or VIEW load the
 * task at the fragment's data URI. isAvailable is the AvailabilityCheck hook.
 */
public final class TaskEditFragment extends HiltFragment implements LoaderManager.LoaderCallbacks<Cursor>, AvailabilityCheck {
    /**
     * Related item URI taken from the incoming URI in onCreate or rebuilt from the task's taskable
     * columns in onLoadFinished. getEffectiveUri falls back to it when nothing was picked.
     */
    public Uri taskUri;
    public Analytics analytics;
    public OwnerEditHelper ownerEditHelper;
    /**
     * Set from the task's is_floating column. When true, refreshForTvEnabled lets the related item
     * be changed without checking permissions.
     */
    public boolean isFloating;
    public CenterDependencies markReassignmentErrorAsSeen;
    public DataSourceProvider rx2Schedulers;
    public TaskUsersSourceResolver taskUsersSourceResolver;
    public EditText contentEditText;
    public ContactsObservable tasksUsersLoader;
    /**
     * Three states: null means nothing picked, so taskUri applies. Uri.EMPTY means the user
     * cleared the related item. Any other value is the picked item. It is saved in
     * onSaveInstanceState and read back in onCreate.
     */
    public Uri pickedRelatedItemUri;
    public com.selratia.base.ui.EmptyViewController emptyHelper;
    public GatheringReporter interactions;
    public TextView relatedItemView;
    public ReminderSection taskDueDateController;
    /**
     * Stays Absent until loader 3 delivers. Until then, refreshForTvEnabled can enable the related
     * item view only for floating tasks.
     */
    public Optional<Cursor> permissionsCursor = (Optional<Cursor>) (Optional) Absent.INSTANCE;
    public final StateStore stateStore = new StateStore();
    public final MenuBinder menuHelper;

    /**
     * Aliases table-specific columns to fixed names so onLoadFinished can read loader 2 the same
     * way for any item type. For example, projectionFor("header", "owner_id") yields "header AS
     * related_item_name" and "owner_id AS permissions_holder_id".
     */
    public static final class ProjectionHelper {
        public static final String[] projectionFor(String nameField, String ownerIdField) {
            return new String[] {
                nameField.concat(" AS related_item_name"),
                ownerIdField.concat(" AS permissions_holder_id")
            };
        }
    }

    /**
     * Columns of the task row read by loader 0; onLoadFinished looks each one up by name.
     */
    public static final String[] TASK_PROJECTION = {
        "local_taskable_id",
        "taskable_type",
        "content",
        "assigned_to",
        "remind",
        "due_date",
        "reminder_offset",
        "is_floating"
    };

    /**
     * Registers the task_edit menu and binds the save item to a listener that validates the form
     * and writes the task. The binder is built once, so menu callbacks can use it from the start.
     */
    public TaskEditFragment() {
        MenuBinder.Builder menuHelperBuilder = MenuBinder.builder();
        menuHelperBuilder.addMenuResId(R.menu.task_edit);
        MenuBinder.ToggleListener toggleListener =
            new MenuBinder.ToggleListener() {
                @Override
                public final boolean handle(MenuItem menuItem) {
                    // Set to true only in the insert branch after a row is created; every other
                    // path returns false.
                    boolean handled = false;
                    TaskEditFragment fragment = TaskEditFragment.this;
                    fragment.interactions.buildActivityUiReport(fragment.getActivity(), AnalyticsEvent.ButtonAction.SAVE);
                    String content = fragment.contentEditText.getText().toString();
                    boolean isContentValid;
                    // Content made only of whitespace or control characters counts as empty
                    if (!TextUtils.isEmpty(content) && content.trim().length() != 0) {
                        TextView textView = fragment.contentEditText;
                        textView.setError(null);
                        isContentValid = true;
                    } else {
                        TextView textView = fragment.contentEditText;
                        textView.setError(fragment.requireActivity().getString(R.string.validation_error_empty_task_content));
                        isContentValid = false;
                    }
                    OwnerEditHelper appointmentValidator = fragment.ownerEditHelper;
                    // Owner errors and empty content are both checked before anything is written;
                    // failing either only shows a toast.
                    if (appointmentValidator.hasValidationErrors() || !isContentValid) {
                        Toast.makeText(fragment.getActivity(), R.string.some_fields_are_not_valid, Toast.LENGTH_SHORT).show();
                    } else {
                        String taskContent = fragment.contentEditText.getText().toString();
                        Long ownerId = fragment.ownerEditHelper.getOwnerId();
                        Calendar dueDate = fragment.taskDueDateController.dateTimePicker.getDate();
                        Serializable reminderValue = fragment.taskDueDateController.reminderOffset.value;
                        Long reminderOffset;
                        // The holder keeps an Optional: a null holder value or an absent Optional
                        // both give no offset, while a present Optional gives its Long.
                        if (reminderValue == null) {
                            reminderOffset = null;
                        } else {
                            reminderOffset = (Long) ((Optional) reminderValue).orNull();
                        }
                        // Chosen before branching so that update and insert link the task to the
                        // same related item, or to none when the user cleared it.
                        Uri effectiveUri = fragment.getEffectiveUri();
                        if ("android.intent.action.EDIT".equals(fragment.action) || "android.intent.action.VIEW".equals(fragment.action)) {
                            Intent intent = fragment.requireActivity().getIntent();
                            // An attached reassignment error means the task's association row must
                            // be flagged as modified along with the task.
                            boolean hasReassignmentError = (TaskReassignmentError) intent.getParcelableExtra("extra_owner_without_permissions_to_related_object") != null;
                            Uri uri = fragment.data;
                            ContentResolver contentResolver = fragment.requireActivity().getContentResolver();
                            ValuesBuilder valuesBuilder = new ValuesBuilder(taskContent, ownerId, dueDate, reminderOffset, effectiveUri);
                            ContentValues values = ValuesBuilder.toContentValues(valuesBuilder);
                            // Marks the row as locally changed; the same flag goes on the
                            // association update below.
                            Integer modifiedFlag = 1;
                            values.put("modified_flag", modifiedFlag);
                            // The update URI carries the related item as the taskable_uri query
                            // parameter, falling back to Uri.EMPTY when there is none.
                            Uri updateUri = ValuesBuilder.buildUri(valuesBuilder,
                                    ProviderContract.TaskContract.buildTaskUri(ProviderContract.TaskContract.getTaskId(uri))
                                    .buildUpon().appendQueryParameter("taskable_uri", MoreObjects.firstNonNull(effectiveUri, Uri.EMPTY).toString())
                                    .build());
                            ContentUpdate taskUpdate = new ContentUpdate(updateUri);
                            taskUpdate.values.putAll(values);
                            // The task update is the first operation in the batch, so result index
                            // 0 below is its row count.
                            OperationApplier batch = new BatchOperationsBuilder().apply(taskUpdate);
                            if (hasReassignmentError) {
                                ModelRegistry registry = ProviderTables.REGISTRY;
                                UriRequest taskRef = registry.parse(uri);
                                Uri associationUri = registry.builderFor(TaskAssociation.class).childOf(taskRef).build();
                                ContentUpdate associationUpdate = new ContentUpdate(associationUri);
                                ContentValuesHelper.put(associationUpdate.values, modifiedFlag, "modified_flag");
                                batch.add(associationUpdate);
                            }
                            // Success requires exactly one updated row. Loader 0 is destroyed
                            // before finishing so it delivers no further task rows to the form.
                            if (batch.execute(contentResolver)[0].count.intValue() == 1) {
                                fragment.getLoaderManager().destroyLoader(0);
                                Toast.makeText(fragment.getActivity(), R.string.toast_task_updated, Toast.LENGTH_SHORT).show();
                                fragment.analytics.track(AppStores.EVENT, null);
                                fragment.requireActivity().finish();
                            } else {
                                Toast.makeText(fragment.getActivity(), R.string.toast_task_update_failed, Toast.LENGTH_SHORT).show();
                            }
                        } else if ("android.intent.action.INSERT".equals(fragment.action)) {
                            ContentResolver contentResolver = fragment.requireActivity().getContentResolver();
                            ValuesBuilder valuesBuilder = new ValuesBuilder(taskContent, ownerId, dueDate, reminderOffset, effectiveUri);
                            Uri insertedUri = contentResolver.insert(ValuesBuilder.buildUri(valuesBuilder,
                                    effectiveUri == null ? ProviderContract.TaskContract.INSERT_URI
                                    : ProviderContract.TaskContract.insertUriFor(effectiveUri)), ValuesBuilder.toContentValues(valuesBuilder));
                            // A null insert result counts as failure; on success the new task's
                            // URI is returned to the caller as the activity result.
                            if (insertedUri != null) {
                                fragment.getLoaderManager().destroyLoader(0);
                                fragment.requireActivity().setResult(Activity.RESULT_OK, new Intent().setData(insertedUri));
                                Toast.makeText(fragment.getActivity(), R.string.toast_task_created, Toast.LENGTH_SHORT).show();
                                fragment.analytics.track(ContextHolder.EVENT, null);
                                fragment.requireActivity().finish();
                                handled = true;
                            } else {
                                Toast.makeText(fragment.getActivity(), R.string.toast_task_create_failed, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    return handled;
                }
            };
        menuHelperBuilder.listeners.put(R.id.menu_task_save, toggleListener);
        menuHelper = menuHelperBuilder.build();
    }

    /**
     * In insert mode the form is available once any content is typed. In edit mode it is available
     * when at least one state wrapper passes ItemPredicate(12).
     */
    @Override
    public final boolean isAvailable() {
        boolean isInsert = "android.intent.action.INSERT".equals(action);
        boolean available = true;
        if (isInsert) {
            TextView textView = contentEditText;
            if (textView.length() <= 0) {
                available = false;
            }
        } else {
            available = !FluentIterable.from(stateStore.wrappers.values()).filter(new ItemPredicate(12)).toList().isEmpty();
        }
        return available;
    }

    /**
     * Example: with taskUri pointing at a lead, a null pick returns that lead, Uri.EMPTY returns
     * null, and a picked contact returns the contact.
     */
    public final Uri getEffectiveUri() {
        Uri pickedRelatedItemUri = this.pickedRelatedItemUri;
        if (pickedRelatedItemUri == null) {
            return this.taskUri;
        }
        return pickedRelatedItemUri.equals(Uri.EMPTY) ? null : this.pickedRelatedItemUri;
    }

    /**
     * Needs both the task row, for isFloating, and the permissions cursor. Both loaders call it on
     * delivery, so it gives the right state whichever finishes last.
     */
    public final void refreshForTvEnabled() {
        // The related item can be changed for floating tasks or with update permission
        boolean enabled = isFloating || permissionsCursor.isPresent() && PermissionsCursor.checkById(permissionsCursor.get(),
                ProviderContract.TaskContract.getTaskId(data), PermissionAction.UPDATE);
        TextView textView = relatedItemView;
        textView.setEnabled(enabled);
    }

    /**
     * Edit and view start the task and permission loaders. In insert mode without a related item,
     * owner users are reloaded here because loader 2 will not run to do it.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TextView textView = relatedItemView;
        textView.setOnClickListener(new ClickHandler(0, this));
        if (!"android.intent.action.EDIT".equals(action) && !"android.intent.action.VIEW".equals(action)) {
            if (getEffectiveUri() == null) {
                ownerEditHelper.reloadUsers();
            }
        } else {
            // Loader 0 can later restart loader 2 once it knows the task's taskable item.
            getLoaderManager().initLoader(0, null, this);
            getLoaderManager().initLoader(3, null, this);
            refreshForTvEnabled();
        }
        // Loader 2 is started only with a non-null effective URI, which onCreateLoader requires.
        if (getEffectiveUri() != null) {
            getLoaderManager().initLoader(2, null, this);
        }
    }

    /**
     * Request codes 0 to 2 are item pickers, 3 is a chooser of which picker to open, 4 is the
     * reminder choice and 5 is the owner pick. Results other than RESULT_OK are ignored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            int which = data.getIntExtra("which", -1);
            if (requestCode == 0 || requestCode == 1 || requestCode == 2) {
                // Any of the three pickers stores the chosen URI and reloads the related item name
                // and owner users through loader 2.
                pickedRelatedItemUri = data.getData();
                getLoaderManager().restartLoader(2, null, this);
            } else if (requestCode == 3) {
                Long ownerId = ownerEditHelper.getOwnerId();
                // Unboxing needs an owner to be set. The owner id is passed to each picker so it
                // can filter by that owner's update permission.
                long ownerIdValue = ownerId;
                // which 0 opens an ACTION_PICK on the BookingInsertUri content, 1 the contacts
                // picker and 2 the leads picker. Their results arrive as request codes 0, 1 and 2.
                if (which == 0) {
                    PermissionsHelper.IntentBuilder pickerHelper = PermissionsHelper.createIntentBuilder(new Intent("android.intent.action.PICK",
                            ProviderContract.BookingInsertUri.CONTENT_URI));
                    PermissionAction updateAction = PermissionAction.UPDATE;
                    startActivityForResult(pickerHelper.buildIntent(SetsKt.setOf(updateAction),
                            new PermissionsHelper.RequestedPermission(ownerIdValue, updateAction)), 0);
                } else if (which == 1) {
                    PermissionsHelper.IntentBuilder pickerHelper = PermissionsHelper.createIntentBuilder(new Intent(getContext(),
                            ContactsPickActivity2.class));
                    PermissionAction updateAction = PermissionAction.UPDATE;
                    startActivityForResult(pickerHelper.buildIntent(SetsKt.setOf(updateAction),
                            new PermissionsHelper.RequestedPermission(ownerIdValue, updateAction)), 1);
                } else if (which == 2) {
                    PermissionsHelper.IntentBuilder pickerHelper = PermissionsHelper.createIntentBuilder(new Intent(getContext(),
                            LeadsPickActivity2.class));
                    PermissionAction updateAction = PermissionAction.UPDATE;
                    startActivityForResult(pickerHelper.buildIntent(SetsKt.setOf(updateAction),
                            new PermissionsHelper.RequestedPermission(ownerIdValue, updateAction)), 2);
                } else if (which == 3) {
                    // Uri.EMPTY, not null, marks an explicit clear, so getEffectiveUri returns
                    // null instead of falling back to taskUri. Loader 2 is destroyed so it cannot
                    // write the old name back.
                    this.pickedRelatedItemUri = Uri.EMPTY;
                    TextView textView = relatedItemView;
                    textView.setText(null);
                    ownerEditHelper.reloadUsers();
                    getLoaderManager().destroyLoader(2);
                }
            } else if (requestCode == 4) {
                ReminderSection reminderSection = taskDueDateController;
                int selectedIndex = data.getIntExtra("which", 0);
                // The reminder choice applies only when a due date is set. Index 0 clears the
                // offset; any other index stores reminderOffsets[index], for example index 2
                // stores reminderOffsets[2] as a Long.
                if (reminderSection.dateTimePicker.dateTarget.value != null) {
                    ValueHolder reminderOffset = reminderSection.reminderOffset;
                    if (selectedIndex == 0) {
                        reminderOffset.setValue(Optional.fromNullable(null));
                        reminderSection.updateViews();
                    } else {
                        reminderOffset.setValue(Optional.fromNullable((long) reminderSection.reminderOffsets[selectedIndex]));
                        reminderSection.updateViews();
                    }
                }
            } else if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
                OwnerEditHelper appointmentValidator = ownerEditHelper;
                // A missing extra gives -1, which is still written into the owner holder.
                Long pickedId = data.getLongExtra("picked_id_extra", -1L);
                appointmentValidator.valueHolder.setValue(pickedId);
                appointmentValidator.refreshOwnerView();
            }
        }
    }

    /**
     * Finds the first registry match for the incoming URI. In insert mode it becomes the related
     * item if present. Otherwise only Account2, Deal and Lead2 entities are accepted, and anything
     * else logs and finishes the activity.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = data;
        Uri contentUri = ProviderContract.TaskContract.CONTENT_URI;
        CopyOnWriteArrayList matches = ProviderTables.REGISTRY.match(uri).getMatches();
        UriRequest entityPath;
        if (matches.isEmpty()) {
            entityPath = null;
        } else {
            entityPath = ((UriMatch) matches.iterator().next()).entity;
        }
        if ("android.intent.action.INSERT".equals(action)) {
            if (entityPath != null) {
                taskUri = entityPath.toUri();
            }
        } else if (entityPath != null) {
            Class modelClass = entityPath.getModelClass();
            if (!Account2.class.equals(modelClass) && !Deal.class.equals(modelClass) && !Lead2.class.equals(modelClass)) {
                Log.e("EditTaskActivity", "Unsupported uri: " + data);
                requireActivity().finish();
            } else {
                taskUri = entityPath.toUri();
            }
        }
        setHasOptionsMenu(true);
        // A restored pick wins over the one derived from the URI. The new-task form event is
        // reported only on first creation, not after recreation.
        if (savedInstanceState != null) {
            pickedRelatedItemUri = (Uri) savedInstanceState.getParcelable("picked_related_item_uri");
        } else if ("android.intent.action.INSERT".equals(action)) {
            interactions.buildActivityUiReport(getActivity(), AnalyticsEvent.FormEvent.EnteredNewTaskForm);
        }
        Intent intent = requireActivity().getIntent();
        TaskReassignmentError taskReassignmentError = (TaskReassignmentError) intent.getParcelableExtra("extra_owner_without_permissions_to_related_object");
        // When opened for a reassignment error, the error is marked as seen by running SetupTask
        // as a completable on the repository's secondary scheduler, off the calling thread.
        if (taskReassignmentError != null) {
            CenterDependencies markReassignmentErrorAsSeen = this.markReassignmentErrorAsSeen;
            long taskLocalId = taskReassignmentError.getTaskLocalId();
            RelatedEntityType relatedEntityType = RelatedEntityType.TASK;
            SetupTask setupTask = new SetupTask(taskLocalId, relatedEntityType, markReassignmentErrorAsSeen);
            RxUtils.subscribeCompletable(new CompletableFromAction(setupTask).subscribeOn(markReassignmentErrorAsSeen.repository.getSecondary()));
        }
    }

    /**
     * Id 0 loads the task row with TASK_PROJECTION and id 3 the permission rows for the task URI.
     * Id 2 picks its projection from the related item's MIME type: deals and contacts alias name
     * and user_id, leads alias header and owner_id, and other types use a null projection. Any
     * other id gets a loader with no URI set.
     */
    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader cursorLoader = new CursorLoader(requireActivity());
        if (id != 0) {
            if (id != 2) {
                if (id == 3) {
                    cursorLoader.setUri(PermissionsUris.permissionsUriFor(data));
                }
            } else {
                Uri effectiveUri = getEffectiveUri();
                // Loader 2 is started only with a related item, so a null effective URI here
                // throws instead of querying nothing.
                cursorLoader.setUri(Objects.requireNonNull(effectiveUri));
                Uri relatedUri = getEffectiveUri();
                ContentResolver contentResolver = requireActivity().getContentResolver();
                String type = contentResolver.getType(Objects.requireNonNull(relatedUri));
                if ("vnd.android.cursor.item/vnd.pipejump.deals".equals(type)) {
                    cursorLoader.setProjection(TaskEditFragment.ProjectionHelper.projectionFor("name", "user_id"));
                } else {
                    if (!"vnd.android.cursor.item/vnd.pipejump.contacts".equals(type)) {
                        if ("vnd.android.cursor.item/vnd.pipejump.leads".equals(type)) {
                            cursorLoader.setProjection(TaskEditFragment.ProjectionHelper.projectionFor("header", "owner_id"));
                        } else {
                            cursorLoader.setProjection(null);
                        }
                    }
                    else {
                        cursorLoader.setProjection(TaskEditFragment.ProjectionHelper.projectionFor("name", "user_id"));
                    }
                }
            }
        }
        else {
            cursorLoader.setUri(data);
            cursorLoader.setProjection(TASK_PROJECTION);
        }
        return cursorLoader;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menuHelper.inflateMenus(menu, inflater);
    }

    /**
     * Binds the views, then builds OwnerEditHelper with the loaders, schedulers, mode and state
     * store. A new task defaults its owner to the current session user. ReminderSection is created
     * last, after the owner helper.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewInflate = inflater.inflate(R.layout.fragment_task_edit, container, false);
        View viewById = viewInflate.findViewById(R.id.task_deal_or_contact);
        this.relatedItemView = (TextView) viewById;
        View viewById2 = viewInflate.findViewById(R.id.task_content);
        this.contentEditText = (EditText) viewById2;
        FragmentActivity requireActivity = requireActivity();
        this.emptyHelper = new com.selratia.base.ui.EmptyViewController(requireActivity, viewInflate, null, 0, 0);
        Intent intent = requireActivity().getIntent();
        TaskReassignmentError taskReassignmentError = (TaskReassignmentError) intent.getParcelableExtra("extra_owner_without_permissions_to_related_object");
        ContactsObservable quadeNex = this.tasksUsersLoader;
        DataSourceProvider dataSourceProvider = this.rx2Schedulers;
        TaskUsersSourceResolver dealFragment = this.taskUsersSourceResolver;
        OwnerEditHelper.Mode mode = "android.intent.action.INSERT".equals(action) ? OwnerEditHelper.Mode.INSERT : OwnerEditHelper.Mode.EDIT;
        com.selratia.base.ui.EmptyViewController emptyViewController = this.emptyHelper;
        View taskContainer = viewInflate.findViewById(R.id.task_container);
        // The layout must contain task_container; the owner helper gets it as a non-null view.
        Objects.requireNonNull(taskContainer);
        StateStore stateStore = this.stateStore;
        this.ownerEditHelper = new OwnerEditHelper(this, taskReassignmentError, quadeNex, dealFragment, dataSourceProvider, mode,
                emptyViewController, taskContainer, stateStore, viewInflate);
        if ("android.intent.action.INSERT".equals(action)) {
            OwnerEditHelper ownerEditHelper = this.ownerEditHelper;
            Supplier<SessionPreferences> sessionSupplier = SessionPreferences.sessionSupplier;
            SessionPreferences.Provider.get();
            Long currentUserId = SessionPreferences.getCurrentUserId();
            ownerEditHelper.valueHolder.setValue(currentUserId);
            ownerEditHelper.refreshOwnerView();
        }
        this.taskDueDateController = new ReminderSection(this, viewInflate);
        return viewInflate;
    }

    /**
     * Clears the owner helper's lifecycle collection once the view is gone.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        OwnerEditHelper appointmentValidator = this.ownerEditHelper;
        appointmentValidator.lifecycle.clear();
    }

    /**
     * Loader 3 stores the permissions and refreshes the related item view. Loader 2 shows the item
     * name and reloads owner users. Loader 0 fills the whole form from the task row.
     */
    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        int loaderId = loader.getId();
        if (loaderId != 0) {
            if (loaderId != 2) {
                if (loaderId == 3) {
                    permissionsCursor = new PresentOptional<>(data);
                    refreshForTvEnabled();
                }
            } else if (data.moveToFirst()) {
                TextView textView = relatedItemView;
                textView.setText(data.getString(data.getColumnIndex("related_item_name")));
                ownerEditHelper.reloadUsers();
            }
        } else {
            boolean moveToFirst = data.moveToFirst();
            StateStore stateStore = this.stateStore;
            if (moveToFirst) {
                String content = data.getString(data.getColumnIndex("content"));
                long assignedTo = data.getLong(data.getColumnIndex("assigned_to"));
                OwnerEditHelper appointmentValidator = ownerEditHelper;
                ValueWrapper valueWrapper = appointmentValidator.valueWrapper;
                // Values from the cursor are written through the wrappers so they become the
                // form's state. The loop at the end of this branch checks their changed flags.
                valueWrapper.setValue(assignedTo, false);
                appointmentValidator.refreshOwnerView();
                Long dueDateMillis = CursorHelpers.getLongOrNull(data, "due_date");
                Calendar dueDate;
                if (dueDateMillis != null) {
                    long millis = dueDateMillis;
                    dueDate = Calendar.getInstance();
                    dueDate.setTimeInMillis(millis);
                } else {
                    dueDate = null;
                }
                if (dueDate != null) {
                    // A reminder offset is kept only when the task has a due date; without one the
                    // holder is set to null.
                    stateStore.wrapValue(taskDueDateController.reminderOffset).setValue(Optional.fromNullable(CursorHelpers.getLongOrNull(data, "reminder_offset")), false);
                } else {
                    stateStore.wrapValue(taskDueDateController.reminderOffset).setValue(null, false);
                }
                taskDueDateController.updateViews();
                Function dateFactory = WidgetFactories.FACTORY_12;
                ((CalendarWrapper) stateStore.getOrCreateWrapper("tag_date_controller", taskDueDateController.dateTimePicker, dateFactory)).setValue(dueDate, false);
                EditText editText = contentEditText;
                ValueWrapper contentWrapper = (EditTextWrapper) stateStore.wrapView(editText, WidgetFactories.FACTORY_8);
                // A null content column becomes an empty string in the editor.
                contentWrapper.setValue((CharSequence) MoreObjects.firstNonNull(content, ""), false);
                Long localTaskableId = CursorHelpers.getLongOrNull(data, "local_taskable_id");
                String taskableType = CursorHelpers.getStringOrNull(data, "taskable_type");
                // Only Lead, Deal and Contact map to a base URI. Any other type shows a toast and
                // finishes. For example, Deal with local id 42 gives BookingInsertUri CONTENT_URI
                // with 42 appended.
                if (taskableType != null) {
                    Uri taskableBaseUri;
                    if ("Lead".equals(taskableType)) {
                        taskableBaseUri = ProviderContract.LeadContract.CONTENT_URI;
                    } else if ("Deal".equals(taskableType)) {
                        taskableBaseUri = ProviderContract.BookingInsertUri.CONTENT_URI;
                    } else if ("Contact".equals(taskableType)) {
                        taskableBaseUri = ProviderContract.ContactUris.CONTENT_URI;
                    } else {
                        taskableBaseUri = null;
                    }
                    if (taskableBaseUri == null) {
                        Toast.makeText(requireActivity().getApplicationContext(), R.string.couldnt_show_task, Toast.LENGTH_SHORT).show();
                        requireActivity().finish();
                    } else {
                        taskUri = ContentUris.withAppendedId(taskableBaseUri, localTaskableId);
                        // Loader 2 restarts only when no pick overrides the task's own related
                        // item, so a user's pick is not replaced by the stored one.
                        if (Objects.equals(taskUri, getEffectiveUri())) {
                            getLoaderManager().restartLoader(2, null, this);
                        }
                    }
                } else {
                    // With no stored related item, the name and loader 2 are cleared only when the
                    // user has not picked a replacement.
                    taskUri = null;
                    if (getEffectiveUri() == null) {
                        TextView textView = relatedItemView;
                        textView.setText(null);
                        ownerEditHelper.reloadUsers();
                        getLoaderManager().destroyLoader(2);
                    }
                }
                Boolean floating = CursorHelpers.getBooleanOrNull(data, "is_floating");
                isFloating = floating;
                refreshForTvEnabled();
            } else {
                // No task row means the task cannot be read, so the activity closes.
                Toast.makeText(requireActivity().getApplicationContext(), R.string.no_access_to_object_toast, Toast.LENGTH_SHORT).show();
                requireActivity().finish();
            }
            // Every wrapper's flag is reset, even after one is found set, because the reset is a
            // separate statement from the OR. If any was set, the external change listener shows
            // its banner once.
            boolean anyChanged = false;
            for (ValueWrapper wrapper : (Collection<ValueWrapper>) stateStore.wrappers.values()) {
                anyChanged = anyChanged || wrapper.changed;
                wrapper.changed = false;
            }
            if (anyChanged) {
                stateStore.externalChangeListener.onExternalChange();
            }
        }
    }

    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * The menu binder handles its registered items first; other items go to the default handling.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        return menuHelper.dispatchItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menuHelper.prepareMenu(menu);
    }

    /**
     * Date picker state, store values and the picked URI are saved separately. onCreate,
     * onViewStateRestored and the picker's restoreState read them back.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ReminderSection taskDueDateController = this.taskDueDateController;
        taskDueDateController.dateTimePicker.saveState(outState);
        stateStore.saveInstanceState(outState);
        outState.putParcelable("picked_related_item_uri", pickedRelatedItemUri);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new task opens with the content field focused and the soft keyboard shown.
        if ("android.intent.action.INSERT".equals(action)) {
            EditText editText = contentEditText;
            editText.requestFocus();
            requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        final StateStore stateStore = this.stateStore;
        // Both store listeners are installed here, after the view exists. The banner needs the
        // root view to show reloaded changes.
        stateStore.externalChangeListener = new ExternalChangeBanner(view, stateStore);
        stateStore.reloadListener = new DelegatingCallback(19, this);
    }

    /**
     * Runs after onCreateView, so the reminder and owner controllers already exist. A missing
     * bundle or missing key_instance entry gives the store Bundle.EMPTY.
     */
    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        StateStore stateStore = this.stateStore;
        if (savedInstanceState != null) {
            stateStore.savedState = MoreObjects.firstNonNull(savedInstanceState.getBundle("key_instance"), Bundle.EMPTY);
        } else {
            stateStore.savedState = Bundle.EMPTY;
        }
        ReminderSection taskDueDateController = this.taskDueDateController;
        taskDueDateController.dateTimePicker.restoreState(savedInstanceState);
        taskDueDateController.updateViews();
        // Registers the reminder holder with the store after savedState has been set on it.
        stateStore.wrapValue(this.taskDueDateController.reminderOffset);
        OwnerEditHelper ownerEditHelper = this.ownerEditHelper;
        ValueHolder valueHolder = ownerEditHelper.valueHolder;
        // The owner helper gets the holder's wrapper again, now carrying the restored baseline
        // and value, so the owner view can be redrawn from the restored holder.
        SerializableWrapper holderWrapper = ownerEditHelper.stateStore.wrapValue(valueHolder);
        ownerEditHelper.valueWrapper = holderWrapper;
        ownerEditHelper.refreshOwnerView();
    }
}
