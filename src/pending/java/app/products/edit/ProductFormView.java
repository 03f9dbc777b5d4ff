package app.products.edit;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import com.selratia.base.ui.products.model.ProductCategory;
import com.selratia.base.ui.products.model.Tag;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Form contract: observe* streams report user taps or edits, set* methods push values into the
 * fields.
 */
public interface ProductFormView {
    Observable<Unit> observeCategories();

    Observable<Unit> observeSkus();

    Observable<String> observeTitle();

    Observable<Unit> observeVariations();

    /**
     * Raw subjects; callers emit and subscribe without a declared element type.
     */
    PublishSubject variationsChanges();

    void setLoading(boolean loading);

    void clearErrors();

    void hideKeyboard();

    void setActive(boolean active);

    void setCurrency(String currency);

    void setDescription(String description);

    void setOnSaveListener(Function0<Unit> listener);

    void setPrice(String price);

    void setTaxable(boolean taxable);

    void setVisible(boolean visible);

    void showProgress();

    void showSaving();

    Observable<Unit> observeTags();

    void setSelectedItems(Set<? extends ProductCategory> categories);

    /**
     * Bounds are passed as already formatted strings.
     */
    void setRange(String from, String to);

    void setTags(Set<? extends Tag> tags);

    void setVariationType(VariationViewData variationViewData);

    void setSku(String sku);

    void setName(String name);

    PublishSubject priceChanges();

    PublishSubject descriptionChanges();

    PublishSubject skuChanges();
}
