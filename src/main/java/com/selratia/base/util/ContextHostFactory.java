/*
 * Gets a ScreenHost for a fragment host from the module's provider method and throws at once if
 * that provider returned null.
 */
package com.selratia.base.util;

public final class ContextHostFactory {
    public static ScreenHost create(LoaderObservablesModule loaderObservablesModule, FragmentContextHost fragmentContextHost) {
        ScreenHost providesContextHost = loaderObservablesModule.providesContextHost(fragmentContextHost);
        dagger.internal.Preconditions.checkNotNullFromProvides(providesContextHost);
        return providesContextHost;
    }
}
