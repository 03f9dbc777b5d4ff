/*
 * Helpers over attribute identifiers. One collects the distinct identifiers of a list of filter
 * definitions; the other tests whether a set is exactly the team, group and owner attributes.
 */
package app.filter3;

import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.telderen.Owner;
import com.selratia.base.telderen.PermissionGroup;
import com.selratia.base.telderen.PermissionTeam;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class FilterIdentifiersKt {
    public static final boolean isDefaultIdentifierSet(Set<? extends AttributeIdentifier> set) {
        AttributeIdentifier.ModelAttributeIdentifier[] identifiers = {PermissionTeam.ATTRIBUTE, PermissionGroup.ATTRIBUTE, Owner.ATTRIBUTE};
        // Set equality, so order is ignored but the set must hold exactly these three identifiers;
        // a subset or a superset gives false.
        return set.equals(SetsKt.setOf(identifiers));
    }

    public static final Set<AttributeIdentifier> identifiersOf(List<FilterDefinition> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (FilterDefinition filterDefinition : list) {
            arrayList.add(filterDefinition.attribute.getIdentifier());
        }
        // Duplicates collapse, so two definitions on the same attribute under different models
        // yield one identifier.
        return CollectionsKt.toSet(arrayList);
    }
}
