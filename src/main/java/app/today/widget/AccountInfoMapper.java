/*
 * Kotlin one-argument function that maps an optional account to the today widget's account info:
 * the account's timezone and currency, or UTC with the cached currency code when the optional is
 * empty. The result always carries a non-null timezone.
 */
package app.today.widget;

import org.joda.time.DateTimeZone;

import com.selratia.base.api.model.Account;
import com.selratia.base.util.CachedValues;
import com.selratia.base.util.CurrencyCode;
import com.google.common.base.Optional;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AccountInfoMapper extends Lambda implements Function1 {
    public final TodayWidgetMapping accountInfoSource;

    public AccountInfoMapper(final TodayWidgetMapping accountInfoSource) {
        super(1);
        this.accountInfoSource = accountInfoSource;
    }

    @Override
    public final Object invoke(final Object optional) {
        final TodayWidgetMapping.AccountInfo accountInfo;
        // orNull turns an absent Optional into null, which selects the fallback branch below.
        final Account user = (Account) ((Optional) optional).orNull();
        if (user != null) {
            final String timezoneId = user.timezoneId;
            DateTimeZone dateTimeZone;
            // Unknown or missing timezone ids fall back to UTC.
            try {
                // A null id never reaches forID; forID throws IllegalArgumentException for an id
                // Joda does not recognise, which the catch handles.
                dateTimeZone = timezoneId == null ? DateTimeZone.UTC : DateTimeZone.forID(timezoneId);
                Intrinsics.checkNotNull(dateTimeZone);
            } catch (Throwable t) {
                dateTimeZone = DateTimeZone.UTC;
                Intrinsics.checkNotNull(dateTimeZone);
            }
            // The currency comes from the account even when the timezone fell back; a null code
            // fails the check below with an exception.
            final String currencyCode = user.getCurrencyIso();
            Intrinsics.checkNotNullExpressionValue(currencyCode, "getCurrencyCode(...)");
            accountInfo = new TodayWidgetMapping.AccountInfo(dateTimeZone, CurrencyCode.Factory.of(currencyCode));
        }
        else {
            final DateTimeZone utc = DateTimeZone.UTC;
            Intrinsics.checkNotNullExpressionValue(utc, "UTC");
            // With no account the currency is read from CachedValues instead, while the timezone
            // is fixed to UTC.
            accountInfo = new TodayWidgetMapping.AccountInfo(utc, CurrencyCode.Factory.of(CachedValues.currencyCode.get()));
        }

        return accountInfo;
    }
}
