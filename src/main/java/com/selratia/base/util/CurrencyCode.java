/*
 * Wraps a currency code string, shares one instance per code through a synchronized cache, and
 * resolves a display name by falling back from the JDK's Currency data to an app string resource
 * and finally to the raw code.
 */
package com.selratia.base.util;

import android.content.res.Resources;

import com.google.common.collect.ImmutableMap;

import java.util.Currency;
import java.util.HashMap;
import java.util.Objects;

import app.currency3.CurrencyDisplayNames;

public final class CurrencyCode {

    public static final class Factory {
        public static CurrencyCode of(final String currencyCode) {
            // Locks on the shared map itself, so concurrent calls for the same code get one
            // instance; any other code touching instances needs the same lock.
            synchronized (instances) {
                return instances.computeIfAbsent(currencyCode, CurrencyCode::new);
            }
        }
    }

    public static final HashMap<String, CurrencyCode> instances = new HashMap<>();

    public final String currencyCode;

    public CurrencyCode(final String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public final Currency getCurrency() {
        Currency currency = null;

        // Currency.getInstance throws IllegalArgumentException for a code the JDK doesn't know;
        // that becomes null, which getDisplayName and CurrencyFormats treat as an unknown
        // currency.
        try {
            currency = Currency.getInstance(currencyCode);
        } catch (final IllegalArgumentException ex) {
            return null;
        }

        return currency;
    }

    public String getDisplayName(final Resources resources) {
        Currency currency = getCurrency();
        String displayName = currency != null ? currency.getDisplayName() : null;

        if (displayName == null) {
            ImmutableMap<String, Integer> names = CurrencyDisplayNames.codeToDisplayName;

            displayName = names.containsKey(currencyCode) ? resources.getString(names.get(currencyCode)) : currencyCode;
        }

        return displayName;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CurrencyCode)) {
            return false;
        }
        CurrencyCode other = (CurrencyCode) o;
        // Equality and hash use only the code string, so an instance built with new compares equal
        // to the cached one for the same code.
        return Objects.equals(currencyCode, other.currencyCode);
    }

    @Override
    public final int hashCode() {
        return currencyCode.hashCode();
    }

    @Override
    public final String toString() {
        return "Currency(currencyCode=" + currencyCode + ')';
    }
}
