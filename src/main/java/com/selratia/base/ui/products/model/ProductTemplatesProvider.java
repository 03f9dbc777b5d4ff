/*
 * Supplies the current template products as an Observable list.
 */
package com.selratia.base.ui.products.model;

import com.selratia.base.api.model.Product;
import rx.Observable;

import java.util.List;

public interface ProductTemplatesProvider {
    Observable<List<Product>> observeTemplates();
}
