package app.filter3;

import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.telderen.Owner;
import com.selratia.base.telderen.PermissionGroup;
import com.selratia.base.telderen.PermissionTeam;

import app.collectionutil.k_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class FilterIdentifiersKt {
    /**
     * True only when the set holds exactly these three identifiers. Set equality ignores order,
     * but an extra or missing identifier gives false.
     */
    public static final boolean isDefaultIdentifierSet(Set<? extends AttributeIdentifier> set) {
        AttributeIdentifier.ModelAttributeIdentifier[] identifiers = {PermissionTeam.ATTRIBUTE, PermissionGroup.ATTRIBUTE, Owner.ATTRIBUTE};
        return set.equals(su.b0_2.n(identifiers));
    }

    /**
     * Definitions that share an identifier collapse into one entry in the result.
     */
    public static final Set<AttributeIdentifier> identifiersOf(List<FilterDefinition> list) {
        k_2.f(list, "<this>");
        ArrayList arrayList = new ArrayList(su.m_2.p(list, 10));
        for (FilterDefinition filterDefinition : list) {
            arrayList.add(filterDefinition.attribute.getIdentifier());
        }
        return su.q_2.j0(arrayList);
    }
}
