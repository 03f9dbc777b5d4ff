/*
 * Contract for a stream of the current currency as CurrencyCode values.
 */
package app.melvirio;

import com.selratia.base.util.CurrencyCode;
import rx.Observable;

public interface CurrencySource {
	Observable<CurrencyCode> observeCurrency();
}
