/*
 * Opens the entity's URI with ACTION_VIEW, choosing the Booking or Product directory subtype from
 * the attribute data. The nested IdExtractor visitor answers whether a ProductNamesAttributeData
 * has associated bookings and returns false from its fallback. That fallback sends other data to
 * the Product subtype. The subtype travels as the extra_subtype string built by
 * ProviderTables.mimeTypeBuilder.
 */
package app.renlalor;

import android.content.Intent;
import android.net.Uri;

import app.attributes3.ActionFragment;
import kotlin.jvm.internal.Intrinsics;
import app.filters.FilterAttribute;
import app.filters.FilterNodeVisitor;
import app.filters.ProductNamesAttributeData;

import com.selratia.base.api.model.Booking;
import com.selratia.base.api.model.Product;
import com.selratia.base.permissions.PermissionCheck;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.smartlists.HybridUri;

public final class SubtypeViewAction implements AttributeAction {
    /**
     * Returns only Boolean values, which perform casts directly. With no fields, one shared
     * instance serves every call.
     */
    public static final IdExtractor idExtractor = new IdExtractor();

    public static final class IdExtractor extends FilterNodeVisitor {
        @Override // app.filters.FilterNodeVisitor
        public final Object visit(ProductNamesAttributeData data) {
            Intrinsics.checkNotNullParameter(data, "data");
            // Product-name data with bookings yields true, which selects the Booking subtype in
            // perform.
            return Boolean.valueOf(data.getHasAssociatedBookings());
        }

        @Override // app.filters.FilterNodeVisitor
        public final Object visitNode(FilterAttribute.Visitable data) {
            Intrinsics.checkNotNullParameter(data, "data");
            // The fallback answers false, giving the Product view for these attributes.
            return Boolean.FALSE;
        }
    }

    @Override // app.renlalor.AttributeAction
    public final boolean perform(ActionFragment fragment, FilterAttribute.Visitable attributeData, HybridUri entityUri, PermissionCheck actionsSet) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(attributeData, "attributeData");
        Intrinsics.checkNotNullParameter(entityUri, "entityUri");
        Intrinsics.checkNotNullParameter(actionsSet, "actionsSet");
        // A null result would fail checkNotNull, but both visit methods above return non-null
        // Booleans.
        Object accept = attributeData.accept(idExtractor);
        Intrinsics.checkNotNull(accept);
        boolean anyBookings = ((Boolean) accept).booleanValue();
        // Any associated booking selects the Booking subtype; otherwise the Product subtype is
        // used.
        if (anyBookings) {
            Uri uri = entityUri.getUri();
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(uri);
            // Same URI as the other branch; only this extra differs, a directory MIME type for
            // Booking.
            intent.putExtra("extra_subtype", ProviderTables.mimeTypeBuilder.dirType(Booking.class));
            fragment.startActivity(intent);
        } else {
            Uri productsUri = entityUri.getUri();
            Intent productsIntent = new Intent("android.intent.action.VIEW");
            productsIntent.setData(productsUri);
            // The Product directory type is the default whenever no bookings were reported.
            productsIntent.putExtra("extra_subtype", ProviderTables.mimeTypeBuilder.dirType(Product.class));
            fragment.startActivity(productsIntent);
        }
        // Returns true in both branches.
        return true;
    }
}
