/*
 * Decides whether a FilterDefinition targets the location attribute, returning a Boolean;
 * RequestOnDemandTransformer uses the shared instance to filter its definition stream.
 */
package filter.ui;

import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.LocationAttribute;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.filter3.FilterDefinition;
import kotlin.jvm.functions.Function1;

public final class AttributeMatchPredicate extends Lambda implements Function1 {
    /**
     * Shared stateless instance; arity 1 matches the single FilterDefinition argument.
     */
    public static final AttributeMatchPredicate INSTANCE = new AttributeMatchPredicate(1);

    @Override // Function1
    public final Object invoke(Object obj) {
        FilterDefinition definition = (FilterDefinition) obj;
        // Intrinsics.areEqual compares with equals after a null check, so a definition whose
        // attribute is null yields false rather than throwing.
        return Boolean.valueOf(Intrinsics.areEqual(definition.attribute, new Attribute(LocationAttribute.LOCATION, null, 2, null)));
    }

    public AttributeMatchPredicate(int arity) {
        super(arity);
    }
}
