/*
 * Holds the LoaderObservable for product templates together with two value types.
 * ProductTemplatePriceInfo is one price row tagged with the local id of its template.
 * TemplatesData is the loaded templates plus a loading flag. ProductTemplatesByIdLoader binds
 * query rows into ProductTemplatePriceInfo, and PriceInfoGroupingMapper groups them by that id.
 */
package com.selratia.base.ui.products.model;

import java.util.List;

import org.chalup.microorm.annotations.Column;
import org.chalup.microorm.annotations.Embedded;
import com.selratia.base.api.model.CatalogProduct;
import com.selratia.base.api.model.ProductTemplatePrice;
import com.selratia.base.util.LoaderObservable;
import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

public final class ProductTemplatesModel {

    public final LoaderObservable loaderObservable;

    public static final class ProductTemplatePriceInfo {
        @Embedded
        private final ProductTemplatePrice price;
        @Column("product_template_local_id")
        private final long productTemplateLocalId;

        public ProductTemplatePriceInfo(ProductTemplatePrice price, long productTemplateLocalId) {
            Intrinsics.checkNotNullParameter(price, "price");
            this.price = price;
            this.productTemplateLocalId = productTemplateLocalId;
        }

        public final long getProductTemplateLocalId() {
            return this.productTemplateLocalId;
        }

        public final ProductTemplatePrice getPrice() {
            return this.price;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ProductTemplatePriceInfo)) {
                return false;
            }
            ProductTemplatePriceInfo productTemplatePriceInfo = (ProductTemplatePriceInfo) obj;
            // Price equality is delegated to ProductTemplatePrice.equals; the template id compares
            // by value.
            if (!Intrinsics.areEqual(this.price, productTemplatePriceInfo.price) || this.productTemplateLocalId != productTemplatePriceInfo.productTemplateLocalId) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // The price hash times 31, plus Long.hashCode of the template id.
            return Long.hashCode(this.productTemplateLocalId) + (this.price.hashCode() * 31);
        }

        public final String toString() {
            // The printed label is localTemplateId, not the field name productTemplateLocalId,
            // which matters when searching logs.
            return Builders.appendClosing(new StringBuilder("ProductTemplatePriceInfo(price=").append(this.price).append(", localTemplateId="), this.productTemplateLocalId, ')');
        }
    }

    /**
     * Loaded templates plus the isLoading flag. data must not be null, but an empty list is
     * accepted.
     */
    public static final class TemplatesData {

        public final boolean isLoading;

        public final List<CatalogProduct> data;

        public TemplatesData(List data, boolean isLoading) {
            Intrinsics.checkNotNullParameter(data, "data");
            this.isLoading = isLoading;
            this.data = data;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TemplatesData)) {
                return false;
            }
            TemplatesData templatesData = (TemplatesData) obj;
            if (this.isLoading != templatesData.isLoading || !Intrinsics.areEqual(this.data, templatesData.data)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // Boolean.hashCode gives 1231 for true and 1237 for false; that is multiplied by 31
            // and the list hash is added.
            return this.data.hashCode() + (Boolean.hashCode(this.isLoading) * 31);
        }

        public final String toString() {
            StringBuilder sb2 = new StringBuilder("TemplatesData(isLoading=");
            sb2.append(this.isLoading);
            sb2.append(", data=");
            return Builders.appendClosing(sb2, this.data, ')');
        }
    }

    /**
     * loaderObservable is stored without a null check.
     */
    public ProductTemplatesModel(LoaderObservable loaderObservable, ProductTemplatesFetcherIdsProvider productTemplatesFetcherIdsProvider) {
        this.loaderObservable = loaderObservable;
    }
}
