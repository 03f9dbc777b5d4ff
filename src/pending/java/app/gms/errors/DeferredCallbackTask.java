/*
 * Deferred task whose execute dispatches code 1 to the stored callback; the second provider goes
 * to BaseDeferredTask.
 */
package app.gms.errors;

public final class DeferredCallbackTask extends BaseDeferredTask {
    public final ApiGsonProvider callback;

    public DeferredCallbackTask(ApiGsonProvider apiGsonProvider, ApiGsonProvider apiGsonProvider2) {
        super(apiGsonProvider2);
        this.callback = apiGsonProvider;
    }

    @Override // app.gms.errors.BaseDeferredTask
    public final void execute() {
        this.callback.dispatch(1);
    }
}
