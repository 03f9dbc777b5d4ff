/*
 * Screen contract for the booking editor: user input arrives as rx Observables, with clicks as
 * Unit and amount text as String, while the show and hide methods push display updates.
 */
package app.bookings;

import rx.Observable;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public interface BookingEditView {

    Observable<Unit> addProductClicks();
    Observable<Unit> endDateClicks();
    Observable<Unit> startDateClicks();
    Observable<Unit> totalAmountClicks();
    Observable<String> amountChanges();
    Observable<Unit> saveClicks();
    /**
     * Emits the ProductViewInfo chosen for removal, the same type passed to showProducts.
     */
    Observable<ProductViewInfo> removeProductClicks();

    void hideLoading();
    void setOnSaveListener(Function0<Unit> onSave);
    void showInvalidDatesError();
    void showCurrency(String currency);
    void showDate(String date);
    void showDealName(String dealName);
    void showError(String errorMessage);
    void showProducts(List<ProductViewInfo> products);
    void showTitle(String id);
}
