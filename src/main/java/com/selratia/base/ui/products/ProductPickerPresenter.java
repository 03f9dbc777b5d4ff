/*
 * Holds the collaborators of the product picker screen and the value type its streams carry. The
 * presenter keeps the template repository, the view, the screen preferences and the selection
 * callbacks. It also holds one CompositeSubscription for subscriptions tied to the screen.
 * ProductPickerData pairs catalog templates with unassigned products; ProductPickerRenderer reads
 * it and pushes both lists to the view.
 */
package com.selratia.base.ui.products;

import com.selratia.base.api.model.Product;
import com.selratia.base.api.model.CatalogProduct;

import java.util.List;

public final class ProductPickerPresenter {

    public final ProductsRepository templateSource;
    /**
     * The view that ProductPickerRenderer fills with both lists.
     */
    public final ProductPickerView unassignedProductSource;
    public final ProductPickerScreenPreferences screenPreferences;
    public final ProductsSelectionCallbacks resultHandler;
    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public ProductPickerPresenter(
            final ProductsRepository templateSource,
            final ProductPickerView unassignedProductSource,
            final ProductPickerScreenPreferences screenPreferences,
            final ProductsSelectionCallbacks resultHandler
    ) {
        this.templateSource = templateSource;
        this.unassignedProductSource = unassignedProductSource;
        this.screenPreferences = screenPreferences;
        this.resultHandler = resultHandler;
    }

    /**
     * Compared by both lists, so two instances holding equal lists are equal.
     */
    public static final class ProductPickerData {

        public final List<CatalogProduct> templates;
        public final List<Product> unassignedProducts;

        @SuppressWarnings("unchecked")
        public ProductPickerData(final List<? extends CatalogProduct> templates, final List<? extends Product> unassignedProducts) {
            this.templates = (List<CatalogProduct>) templates;
            this.unassignedProducts = (List<Product>) unassignedProducts;
        }

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof ProductPickerData)) return false;

            final ProductPickerData otherData = (ProductPickerData) other;
            return java.util.Objects.equals(this.templates, otherData.templates)
                    && java.util.Objects.equals(this.unassignedProducts, otherData.unassignedProducts);
        }

        @Override
        public int hashCode() {
            // The hash is templates' hash times 31 plus unassignedProducts' hash, using the same
            // two fields that equals compares.
            int hash = templates.hashCode();

            hash = 31 * hash + unassignedProducts.hashCode();

            return hash;
        }

        @Override
        public String toString() {
            StringBuilder buf = new StringBuilder();
            buf.append("Data(");
            buf.append("templates=").append(templates).append(", ");
            buf.append("unassignedProducts=").append(unassignedProducts).append(")");
            return buf.toString();
        }
    }
}
