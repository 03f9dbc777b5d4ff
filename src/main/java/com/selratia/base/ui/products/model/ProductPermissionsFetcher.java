/*
 * Holds the context and loader source for permission lookups, and defines ProductPermissions, a
 * value type with one flag for editing and one for deleting. ProductPermissions compares and
 * hashes on both flags, so two instances with the same flags are equal and can stand in for each
 * other as map keys.
 */
package com.selratia.base.ui.products.model;

import android.content.Context;

import text.StringBuilderHelper;

import com.selratia.base.util.LoaderObservable;

public final class ProductPermissionsFetcher {
    public final Context context;
    public final LoaderObservable loaderObservables;

    public static final class ProductPermissions {
        public final boolean canEdit;
        public final boolean canDelete;

        public ProductPermissions(boolean canEdit, boolean canDelete) {
            this.canEdit = canEdit;
            this.canDelete = canDelete;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ProductPermissions)) {
                return false;
            }
            ProductPermissions productPermissions = (ProductPermissions) obj;
            boolean otherCanEdit = productPermissions.canEdit;
            // canEdit is compared first and returns early on a mismatch; equality needs both flags
            // to match.
            if (this.canEdit != otherCanEdit) {
                return false;
            }
            return this.canDelete == productPermissions.canDelete;
        }

        @Override
        public final int hashCode() {
            // The hash is Boolean.hashCode(canEdit) * 31 + Boolean.hashCode(canDelete). With 1231
            // for true and 1237 for false, (true, false) gives 1231 * 31 + 1237 = 39398.
            int result = Boolean.hashCode(this.canEdit) * 31;
            return Boolean.hashCode(this.canDelete) + result;
        }

        @Override
        public final String toString() {
            // The text written here starts with ProductActionPermissions, not the class name, and
            // the helper receives canDelete and the closing parenthesis.
            return StringBuilderHelper.appendBooleanAndChar(new StringBuilder("ProductActionPermissions(canEdit=").append(this.canEdit).append(", canDelete="), this.canDelete,
                    ')');
        }
    }

    public ProductPermissionsFetcher(Context context, LoaderObservable loaderObservable) {
        this.context = context;
        this.loaderObservables = loaderObservable;
    }
}
