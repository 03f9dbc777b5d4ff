package tasks;

import com.selratia.base.auth.sku.AccountSetupUseCase;

import com.selratia.base.ui.appointments.loaders.PotentialOwnerResolver;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function0;

/**
 * Callable whose work is chosen by id when it is built. Id 1 runs the account setup held in target
 * and returns its LoginResult; the sign-in view model's setup runs it on the io scheduler. Id 2
 * intersects the id sets of the owner resolver's IdsSource list held in target.
 */
public final class IndexedCallable implements Callable<Object> {
    public final int id;

    public final Object target;

    public IndexedCallable(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object call() {
        switch (id) {
            case 1:
                return ((AccountSetupUseCase) target).invoke();
            case 2: {
                // The owner resolver's fixed id sets: a user must be in every one of them.
                Set<Long> ids = null;
                for (Object source : (List<?>) target) {
                    Set<Long> sourceIds = (Set<Long>) ((Function0) ((PotentialOwnerResolver.OwnerSource.IdsSource) source).producer).invoke();
                    if (ids == null) {
                        ids = new HashSet<>(sourceIds);
                    } else {
                        ids.retainAll(sourceIds);
                    }
                }
                return ids != null ? ids : new HashSet<Long>();
            }
            default:
                // Only reached for an id with no case here.
                throw new AssertionError(id);
        }
    }
}
