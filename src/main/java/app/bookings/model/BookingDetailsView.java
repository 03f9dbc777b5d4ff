package app.bookings.model;

import com.selratia.base.ui.bookings.common.Money;
import com.selratia.base.ui.products.CreatedProductInfo;
import com.selratia.base.ui.products.ProductPickerFragment;

/**
 * Booking details screen. The getters return rx.Observable values for permissions, the booking, products
 * and the loading state.
 */
public interface BookingDetailsView {

    void addCreatedProduct(CreatedProductInfo createdProduct);

    void addUnassignedProduct(ProductPickerFragment.UnassignedProductInfo productInfo);

    void hideBookingValue();

    void showBookingValue(Money value);

    rx.Observable<BookingActionsPermissions> getPermissions();

    rx.Observable<BookingData> getBooking();

    rx.Observable<ProductsData> getProducts();

    rx.Observable<Boolean> getLoadingState();
}
