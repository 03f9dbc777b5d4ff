/*
 * Picks the currency code for CachedValues.currencyCode by trying sources in order until one
 * yields a value. It tries the iso column of the currency row flagged primary, then the current
 * account's currency, then the default locale's currency, and finally "USD". The second step reads
 * CachedValues.currentAccount, so the account supplier is consulted only when no primary currency
 * row exists.
 */
package com.selratia.base.util;

import android.net.Uri;

import com.selratia.base.BaseApplication;
import com.selratia.base.api.model.Account;
import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.FluentIterable;

import cursors.ColumnReader;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import query.QueryBuilder;

import java.util.Currency;
import java.util.Locale;

public final class CurrencyCodeLoader extends Lambda implements Function0 {
    public static final CurrencyCodeLoader INSTANCE = new CurrencyCodeLoader(0);

    public CurrencyCodeLoader(int arity) {
        super(arity);
    }

    @Override
    public Object invoke() {
        Uri uri = ProviderContract.CurrencyTable.CONTENT_URI;
        QueryBuilder queryBuilder = new QueryBuilder(uri);
        queryBuilder.projection("iso");
        Integer[] args = {1};
        // The primary flag is matched as the integer 1.
        queryBuilder.selection.where("is_primary=?", args);
        FluentIterable result = queryBuilder.query(BaseApplication.instance).toFluentIterable(new ColumnReader("iso", 0));
        // firstOrNull takes the first primary row when several match, and gives null when none do.
        String mainCurrency = (String) CollectionsKt.firstOrNull(result);
        if (mainCurrency == null) {
            // A missing account and an account without a currency ISO both lead on to the locale
            // step.
            final Account companyProfile = CachedValues.currentAccount.get().orNull();
            mainCurrency = companyProfile != null ? companyProfile.getCurrencyIso() : null;
            if (mainCurrency == null) {
                Locale locale = Locale.getDefault();
                Currency usersCurrency = null;
                try {
                    // getInstance throws IllegalArgumentException for a locale without a supported
                    // country, such as a language-only "en". The exception is swallowed, so
                    // usersCurrency stays null. A default locale of fr_FR yields "EUR".
                    usersCurrency = Currency.getInstance(locale);
                } catch (IllegalArgumentException e) {
                }
                mainCurrency = usersCurrency != null ? usersCurrency.getCurrencyCode() : null;
                if (mainCurrency == null) {
                    mainCurrency = "USD";
                }
            }
        }

        return mainCurrency;
    }
}
