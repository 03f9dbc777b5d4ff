/*
 * Dependency-injection module for the sticky name filter. It receives the name-filter attribute
 * and an optional saved PresenterState when constructed. It binds the keyboard holder and
 * StickyNameFilterPresenter to their interfaces, and builds a NameFilterHandler from the attribute
 * and the registry held by the FilterRegistryHolder.
 */
package com.selratia.base.ui.list.stickynamefilter;

import com.selratia.base.telderen.Attribute;

import kotlin.jvm.internal.Intrinsics;

import app.nameFilter.FilterRegistryHolder;
import app.nameFilter.KeyboardHolder;
import app.nameFilter.NameFilterHandler;
import app.nameFilter.NameFilterPresenter;
import app.nameFilter.NameFilterView;
import app.nameFilter.StickyNameFilterPresenter;

public final class StickyNameFilterModule {
    private final Attribute filterByNameAttribute;
    private final PresenterState presenterState;

    /**
     * presenterState is not null-checked, unlike the attribute, so it may be absent.
     */
    public StickyNameFilterModule(Attribute attribute, PresenterState presenterState) {
        Intrinsics.checkNotNullParameter(attribute, "filterByNameAttribute");
        this.filterByNameAttribute = attribute;
        this.presenterState = presenterState;
    }

    /**
     * The given object is returned unchanged, only exposed under the NameFilterView type.
     */
    public final NameFilterView providesView(KeyboardHolder keyboardHolder) {
        Intrinsics.checkNotNullParameter(keyboardHolder, "view");
        return keyboardHolder;
    }

    public final NameFilterPresenter providesPresenter(StickyNameFilterPresenter stickyNameFilterPresenter) {
        Intrinsics.checkNotNullParameter(stickyNameFilterPresenter, "presenter");
        return stickyNameFilterPresenter;
    }

    public final NameFilterHandler providesStickyNameFilterProcessor(FilterRegistryHolder filterRegistryHolder) {
        Intrinsics.checkNotNullParameter(filterRegistryHolder, "factory");
        // A new handler is built on each call, pairing the module's attribute with the holder's
        // registry.
        return new NameFilterHandler(this.filterByNameAttribute, filterRegistryHolder.registry);
    }

    public final PresenterState providesPresenterState() {
        // Returns whatever was passed to the constructor, including null.
        return this.presenterState;
    }
}
