/*
 * Picks a lead next-email attribute for a card filter scope: MY gives the next-email-account
 * attribute and EVERYONE the next-email attribute.
 */
package telderen.state;

import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier;

import datefilter.CardFilterType;

import kotlin.NoWhenBranchMatchedException;

/**
 * Maps a card filter scope to the other scope's next-email attribute, which a scope change replaces.
 */
public final class AttributeMapper {
    public static final Attribute toAttribute(CardFilterType cardFilterType) {
        // Any other enum value throws NoWhenBranchMatchedException, and a null scope fails with
        // NullPointerException at the switch.
        switch (cardFilterType) {
            case MY:
                return new Attribute(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadNextEmailAccountAttribute.ATTRIBUTE, null, 2, null);
            case EVERYONE:
                return new Attribute(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadNextEmailAttribute.ATTRIBUTE, null, 2, null);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
