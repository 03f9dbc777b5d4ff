/*
 * Holds two callbacks for an OwnerEditHelper, chosen by kind: kind 0 marks the helper as loading,
 * and any other kind turns a Unit trigger into a Flowable for the helper's current task target.
 * The stream depends on that target. With no target it never emits, a floating target observes the
 * current-user table through ContactsObservable, and an entity target follows the UPDATE
 * permission on the entity's uri.
 */
package app.hilt2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.visits.minimap.DelegatingCallback;
import com.selratia.base.feeder.provider.FeedActionTask;
import com.selratia.base.permissions.PermissionAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.NoWhenBranchMatchedException;
import lambdas.IndexedFunction;
import io.reactivex.Flowable;

public final class TaskUsersFunction extends Lambda implements Function1 {
    public final int kind;
    public final OwnerEditHelper owner;

    public TaskUsersFunction(OwnerEditHelper taskUsersHost, int i) {
        super(1);
        this.kind = i;
        this.owner = taskUsersHost;
    }

    @Override
    public final Object invoke(Object obj) {
        Flowable result;
        OwnerEditHelper taskUsersHost = this.owner;
        switch(this.kind) {
            case 0:
                Unit unit = (Unit) obj;
                taskUsersHost.setLoading(true);
                return Unit.INSTANCE;
            default:
                // Throws if the trigger is null, and the value itself is not used further.
                Intrinsics.checkNotNullParameter((Unit) obj, "it");
                ContactsObservable contactsObservable = taskUsersHost.contactsObservable;
                TaskTarget taskUsersSource = taskUsersHost.getTaskTarget();
                final Long ownerId = taskUsersHost.getOwnerId();
                contactsObservable.getClass();
                Intrinsics.checkNotNullParameter(taskUsersSource, "taskUsersSource");
                // Flowable.never() neither emits nor completes, so subscribers get nothing for a
                // missing target.
                if (taskUsersSource.equals(TaskTarget.NoTarget.INSTANCE)) {
                    int bufferSize = Flowable.bufferSize();
                    result = Flowable.never();
                    Intrinsics.checkNotNullExpressionValue(result, "never(...)");
                } else {
                    if (taskUsersSource instanceof TaskTarget.FloatingTarget) {
                        result = contactsObservable.observeContacts(new FeedActionTask(2, ((TaskTarget.FloatingTarget) taskUsersSource).uri, contactsObservable));
                    } else {
                        if (!(taskUsersSource instanceof TaskTarget.EntityTarget)) {
                            // Any TaskTarget subtype other than the three handled here ends with
                            // NoWhenBranchMatchedException.
                            throw new NoWhenBranchMatchedException();
                        }
                        TaskTarget.EntityTarget entityTarget = (TaskTarget.EntityTarget) taskUsersSource;
                        PermissionAction permissionAction = PermissionAction.UPDATE;
                        // switchMap drops the previous inner stream whenever a new permission
                        // value arrives, so only the latest permission state drives the result.
                        // ownerId is read once when invoke runs, not on each emission.
                        result = contactsObservable.permissionChecker.observePermissions(entityTarget.uri, permissionAction).map(new DelegatingCallback(24, new ResultMapper(contactsObservable, 0))).map(new DelegatingCallback(25, new IndexedFunction(29, contactsObservable, ownerId))).switchMap(new DelegatingCallback(26, new ResultMapper(contactsObservable, 1)));
                        Intrinsics.checkNotNullExpressionValue(result, "switchMap(...)");
                    }
                }
                return result;
        }
    }
}
