package app.bookings.model;

import com.selratia.base.ui.bookings.common.Money;

import java.util.EnumSet;
import java.util.List;

/**
 * Products screen. Requests and user changes come out as bx.m_2 values, and display state goes in
 * through the setters.
 */
public interface ProductsView {

    bx.m_2<ru.n_2> getAddProductRequests();

    bx.m_2<ru.n_2> getProductPickerRequests();

    void setSaveEnabled(boolean enabled);

    void setEnabledActions(EnumSet<BookingAction> actions);

    void showSummary(ProductsSummaryViewData summary);

    /**
     * Takes the raw total alongside the format strings used for the value and consumption totals.
     */
    void showSummaryValues(Money totalValue, String totalValueFormat, String totalConsumptionFormat);

    void showBookingDetails(BookingViewData bookingViewData);

    void showProducts(List<ProductViewData> products);

    void hideLoading();

    bx.m_2<ProductViewData> getProductSelections();

    bx.m_2<Money> getTotalValueChanges();

    bx.m_2<ProductsSummaryViewData> getSummaryChanges();

    bx.m_2<ru.n_2> getRemoveProductRequests();

    void setDeleteVisible(boolean delete);
}
