/*
 * Holder for AccountInfo, the timezone and currency the today widget works in; AccountInfoMapper
 * builds it from the account and CachedResponseSelector hands it to the cache validator.
 */
package app.today.widget;

import org.joda.time.DateTimeZone;

import com.selratia.base.util.CurrencyCode;

import kotlin.jvm.internal.Intrinsics;

public final class TodayWidgetMapping {

    public static final class AccountInfo {
        public final DateTimeZone timezone;
        public final CurrencyCode currency;

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AccountInfo)) {
                return false;
            }
            AccountInfo accountInfo = (AccountInfo) obj;
            // Timezone is compared first, then the currency objects, both through areEqual.
            if (!Intrinsics.areEqual(this.timezone, accountInfo.timezone))
                return false;
            return Intrinsics.areEqual(this.currency, accountInfo.currency);
        }

        @Override
        public final int hashCode() {
            // Hash is 31 times the timezone hash plus the hash of the currency's code string, not
            // of the CurrencyCode object.
            return currency.currencyCode.hashCode() + (timezone.hashCode() * 31);
        }

        public AccountInfo(DateTimeZone timezone, CurrencyCode currency) {
            // Both arguments must be non-null; a null throws before any field is set.
            Intrinsics.checkNotNullParameter(timezone, "timezone");
            Intrinsics.checkNotNullParameter(currency, "currency");
            this.timezone = timezone;
            this.currency = currency;
        }

        @Override
        public final String toString() {
            return "AccountInfo(timezone=" + this.timezone + ", currency=" + this.currency + ")";
        }
    }
}
