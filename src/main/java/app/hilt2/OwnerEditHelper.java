package app.hilt2;

import android.view.View;
import android.widget.TextView;

import app.formstate.StateStore;
import app.formstate.ValueHolder;
import app.formstate.ValueWrapper;
import app.reactive.DataSourceProvider;
import app.visits.minimap.DelegatingCallback;

import com.selratia.base.R;
import com.selratia.base.api.model.User;
import com.selratia.base.ui.EmptyViewController;
import com.selratia.base.ui.tasks.TaskReassignmentError;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;

/**
 * The owner field of the task edit screen: the chosen owner's user id (kept in the screen's form
 * state, so an unsaved pick survives recreation), its name in the owner row, and the users the
 * owner can be picked from. The users are reloaded on reloadUsers, i.e. whenever the task's related
 * item changes: the users who may update the related item (the current owner always among them), or
 * for a task with no related item the active users. A task opened to resolve a reassignment error
 * shows its owner as invalid until another owner is picked.
 */
public final class OwnerEditHelper {

    /** Whether the screen creates a task or edits an existing one. */
    public enum Mode {
        INSERT,
        EDIT
    }

    public final TaskEditFragment fragment;
    public final TaskReassignmentError reassignmentError;
    public final ContactsObservable contactsObservable;
    public final TaskUsersSourceResolver taskUsersSourceResolver;
    public final DataSourceProvider schedulers;
    public final Mode mode;
    public final EmptyViewController emptyViewController;
    public final StateStore stateStore;
    public final TextView ownerView;
    public final ValueHolder<Long> valueHolder = new ValueHolder<>("task_owner");
    /** The holder's form-state wrapper; the screen sets it once its saved state is restored. */
    public ValueWrapper valueWrapper;
    /** The users loaded for the current related item; null until the first load ends. */
    public List items;
    /** Cleared with the view the helper was built on. */
    public final CompositeDisposable lifecycle = new CompositeDisposable();
    public final PublishSubject<Unit> reloads = PublishSubject.create();

    public OwnerEditHelper(TaskEditFragment fragment, TaskReassignmentError reassignmentError, ContactsObservable contactsObservable,
                           TaskUsersSourceResolver taskUsersSourceResolver, DataSourceProvider schedulers, Mode mode,
                           EmptyViewController emptyViewController, View ownerRow, StateStore stateStore, View root) {
        this.fragment = fragment;
        this.reassignmentError = reassignmentError;
        this.contactsObservable = contactsObservable;
        this.taskUsersSourceResolver = taskUsersSourceResolver;
        this.schedulers = schedulers;
        this.mode = mode;
        this.emptyViewController = emptyViewController;
        this.stateStore = stateStore;
        this.ownerView = (TextView) root.findViewById(R.id.owner);
        // A click on the owner row opens the users picker (ClickHandler kind 1).
        ownerRow.setOnClickListener(new ClickHandler(1, this));
        ownerView.setOnClickListener(new ClickHandler(1, this));
        // Each reload marks the field as loading and switches to the users of the current target;
        // the list is shown on the main thread.
        Flowable reloadRequests = reloads.toFlowable(BackpressureStrategy.LATEST);
        lifecycle.add(reloadRequests
                .doOnNext(new DelegatingCallback(20, new TaskUsersFunction(this, 0)))
                .switchMap(new DelegatingCallback(21, new TaskUsersFunction(this, 1)))
                .observeOn(schedulers.getCache())
                .subscribe(new DelegatingCallback(22, this)));
    }

    /** Where the owner can be picked from, by the task's related item as the screen shows it now. */
    public final TaskTarget getTaskTarget() {
        return taskUsersSourceResolver.resolve(fragment.getEffectiveUri());
    }

    public final Long getOwnerId() {
        return valueHolder.value;
    }

    /** Loads the users again, for the related item the screen shows now. */
    public final void reloadUsers() {
        reloads.onNext(Unit.INSTANCE);
    }

    public final void setLoading(boolean loading) {
        emptyViewController.setLoading(loading);
        ownerView.setEnabled(!loading);
    }

    /** Keeps the loaded users and shows the owner's name among them. */
    public final void showItems(List users) {
        this.items = users;
        refreshOwnerView();
    }

    /** The owner is the one the reassignment error is about: that user can't access the related item. */
    public final boolean isOwnerWithoutPermissions() {
        Long ownerId = getOwnerId();
        return mode == Mode.EDIT && reassignmentError != null && ownerId != null && ownerId == reassignmentError.getOwnerId();
    }

    /** Shows the owner's name (once the users are loaded) and the field's error, if any. */
    public final void refreshOwnerView() {
        Long ownerId = getOwnerId();
        String name = null;
        if (items != null) {
            for (User user : (List<User>) items) {
                if (Objects.equals(user.id, ownerId)) {
                    name = user.name;
                    break;
                }
            }
        }
        ownerView.setText(name);
        ownerView.setError(isOwnerWithoutPermissions() ? fragment.getString(R.string.task_owner_without_permissions) : null);
    }

    /** True while no owner is chosen or the owner can't access the related item; the field shows why. */
    public final boolean hasValidationErrors() {
        refreshOwnerView();
        if (getOwnerId() == null) {
            ownerView.setError(fragment.getString(R.string.validation_error_no_owner));
            return true;
        }
        return isOwnerWithoutPermissions();
    }
}
