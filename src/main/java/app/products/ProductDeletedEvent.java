/*
 * Analytics event name "product_deleted", exposed as the PRODUCT_DELETED constant for reporting.
 */
package app.products;

import analytics.AnalyticsEvent;

public final class ProductDeletedEvent extends AnalyticsEvent.EventName {
    public static final ProductDeletedEvent PRODUCT_DELETED = new ProductDeletedEvent("product_deleted");

    public ProductDeletedEvent(String str) {
        super(str);
    }
}
