package tasks;

import com.selratia.base.auth.sku.AccountSetupUseCase;

import java.util.concurrent.Callable;

/**
 * Callable whose work is chosen by id when it is built. Id 1 runs the account setup held in target
 * and returns its LoginResult; the sign-in view model's setup runs it on the io scheduler.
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
            default:
                // Only reached for an id with no case here.
                throw new AssertionError(id);
        }
    }
}
