/*
 * Contract for the product edit form: the observe methods return Rx streams of user interaction,
 * the set and show methods push values and states into the form, and the changes methods hand out
 * BehaviorSubjects, which replay their latest item to each new subscriber.
 */
package app.products.edit;

import rx.Observable;
import rx.subjects.BehaviorSubject;

import com.selratia.base.ui.products.model.AvailableAction;
import com.selratia.base.ui.products.model.ScreenField;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ProductFormView {
    Observable<Unit> observeCategories();

    Observable<Unit> observeSkus();

    Observable<String> observeTitle();

    Observable<Unit> observeVariations();

    /**
     * Returned raw, without a type argument unlike priceChanges, so callers must cast the items
     * they receive.
     */
    BehaviorSubject variationsChanges();

    void setLoading(boolean loading);

    void clearErrors();

    void hideKeyboard();

    void setActive(boolean active);

    void setCurrency(String currency);

    void setDescription(String description);

    /**
     * The listener is a Kotlin no-argument function returning Unit.
     */
    void setOnSaveListener(Function0<Unit> listener);

    void setPrice(String price);

    void setQuantityFocusable(boolean focusable);

    void setProviderEditable(boolean editable);

    void showProgress();

    void showSaving();

    Observable<Unit> observeTags();

    void setSelectedItems(Set<? extends AvailableAction> categories);

    /**
     * Takes the two ends of the range as separate strings.
     */
    void setRange(String from, String to);

    void setTags(Set<? extends ScreenField> tags);

    void setVariationType(VariationViewData variationViewData);

    void setSku(String sku);

    void setName(String name);

    BehaviorSubject<Unit> priceChanges();

    BehaviorSubject bookingChanges();

    BehaviorSubject skuChanges();
}
