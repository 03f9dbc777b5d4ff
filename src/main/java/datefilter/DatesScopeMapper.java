/*
 * Maps a card filter scope to a lead attribute identifier: MY gives LeadNextEmailAttribute and
 * EVERYONE gives LeadNextEmailAccountAttribute.
 */
package datefilter;

import com.selratia.base.telderen.AttributeIdentifier;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public final class DatesScopeMapper {
    public static final AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier toAttributeIdentifier(CardFilterType cardFilterType) {
        AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier leadAttributeIdentifier;
        Intrinsics.checkNotNullParameter(cardFilterType, "<this>");
        // Any constant other than MY and EVERYONE falls through to the default and throws
        // NoWhenBranchMatchedException. A null scope fails the not-null check before it reaches
        // the switch.
        switch (cardFilterType) {
            case MY:
                leadAttributeIdentifier = AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadNextEmailAttribute.ATTRIBUTE;
                break;
            case EVERYONE:
                leadAttributeIdentifier = AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadNextEmailAccountAttribute.ATTRIBUTE;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return leadAttributeIdentifier;
    }
}
