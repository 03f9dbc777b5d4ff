/*
 * Reads "decimal_value" and "currency" from the record into a ScopeCurrencyAttributeData and emits
 * it at once. Either field may be JSON null and is then passed on as null; no placeholder value is
 * substituted here.
 */
package app.almetec;

import app.filters.FilterAttribute;
import app.filters.ScopeCurrencyAttributeData;
import rx.Observable;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

public final class MoneyParser extends AbstractHybridParser {

    @Override
    public final Observable<Result<FilterAttribute.Visitable>> parse2(JsonObject json) {
        JsonElement amountAsJson = JsonExtensionsKt.requireMember(json, "decimal_value");
        // getAsBigDecimal keeps the decimal digits as written instead of passing through a double.
        BigDecimal amount = amountAsJson instanceof JsonNull ? null : amountAsJson.getAsBigDecimal();
        JsonElement currencyAsJson = JsonExtensionsKt.requireMember(json, "currency");
        String currency = currencyAsJson instanceof JsonNull ? null : currencyAsJson.getAsString();
        FilterAttribute.Visitable result = new ScopeCurrencyAttributeData(currency, amount);
        return rx.internal.util.ScalarSynchronousObservable.create(new Result.Success<>(result));
    }
}
