package details;

import android.net.Uri;

import app.lambdas.DispatchLambda;

import com.selratia.base.permissions.ParcelableActionsSet;
import com.selratia.base.util.LoaderObservableFactory;

import java.util.List;

/**
 * The details screens' permissions fetcher: the loader factory that the screen's permission loads
 * run through (BaseDetailsActivityWithTabsModule builds one for each contact, lead and deal
 * details screen).
 */
public final class PermissionsFetcher {
    public final LoaderObservableFactory loaderObservableFactory;

    public PermissionsFetcher(LoaderObservableFactory loaderObservableFactory) {
        this.loaderObservableFactory = loaderObservableFactory;
    }

    /** The record's permitted actions, read from its permissions uri on each load; none when the record has no row. */
    public rx.Observable<ParcelableActionsSet> observe(Uri uri) {
        rx.Observable<List<ParcelableActionsSet>> rows = loaderObservableFactory.create("permissions").observeLoader(0, false, (kotlin.jvm.functions.Function1) new DispatchLambda(26, null, uri));
        return rows.map(sets -> sets.isEmpty() ? ParcelableActionsSet.EMPTY : sets.get(0));
    }
}
