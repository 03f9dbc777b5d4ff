/*
 * Screen settings the picker's presenter reads: which provider to show and whether that provider's
 * unscheduled products appear.
 */
package com.selratia.base.ui.products;

public interface ProductPickerScreenPreferences {
    long getProviderId();

    boolean isUnscheduledProductsEnabled();
}
