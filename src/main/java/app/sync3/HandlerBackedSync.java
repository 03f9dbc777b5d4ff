/*
 * Sync handler for sequence enrollments. Each enrollment is written through a ModelHandlerAdapter
 * built by createHandlerAdapter.
 */
package app.sync3;

import com.selratia.base.BaseApplication;
import com.selratia.base.provider.ProviderContract;

import com.selratia.base.api.model.engage.Enrollment;

public final class HandlerBackedSync extends BaseSyncHandler<Enrollment> {
    public HandlerBackedSync() {
        super(ProviderContract.SequenceEnrollments.CONTENT_URI, createHandlerAdapter());
    }

    private static ModelHandlerAdapter createHandlerAdapter() {
        ModelHandlerAdapter modelHandlerAdapter = new ModelHandlerAdapter();
        // Injection sets the adapter's handler; without it, every write throws.
        BaseApplication.instance.appComponent.injectIntoModelHandlerAdapter(modelHandlerAdapter);
        return modelHandlerAdapter;
    }
}
