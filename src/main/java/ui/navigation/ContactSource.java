/*
 * Source of Product lists delivered through an rx Observable, which callers subscribe to.
 */
package ui.navigation;

import rx.Observable;

import com.selratia.base.api.model.Product;

import java.util.List;

public interface ContactSource {
    Observable<List<Product>> loadContacts();
}
