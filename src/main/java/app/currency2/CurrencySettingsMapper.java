/*
 * Maps a default currency code string to a CurrencySettingsInfo, allowing currency changes only
 * when the current session user is an admin. The admin check reads the session on every call, so
 * the result reflects whoever is signed in when the mapping runs.
 */
package app.currency2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selratia.base.engage.EngageAccountPreferencesHolder;
import com.selratia.base.util.CurrencyCode;
import com.selratia.base.util.SessionPreferences;

import java.util.HashMap;

public final class CurrencySettingsMapper extends Lambda implements Function1 {
    public final EngageAccountPreferencesHolder engageSettings;

    public CurrencySettingsMapper(EngageAccountPreferencesHolder engageSettings) {
        super(1);
        this.engageSettings = engageSettings;
    }

    @Override
    public final Object invoke(Object obj) {
        String defaultCurrency = (String) obj;
        Intrinsics.checkNotNullParameter(defaultCurrency, "defaultCurrency");
        EngageAccountPreferencesHolder engageAccountPreferencesHolder = this.engageSettings;
        engageAccountPreferencesHolder.accountPreferences.getClass();
        boolean isAdmin = SessionPreferences.isCurrentUserAdmin();
        HashMap cache = CurrencyCode.instances;
        // The code object comes from CurrencyCode.Factory.of rather than a constructor; a null
        // code string is rejected just above.
        CurrencyCode currencyCode = CurrencyCode.Factory.of(defaultCurrency);
        return new CurrencySettingsInfo(isAdmin, currencyCode);
    }
}
