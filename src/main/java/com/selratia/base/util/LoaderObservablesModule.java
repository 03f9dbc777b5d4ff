/*
 * Binding methods that return the given implementation as its interface: the fragment context host
 * as ScreenHost and the fragment loader factory as LoaderObservableFactory. A null argument
 * throws.
 */
package com.selratia.base.util;

import kotlin.jvm.internal.Intrinsics;

public final class LoaderObservablesModule {

    public final ScreenHost providesContextHost(FragmentContextHost fragmentContextHost) {
        Intrinsics.checkNotNullParameter(fragmentContextHost, "fragmentContextHost");
        return fragmentContextHost;
    }

    public final LoaderObservableFactory provideLoaderObservablesFactory(FragmentLoaderObservableFactory impl) {
        Intrinsics.checkNotNullParameter(impl, "impl");
        return impl;
    }
}
