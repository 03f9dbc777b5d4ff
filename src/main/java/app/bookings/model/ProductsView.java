/*
 * Add, picker and remove requests are typed Unit, so they only signal that the event happened.
 * Selections, total edits and summary edits carry the chosen ProductViewData, Money or
 * ProductsSummaryViewData.
 */
package app.bookings.model;

import kotlin.Unit;
import com.selratia.base.ui.bookings.common.Money;

import java.util.EnumSet;
import java.util.List;

/**
 * Products screen. Requests and user changes come out as rx.Observable values, and display state goes in
 * through the setters.
 */
public interface ProductsView {

    rx.Observable<Unit> getAddProductRequests();

    rx.Observable<Unit> getProductPickerRequests();

    void setSaveEnabled(boolean enabled);

    void setEnabledActions(EnumSet<BookingAction> actions);

    void showSummary(ProductsSummaryViewData summary);

    /**
     * Takes the raw Money total together with separate format strings for the value and
     * consumption totals.
     */
    void showSummaryValues(Money totalValue, String totalValueFormat, String totalConsumptionFormat);

    void showBookingDetails(BookingViewData bookingViewData);

    void showProducts(List<ProductViewData> products);

    void hideLoading();

    rx.Observable<ProductViewData> getProductSelections();

    rx.Observable<Money> getTotalValueChanges();

    rx.Observable<ProductsSummaryViewData> getSummaryChanges();

    rx.Observable<Unit> getRemoveProductRequests();

    void setDeleteVisible(boolean delete);
}
