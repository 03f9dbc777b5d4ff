/*
 * Supplies the sort key for currency codes: each code's display name, read through the
 * repository's context resources, so the collating comparator orders currencies by name rather
 * than by ISO code.
 */
package com.selratia.base.ui.things.velrafen.model;

import android.content.res.Resources;

import com.selratia.base.ui.emails.CollatingComparator;
import com.selratia.base.util.CurrencyCode;
import kotlin.jvm.internal.Intrinsics;

public final class CurrencyNameFormatter extends CollatingComparator {
    public final CurrencyRepository repository;

    public CurrencyNameFormatter(CurrencyRepository currencyRepository) {
        super();
        this.repository = currencyRepository;
    }

    @Override
    public final String keyOf(Object o) {
        // Items must be CurrencyCode instances, and anything else throws ClassCastException here.
        CurrencyCode currencyCode = (CurrencyCode) o;
        Intrinsics.checkNotNullParameter(currencyCode, "item");
        Resources resources = this.repository.context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        return currencyCode.getDisplayName(resources);
    }
}
