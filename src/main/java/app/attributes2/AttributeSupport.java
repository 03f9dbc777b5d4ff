/*
 * Maps attribute identifiers to shared support objects, each of which carries a fixed set of
 * AttributeIdentifier values and turns them into Attribute instances. AttributeSupport stores the
 * set and derives three views from it. attributeSet wraps every stored identifier, attributeList
 * does the same unless a subclass swaps in another fixed set, and primaryAttribute takes the first
 * identifier unless a subclass names a different one. AttributeSupportFactory.create runs an
 * ordered chain of equals tests, partly steered by a grouped flag, and picks one static INSTANCE
 * from four abstract families: related lead, nested contact, extended deal and single. It returns
 * that instance, returns null, or throws. CustomFieldSupportedAttribute stands apart: it is built
 * directly from a set and a CustomFieldDescriptor, is never returned by create, and has value
 * equality, while the other classes shown keep Object identity.
 */
package app.attributes2;

import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;
import com.selratia.base.telderen.Actionable;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.AttributeIdentifier;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.*;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.*;
import com.selratia.base.telderen.AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.*;
import com.selratia.base.telderen.Collaborators;
import com.selratia.base.telderen.DaysAwaitingMyResponse;
import com.selratia.base.telderen.DaysSinceLastCommunication;
import com.selratia.base.telderen.DaysSinceLastCommunicationAccount;
import com.selratia.base.telderen.DaysWithNoReply;
import com.selratia.base.telderen.LastIncomingCallAt;
import com.selratia.base.telderen.LastIncomingEmailAt;
import com.selratia.base.telderen.LastIncomingTextAt;
import com.selratia.base.telderen.LastOrCompanyName;
import com.selratia.base.telderen.LastOutgoingCallAt;
import com.selratia.base.telderen.LastOutgoingEmailAt;
import com.selratia.base.telderen.LastOutgoingTextAt;
import com.selratia.base.telderen.LastVisitCreator;
import com.selratia.base.telderen.LastVisitDate;
import com.selratia.base.telderen.LastTalvaVio;
import com.selratia.base.telderen.LastVisitRepLocationVerificationStatus;
import com.selratia.base.telderen.LastVisitSummary;
import com.selratia.base.telderen.LocationAttribute;
import com.selratia.base.telderen.NextTask;
import com.selratia.base.telderen.NextTaskContent;
import com.selratia.base.telderen.NextTaskDueDate;
import com.selratia.base.telderen.NumberOfLinkClicksOfLastOutgoingEmail;
import com.selratia.base.telderen.NumberOfOutgoingCallsAfterLastIncomingTouch;
import com.selratia.base.telderen.NumberOfOutgoingEmailsAfterLastIncomingTouch;
import com.selratia.base.telderen.NumberOfOutgoingTextsAfterLastIncomingTouch;
import com.selratia.base.telderen.NumberOfViewsOfLastOutgoingEmail;
import com.selratia.base.telderen.Owner;
import com.selratia.base.telderen.PermissionGroup;
import com.selratia.base.telderen.PermissionTeam;
import com.selratia.base.telderen.Tags;
import kotlin.jvm.internal.Intrinsics;
import customfields.CustomFieldDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

/**
 * Declared abstract but has no abstract methods, so every concrete support inherits working
 * attributeSet, attributeList and primaryAttribute from here and overrides at most the last two.
 * Instances hold no state besides the identifier set.
 */
public abstract class AttributeSupport {
    /**
     * Public and final, so the reference never changes after construction, but the set is stored
     * exactly as passed in, without a copy. Whether it can change afterwards depends on the
     * caller's Set. Every view below rebuilds its Attributes from this field on each call, and
     * nothing is cached.
     */
    public final Set<AttributeIdentifier> attributes;

    /**
     * There is no null or empty check. An empty set makes attributeSet and attributeList return
     * empty sets and makes primaryAttribute throw, and a null set fails on the first of those
     * calls.
     */
    public AttributeSupport(Set<AttributeIdentifier> attributes) {
        this.attributes = attributes;
    }

    /**
     * Final, so subclasses cannot redirect it. In CustomFieldSupportedAttribute it still reads
     * this base field, which there refers to the same set object as the subclass field of the same
     * name.
     */
    public final Set<AttributeIdentifier> getAttributes() {
        return attributes;
    }

    /**
     * Single-identifier route: SetsKt.setOf with one element gives a read-only one-element set.
     * Supports built this way therefore always return exactly one Attribute from attributeSet.
     */
    public AttributeSupport(AttributeIdentifier attribute) {
        this(SetsKt.setOf(attribute));
    }

    /**
     * Final view that mirrors the stored identifiers one to one, even in subclasses that override
     * attributeList. For GroupedAttributeSupport.INSTANCE it yields three Attributes (team, group,
     * owner), while CompositeAttributeSupport.INSTANCE yields only the next-task one.
     */
    public final Set<Attribute> attributeSet() {
        Iterable<AttributeIdentifier> identifiers = attributes;
        // Presizes the list. collectionSizeOrDefault returns the real size when the Iterable is a
        // Collection and 10 otherwise, so with a Set here the capacity is exact, for example 3 for
        // the grouped permission set.
        Collection<Attribute> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(identifiers, 10));
        for (AttributeIdentifier identifier : identifiers) {
            // Each identifier becomes a new Attribute with the same argument shape (identifier,
            // null, 2, null) used for every Attribute built in this class. An Attribute from this
            // view and one from primaryAttribute for the same identifier are therefore constructed
            // identically.
            collection.add(new Attribute(identifier, null, 2, null));
        }
        // toSet drops Attributes that are equal to one another and gives an empty set for an empty
        // identifier set. The result is produced anew on each call, so callers should not expect
        // the same object twice.
        return CollectionsKt.toSet(collection);
    }

    /**
     * Overridable counterpart of attributeSet with an identical default body.
     * NestedContactDisplayNameAttributeSupport and CompositeAttributeSupport replace it with a
     * fixed identifier set, so for those two the list and the set differ, for example 3 Attributes
     * against 1 for the composite next-task support.
     */
    public Set<Attribute> attributeList() {
        Iterable<AttributeIdentifier> identifiers = attributes;
        Collection<Attribute> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(identifiers, 10));
        for (AttributeIdentifier identifier : identifiers) {
            collection.add(new Attribute(identifier, null, 2, null));
        }
        return CollectionsKt.toSet(collection);
    }

    /**
     * Takes the first identifier in the set's iteration order and wraps it like the other views.
     * For a one-element set that is simply the stored identifier, and for an empty set
     * CollectionsKt.first throws NoSuchElementException. Four subclasses override this with a
     * fixed identifier instead of relying on order.
     */
    public Attribute primaryAttribute() {
        // Order comes from the Set implementation passed in. SetsKt.setOf keeps insertion order,
        // so without its override GroupedAttributeSupport would get PermissionTeam here rather
        // than Owner.
        AttributeIdentifier first = CollectionsKt.first(attributes);
        return new Attribute(first, null, 2, null);
    }

    /**
     * Stateless holder for the static lookup. It has no fields, so create needs no setup; each
     * singleton it returns is initialised the first time its class is touched.
     */
    public static final class AttributeSupportFactory {
        /**
         * Resolves a model identifier in one of three ways: it returns an INSTANCE on the first
         * matching branch, returns null for permission team or group when grouped is false, or
         * throws for anything unlisted. Tests run top to bottom with equals, so an identifier
         * equal to two constants would take the earlier branch. Only two branches read grouped:
         * the permission one and the Owner one.
         */
        public static AttributeSupport create(AttributeIdentifier.ModelAttributeIdentifier attribute, boolean grouped) {
            // equals is called on the argument itself, so a null attribute throws
            // NullPointerException on this first test before any branch is chosen. Every result is
            // a static singleton, so two calls with the same arguments return the same object.
            if (attribute.equals(Collaborators.ATTRIBUTE)) {
                return SingleAttributeSupport.TextAttributeSupport.INSTANCE;
            } else if (attribute.equals(Tags.ATTRIBUTE)) {
                // Class names do not tell which identifier a support holds.
                // CurrencyAttributeSupport.INSTANCE is built from Tags.ATTRIBUTE, so its
                // attributeSet wraps exactly the identifier matched here. The same pairing of
                // matched identifier and INSTANCE identifier holds for the single-identifier
                // branches that follow.
                return SingleAttributeSupport.CurrencyAttributeSupport.INSTANCE;
            } else if (attribute.equals(PermissionTeam.ATTRIBUTE) || attribute.equals(PermissionGroup.ATTRIBUTE)) {
                // Permission attributes are only supported when grouped; otherwise null is returned
                if (grouped) {
                    // Team and group share this one object with grouped Owner. After grouping, all
                    // three identifiers therefore resolve to a support whose attributeSet holds
                    // all three and whose primaryAttribute is Owner.
                    return SingleAttributeSupport.GroupedAttributeSupport.INSTANCE;
                }
            } else if (attribute.equals(Actionable.ATTRIBUTE)) {
                return SingleAttributeSupport.CountAttributeSupport.INSTANCE;
            } else if (attribute.equals(Owner.ATTRIBUTE)) {
                // Here grouped switches between two supports instead of producing null.
                // create(Owner.ATTRIBUTE, true) gives GroupedAttributeSupport.INSTANCE with three
                // attributes, and create(Owner.ATTRIBUTE, false) gives
                // OwnerAttributeSupport.INSTANCE with one. Both report Owner as primary.
                return grouped ? SingleAttributeSupport.GroupedAttributeSupport.INSTANCE : SingleAttributeSupport.OwnerAttributeSupport.INSTANCE;
            } else if (attribute.equals(LocationAttribute.LOCATION)) {
                // The location constant is named LOCATION rather than ATTRIBUTE.
                // TagAttributeSupport.INSTANCE is built from that same constant, so the pairing
                // still holds.
                return SingleAttributeSupport.TagAttributeSupport.INSTANCE;
            } else if (attribute.equals(DaysAwaitingMyResponse.ATTRIBUTE)) {
                return SingleAttributeSupport.NumberAttributeSupport.INSTANCE;
            } else if (attribute.equals(DaysWithNoReply.ATTRIBUTE)) {
                return SingleAttributeSupport.BooleanAttributeSupport.INSTANCE;
            } else if (attribute.equals(DaysSinceLastCommunication.ATTRIBUTE)) {
                return SingleAttributeSupport.DateAttributeSupport.INSTANCE;
            } else if (attribute.equals(LastIncomingCallAt.ATTRIBUTE)) {
                return SingleAttributeSupport.ValueAttributeSupport.INSTANCE;
            } else if (attribute.equals(LastIncomingEmailAt.ATTRIBUTE)) {
                return SingleAttributeSupport.RangeAttributeSupport.INSTANCE;
            } else if (attribute.equals(LastIncomingTextAt.LAST_INCOMING_TEXT_AT)) {
                // A change to the constant tested here must be mirrored in
                // ListAttributeSupport.INSTANCE. Otherwise the returned support would wrap a
                // different identifier than the one matched.
                return SingleAttributeSupport.ListAttributeSupport.INSTANCE;
            } else if (attribute.equals(LastOutgoingCallAt.LAST_OUTGOING_CALL_AT)) {
                return SingleAttributeSupport.SearchAttributeSupport.INSTANCE;
            } else if (attribute.equals(LastOutgoingEmailAt.LAST_OUTGOING_EMAIL_AT)) {
                return SingleAttributeSupport.ContactAttributeSupport.INSTANCE;
            } else if (attribute.equals(LastOutgoingTextAt.LAST_OUTGOING_TEXT_AT)) {
                return SingleAttributeSupport.ProductAttributeSupport.INSTANCE;
            } else if (attribute.equals(NumberOfLinkClicksOfLastOutgoingEmail.NUMBER_OF_LINK_CLICKS_OF_LAST_OUTGOING_EMAIL)) {
                return SingleAttributeSupport.UserAttributeSupport.INSTANCE;
            } else if (attribute.equals(NumberOfOutgoingCallsAfterLastIncomingTouch.NUMBER_OF_OUTGOING_CALLS_AFTER_LAST_INCOMING_TOUCH)) {
                return SingleAttributeSupport.LeadAttributeSupport.INSTANCE;
            } else if (attribute.equals(NumberOfOutgoingEmailsAfterLastIncomingTouch.NUMBER_OF_OUTGOING_EMAILS_AFTER_LAST_INCOMING_TOUCH)) {
                return SingleAttributeSupport.DealAttributeSupport.INSTANCE;
            } else if (attribute.equals(NumberOfOutgoingTextsAfterLastIncomingTouch.NUMBER_OF_OUTGOING_TEXTS_AFTER_LAST_INCOMING_TOUCH)) {
                return SingleAttributeSupport.ActivityAttributeSupport.INSTANCE;
            } else if (attribute.equals(NumberOfViewsOfLastOutgoingEmail.ATTRIBUTE)) {
                return SingleAttributeSupport.CompanyAttributeSupport.INSTANCE;
            } else if (attribute.equals(LastTalvaVio.ATTRIBUTE)) {
                return SingleAttributeSupport.EmailAttributeSupport.INSTANCE;
            } else if (attribute.equals(LastVisitDate.ATTRIBUTE)) {
                return SingleAttributeSupport.TimeAttributeSupport.INSTANCE;
            } else if (attribute.equals(LastVisitCreator.ATTRIBUTE)) {
                return SingleAttributeSupport.PhoneAttributeSupport.INSTANCE;
            } else if (attribute.equals(LastVisitSummary.ATTRIBUTE)) {
                return SingleAttributeSupport.AddressAttributeSupport.INSTANCE;
            } else if (attribute.equals(LastVisitRepLocationVerificationStatus.ATTRIBUTE)) {
                return SingleAttributeSupport.CallAttributeSupport.INSTANCE;
            } else if (attribute.equals(DaysSinceLastCommunicationAccount.ATTRIBUTE)) {
                return SingleAttributeSupport.StageAttributeSupport.INSTANCE;
            } else if (attribute.equals(NextTask.NEXT_TASK) || attribute.equals(NextTaskContent.NEXT_TASK_CONTENT) || attribute.equals(NextTaskDueDate.NEXT_TASK_DUE_DATE)) {
                // Any of the three next-task identifiers resolves to the same
                // CompositeAttributeSupport.INSTANCE. Its stored set holds only
                // NextTask.NEXT_TASK, so attributeSet and primaryAttribute give the next-task
                // attribute even when NEXT_TASK_DUE_DATE was asked for. Only attributeList covers
                // all three.
                return SingleAttributeSupport.CompositeAttributeSupport.INSTANCE;
            } else {
                // Related Model Attributes
                if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadDisplayNameAttribute.ATTRIBUTE)) {
                    // Lead identifiers return RelatedAttributeSupport singletons, each wrapping
                    // the matched identifier. Only the name and display-name ones swap in a
                    // different primary attribute: last name and last-or-company name
                    // respectively.
                    return RelatedAttributeSupport.RelatedLeadDisplayNameAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadStatusAttribute.ATTRIBUTE)) {
                    return RelatedAttributeSupport.RelatedLeadStatusAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadTitleAttribute.ATTRIBUTE)) {
                    return RelatedAttributeSupport.RelatedLeadTitleAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadNameAttribute.ATTRIBUTE)) {
                    return RelatedAttributeSupport.RelatedLeadNameAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadCompanyNameAttribute.ATTRIBUTE)) {
                    return RelatedAttributeSupport.RelatedLeadCompanyNameAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadEmailAttribute.ATTRIBUTE)) {
                    return RelatedAttributeSupport.RelatedLeadEmailAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadCountryAttribute.ATTRIBUTE)) {
                    return RelatedAttributeSupport.RelatedLeadCountryAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadZipAttribute.ATTRIBUTE)) {
                    return RelatedAttributeSupport.RelatedLeadZipAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadStreetAttribute.ATTRIBUTE)) {
                    return RelatedAttributeSupport.RelatedLeadStreetAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadCityAttribute.ATTRIBUTE)) {
                    return RelatedAttributeSupport.RelatedLeadCityAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadLinkedinAttribute.ATTRIBUTE)) {
                    return RelatedAttributeSupport.RelatedLeadLinkedinAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadTwitterAttribute.ATTRIBUTE)) {
                    return RelatedAttributeSupport.RelatedLeadTwitterAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadFacebookAttribute.ATTRIBUTE)) {
                    return RelatedAttributeSupport.RelatedLeadFacebookAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadSkypeAttribute.ATTRIBUTE)) {
                    return RelatedAttributeSupport.RelatedLeadSkypeAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadFaxAttribute.ATTRIBUTE)) {
                    return RelatedAttributeSupport.RelatedLeadFaxAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadWebsiteAttribute.ATTRIBUTE)) {
                    return RelatedAttributeSupport.RelatedLeadWebsiteAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadDescriptionAttribute.ATTRIBUTE)) {
                    return RelatedAttributeSupport.RelatedLeadDescriptionAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadCreatedAtAttribute.ATTRIBUTE)) {
                    return RelatedAttributeSupport.RelatedLeadCreatedAtAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadSourceAttribute.ATTRIBUTE)) {
                    return RelatedAttributeSupport.RelatedLeadSourceAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadLastActivityDateAttribute.ATTRIBUTE)) {
                    return RelatedAttributeSupport.RelatedLeadLastActivityDateAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadPhoneNumbersAttribute.ATTRIBUTE)) {
                    return RelatedAttributeSupport.RelatedLeadPhoneNumbersAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadDaysAwaitingMyResponseAttribute.ATTRIBUTE)) {
                    return RelatedAttributeSupport.RelatedLeadDaysAwaitingMyResponseAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadDaysWithNoReplyAttribute.ATTRIBUTE)) {
                    return RelatedAttributeSupport.RelatedLeadDaysWithNoReplyAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadFinishedEnrollmentsAttribute.ATTRIBUTE)) {
                    return RelatedAttributeSupport.RelatedLeadFinishedEnrollmentsAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadActiveEnrollmentsAttribute.ATTRIBUTE)) {
                    return RelatedAttributeSupport.RelatedLeadActiveEnrollmentsAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadUnqualifiedReasonAttribute.ATTRIBUTE)) {
                    return RelatedAttributeSupport.RelatedLeadUnqualifiedReasonAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadRegionAttribute.ATTRIBUTE)) {
                    return RelatedAttributeSupport.RelatedLeadRegionAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadNextEmailAttribute.ATTRIBUTE)) {
                    return RelatedAttributeSupport.RelatedLeadNextEmailAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadNextEmailAccountAttribute.ATTRIBUTE)) {
                    return RelatedAttributeSupport.RelatedLeadNextEmailAccountAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadOutgoingCallsAfterLastIncomingTouchAttribute.ATTRIBUTE)) {
                    return RelatedAttributeSupport.RelatedLeadOutgoingCallsAfterLastIncomingTouchAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadOutgoingEmailsAfterLastIncomingTouchAttribute.ATTRIBUTE)) {
                    return RelatedAttributeSupport.RelatedLeadOutgoingEmailsAfterLastIncomingTouchAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadOutgoingTextsAfterLastIncomingTouchAttribute.ATTRIBUTE)) {
                    return RelatedAttributeSupport.RelatedLeadOutgoingTextsAfterLastIncomingTouchAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactBillingCityAttribute.ATTRIBUTE)) {
                    // Contact identifiers return NestedAttributeSupport singletons. Apart from
                    // ContactIsOrganisationAttribute further down, each returned INSTANCE wraps
                    // the identifier matched on its own branch.
                    return NestedAttributeSupport.NestedContactBillingCityAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactBillingCountryAttribute.ATTRIBUTE)) {
                    return NestedAttributeSupport.NestedContactBillingCountryAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactBillingRegionAttribute.ATTRIBUTE)) {
                    return NestedAttributeSupport.NestedContactBillingRegionAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactBillingStreetAttribute.ATTRIBUTE)) {
                    return NestedAttributeSupport.NestedContactBillingStreetAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactBillingZipCodeAttribute.ATTRIBUTE)) {
                    return NestedAttributeSupport.NestedContactBillingZipCodeAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCityAttribute.ATTRIBUTE)) {
                    return NestedAttributeSupport.NestedContactCityAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCompanyNameAttribute.ATTRIBUTE)) {
                    return NestedAttributeSupport.NestedContactCompanyNameAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCountryAttribute.ATTRIBUTE)) {
                    return NestedAttributeSupport.NestedContactCountryAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCreatedAtAttribute.ATTRIBUTE)) {
                    return NestedAttributeSupport.NestedContactCreatedAtAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactCustomerStatusAttribute.ATTRIBUTE)) {
                    return NestedAttributeSupport.NestedContactCustomerStatusAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactDescriptionAttribute.ATTRIBUTE)) {
                    return NestedAttributeSupport.NestedContactDescriptionAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactDisplayNameAttribute.ATTRIBUTE)) {
                    return NestedAttributeSupport.NestedContactDisplayNameAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactEmailAttribute.ATTRIBUTE)) {
                    return NestedAttributeSupport.NestedContactEmailAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactFacebookAttribute.ATTRIBUTE)) {
                    return NestedAttributeSupport.NestedContactFacebookAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactFaxAttribute.ATTRIBUTE)) {
                    return NestedAttributeSupport.NestedContactFaxAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactIsOrganisationAttribute.ATTRIBUTE)) {
                    // ContactIsOrganisationAttribute shares the display-name support rather than
                    // having a class of its own. The caller gets a support whose attributeSet
                    // holds ContactDisplayNameAttribute, whose attributeList holds the
                    // is-organisation identifier, and whose primaryAttribute is
                    // LAST_OR_COMPANY_NAME.
                    return NestedAttributeSupport.NestedContactDisplayNameAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactLastActivityDateAttribute.ATTRIBUTE)) {
                    return NestedAttributeSupport.NestedContactLastActivityDateAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactLinkedinAttribute.ATTRIBUTE)) {
                    return NestedAttributeSupport.NestedContactLinkedinAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactParentCompanyNameAttribute.ATTRIBUTE)) {
                    return NestedAttributeSupport.NestedContactParentCompanyNameAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactNameAttribute.ATTRIBUTE)) {
                    return NestedAttributeSupport.NestedContactNameAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactPhoneNumbersAttribute.ATTRIBUTE)) {
                    return NestedAttributeSupport.NestedContactPhoneNumbersAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactProspectStatusAttribute.ATTRIBUTE)) {
                    return NestedAttributeSupport.NestedContactProspectStatusAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactRegionAttribute.ATTRIBUTE)) {
                    return NestedAttributeSupport.NestedContactRegionAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactShippingCityAttribute.ATTRIBUTE)) {
                    return NestedAttributeSupport.NestedContactShippingCityAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactShippingCountryAttribute.ATTRIBUTE)) {
                    return NestedAttributeSupport.NestedContactShippingCountryAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactShippingRegionAttribute.ATTRIBUTE)) {
                    return NestedAttributeSupport.NestedContactShippingRegionAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactShippingStreetAttribute.ATTRIBUTE)) {
                    return NestedAttributeSupport.NestedContactShippingStreetAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactShippingZipCodeAttribute.ATTRIBUTE)) {
                    return NestedAttributeSupport.NestedContactShippingZipCodeAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactSkypeAttribute.ATTRIBUTE)) {
                    return NestedAttributeSupport.NestedContactSkypeAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactStreetAttribute.ATTRIBUTE)) {
                    return NestedAttributeSupport.NestedContactStreetAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactTitleAttribute.ATTRIBUTE)) {
                    return NestedAttributeSupport.NestedContactTitleAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactTwitterAttribute.ATTRIBUTE)) {
                    return NestedAttributeSupport.NestedContactTwitterAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactWebsiteAttribute.ATTRIBUTE)) {
                    return NestedAttributeSupport.NestedContactWebsiteAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.ContactAttributeIdentifier.ContactZipAttribute.ATTRIBUTE)) {
                    return NestedAttributeSupport.NestedContactZipAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealAddedAtAttribute.ATTRIBUTE)) {
                    // Deal identifiers return ExtendedAttributeSupport singletons, each wrapping
                    // the identifier matched on its branch. None of them overrides anything, so
                    // all three views name only that identifier.
                    return ExtendedAttributeSupport.ExtendedDealAddedAtAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealBookingPeriodEndAtAttribute.ATTRIBUTE)) {
                    return ExtendedAttributeSupport.ExtendedDealBookingPeriodEndAtAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealBookingPeriodStartAtAttribute.ATTRIBUTE)) {
                    return ExtendedAttributeSupport.ExtendedDealBookingPeriodStartAtAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealCityAttribute.ATTRIBUTE)) {
                    return ExtendedAttributeSupport.ExtendedDealCityAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealCloseDateAttribute.ATTRIBUTE)) {
                    return ExtendedAttributeSupport.ExtendedDealCloseDateAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealCompanyAttribute.ATTRIBUTE)) {
                    return ExtendedAttributeSupport.ExtendedDealCompanyAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealConsumptionAttribute.ATTRIBUTE)) {
                    return ExtendedAttributeSupport.ExtendedDealConsumptionAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealConsumptionRateAttribute.ATTRIBUTE)) {
                    return ExtendedAttributeSupport.ExtendedDealConsumptionRateAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealContactAttribute.ATTRIBUTE)) {
                    return ExtendedAttributeSupport.ExtendedDealContactAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealCountryAttribute.ATTRIBUTE)) {
                    return ExtendedAttributeSupport.ExtendedDealCountryAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealCreatedAtAttribute.ATTRIBUTE)) {
                    return ExtendedAttributeSupport.ExtendedDealCreatedAtAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealCurrencyAttribute.ATTRIBUTE)) {
                    return ExtendedAttributeSupport.ExtendedDealCurrencyAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealEstimatedCloseDateAttribute.ATTRIBUTE)) {
                    return ExtendedAttributeSupport.ExtendedDealEstimatedCloseDateAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealEstimatedWinLikelihoodAttribute.ATTRIBUTE)) {
                    return ExtendedAttributeSupport.ExtendedDealEstimatedWinLikelihoodAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealHotAttribute.ATTRIBUTE)) {
                    return ExtendedAttributeSupport.ExtendedDealHotAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealLastActivityDateAttribute.ATTRIBUTE)) {
                    return ExtendedAttributeSupport.ExtendedDealLastActivityDateAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealLastStageChangeAtAttribute.ATTRIBUTE)) {
                    return ExtendedAttributeSupport.ExtendedDealLastStageChangeAtAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealLossReasonAttribute.ATTRIBUTE)) {
                    return ExtendedAttributeSupport.ExtendedDealLossReasonAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealNameAttribute.ATTRIBUTE)) {
                    return ExtendedAttributeSupport.ExtendedDealNameAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealProductsAttribute.ATTRIBUTE)) {
                    return ExtendedAttributeSupport.ExtendedDealProductsAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealRegionAttribute.ATTRIBUTE)) {
                    return ExtendedAttributeSupport.ExtendedDealRegionAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealDecimalValueAttribute.ATTRIBUTE)) {
                    return ExtendedAttributeSupport.ExtendedDealDecimalValueAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealSourceAttribute.ATTRIBUTE)) {
                    return ExtendedAttributeSupport.ExtendedDealSourceAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealStageAttribute.ATTRIBUTE)) {
                    return ExtendedAttributeSupport.ExtendedDealStageAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealUnqualifiedReasonAttribute.ATTRIBUTE)) {
                    return ExtendedAttributeSupport.ExtendedDealUnqualifiedReasonAttributeSupport.INSTANCE;
                } else if (attribute.equals(AttributeIdentifier.ModelAttributeIdentifier.DealAttributeIdentifier.DealZipAttribute.ATTRIBUTE)) {
                    return ExtendedAttributeSupport.ExtendedDealZipAttributeSupport.INSTANCE;
                } else {
                    // Any other identifier ends here. The message reads "Unknown
                    // com.selratia.base.telderen.Attribute " followed by the argument's toString:
                    // getCanonicalName of the imported Attribute class supplies the middle part.
                    throw new UnsupportedOperationException("Unknown " + Attribute.class.getCanonicalName() + " " + attribute);
                }
            }
            // Reached only when a permission team or group identifier arrives with grouped false,
            // because every other branch above either returns or throws. Callers of create must
            // handle null for exactly that case.
            return null;
        }
    }

    /**
     * Family for lead identifiers. It adds nothing but the single-identifier constructor, so each
     * subclass differs only in the identifier its INSTANCE wraps and, for two of them, in
     * primaryAttribute.
     */
    public abstract static class RelatedAttributeSupport extends AttributeSupport {

        /**
         * Support returned by create for LeadNameAttribute. Its stored set holds the name
         * identifier while primaryAttribute points at last name, so attributeSet and
         * primaryAttribute describe different identifiers.
         */
        public static final class RelatedLeadNameAttributeSupport extends RelatedAttributeSupport {
            /**
             * Built once when the class is first initialised, and create hands out this same
             * object every time. equals is not overridden, so another instance made through the
             * public constructor would not equal this one.
             */
            public static final RelatedAttributeSupport.RelatedLeadNameAttributeSupport INSTANCE = new RelatedAttributeSupport.RelatedLeadNameAttributeSupport(LeadNameAttribute.ATTRIBUTE);

            public RelatedLeadNameAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

            /**
             * Fixes the primary to LeadLastNameAttribute regardless of the stored set. This is the
             * only view that names last name; attributeSet and attributeList still wrap
             * LeadNameAttribute.
             */
            @Override
            public final Attribute primaryAttribute() {
                return new Attribute(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadLastNameAttribute.ATTRIBUTE, null, 2, null);
            }

        }

        /**
         * No overrides, so attributeSet, attributeList and primaryAttribute all wrap
         * LeadCompanyNameAttribute. Compare the display-name support below, which maps its primary
         * to LastOrCompanyName instead.
         */
        public static final class RelatedLeadCompanyNameAttributeSupport extends RelatedAttributeSupport {
            public static final RelatedAttributeSupport.RelatedLeadCompanyNameAttributeSupport INSTANCE = new RelatedAttributeSupport.RelatedLeadCompanyNameAttributeSupport(LeadCompanyNameAttribute.ATTRIBUTE);

            public RelatedLeadCompanyNameAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        /**
         * Wraps LeadEmailAttribute alone. The next-email and next-email-account identifiers have
         * separate supports, so resolving this one does not list them.
         */
        public static final class RelatedLeadEmailAttributeSupport extends RelatedAttributeSupport {
            public static final RelatedAttributeSupport.RelatedLeadEmailAttributeSupport INSTANCE = new RelatedAttributeSupport.RelatedLeadEmailAttributeSupport(LeadEmailAttribute.ATTRIBUTE);

            public RelatedLeadEmailAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class RelatedLeadCountryAttributeSupport extends RelatedAttributeSupport {
            public static final RelatedAttributeSupport.RelatedLeadCountryAttributeSupport INSTANCE = new RelatedAttributeSupport.RelatedLeadCountryAttributeSupport(LeadCountryAttribute.ATTRIBUTE);

            public RelatedLeadCountryAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class RelatedLeadZipAttributeSupport extends RelatedAttributeSupport {
            public static final RelatedAttributeSupport.RelatedLeadZipAttributeSupport INSTANCE = new RelatedAttributeSupport.RelatedLeadZipAttributeSupport(LeadZipAttribute.ATTRIBUTE);

            public RelatedLeadZipAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class RelatedLeadStreetAttributeSupport extends RelatedAttributeSupport {
            public static final RelatedAttributeSupport.RelatedLeadStreetAttributeSupport INSTANCE = new RelatedAttributeSupport.RelatedLeadStreetAttributeSupport(LeadStreetAttribute.ATTRIBUTE);

            public RelatedLeadStreetAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class RelatedLeadCityAttributeSupport extends RelatedAttributeSupport {
            public static final RelatedAttributeSupport.RelatedLeadCityAttributeSupport INSTANCE = new RelatedAttributeSupport.RelatedLeadCityAttributeSupport(LeadCityAttribute.ATTRIBUTE);

            public RelatedLeadCityAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        /**
         * The three social-profile supports (Linkedin, Twitter, Facebook) are independent
         * singletons. Each wraps one identifier and keeps it as its primary.
         */
        public static final class RelatedLeadLinkedinAttributeSupport extends RelatedAttributeSupport {
            public static final RelatedAttributeSupport.RelatedLeadLinkedinAttributeSupport INSTANCE = new RelatedAttributeSupport.RelatedLeadLinkedinAttributeSupport(LeadLinkedinAttribute.ATTRIBUTE);

            public RelatedLeadLinkedinAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class RelatedLeadTwitterAttributeSupport extends RelatedAttributeSupport {
            public static final RelatedAttributeSupport.RelatedLeadTwitterAttributeSupport INSTANCE = new RelatedAttributeSupport.RelatedLeadTwitterAttributeSupport(LeadTwitterAttribute.ATTRIBUTE);

            public RelatedLeadTwitterAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class RelatedLeadFacebookAttributeSupport extends RelatedAttributeSupport {
            public static final RelatedAttributeSupport.RelatedLeadFacebookAttributeSupport INSTANCE = new RelatedAttributeSupport.RelatedLeadFacebookAttributeSupport(LeadFacebookAttribute.ATTRIBUTE);

            public RelatedLeadFacebookAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class RelatedLeadSkypeAttributeSupport extends RelatedAttributeSupport {
            public static final RelatedAttributeSupport.RelatedLeadSkypeAttributeSupport INSTANCE = new RelatedAttributeSupport.RelatedLeadSkypeAttributeSupport(LeadSkypeAttribute.ATTRIBUTE);

            public RelatedLeadSkypeAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class RelatedLeadFaxAttributeSupport extends RelatedAttributeSupport {
            public static final RelatedAttributeSupport.RelatedLeadFaxAttributeSupport INSTANCE = new RelatedAttributeSupport.RelatedLeadFaxAttributeSupport(LeadFaxAttribute.ATTRIBUTE);

            public RelatedLeadFaxAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class RelatedLeadWebsiteAttributeSupport extends RelatedAttributeSupport {
            public static final RelatedAttributeSupport.RelatedLeadWebsiteAttributeSupport INSTANCE = new RelatedAttributeSupport.RelatedLeadWebsiteAttributeSupport(LeadWebsiteAttribute.ATTRIBUTE);

            public RelatedLeadWebsiteAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class RelatedLeadDescriptionAttributeSupport extends RelatedAttributeSupport {
            public static final RelatedAttributeSupport.RelatedLeadDescriptionAttributeSupport INSTANCE = new RelatedAttributeSupport.RelatedLeadDescriptionAttributeSupport(LeadDescriptionAttribute.ATTRIBUTE);

            public RelatedLeadDescriptionAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        /**
         * Title and status are declared after the social ones but are tested early in create,
         * right after display name. Declaration order here has no effect on lookup; only the
         * branch order in create does.
         */
        public static final class RelatedLeadTitleAttributeSupport extends RelatedAttributeSupport {
            public static final RelatedAttributeSupport.RelatedLeadTitleAttributeSupport INSTANCE = new RelatedAttributeSupport.RelatedLeadTitleAttributeSupport(LeadTitleAttribute.ATTRIBUTE);

            public RelatedLeadTitleAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class RelatedLeadStatusAttributeSupport extends RelatedAttributeSupport {
            public static final RelatedAttributeSupport.RelatedLeadStatusAttributeSupport INSTANCE = new RelatedAttributeSupport.RelatedLeadStatusAttributeSupport(LeadStatusAttribute.ATTRIBUTE);

            public RelatedLeadStatusAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class RelatedLeadSourceAttributeSupport extends RelatedAttributeSupport {
            public static final RelatedAttributeSupport.RelatedLeadSourceAttributeSupport INSTANCE = new RelatedAttributeSupport.RelatedLeadSourceAttributeSupport(LeadSourceAttribute.ATTRIBUTE);

            public RelatedLeadSourceAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class RelatedLeadLastActivityDateAttributeSupport extends RelatedAttributeSupport {
            public static final RelatedAttributeSupport.RelatedLeadLastActivityDateAttributeSupport INSTANCE = new RelatedAttributeSupport.RelatedLeadLastActivityDateAttributeSupport(LeadLastActivityDateAttribute.ATTRIBUTE);

            public RelatedLeadLastActivityDateAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class RelatedLeadCreatedAtAttributeSupport extends RelatedAttributeSupport {
            public static final RelatedAttributeSupport.RelatedLeadCreatedAtAttributeSupport INSTANCE = new RelatedAttributeSupport.RelatedLeadCreatedAtAttributeSupport(LeadCreatedAtAttribute.ATTRIBUTE);

            public RelatedLeadCreatedAtAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        /**
         * This INSTANCE spells out the identifier's full nested path. It is the same constant the
         * factory tests, so the wrapped identifier equals the matched one.
         */
        public static final class RelatedLeadPhoneNumbersAttributeSupport extends RelatedAttributeSupport {
            public static final RelatedAttributeSupport.RelatedLeadPhoneNumbersAttributeSupport INSTANCE = new RelatedAttributeSupport.RelatedLeadPhoneNumbersAttributeSupport(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadPhoneNumbersAttribute.ATTRIBUTE);

            public RelatedLeadPhoneNumbersAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        /**
         * Display-name support. Its stored identifier is LeadDisplayNameAttribute, but its primary
         * attribute is LastOrCompanyName, the same one the contact display-name support uses.
         */
        public static final class RelatedLeadDisplayNameAttributeSupport extends RelatedAttributeSupport {
            public static final RelatedAttributeSupport.RelatedLeadDisplayNameAttributeSupport INSTANCE = new RelatedAttributeSupport.RelatedLeadDisplayNameAttributeSupport(LeadDisplayNameAttribute.ATTRIBUTE);

            public RelatedLeadDisplayNameAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

            /**
             * Returns the same identifier as
             * NestedContactDisplayNameAttributeSupport.primaryAttribute, so lead and contact
             * display names resolve to one primary attribute. Changing one without the other makes
             * them diverge.
             */
            @Override
            public final Attribute primaryAttribute() {
                return new Attribute(LastOrCompanyName.LAST_OR_COMPANY_NAME, null, 2, null);
            }

        }

        /**
         * Lead-scoped counterpart of the top-level DaysAwaitingMyResponse identifier. The two are
         * separate constants: the factory sends the top-level one to NumberAttributeSupport and
         * this one here.
         */
        public static final class RelatedLeadDaysAwaitingMyResponseAttributeSupport extends RelatedAttributeSupport {
            public static final RelatedAttributeSupport.RelatedLeadDaysAwaitingMyResponseAttributeSupport INSTANCE = new RelatedAttributeSupport.RelatedLeadDaysAwaitingMyResponseAttributeSupport(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadDaysAwaitingMyResponseAttribute.ATTRIBUTE);

            public RelatedLeadDaysAwaitingMyResponseAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        /**
         * Lead-scoped no-reply identifier. The top-level DaysWithNoReply constant goes to
         * BooleanAttributeSupport instead, so the two never share a support object.
         */
        public static final class RelatedLeadDaysWithNoReplyAttributeSupport extends RelatedAttributeSupport {
            public static final RelatedAttributeSupport.RelatedLeadDaysWithNoReplyAttributeSupport INSTANCE = new RelatedAttributeSupport.RelatedLeadDaysWithNoReplyAttributeSupport(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadDaysWithNoReplyAttribute.ATTRIBUTE);

            public RelatedLeadDaysWithNoReplyAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        /**
         * Finished and active enrollments are separate supports with separate identifiers. Neither
         * lists the other, so a caller wanting both resolves each through create.
         */
        public static final class RelatedLeadFinishedEnrollmentsAttributeSupport extends RelatedAttributeSupport {
            public static final RelatedAttributeSupport.RelatedLeadFinishedEnrollmentsAttributeSupport INSTANCE = new RelatedAttributeSupport.RelatedLeadFinishedEnrollmentsAttributeSupport(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadFinishedEnrollmentsAttribute.ATTRIBUTE);

            public RelatedLeadFinishedEnrollmentsAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class RelatedLeadActiveEnrollmentsAttributeSupport extends RelatedAttributeSupport {
            public static final RelatedAttributeSupport.RelatedLeadActiveEnrollmentsAttributeSupport INSTANCE = new RelatedAttributeSupport.RelatedLeadActiveEnrollmentsAttributeSupport(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadActiveEnrollmentsAttribute.ATTRIBUTE);

            public RelatedLeadActiveEnrollmentsAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class RelatedLeadUnqualifiedReasonAttributeSupport extends RelatedAttributeSupport {
            public static final RelatedAttributeSupport.RelatedLeadUnqualifiedReasonAttributeSupport INSTANCE = new RelatedAttributeSupport.RelatedLeadUnqualifiedReasonAttributeSupport(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadUnqualifiedReasonAttribute.ATTRIBUTE);

            public RelatedLeadUnqualifiedReasonAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class RelatedLeadRegionAttributeSupport extends RelatedAttributeSupport {
            public static final RelatedAttributeSupport.RelatedLeadRegionAttributeSupport INSTANCE = new RelatedAttributeSupport.RelatedLeadRegionAttributeSupport(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadRegionAttribute.ATTRIBUTE);

            public RelatedLeadRegionAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        /**
         * Next email and next email account are distinct identifiers with distinct supports. Each
         * view of this one names only LeadNextEmailAttribute.
         */
        public static final class RelatedLeadNextEmailAttributeSupport extends RelatedAttributeSupport {
            public static final RelatedAttributeSupport.RelatedLeadNextEmailAttributeSupport INSTANCE = new RelatedAttributeSupport.RelatedLeadNextEmailAttributeSupport(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadNextEmailAttribute.ATTRIBUTE);

            public RelatedLeadNextEmailAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class RelatedLeadNextEmailAccountAttributeSupport extends RelatedAttributeSupport {
            public static final RelatedAttributeSupport.RelatedLeadNextEmailAccountAttributeSupport INSTANCE = new RelatedAttributeSupport.RelatedLeadNextEmailAccountAttributeSupport(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadNextEmailAccountAttribute.ATTRIBUTE);

            public RelatedLeadNextEmailAccountAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        /**
         * Lead-scoped count of outgoing calls. The top-level
         * NumberOfOutgoingCallsAfterLastIncomingTouch constant resolves to
         * SingleAttributeSupport.LeadAttributeSupport instead, and the emails and texts
         * counterparts below split the same way.
         */
        public static final class RelatedLeadOutgoingCallsAfterLastIncomingTouchAttributeSupport extends RelatedAttributeSupport {
            public static final RelatedAttributeSupport.RelatedLeadOutgoingCallsAfterLastIncomingTouchAttributeSupport INSTANCE = new RelatedAttributeSupport.RelatedLeadOutgoingCallsAfterLastIncomingTouchAttributeSupport(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadOutgoingCallsAfterLastIncomingTouchAttribute.ATTRIBUTE);

            public RelatedLeadOutgoingCallsAfterLastIncomingTouchAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class RelatedLeadOutgoingEmailsAfterLastIncomingTouchAttributeSupport extends RelatedAttributeSupport {
            public static final RelatedAttributeSupport.RelatedLeadOutgoingEmailsAfterLastIncomingTouchAttributeSupport INSTANCE = new RelatedAttributeSupport.RelatedLeadOutgoingEmailsAfterLastIncomingTouchAttributeSupport(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadOutgoingEmailsAfterLastIncomingTouchAttribute.ATTRIBUTE);

            public RelatedLeadOutgoingEmailsAfterLastIncomingTouchAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class RelatedLeadOutgoingTextsAfterLastIncomingTouchAttributeSupport extends RelatedAttributeSupport {
            public static final RelatedAttributeSupport.RelatedLeadOutgoingTextsAfterLastIncomingTouchAttributeSupport INSTANCE = new RelatedAttributeSupport.RelatedLeadOutgoingTextsAfterLastIncomingTouchAttributeSupport(AttributeIdentifier.ModelAttributeIdentifier.LeadAttributeIdentifier.LeadOutgoingTextsAfterLastIncomingTouchAttribute.ATTRIBUTE);

            public RelatedLeadOutgoingTextsAfterLastIncomingTouchAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        /**
         * Shared by all lead subclasses. It wraps one identifier through the base
         * single-identifier constructor, so no related support stores more than one identifier.
         */
        public RelatedAttributeSupport(AttributeIdentifier attribute) {
            super(attribute);
        }

    }

    /**
     * Family for contact identifiers, with the same shape as the lead family. Only the
     * display-name subclass overrides anything, and it overrides both primaryAttribute and
     * attributeList.
     */
    public abstract static class NestedAttributeSupport extends AttributeSupport {

        /**
         * Returned for ContactNameAttribute. Unlike the lead name support it keeps the inherited
         * primaryAttribute, so its primary is the name identifier itself rather than a last-name
         * identifier.
         */
        public static final class NestedContactNameAttributeSupport extends NestedAttributeSupport {
            public static final AttributeSupport.NestedAttributeSupport.NestedContactNameAttributeSupport INSTANCE = new AttributeSupport.NestedAttributeSupport.NestedContactNameAttributeSupport(ContactNameAttribute.ATTRIBUTE);

            public NestedContactNameAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class NestedContactLinkedinAttributeSupport extends NestedAttributeSupport {
            public static final AttributeSupport.NestedAttributeSupport.NestedContactLinkedinAttributeSupport INSTANCE = new AttributeSupport.NestedAttributeSupport.NestedContactLinkedinAttributeSupport(ContactLinkedinAttribute.ATTRIBUTE);

            public NestedContactLinkedinAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class NestedContactTwitterAttributeSupport extends NestedAttributeSupport {
            public static final AttributeSupport.NestedAttributeSupport.NestedContactTwitterAttributeSupport INSTANCE = new AttributeSupport.NestedAttributeSupport.NestedContactTwitterAttributeSupport(ContactTwitterAttribute.ATTRIBUTE);

            public NestedContactTwitterAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class NestedContactFacebookAttributeSupport extends NestedAttributeSupport {
            public static final AttributeSupport.NestedAttributeSupport.NestedContactFacebookAttributeSupport INSTANCE = new AttributeSupport.NestedAttributeSupport.NestedContactFacebookAttributeSupport(ContactFacebookAttribute.ATTRIBUTE);

            public NestedContactFacebookAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class NestedContactSkypeAttributeSupport extends NestedAttributeSupport {
            public static final AttributeSupport.NestedAttributeSupport.NestedContactSkypeAttributeSupport INSTANCE = new AttributeSupport.NestedAttributeSupport.NestedContactSkypeAttributeSupport(ContactSkypeAttribute.ATTRIBUTE);

            public NestedContactSkypeAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class NestedContactEmailAttributeSupport extends NestedAttributeSupport {
            public static final AttributeSupport.NestedAttributeSupport.NestedContactEmailAttributeSupport INSTANCE = new AttributeSupport.NestedAttributeSupport.NestedContactEmailAttributeSupport(ContactEmailAttribute.ATTRIBUTE);

            public NestedContactEmailAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        /**
         * Wraps the contact phone-numbers identifier as one Attribute. Splitting into individual
         * numbers, if any, is not done by this support.
         */
        public static final class NestedContactPhoneNumbersAttributeSupport extends NestedAttributeSupport {
            public static final AttributeSupport.NestedAttributeSupport.NestedContactPhoneNumbersAttributeSupport INSTANCE = new AttributeSupport.NestedAttributeSupport.NestedContactPhoneNumbersAttributeSupport(ContactPhoneNumbersAttribute.ATTRIBUTE);

            public NestedContactPhoneNumbersAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class NestedContactFaxAttributeSupport extends NestedAttributeSupport {
            public static final AttributeSupport.NestedAttributeSupport.NestedContactFaxAttributeSupport INSTANCE = new AttributeSupport.NestedAttributeSupport.NestedContactFaxAttributeSupport(ContactFaxAttribute.ATTRIBUTE);

            public NestedContactFaxAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class NestedContactWebsiteAttributeSupport extends NestedAttributeSupport {
            public static final AttributeSupport.NestedAttributeSupport.NestedContactWebsiteAttributeSupport INSTANCE = new AttributeSupport.NestedAttributeSupport.NestedContactWebsiteAttributeSupport(ContactWebsiteAttribute.ATTRIBUTE);

            public NestedContactWebsiteAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class NestedContactDescriptionAttributeSupport extends NestedAttributeSupport {
            public static final AttributeSupport.NestedAttributeSupport.NestedContactDescriptionAttributeSupport INSTANCE = new AttributeSupport.NestedAttributeSupport.NestedContactDescriptionAttributeSupport(ContactDescriptionAttribute.ATTRIBUTE);

            public NestedContactDescriptionAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class NestedContactTitleAttributeSupport extends NestedAttributeSupport {
            public static final AttributeSupport.NestedAttributeSupport.NestedContactTitleAttributeSupport INSTANCE = new AttributeSupport.NestedAttributeSupport.NestedContactTitleAttributeSupport(ContactTitleAttribute.ATTRIBUTE);

            public NestedContactTitleAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        /**
         * Created-at and last-activity-date supports are unrelated singletons. Each resolves only
         * its own identifier.
         */
        public static final class NestedContactCreatedAtAttributeSupport extends NestedAttributeSupport {
            public static final AttributeSupport.NestedAttributeSupport.NestedContactCreatedAtAttributeSupport INSTANCE = new AttributeSupport.NestedAttributeSupport.NestedContactCreatedAtAttributeSupport(ContactCreatedAtAttribute.ATTRIBUTE);

            public NestedContactCreatedAtAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class NestedContactLastActivityDateAttributeSupport extends NestedAttributeSupport {
            public static final AttributeSupport.NestedAttributeSupport.NestedContactLastActivityDateAttributeSupport INSTANCE = new AttributeSupport.NestedAttributeSupport.NestedContactLastActivityDateAttributeSupport(ContactLastActivityDateAttribute.ATTRIBUTE);

            public NestedContactLastActivityDateAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        /**
         * Customer status and prospect status get separate supports. A caller resolving one gets
         * nothing about the other from this object.
         */
        public static final class NestedContactCustomerStatusAttributeSupport extends NestedAttributeSupport {
            public static final AttributeSupport.NestedAttributeSupport.NestedContactCustomerStatusAttributeSupport INSTANCE = new AttributeSupport.NestedAttributeSupport.NestedContactCustomerStatusAttributeSupport(ContactCustomerStatusAttribute.ATTRIBUTE);

            public NestedContactCustomerStatusAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class NestedContactProspectStatusAttributeSupport extends NestedAttributeSupport {
            public static final AttributeSupport.NestedAttributeSupport.NestedContactProspectStatusAttributeSupport INSTANCE = new AttributeSupport.NestedAttributeSupport.NestedContactProspectStatusAttributeSupport(ContactProspectStatusAttribute.ATTRIBUTE);

            public NestedContactProspectStatusAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        /**
         * Serves two identifiers in create, ContactDisplayNameAttribute and
         * ContactIsOrganisationAttribute, while storing only the first. For either one,
         * attributeSet gives {ContactDisplayNameAttribute}, attributeList gives
         * {ContactIsOrganisationAttribute}, and primaryAttribute gives LAST_OR_COMPANY_NAME.
         */
        public static final class NestedContactDisplayNameAttributeSupport extends NestedAttributeSupport {
            public static final AttributeSupport.NestedAttributeSupport.NestedContactDisplayNameAttributeSupport INSTANCE = new AttributeSupport.NestedAttributeSupport.NestedContactDisplayNameAttributeSupport(ContactDisplayNameAttribute.ATTRIBUTE);

            public NestedContactDisplayNameAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

            /**
             * Replaces the stored display-name identifier with LastOrCompanyName as primary,
             * matching the lead display-name support.
             */
            @Override
            public final Attribute primaryAttribute() {
                return new Attribute(LastOrCompanyName.LAST_OR_COMPANY_NAME, null, 2, null);
            }

            // Only the is-organisation attribute is listed, not the display name itself
            @Override
            public final Set<Attribute> attributeList() {
                // Built anew from a one-element set on every call rather than from the stored
                // field, so an instance constructed with a different identifier would still list
                // only the is-organisation identifier.
                Iterable<? extends AttributeIdentifier> identifiers = SetsKt.setOf(ContactIsOrganisationAttribute.ATTRIBUTE);
                // Capacity is exactly 1, because the set literal is a Collection of one element.
                Collection<Attribute> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(identifiers, 10));
                for (AttributeIdentifier identifier : identifiers) {
                    collection.add(new Attribute(identifier, null, 2, null));
                }
                // The result always holds exactly one Attribute.
                return CollectionsKt.toSet(collection);
            }

        }

        /**
         * Parent company name and company name are separate supports with separate identifiers.
         * Neither redirects primaryAttribute, unlike the display-name case that maps to
         * LastOrCompanyName.
         */
        public static final class NestedContactParentCompanyNameAttributeSupport extends NestedAttributeSupport {
            public static final AttributeSupport.NestedAttributeSupport.NestedContactParentCompanyNameAttributeSupport INSTANCE = new AttributeSupport.NestedAttributeSupport.NestedContactParentCompanyNameAttributeSupport(ContactParentCompanyNameAttribute.ATTRIBUTE);

            public NestedContactParentCompanyNameAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class NestedContactCompanyNameAttributeSupport extends NestedAttributeSupport {
            public static final AttributeSupport.NestedAttributeSupport.NestedContactCompanyNameAttributeSupport INSTANCE = new AttributeSupport.NestedAttributeSupport.NestedContactCompanyNameAttributeSupport(ContactCompanyNameAttribute.ATTRIBUTE);

            public NestedContactCompanyNameAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class NestedContactCountryAttributeSupport extends NestedAttributeSupport {
            public static final AttributeSupport.NestedAttributeSupport.NestedContactCountryAttributeSupport INSTANCE = new AttributeSupport.NestedAttributeSupport.NestedContactCountryAttributeSupport(ContactCountryAttribute.ATTRIBUTE);

            public NestedContactCountryAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class NestedContactZipAttributeSupport extends NestedAttributeSupport {
            public static final AttributeSupport.NestedAttributeSupport.NestedContactZipAttributeSupport INSTANCE = new AttributeSupport.NestedAttributeSupport.NestedContactZipAttributeSupport(ContactZipAttribute.ATTRIBUTE);

            public NestedContactZipAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class NestedContactStreetAttributeSupport extends NestedAttributeSupport {
            public static final AttributeSupport.NestedAttributeSupport.NestedContactStreetAttributeSupport INSTANCE = new AttributeSupport.NestedAttributeSupport.NestedContactStreetAttributeSupport(ContactStreetAttribute.ATTRIBUTE);

            public NestedContactStreetAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class NestedContactCityAttributeSupport extends NestedAttributeSupport {
            public static final AttributeSupport.NestedAttributeSupport.NestedContactCityAttributeSupport INSTANCE = new AttributeSupport.NestedAttributeSupport.NestedContactCityAttributeSupport(ContactCityAttribute.ATTRIBUTE);

            public NestedContactCityAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        /**
         * Billing and shipping address parts each have their own support and identifier, parallel
         * to the plain city, country, region, street and zip ones. Nothing links them, so each is
         * resolved and listed on its own.
         */
        public static final class NestedContactBillingCountryAttributeSupport extends NestedAttributeSupport {
            public static final AttributeSupport.NestedAttributeSupport.NestedContactBillingCountryAttributeSupport INSTANCE = new AttributeSupport.NestedAttributeSupport.NestedContactBillingCountryAttributeSupport(ContactBillingCountryAttribute.ATTRIBUTE);

            public NestedContactBillingCountryAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class NestedContactBillingZipCodeAttributeSupport extends NestedAttributeSupport {
            public static final AttributeSupport.NestedAttributeSupport.NestedContactBillingZipCodeAttributeSupport INSTANCE = new AttributeSupport.NestedAttributeSupport.NestedContactBillingZipCodeAttributeSupport(ContactBillingZipCodeAttribute.ATTRIBUTE);

            public NestedContactBillingZipCodeAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class NestedContactBillingCityAttributeSupport extends NestedAttributeSupport {
            public static final AttributeSupport.NestedAttributeSupport.NestedContactBillingCityAttributeSupport INSTANCE = new AttributeSupport.NestedAttributeSupport.NestedContactBillingCityAttributeSupport(ContactBillingCityAttribute.ATTRIBUTE);

            public NestedContactBillingCityAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class NestedContactBillingStreetAttributeSupport extends NestedAttributeSupport {
            public static final AttributeSupport.NestedAttributeSupport.NestedContactBillingStreetAttributeSupport INSTANCE = new AttributeSupport.NestedAttributeSupport.NestedContactBillingStreetAttributeSupport(ContactBillingStreetAttribute.ATTRIBUTE);

            public NestedContactBillingStreetAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class NestedContactRegionAttributeSupport extends NestedAttributeSupport {
            public static final AttributeSupport.NestedAttributeSupport.NestedContactRegionAttributeSupport INSTANCE = new AttributeSupport.NestedAttributeSupport.NestedContactRegionAttributeSupport(ContactRegionAttribute.ATTRIBUTE);

            public NestedContactRegionAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class NestedContactBillingRegionAttributeSupport extends NestedAttributeSupport {
            public static final AttributeSupport.NestedAttributeSupport.NestedContactBillingRegionAttributeSupport INSTANCE = new AttributeSupport.NestedAttributeSupport.NestedContactBillingRegionAttributeSupport(ContactBillingRegionAttribute.ATTRIBUTE);

            public NestedContactBillingRegionAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class NestedContactShippingCountryAttributeSupport extends NestedAttributeSupport {
            public static final AttributeSupport.NestedAttributeSupport.NestedContactShippingCountryAttributeSupport INSTANCE = new AttributeSupport.NestedAttributeSupport.NestedContactShippingCountryAttributeSupport(ContactShippingCountryAttribute.ATTRIBUTE);

            public NestedContactShippingCountryAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class NestedContactShippingCityAttributeSupport extends NestedAttributeSupport {
            public static final AttributeSupport.NestedAttributeSupport.NestedContactShippingCityAttributeSupport INSTANCE = new AttributeSupport.NestedAttributeSupport.NestedContactShippingCityAttributeSupport(ContactShippingCityAttribute.ATTRIBUTE);

            public NestedContactShippingCityAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class NestedContactShippingZipCodeAttributeSupport extends NestedAttributeSupport {
            public static final AttributeSupport.NestedAttributeSupport.NestedContactShippingZipCodeAttributeSupport INSTANCE = new AttributeSupport.NestedAttributeSupport.NestedContactShippingZipCodeAttributeSupport(ContactShippingZipCodeAttribute.ATTRIBUTE);

            public NestedContactShippingZipCodeAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class NestedContactShippingStreetAttributeSupport extends NestedAttributeSupport {
            public static final AttributeSupport.NestedAttributeSupport.NestedContactShippingStreetAttributeSupport INSTANCE = new AttributeSupport.NestedAttributeSupport.NestedContactShippingStreetAttributeSupport(ContactShippingStreetAttribute.ATTRIBUTE);

            public NestedContactShippingStreetAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class NestedContactShippingRegionAttributeSupport extends NestedAttributeSupport {
            public static final AttributeSupport.NestedAttributeSupport.NestedContactShippingRegionAttributeSupport INSTANCE = new AttributeSupport.NestedAttributeSupport.NestedContactShippingRegionAttributeSupport(ContactShippingRegionAttribute.ATTRIBUTE);

            public NestedContactShippingRegionAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        /**
         * Single-identifier constructor shared by the contact supports. The display-name subclass
         * passes ContactDisplayNameAttribute here, which is why its attributeSet differs from its
         * attributeList.
         */
        public NestedAttributeSupport(AttributeIdentifier attribute) {
            super(attribute);
        }

    }

    /**
     * Family for deal identifiers. No subclass overrides anything, so for each of them the three
     * views agree and name only the wrapped identifier.
     */
    public abstract static class ExtendedAttributeSupport extends AttributeSupport {

        /**
         * Deal name support. Unlike the lead name support it does not redirect primaryAttribute,
         * so the primary is DealNameAttribute itself.
         */
        public static final class ExtendedDealNameAttributeSupport extends ExtendedAttributeSupport {
            public static final AttributeSupport.ExtendedAttributeSupport.ExtendedDealNameAttributeSupport INSTANCE = new AttributeSupport.ExtendedAttributeSupport.ExtendedDealNameAttributeSupport(DealNameAttribute.ATTRIBUTE);

            public ExtendedDealNameAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class ExtendedDealAddedAtAttributeSupport extends ExtendedAttributeSupport {
            public static final AttributeSupport.ExtendedAttributeSupport.ExtendedDealAddedAtAttributeSupport INSTANCE = new AttributeSupport.ExtendedAttributeSupport.ExtendedDealAddedAtAttributeSupport(DealAddedAtAttribute.ATTRIBUTE);

            public ExtendedDealAddedAtAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class ExtendedDealCurrencyAttributeSupport extends ExtendedAttributeSupport {
            public static final AttributeSupport.ExtendedAttributeSupport.ExtendedDealCurrencyAttributeSupport INSTANCE = new AttributeSupport.ExtendedAttributeSupport.ExtendedDealCurrencyAttributeSupport(DealCurrencyAttribute.ATTRIBUTE);

            public ExtendedDealCurrencyAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class ExtendedDealRegionAttributeSupport extends ExtendedAttributeSupport {
            public static final AttributeSupport.ExtendedAttributeSupport.ExtendedDealRegionAttributeSupport INSTANCE = new AttributeSupport.ExtendedAttributeSupport.ExtendedDealRegionAttributeSupport(DealRegionAttribute.ATTRIBUTE);

            public ExtendedDealRegionAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class ExtendedDealZipAttributeSupport extends ExtendedAttributeSupport {
            public static final AttributeSupport.ExtendedAttributeSupport.ExtendedDealZipAttributeSupport INSTANCE = new AttributeSupport.ExtendedAttributeSupport.ExtendedDealZipAttributeSupport(DealZipAttribute.ATTRIBUTE);

            public ExtendedDealZipAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class ExtendedDealCityAttributeSupport extends ExtendedAttributeSupport {
            public static final AttributeSupport.ExtendedAttributeSupport.ExtendedDealCityAttributeSupport INSTANCE = new AttributeSupport.ExtendedAttributeSupport.ExtendedDealCityAttributeSupport(DealCityAttribute.ATTRIBUTE);

            public ExtendedDealCityAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class ExtendedDealCountryAttributeSupport extends ExtendedAttributeSupport {
            public static final AttributeSupport.ExtendedAttributeSupport.ExtendedDealCountryAttributeSupport INSTANCE = new AttributeSupport.ExtendedAttributeSupport.ExtendedDealCountryAttributeSupport(DealCountryAttribute.ATTRIBUTE);

            public ExtendedDealCountryAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class ExtendedDealStageAttributeSupport extends ExtendedAttributeSupport {
            public static final AttributeSupport.ExtendedAttributeSupport.ExtendedDealStageAttributeSupport INSTANCE = new AttributeSupport.ExtendedAttributeSupport.ExtendedDealStageAttributeSupport(DealStageAttribute.ATTRIBUTE);

            public ExtendedDealStageAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        /**
         * Close date and estimated close date are distinct supports. Resolving one never yields
         * the other's identifier.
         */
        public static final class ExtendedDealCloseDateAttributeSupport extends ExtendedAttributeSupport {
            public static final AttributeSupport.ExtendedAttributeSupport.ExtendedDealCloseDateAttributeSupport INSTANCE = new AttributeSupport.ExtendedAttributeSupport.ExtendedDealCloseDateAttributeSupport(DealCloseDateAttribute.ATTRIBUTE);

            public ExtendedDealCloseDateAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class ExtendedDealEstimatedCloseDateAttributeSupport extends ExtendedAttributeSupport {
            public static final AttributeSupport.ExtendedAttributeSupport.ExtendedDealEstimatedCloseDateAttributeSupport INSTANCE = new AttributeSupport.ExtendedAttributeSupport.ExtendedDealEstimatedCloseDateAttributeSupport(DealEstimatedCloseDateAttribute.ATTRIBUTE);

            public ExtendedDealEstimatedCloseDateAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class ExtendedDealLossReasonAttributeSupport extends ExtendedAttributeSupport {
            public static final AttributeSupport.ExtendedAttributeSupport.ExtendedDealLossReasonAttributeSupport INSTANCE = new AttributeSupport.ExtendedAttributeSupport.ExtendedDealLossReasonAttributeSupport(DealLossReasonAttribute.ATTRIBUTE);

            public ExtendedDealLossReasonAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class ExtendedDealUnqualifiedReasonAttributeSupport extends ExtendedAttributeSupport {
            public static final AttributeSupport.ExtendedAttributeSupport.ExtendedDealUnqualifiedReasonAttributeSupport INSTANCE = new AttributeSupport.ExtendedAttributeSupport.ExtendedDealUnqualifiedReasonAttributeSupport(DealUnqualifiedReasonAttribute.ATTRIBUTE);

            public ExtendedDealUnqualifiedReasonAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class ExtendedDealSourceAttributeSupport extends ExtendedAttributeSupport {
            public static final AttributeSupport.ExtendedAttributeSupport.ExtendedDealSourceAttributeSupport INSTANCE = new AttributeSupport.ExtendedAttributeSupport.ExtendedDealSourceAttributeSupport(DealSourceAttribute.ATTRIBUTE);

            public ExtendedDealSourceAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        /**
         * Consumption and consumption rate are separate identifiers with separate singletons, each
         * reporting only itself.
         */
        public static final class ExtendedDealConsumptionAttributeSupport extends ExtendedAttributeSupport {
            public static final AttributeSupport.ExtendedAttributeSupport.ExtendedDealConsumptionAttributeSupport INSTANCE = new AttributeSupport.ExtendedAttributeSupport.ExtendedDealConsumptionAttributeSupport(DealConsumptionAttribute.ATTRIBUTE);

            public ExtendedDealConsumptionAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class ExtendedDealConsumptionRateAttributeSupport extends ExtendedAttributeSupport {
            public static final AttributeSupport.ExtendedAttributeSupport.ExtendedDealConsumptionRateAttributeSupport INSTANCE = new AttributeSupport.ExtendedAttributeSupport.ExtendedDealConsumptionRateAttributeSupport(DealConsumptionRateAttribute.ATTRIBUTE);

            public ExtendedDealConsumptionRateAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        /**
         * Booking period end and start are separate supports. A caller needing both bounds
         * resolves each identifier through create, since neither support lists the other.
         */
        public static final class ExtendedDealBookingPeriodEndAtAttributeSupport extends ExtendedAttributeSupport {
            public static final AttributeSupport.ExtendedAttributeSupport.ExtendedDealBookingPeriodEndAtAttributeSupport INSTANCE = new AttributeSupport.ExtendedAttributeSupport.ExtendedDealBookingPeriodEndAtAttributeSupport(DealBookingPeriodEndAtAttribute.ATTRIBUTE);

            public ExtendedDealBookingPeriodEndAtAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class ExtendedDealBookingPeriodStartAtAttributeSupport extends ExtendedAttributeSupport {
            public static final AttributeSupport.ExtendedAttributeSupport.ExtendedDealBookingPeriodStartAtAttributeSupport INSTANCE = new AttributeSupport.ExtendedAttributeSupport.ExtendedDealBookingPeriodStartAtAttributeSupport(DealBookingPeriodStartAtAttribute.ATTRIBUTE);

            public ExtendedDealBookingPeriodStartAtAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class ExtendedDealCreatedAtAttributeSupport extends ExtendedAttributeSupport {
            public static final AttributeSupport.ExtendedAttributeSupport.ExtendedDealCreatedAtAttributeSupport INSTANCE = new AttributeSupport.ExtendedAttributeSupport.ExtendedDealCreatedAtAttributeSupport(DealCreatedAtAttribute.ATTRIBUTE);

            public ExtendedDealCreatedAtAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        /**
         * Deal contact and deal company are separate supports. Each wraps only its own deal-level
         * identifier and does not reach into the contact family above.
         */
        public static final class ExtendedDealContactAttributeSupport extends ExtendedAttributeSupport {
            public static final AttributeSupport.ExtendedAttributeSupport.ExtendedDealContactAttributeSupport INSTANCE = new AttributeSupport.ExtendedAttributeSupport.ExtendedDealContactAttributeSupport(DealContactAttribute.ATTRIBUTE);

            public ExtendedDealContactAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class ExtendedDealCompanyAttributeSupport extends ExtendedAttributeSupport {
            public static final AttributeSupport.ExtendedAttributeSupport.ExtendedDealCompanyAttributeSupport INSTANCE = new AttributeSupport.ExtendedAttributeSupport.ExtendedDealCompanyAttributeSupport(DealCompanyAttribute.ATTRIBUTE);

            public ExtendedDealCompanyAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class ExtendedDealProductsAttributeSupport extends ExtendedAttributeSupport {
            public static final AttributeSupport.ExtendedAttributeSupport.ExtendedDealProductsAttributeSupport INSTANCE = new AttributeSupport.ExtendedAttributeSupport.ExtendedDealProductsAttributeSupport(DealProductsAttribute.ATTRIBUTE);

            public ExtendedDealProductsAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class ExtendedDealEstimatedWinLikelihoodAttributeSupport extends ExtendedAttributeSupport {
            public static final AttributeSupport.ExtendedAttributeSupport.ExtendedDealEstimatedWinLikelihoodAttributeSupport INSTANCE = new AttributeSupport.ExtendedAttributeSupport.ExtendedDealEstimatedWinLikelihoodAttributeSupport(DealEstimatedWinLikelihoodAttribute.ATTRIBUTE);

            public ExtendedDealEstimatedWinLikelihoodAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class ExtendedDealHotAttributeSupport extends ExtendedAttributeSupport {
            public static final AttributeSupport.ExtendedAttributeSupport.ExtendedDealHotAttributeSupport INSTANCE = new AttributeSupport.ExtendedAttributeSupport.ExtendedDealHotAttributeSupport(DealHotAttribute.ATTRIBUTE);

            public ExtendedDealHotAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class ExtendedDealLastActivityDateAttributeSupport extends ExtendedAttributeSupport {
            public static final AttributeSupport.ExtendedAttributeSupport.ExtendedDealLastActivityDateAttributeSupport INSTANCE = new AttributeSupport.ExtendedAttributeSupport.ExtendedDealLastActivityDateAttributeSupport(DealLastActivityDateAttribute.ATTRIBUTE);

            public ExtendedDealLastActivityDateAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class ExtendedDealLastStageChangeAtAttributeSupport extends ExtendedAttributeSupport {
            public static final AttributeSupport.ExtendedAttributeSupport.ExtendedDealLastStageChangeAtAttributeSupport INSTANCE = new AttributeSupport.ExtendedAttributeSupport.ExtendedDealLastStageChangeAtAttributeSupport(DealLastStageChangeAtAttribute.ATTRIBUTE);

            public ExtendedDealLastStageChangeAtAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class ExtendedDealDecimalValueAttributeSupport extends ExtendedAttributeSupport {
            public static final AttributeSupport.ExtendedAttributeSupport.ExtendedDealDecimalValueAttributeSupport INSTANCE = new AttributeSupport.ExtendedAttributeSupport.ExtendedDealDecimalValueAttributeSupport(DealDecimalValueAttribute.ATTRIBUTE);

            public ExtendedDealDecimalValueAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        /**
         * Single-identifier constructor for every deal support, so each stores exactly one
         * identifier.
         */
        public ExtendedAttributeSupport(AttributeIdentifier attribute) {
            super(attribute);
        }

    }

    /**
     * Family for the identifiers tested in the first part of create, before the lead, contact and
     * deal branches. It also offers a set-taking constructor, which GroupedAttributeSupport uses
     * to carry three identifiers.
     */
    public abstract static class SingleAttributeSupport extends AttributeSupport {

        /**
         * Wraps LastVisitCreator.ATTRIBUTE; create returns this INSTANCE for that identifier and
         * no other.
         */
        public static final class PhoneAttributeSupport extends SingleAttributeSupport {
            public static final SingleAttributeSupport.PhoneAttributeSupport INSTANCE = new SingleAttributeSupport.PhoneAttributeSupport(LastVisitCreator.ATTRIBUTE);

            public PhoneAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        /**
         * Wraps DaysSinceLastCommunicationAccount. It is kept apart from the plain
         * DaysSinceLastCommunication identifier, which resolves to DateAttributeSupport.
         */
        public static final class StageAttributeSupport extends SingleAttributeSupport {
            public static final SingleAttributeSupport.StageAttributeSupport INSTANCE = new SingleAttributeSupport.StageAttributeSupport(DaysSinceLastCommunicationAccount.ATTRIBUTE);

            public StageAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        /**
         * Wraps LastVisitRepLocationVerificationStatus. Together with the last-visit creator, date
         * and summary supports it covers four separate last-visit identifiers, one support each.
         */
        public static final class CallAttributeSupport extends SingleAttributeSupport {
            public static final SingleAttributeSupport.CallAttributeSupport INSTANCE = new SingleAttributeSupport.CallAttributeSupport(LastVisitRepLocationVerificationStatus.ATTRIBUTE);

            public CallAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class AddressAttributeSupport extends SingleAttributeSupport {
            public static final SingleAttributeSupport.AddressAttributeSupport INSTANCE = new SingleAttributeSupport.AddressAttributeSupport(LastVisitSummary.ATTRIBUTE);

            public AddressAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        /**
         * Wraps LastTalvaVio.ATTRIBUTE, the identifier create tests just before the last-visit
         * ones.
         */
        public static final class EmailAttributeSupport extends SingleAttributeSupport {
            public static final SingleAttributeSupport.EmailAttributeSupport INSTANCE = new SingleAttributeSupport.EmailAttributeSupport(LastTalvaVio.ATTRIBUTE);

            public EmailAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class TimeAttributeSupport extends SingleAttributeSupport {
            public static final SingleAttributeSupport.TimeAttributeSupport INSTANCE = new SingleAttributeSupport.TimeAttributeSupport(LastVisitDate.ATTRIBUTE);

            public TimeAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        /**
         * Wraps Tags.ATTRIBUTE; this is the support create returns for that identifier.
         */
        public static final class CurrencyAttributeSupport extends SingleAttributeSupport {
            public static final SingleAttributeSupport.CurrencyAttributeSupport INSTANCE = new SingleAttributeSupport.CurrencyAttributeSupport(Tags.ATTRIBUTE);

            public CurrencyAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        /**
         * The only support in this family built through the set constructor. One object covers
         * PermissionTeam, PermissionGroup and Owner, and create returns it for all three when
         * grouped is true.
         */
        public static final class GroupedAttributeSupport extends SingleAttributeSupport {
            /**
             * SetsKt.setOf keeps insertion order, so the stored set iterates team, group, owner,
             * and attributeSet and attributeList follow that order.
             */
            public static final SingleAttributeSupport.GroupedAttributeSupport INSTANCE = new SingleAttributeSupport.GroupedAttributeSupport(SetsKt.setOf(
                    PermissionTeam.ATTRIBUTE,
                    PermissionGroup.ATTRIBUTE,
                    Owner.ATTRIBUTE
            ));

            /**
             * Pins the primary to Owner; without this the inherited first-element rule would pick
             * PermissionTeam.
             */
            @Override
            public final Attribute primaryAttribute() {
                return new Attribute(Owner.ATTRIBUTE, null, 2, null);
            }

            /**
             * Passes the whole set through the SingleAttributeSupport set constructor, so it is
             * stored as given with no wrapping.
             */
            public GroupedAttributeSupport(Set<AttributeIdentifier> attributes) {
                super(attributes);
            }

        }

        /**
         * Wraps NumberOfViewsOfLastOutgoingEmail.ATTRIBUTE. The link-clicks count for the same
         * email goes to UserAttributeSupport instead.
         */
        public static final class CompanyAttributeSupport extends SingleAttributeSupport {
            public static final SingleAttributeSupport.CompanyAttributeSupport INSTANCE = new SingleAttributeSupport.CompanyAttributeSupport(NumberOfViewsOfLastOutgoingEmail.ATTRIBUTE);

            public CompanyAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        /**
         * Wraps the top-level count of outgoing texts after the last incoming touch. The calls and
         * emails counts go to LeadAttributeSupport and DealAttributeSupport.
         */
        public static final class ActivityAttributeSupport extends SingleAttributeSupport {
            public static final SingleAttributeSupport.ActivityAttributeSupport INSTANCE = new SingleAttributeSupport.ActivityAttributeSupport(NumberOfOutgoingTextsAfterLastIncomingTouch.NUMBER_OF_OUTGOING_TEXTS_AFTER_LAST_INCOMING_TOUCH);

            public ActivityAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        /**
         * Wraps the top-level count of outgoing emails after the last incoming touch, not a deal
         * identifier.
         */
        public static final class DealAttributeSupport extends SingleAttributeSupport {
            public static final SingleAttributeSupport.DealAttributeSupport INSTANCE = new SingleAttributeSupport.DealAttributeSupport(NumberOfOutgoingEmailsAfterLastIncomingTouch.NUMBER_OF_OUTGOING_EMAILS_AFTER_LAST_INCOMING_TOUCH);

            public DealAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        /**
         * Wraps the top-level count of outgoing calls after the last incoming touch. It is
         * unrelated to RelatedAttributeSupport, which handles the lead-scoped version.
         */
        public static final class LeadAttributeSupport extends SingleAttributeSupport {
            public static final SingleAttributeSupport.LeadAttributeSupport INSTANCE = new SingleAttributeSupport.LeadAttributeSupport(NumberOfOutgoingCallsAfterLastIncomingTouch.NUMBER_OF_OUTGOING_CALLS_AFTER_LAST_INCOMING_TOUCH);

            public LeadAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        /**
         * Wraps NumberOfLinkClicksOfLastOutgoingEmail; create matches it by the long constant name
         * used here.
         */
        public static final class UserAttributeSupport extends SingleAttributeSupport {
            public static final SingleAttributeSupport.UserAttributeSupport INSTANCE = new SingleAttributeSupport.UserAttributeSupport(NumberOfLinkClicksOfLastOutgoingEmail.NUMBER_OF_LINK_CLICKS_OF_LAST_OUTGOING_EMAIL);

            public UserAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        /**
         * Stores only NextTask.NEXT_TASK but lists all three next-task identifiers, and create
         * returns this one object for any of the three.
         */
        public static final class CompositeAttributeSupport extends SingleAttributeSupport {
            public static final SingleAttributeSupport.CompositeAttributeSupport INSTANCE = new SingleAttributeSupport.CompositeAttributeSupport(NextTask.NEXT_TASK);

            /**
             * Together with NestedContactDisplayNameAttributeSupport, one of two attributeList
             * overrides shown. Here the list is wider than the stored set rather than a
             * replacement for it.
             */
            @Override
            public final Set<Attribute> attributeList() {
                // A fixed three-element set is built on each call. Its size of 3 gives the list
                // exact capacity, and the order NEXT_TASK, content, due date carries into the
                // result.
                Iterable<? extends AttributeIdentifier> identifiers = SetsKt.setOf(NextTask.NEXT_TASK, NextTaskContent.NEXT_TASK_CONTENT, NextTaskDueDate.NEXT_TASK_DUE_DATE);
                Collection<Attribute> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(identifiers, 10));
                for (AttributeIdentifier identifier : identifiers) {
                    collection.add(new Attribute(identifier, null, 2, null));
                }
                return CollectionsKt.toSet(collection);
            }

            /**
             * Receives NEXT_TASK from INSTANCE, so attributeSet and the inherited primaryAttribute
             * both name the next-task identifier.
             */
            public CompositeAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        /**
         * Wraps LastOutgoingTextAt. The outgoing email and call timestamps below go to
         * ContactAttributeSupport and SearchAttributeSupport.
         */
        public static final class ProductAttributeSupport extends SingleAttributeSupport {
            public static final SingleAttributeSupport.ProductAttributeSupport INSTANCE = new SingleAttributeSupport.ProductAttributeSupport(LastOutgoingTextAt.LAST_OUTGOING_TEXT_AT);

            public ProductAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class ContactAttributeSupport extends SingleAttributeSupport {
            public static final SingleAttributeSupport.ContactAttributeSupport INSTANCE = new SingleAttributeSupport.ContactAttributeSupport(LastOutgoingEmailAt.LAST_OUTGOING_EMAIL_AT);

            public ContactAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class SearchAttributeSupport extends SingleAttributeSupport {
            public static final SingleAttributeSupport.SearchAttributeSupport INSTANCE = new SingleAttributeSupport.SearchAttributeSupport(LastOutgoingCallAt.LAST_OUTGOING_CALL_AT);

            public SearchAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        /**
         * Wraps LastIncomingTextAt. The incoming email and call timestamps go to
         * RangeAttributeSupport and ValueAttributeSupport, one support per identifier.
         */
        public static final class ListAttributeSupport extends SingleAttributeSupport {
            public static final SingleAttributeSupport.ListAttributeSupport INSTANCE = new SingleAttributeSupport.ListAttributeSupport(LastIncomingTextAt.LAST_INCOMING_TEXT_AT);

            public ListAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class RangeAttributeSupport extends SingleAttributeSupport {
            public static final SingleAttributeSupport.RangeAttributeSupport INSTANCE = new SingleAttributeSupport.RangeAttributeSupport(LastIncomingEmailAt.ATTRIBUTE);

            public RangeAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        public static final class ValueAttributeSupport extends SingleAttributeSupport {
            public static final SingleAttributeSupport.ValueAttributeSupport INSTANCE = new SingleAttributeSupport.ValueAttributeSupport(LastIncomingCallAt.ATTRIBUTE);

            public ValueAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        /**
         * Non-grouped Owner support: one identifier and no overrides, so every view names Owner.
         * create uses it when grouped is false.
         */
        public static final class OwnerAttributeSupport extends SingleAttributeSupport {
            public static final SingleAttributeSupport.OwnerAttributeSupport INSTANCE = new SingleAttributeSupport.OwnerAttributeSupport(Owner.ATTRIBUTE);

            public OwnerAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        /**
         * Wraps DaysSinceLastCommunication, distinct from the account variant handled by
         * StageAttributeSupport.
         */
        public static final class DateAttributeSupport extends SingleAttributeSupport {
            public static final SingleAttributeSupport.DateAttributeSupport INSTANCE = new SingleAttributeSupport.DateAttributeSupport(DaysSinceLastCommunication.ATTRIBUTE);

            public DateAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        /**
         * Wraps the top-level DaysWithNoReply identifier; the lead-scoped one has its own related
         * support.
         */
        public static final class BooleanAttributeSupport extends SingleAttributeSupport {
            public static final SingleAttributeSupport.BooleanAttributeSupport INSTANCE = new SingleAttributeSupport.BooleanAttributeSupport(DaysWithNoReply.ATTRIBUTE);

            public BooleanAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        /**
         * Wraps the top-level DaysAwaitingMyResponse identifier, distinct from the lead-scoped one
         * handled by RelatedLeadDaysAwaitingMyResponseAttributeSupport.
         */
        public static final class NumberAttributeSupport extends SingleAttributeSupport {
            public static final SingleAttributeSupport.NumberAttributeSupport INSTANCE = new SingleAttributeSupport.NumberAttributeSupport(DaysAwaitingMyResponse.ATTRIBUTE);

            public NumberAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        /**
         * Wraps LocationAttribute.LOCATION, the one constant in this family not named ATTRIBUTE or
         * a long upper-case name.
         */
        public static final class TagAttributeSupport extends SingleAttributeSupport {
            public static final SingleAttributeSupport.TagAttributeSupport INSTANCE = new SingleAttributeSupport.TagAttributeSupport(LocationAttribute.LOCATION);

            public TagAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        /**
         * Wraps Collaborators.ATTRIBUTE, the first identifier create tests.
         */
        public static final class TextAttributeSupport extends SingleAttributeSupport {
            public static final SingleAttributeSupport.TextAttributeSupport INSTANCE = new SingleAttributeSupport.TextAttributeSupport(Collaborators.ATTRIBUTE);

            public TextAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        /**
         * Wraps Actionable.ATTRIBUTE; grouped has no effect on which support create returns for
         * it.
         */
        public static final class CountAttributeSupport extends SingleAttributeSupport {
            public static final SingleAttributeSupport.CountAttributeSupport INSTANCE = new SingleAttributeSupport.CountAttributeSupport(Actionable.ATTRIBUTE);

            public CountAttributeSupport(AttributeIdentifier attribute) {
                super(attribute);
            }

        }

        /**
         * Wraps one identifier in a one-element set. Every single support except
         * GroupedAttributeSupport is built this way.
         */
        public SingleAttributeSupport(AttributeIdentifier attribute) {
            super(SetsKt.setOf(attribute));
        }

        /**
         * Passes the set through unchanged, so its iteration order decides the inherited
         * primaryAttribute unless a subclass overrides it.
         */
        public SingleAttributeSupport(Set<AttributeIdentifier> attributes) {
            super(attributes);
        }

    }

    /**
     * Value-style support for a custom field. It pairs an identifier set with a
     * CustomFieldDescriptor and defines equality, hashing and text from both. create never returns
     * it; callers build it directly, and two built from equal inputs behave as the same key in
     * hash-based maps and sets.
     */
    public static final class CustomFieldSupportedAttribute extends AttributeSupport {

        /**
         * Hides the inherited attributes field, but both refer to the same set object given to the
         * constructor. getAttributes(), the inherited views and equals therefore all see the same
         * identifiers.
         */
        public final Set<AttributeIdentifier> attributes;
        /**
         * Descriptor the identifiers belong to. It takes part in equality and hashing, so two
         * supports with equal sets but different descriptors are unequal.
         */
        public final CustomFieldDescriptor customField;

        /**
         * Accepts a set of any AttributeIdentifier subtype; the casts let it be stored in the
         * Set<AttributeIdentifier> fields without copying.
         */
        public CustomFieldSupportedAttribute(Set<? extends AttributeIdentifier> attributes, CustomFieldDescriptor customField) {
            // Hands the set to the base so the inherited attributeSet, attributeList and
            // primaryAttribute work on it unchanged. With no override here, primaryAttribute is
            // the set's first identifier and throws on an empty set.
            super((Set<AttributeIdentifier>) attributes);

            this.attributes = (Set<AttributeIdentifier>) attributes;
            this.customField = customField;
        }

        /**
         * Equality by content: the other object must be of this class with equal attributes and
         * customField. Because the class is final, the instanceof test cannot admit a subclass, so
         * equality stays symmetric.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof CustomFieldSupportedAttribute)) return false;
            final CustomFieldSupportedAttribute that = (CustomFieldSupportedAttribute) obj;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so a null
            // field only matches another null field.
            if (!Intrinsics.areEqual(this.attributes, that.attributes)) return false;
            if (!Intrinsics.areEqual(this.customField, that.customField)) return false;
            return true;
        }

        /**
         * Combines the field hashes as 31 * attributes + customField; for example, hashes 5 and 7
         * give 31 * 5 + 7 = 162. Unlike equals, it calls hashCode on both fields directly, so it
         * requires both to be non-null. Equal objects get equal hashes because the same two fields
         * drive both methods.
         */
        @Override
        public final int hashCode() {
            int result = attributes.hashCode();
            result = 31 * result + customField.hashCode();
            return result;
        }

        /**
         * Renders both fields through their own toString, giving text such as
         * CustomFieldSupportedAttribute(attributes=[...], customField=...). The other supports
         * keep Object's default text.
         */
        @Override
        public final String toString() {
            return "CustomFieldSupportedAttribute(attributes=" + attributes + ", customField=" + customField + ')';
        }

    }

}
