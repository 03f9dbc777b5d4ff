/*
 * Closed set of list entries: a contact identified by a HybridId and a name, or an entry that
 * wraps a HybridUri. Both are immutable value types whose equals, hashCode and toString use only
 * their fields, so items with equal data compare equal and hash alike. Nulls are rejected at
 * construction, so these methods never meet a null field.
 */
package app.list.filters;

import com.selratia.base.telderen.HybridId;
import com.selratia.base.smartlists.HybridUri;
import kotlin.jvm.internal.Intrinsics;
import text.StringBuilderHelper;

public abstract sealed class SmartListItem {

    public static final class ContactItem extends SmartListItem {

        public final HybridId id;
        public final String name;

        /**
         * Both fields are required; a null id or name throws here, which lets hashCode call them
         * directly.
         */
        public ContactItem(HybridId id, String name) {
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(name, "name");
            this.id = id;
            this.name = name;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof ContactItem)) return false;
            ContactItem that = (ContactItem) obj;
            // The id is compared first, and the name only when the ids match; both comparisons use
            // the null-safe areEqual.
            if (!Intrinsics.areEqual(id, that.id)) return false;
            return Intrinsics.areEqual(name, that.name);
        }

        @Override
        public final int hashCode() {
            // The id hash is multiplied by 31 and the name hash added; for example, id hash 2 and
            // name hash 5 give 2*31+5 = 67.
            return id.hashCode() * 31 + name.hashCode();
        }

        @Override
        public final String toString() {
            StringBuilder append = new StringBuilder("ContactItem(id=").append(id).append(", name=");
            // Appends the name and the closing parenthesis, giving ContactItem(id=..., name=...).
            return StringBuilderHelper.joinString(append, name, ')');
        }
    }

    public static final class HybridUriItem extends SmartListItem {

        public final HybridUri hybridUri;

        public HybridUriItem(HybridUri hybridUri) {
            // The wrapped URI is required and is the only field that is compared, hashed and
            // printed.
            Intrinsics.checkNotNullParameter(hybridUri, "hybridUri");
            this.hybridUri = hybridUri;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof HybridUriItem)) return false;
            HybridUriItem that = (HybridUriItem) obj;

            if (!Intrinsics.areEqual(hybridUri, that.hybridUri)) return false;

            return true;
        }

        @Override
        public final int hashCode() {
            return hybridUri.hashCode();
        }

        @Override
        public final String toString() {
            StringBuilder append = new StringBuilder("HybridUriItem(hybridUri=").append(hybridUri).append(')');
            return append.toString();
        }
    }

}
