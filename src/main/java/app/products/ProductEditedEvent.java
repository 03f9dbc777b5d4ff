/*
 * Analytics event name "product_edited", exposed as the PRODUCT_EDITED constant for reporting.
 */
package app.products;

import analytics.AnalyticsEvent;

public final class ProductEditedEvent extends AnalyticsEvent.EventName {
    public static final ProductEditedEvent PRODUCT_EDITED = new ProductEditedEvent("product_edited");

    public ProductEditedEvent(String str) {
        super(str);
    }
}
