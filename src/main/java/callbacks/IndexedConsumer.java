package callbacks;

import app.account.SkuViewModel;
import com.selratia.base.auth.sku.LoginResult;

/**
 * Consumer whose work is chosen by id when it is built. Id 6 delivers the account setup result
 * into the sign-in view model held in target, whose screen observes it on the main thread.
 */
public final class IndexedConsumer implements io.reactivex.functions.Consumer<Object> {
    public final int id;

    public final Object target;

    public IndexedConsumer(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (id) {
            case 6:
                ((SkuViewModel) target).skuLiveData.setValue((LoginResult) value);
                break;
            default:
                // Only reached for an id with no case here.
                throw new AssertionError(id);
        }
    }
}
