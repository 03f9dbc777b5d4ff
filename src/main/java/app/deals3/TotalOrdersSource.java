/*
 * Contract for a stream of a deal's orders total as a BigDecimal.
 */
package app.deals3;

import java.math.BigDecimal;

import rx.Observable;

public interface TotalOrdersSource {
    Observable<BigDecimal> observeTotal();
}
