/*
 * Turns a currency code into a readable name using the Android resources of the held context. The
 * currency list uses it both to match the search filter and to label each row.
 */
package app.currency2;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.Resources;

import com.selratia.base.util.CurrencyCode;

public final class CurrencyNameResolver implements FilterRepository {
    public final Context context;

    public CurrencyNameResolver(Context context) {
        this.context = context;
    }

    public final String formatCurrencyName(CurrencyIso currencyIso) {
        Intrinsics.checkNotNullParameter(currencyIso, "currencyIso");
        // A new CurrencyCode is built from the ISO string on each call, and its display name is
        // looked up in the context's current resources.
        CurrencyCode currencyCode = new CurrencyCode(currencyIso.iso);
        Resources resources = this.context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        return currencyCode.getDisplayName(resources);
    }
}
