/*
 * Analytics event name "product_added", exposed as the PRODUCT_ADDED constant for reporting.
 */
package app.products;

import analytics.AnalyticsEvent;

public final class ProductAddedEvent extends AnalyticsEvent.EventName {
    public static final ProductAddedEvent PRODUCT_ADDED = new ProductAddedEvent("product_added");

    public ProductAddedEvent(String str) {
        super(str);
    }
}
