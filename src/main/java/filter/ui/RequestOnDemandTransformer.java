/*
 * Watches a stream of filter definitions and asks the injected provider for a runtime permission
 * when a location definition appears. Only definitions that match the location attribute pass, and
 * consecutive repeats are dropped. Each remaining one switches to a new request observable. The
 * returned Subscription owns the whole chain, so unsubscribing it stops both the listening and any
 * pending request.
 */
package filter.ui;

import app.reactive.LambdaCallAdapter;
import kotlin.jvm.internal.Lambda;
import app.filter3.FilterDefinition;
import kotlin.jvm.functions.Function1;
import agenda.map.RuntimePermissionsProvider;
import rx.Observable;
import rx.Subscription;

public final class RequestOnDemandTransformer implements EventTransformer {
    public final RuntimePermissionsProvider requester;

    public RequestOnDemandTransformer(RuntimePermissionsProvider requester) {
        this.requester = requester;
    }

    @Override // filter.ui.EventTransformer
    public final Subscription transform(Observable<FilterDefinition> observable) {
        // distinctUntilChanged compares neighbours with equals, so the same location definition
        // emitted twice in a row triggers one request.
        Observable locationDefinitions = observable.filter(new LambdaCallAdapter(AttributeMatchPredicate.INSTANCE)).distinctUntilChanged();
        final class RequesterFunction extends Lambda implements Function1 {
            public RequesterFunction() {
                super(1);
            }

            @Override // Function1
            public final Object invoke(Object obj) {
                FilterDefinition definition = (FilterDefinition) obj;
                // The definition itself is not used; each definition that passes the filter starts
                // a new request.
                return RequestOnDemandTransformer.this.requester.request();
            }
        }
        RequesterFunction requesterFunction = new RequesterFunction();
        // switchMap drops the previous request's subscription when a new definition arrives, so
        // only the latest request stays subscribed.
        return locationDefinitions.switchMap(new LambdaCallAdapter(requesterFunction)).subscribe();
    }
}
