package app.melvirio;

import com.selratia.base.util.CurrencyCode;
import reactive.Observable;

/**
 * Supplies the account currency as a stream.
 */
public interface CurrencySource {
	Observable<CurrencyCode> observeCurrency();
}
