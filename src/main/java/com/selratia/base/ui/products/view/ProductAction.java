/*
 * Describes the two actions the product view can be asked to perform: editing an existing product,
 * identified by its local id, or creating one from a template for a deal. Both subclasses are
 * immutable value types whose equals, hashCode and toString cover every field, so two actions
 * carrying the same ids compare equal and can serve as map keys or be compared between emissions.
 */
package com.selratia.base.ui.products.view;

import app.agenda.Builders;
import text.StringBuilderHelper;

public abstract class ProductAction {

    public static final class Edit extends ProductAction {
        public final long productLocalId;

        public Edit(long productLocalId) {
            this.productLocalId = productLocalId;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Both subclasses are final, so this check rejects null and the other action kind, and
            // no further subclass can make equality asymmetric.
            if (!(obj instanceof Edit)) {
                return false;
            }
            Edit edit = (Edit) obj;
            return this.productLocalId == edit.productLocalId;
        }

        @Override
        public final int hashCode() {
            return Long.hashCode(this.productLocalId);
        }

        @Override
        public final String toString() {
            return StringBuilderHelper.joinLong(new StringBuilder("Edit(productLocalId="), this.productLocalId, ')');
        }
    }

    public static final class Create extends ProductAction {
        public final long dealLocalId;
        public final boolean returnAsResult;
        public final long productTemplateLocalId;

        /**
         * Arguments come template id first, then deal id, which is not the field order; swapped
         * longs still compile but build a different action.
         */
        public Create(long productTemplateLocalId, long dealLocalId, boolean returnAsResult) {
            this.productTemplateLocalId = productTemplateLocalId;
            this.dealLocalId = dealLocalId;
            this.returnAsResult = returnAsResult;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Create)) {
                return false;
            }
            Create create = (Create) obj;
            if (this.productTemplateLocalId != create.productTemplateLocalId) {
                return false;
            }
            if (this.dealLocalId != create.dealLocalId) {
                return false;
            }
            return this.returnAsResult == create.returnAsResult;
        }

        @Override
        public final int hashCode() {
            // Mixes all three fields that equals compares, so equal Create actions always land on
            // equal hashes.
            return Boolean.hashCode(this.returnAsResult) + Builders.hashObject(this.dealLocalId, Long.hashCode(this.productTemplateLocalId) * 31, 31);
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("Create(productTemplateLocalId=");
            sb.append(this.productTemplateLocalId);
            sb.append(", dealLocalId=");
            sb.append(this.dealLocalId);
            sb.append(", returnAsResult=");
            return Builders.joinBoolean(sb, this.returnAsResult, ')');
        }
    }

}
