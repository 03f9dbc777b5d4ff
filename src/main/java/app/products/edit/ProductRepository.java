/*
 * Data contract for products: delete, link, update and creation callbacks are void calls with no
 * result, while product form state and counts are read as Rx Observables.
 */
package app.products.edit;

import rx.Observable;

import com.selratia.base.ui.products.CreatedProductInfo;
import com.selratia.base.ui.products.model.EditedProduct;
import com.selratia.base.ui.products.model.ProductFormState;

public interface ProductRepository {
    void deleteProduct(long id);

    void linkProduct(long id, long targetId);

    /**
     * Needs a booking id as well as the product id, unlike observeProductById.
     */
    Observable<ProductFormState> observeProduct(long id, long bookingId);

    Observable<ProductFormState> observeProductById(long id);

    Observable<Long> getProductCount(long id);

    void onProductCreated(CreatedProductInfo createProduct, long id);

    void updateProduct(long id, EditedProduct editedProduct);
}
