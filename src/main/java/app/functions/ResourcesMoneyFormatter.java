/*
 * Formats a Money amount as text by choosing a formatter from its currency code. When the code
 * resolves to a java.util.Currency, it uses a CurrencyFormatter at the requested precision;
 * otherwise it uses a shortened-number formatter. The choice is made anew on every call, so
 * nothing is kept between amounts.
 */
package app.functions;

import android.content.res.Resources;

import app.currency3.ShortNumberFormatter;
import app.melvirio.Money;
import notification.CompanyRelations;

import com.selratia.base.util.CurrencyCode;
import com.selratia.base.util.CurrencyFormatter;
import com.selratia.base.util.DecimalFormatter;

import java.util.Currency;

import kotlin.jvm.internal.Intrinsics;

public final class ResourcesMoneyFormatter implements MoneyFormatter {

    public final Resources resources;

    public ResourcesMoneyFormatter(final Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        this.resources = resources;
    }

    @Override
    public String format(final Money money, final int precision) {
        Intrinsics.checkNotNullParameter(money, "money");

        final Resources resources = this.resources;

        final DecimalFormatter formatter;

        Intrinsics.checkNotNullParameter(resources, "resources");
        final CurrencyCode currencyCode = money.currency;
        Intrinsics.checkNotNullParameter(currencyCode, "currency");
        final Currency currency = currencyCode.getCurrency();
        // Only the CurrencyFormatter receives the precision; when the currency code does not
        // resolve, the precision argument has no effect.
        if (currency != null) {
            formatter = new CurrencyFormatter(resources, currency, precision);
        } else {
            // The fallback is a CompanyRelations built with 12 and false, whose delegate is set to
            // a ShortNumberFormatter over the same resources before formatDecimal runs below.
            final CompanyRelations numberFormatter = new CompanyRelations(12, false);
            formatter = numberFormatter;
            numberFormatter.delegate = new ShortNumberFormatter(resources);
        }

        final String formatted = formatter.formatDecimal(money.amount);
        Intrinsics.checkNotNullExpressionValue(formatted, "run(...)");
        return formatted;
    }
}
