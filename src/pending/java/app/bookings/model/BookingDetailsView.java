package app.bookings.model;

import com.selratia.base.ui.bookings.common.Money;
import com.selratia.base.ui.products.CreatedProductInfo;
import com.selratia.base.ui.products.ProductPickerFragment;

/**
 * Booking details screen. The getters return bx.m_2 values for permissions, the booking, products
 * and the loading state.
 */
public interface BookingDetailsView {

    void addCreatedProduct(CreatedProductInfo createdProduct);

    void addUnassignedProduct(ProductPickerFragment.UnassignedProductInfo productInfo);

    void hideBookingValue();

    void showBookingValue(Money value);

    bx.m_2<BookingActionsPermissions> getPermissions();

    bx.m_2<BookingData> getBooking();

    bx.m_2<ProductsData> getProducts();

    bx.m_2<Boolean> getLoadingState();
}
