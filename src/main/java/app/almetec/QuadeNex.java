/*
 * An immutable description of a list query. It holds the filterable model, the projected
 * attributes, the sort entries and the filter operation, plus optional permissions, an optional
 * HybridContext and a fallbackData flag. It behaves as a value: equals, hashCode and toString
 * cover all seven fields. The static copy takes a bitmask that says which fields keep their
 * current value. The mask constructor uses bits the same way for permissions and context, so
 * callers can pass null placeholders for the rest.
 */
package app.almetec;

import app.agenda.Builders;
import kotlin.jvm.internal.Intrinsics;
import app.filters.FilterableModel;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.Operation;
import filters.ListItemEntry;

import java.util.List;

public final class QuadeNex {
    public final HybridContext context;
    public final boolean fallbackData;
    public final Operation filter;
    public final FilterableModel filterableModel;
    /**
     * May be null. copy always takes it from the original and offers no way to replace it.
     */
    public final PermissionAction permissions;
    public final List<Attribute> projection;
    public final List<ListItemEntry> sorting;

    /**
     * The four query parts must be non-null, while permissions and context may be null.
     */
    public QuadeNex(FilterableModel filterableModel, List<Attribute> projection, List<ListItemEntry> sorting, Operation operation, PermissionAction permissionAction, HybridContext hybridContext, boolean fallbackData) {
        Intrinsics.checkNotNullParameter(filterableModel, "filterableModel");
        Intrinsics.checkNotNullParameter(projection, "projection");
        Intrinsics.checkNotNullParameter(sorting, "sorting");
        Intrinsics.checkNotNullParameter(operation, "filter");
        this.filterableModel = filterableModel;
        this.projection = projection;
        this.sorting = sorting;
        this.filter = operation;
        this.permissions = permissionAction;
        this.context = hybridContext;
        this.fallbackData = fallbackData;
    }

    /**
     * Each set mask bit keeps the original's field and ignores the argument: 2 for projection, 4
     * sorting, 8 filter, 32 context, 64 fallbackData. The model and permissions always come from
     * the original. For example, 125 (64+32+16+8+4+1) replaces only the projection, and 123
     * (64+32+16+8+2+1) replaces only the sorting. Bits 1 and 16 have no effect here.
     */
    public static QuadeNex copy(QuadeNex quadeNex, List list, List list2, Operation operation, HybridContext hybridContext, boolean fallbackData, int mask) {
        FilterableModel filterableModel = quadeNex.filterableModel;
        if ((mask & 2) != 0) {
            list = quadeNex.projection;
        }
        List projection = list;
        if ((mask & 4) != 0) {
            list2 = quadeNex.sorting;
        }
        List sorting = list2;
        if ((mask & 8) != 0) {
            operation = quadeNex.filter;
        }
        Operation filter = operation;
        PermissionAction permissions = quadeNex.permissions;
        if ((mask & 32) != 0) {
            hybridContext = quadeNex.context;
        }
        HybridContext context = hybridContext;
        if ((mask & 64) != 0) {
            fallbackData = quadeNex.fallbackData;
        }
        quadeNex.getClass();
        // An argument whose bit is clear is used as given, so a null passed with a clear bit fails
        // these checks.
        Intrinsics.checkNotNullParameter(filterableModel, "filterableModel");
        Intrinsics.checkNotNullParameter(projection, "projection");
        Intrinsics.checkNotNullParameter(sorting, "sorting");
        Intrinsics.checkNotNullParameter(filter, "filter");
        return new QuadeNex(filterableModel, projection, sorting, filter, permissions, context, fallbackData);
    }

    /**
     * The Kotlin default-argument name for copy, under which the filter reducers call it.
     */
    public static QuadeNex copy$default(QuadeNex quadeNex, List list, List list2, Operation operation, HybridContext hybridContext, boolean fallbackData, int mask) {
        return copy(quadeNex, list, list2, operation, hybridContext, fallbackData, mask);
    }

    public final HybridContext getContext() {
        return this.context;
    }

    public final Operation getFilter() {
        return this.filter;
    }

    public final FilterableModel getFilterableModel() {
        return this.filterableModel;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuadeNex)) {
            return false;
        }
        QuadeNex quadeNex = (QuadeNex) obj;
        FilterableModel filterableModel2 = quadeNex.filterableModel;
        // The model and permissions are compared by identity, and the other fields with
        // null-tolerant equals. All seven fields must match.
        return (this.filterableModel != filterableModel2 || !Intrinsics.areEqual(this.projection, quadeNex.projection) || !Intrinsics.areEqual(this.sorting, quadeNex.sorting) || !Intrinsics.areEqual(this.filter, quadeNex.filter) || this.permissions != quadeNex.permissions || !Intrinsics.areEqual(this.context, quadeNex.context) || this.fallbackData != quadeNex.fallbackData) ? false : true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in declaration order with factor 31, counting a null permissions or
        // context as 0, so equal specs hash alike.
        int iHashCode = this.filterableModel.hashCode() * 31;
        List<Attribute> list = this.projection;
        int iHashList = Builders.hashObject(list, iHashCode, 31);
        List<ListItemEntry> list2 = this.sorting;
        int iHashCode2 = (this.filter.hashCode() + Builders.hashObject(list2, iHashList, 31)) * 31;
        PermissionAction permissionAction = this.permissions;
        int iHashCode3 = (iHashCode2 + (permissionAction == null ? 0 : permissionAction.hashCode())) * 31;
        HybridContext hybridContext = this.context;
        return Boolean.hashCode(this.fallbackData) + ((iHashCode3 + (hybridContext != null ? hybridContext.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        FilterableModel filterableModel = this.filterableModel;
        List<Attribute> list = this.projection;
        List<ListItemEntry> list2 = this.sorting;
        Operation operation = this.filter;
        PermissionAction permissionAction = this.permissions;
        HybridContext hybridContext = this.context;
        boolean fallbackData = this.fallbackData;
        StringBuilder sb2 = new StringBuilder("QuadeNex(filterableModel=");
        sb2.append(filterableModel);
        sb2.append(", projection=");
        sb2.append(list);
        sb2.append(", sorting=");
        sb2.append(list2);
        sb2.append(", filter=");
        sb2.append(operation);
        sb2.append(", permissions=");
        sb2.append(permissionAction);
        sb2.append(", context=");
        sb2.append(hybridContext);
        sb2.append(", fallbackData=");
        return Builders.joinBoolean(sb2, fallbackData, ')');
    }

    /**
     * Mask bit 16 drops the given permissions and bit 32 drops the given context, setting each to
     * null. fallbackData is always false. For example, 80 (64+16) keeps the context and clears the
     * permissions.
     */
    public QuadeNex(FilterableModel filterableModel, List list, List list2, Operation operation, PermissionAction permissionAction, HybridContext hybridContext, int mask) {
        this(filterableModel, list, list2, operation, (mask & 16) != 0 ? null : permissionAction, (mask & 32) != 0 ? null : hybridContext, false);
    }
}
