package details;

import com.selratia.base.util.LoaderObservableFactory;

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
}
