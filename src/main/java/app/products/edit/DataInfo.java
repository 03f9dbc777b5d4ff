/*
 * Bundles the form's product data with the edited product as one immutable value that compares and
 * hashes by both.
 */
package app.products.edit;

import com.selratia.base.ui.products.model.EditedProduct;
import com.selratia.base.ui.products.model.ProductFormState;

import kotlin.jvm.internal.Intrinsics;

public final class DataInfo {
    public final ProductFormState.ProductData data;
    public final EditedProduct product;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DataInfo)) {
            return false;
        }
        DataInfo dataInfo = (DataInfo) obj;
        if (!Intrinsics.areEqual(this.data, dataInfo.data))
            return false;
        return Intrinsics.areEqual(this.product, dataInfo.product);
    }

    @Override
    public final int hashCode() {
        Object obj = this.data;
        int i = 0;
        // A null field counts as 0; the result is 31 times the data hash plus the product hash,
        // matching the fields equals checks.
        int hashCode = (obj != null ? obj.hashCode() : 0) * 31;
        obj = this.product;
        if (obj != null) {
            i = obj.hashCode();
        }
        return hashCode + i;
    }

    /**
     * Arguments come as edited product, then product data, the reverse of the field order; each is
     * checked and a null throws before any field is set.
     */
    public DataInfo(EditedProduct editedProduct, ProductFormState.ProductData productData) {
        Intrinsics.checkNotNullParameter(productData, "productData");
        Intrinsics.checkNotNullParameter(editedProduct, "editedProduct");
        this.data = productData;
        this.product = editedProduct;
    }

    @Override
    public final String toString() {
        // The labels use the parameter names productData and editedProduct rather than the field
        // names.
        return "DataInfo(productData=" + this.data + ", editedProduct=" + this.product + ")";
    }
}
