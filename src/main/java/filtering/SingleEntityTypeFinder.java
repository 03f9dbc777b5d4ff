/*
 * Resolves a working list to the one FilterableModel whose polymorphic type converts to the list's
 * entity type. Every model value is checked; a second match throws IllegalArgumentException and no
 * match throws NoSuchElementException, so the returned model is never null.
 */
package filtering;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.filters.FilterableModel;

import com.selratia.base.api.model.EntityType;
import com.selratia.base.api.model.EntityTypeKt;
import com.selratia.base.api.model.WorkingList;

import kotlin.jvm.functions.Function1;

import java.util.NoSuchElementException;

public final class SingleEntityTypeFinder extends Lambda implements Function1 {

    public static final SingleEntityTypeFinder INSTANCE = new SingleEntityTypeFinder(1);

    public SingleEntityTypeFinder(int i3) {
        super(i3);
    }

    @Override
    public final Object invoke(Object obj) {
        WorkingList wl = (WorkingList) obj;
        FilterableModel single = null;
        boolean found = false;
        // The loop keeps going after the first match so that a duplicate mapping is detected
        // rather than silently ignored.
        for (FilterableModel it : FilterableModel.values()) {
            try {
                EntityType.EntityTypeCompanion companion = EntityType.Companion;
                String polymorphicType = it.getPolymorphicType();
                Intrinsics.checkNotNullExpressionValue(polymorphicType, "getPolymorphicType(...)");
                if (EntityTypeKt.fromPolymorphicType(companion, polymorphicType) != wl.getEntityType()) {
                    continue;
                }
            } catch (UnsupportedOperationException unused) {
                // models whose type cannot be resolved never match
                continue;
            }
            // found is set only after the type check passes, so reaching here twice means two
            // models share the entity type.
            if (found) {
                throw new IllegalArgumentException("Array contains more than one matching element.");
            }
            found = true;
            single = it;
        }
        if (!found) {
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
        return single;
    }
}
