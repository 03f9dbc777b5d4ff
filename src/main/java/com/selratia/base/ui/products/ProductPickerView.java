/*
 * Display side of the product picker: a loading flag, the two product lists to show, and subjects
 * that emit item clicks and selections.
 */
package com.selratia.base.ui.products;

import com.selratia.base.api.model.Product;
import com.selratia.base.api.model.CatalogProduct;

import java.util.List;

public interface ProductPickerView {
    void setFirstSyncInProgress(boolean inProgress);

    void setProducts(List<? extends CatalogProduct> productTemplates, List<? extends Product> unscheduledProducts);

    rx.subjects.PublishSubject observeItemClicks();

    rx.subjects.PublishSubject observeSelection();
}
