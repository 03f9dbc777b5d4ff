/*
 * Contract with start, stop and active-state calls plus a getter for the current edited product.
 */
package app.products.edit;

import com.selratia.base.ui.products.model.EditedProduct;

public interface ProductEditSession {
    EditedProduct getState();

    boolean isActive();

    void start();

    void stop();
}
