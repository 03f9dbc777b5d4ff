/*
 * Holds the collaborators used to load lead conversion data and defines the immutable value types
 * that carry the result. ConversionData bundles a Deal, a Task2, a ContactData2 and an owner id,
 * and ContactData2 nests a PrimaryContactData with the contact channels. Each value type compares
 * fields one by one in equals, builds hashCode in the same field order, and prints in toString the
 * constant values it fixes alongside its real fields. The constructor null-checks only
 * dealSourcesFetcher; the other collaborators are stored as given.
 */
package com.selratia.base.ui.things.lead.conversion;

import android.content.Context;

import app.agenda.Builders;
import kotlin.jvm.internal.Intrinsics;
import com.selratia.base.maps.PostalAddress;
import com.selratia.base.maps.utils.GeocodedAddress;
import com.selratia.base.ui.things.velrafen.model.DealSourcesProvider;
import com.selratia.base.util.HasId;
import hashing.HashCodes;

public final class SeldeVanDataLoader {
    /**
     * The five collaborators are final and assigned once in the constructor.
     */
    public final LeadDataProvider conversionSource;
    public final DealSourcesProvider dealSourcesFetcher;
    public final Context context;
    public final ContactIdsProvider leadSource;
    public final HasId dateProvider;

    public SeldeVanDataLoader(LeadDataProvider conversionSource, DealSourcesProvider dealSourcesFetcher, Context context, ContactIdsProvider leadSource, HasId dateProvider) {
        // Only this argument throws on null. Null for any other collaborator is accepted here and
        // shows up only where that field is later used.
        Intrinsics.checkNotNullParameter(dealSourcesFetcher, "dealSourcesFetcher");
        this.conversionSource = conversionSource;
        this.dealSourcesFetcher = dealSourcesFetcher;
        this.context = context;
        this.leadSource = leadSource;
        this.dateProvider = dateProvider;
    }

    /**
     * Result bundle. owner is a primitive long and cannot be null, but the three object fields are
     * dereferenced directly in hashCode.
     */
    public static final class ConversionData {
        public final Deal deal;
        public final Task2 task;
        public final ContactData2 contactData;
        public final long owner;

        public ConversionData(Deal deal, Task2 task, ContactData2 contactData, long owner) {
            this.deal = deal;
            this.task = task;
            this.contactData = contactData;
            this.owner = owner;
        }

        public final int hashCode() {
            // Equal to ((deal*31 + task)*31 + contactData)*31 + Long.hashCode(owner). Example:
            // hashes 1, 2 and 3 with owner 4 give ((31 + 2)*31 + 3)*31 + 4 = 1026*31 + 4 = 31810.
            // A null deal, task or contactData throws NullPointerException.
            return Long.hashCode(this.owner) + ((this.contactData.hashCode() + ((this.task.hashCode() + (this.deal.hashCode() * 31)) * 31)) * 31);
        }

        public final String toString() {
            return Builders.appendAndClose(new StringBuilder("ConversionData(deal=").append(this.deal).append(", task=").append(this.task)
                    .append(", contactData=").append(this.contactData).append(", owner="), this.owner, ')');
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof ConversionData)) {
                    return false;
                }
                ConversionData conversionData = (ConversionData) obj;
                // Fields are compared in declaration order and the first mismatch returns false.
                // deal, task and contactData use their own equals, so their equality rules decide
                // here.
                if (!Intrinsics.areEqual(this.deal, conversionData.deal)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.task, conversionData.task)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.contactData, conversionData.contactData)) {
                    return false;
                }
                // owner is compared by value as a primitive.
                if (this.owner != conversionData.owner) {
                    return false;
                }
            }
            return true;
        }
    }

    // scope, hot flag, close date and win likelihood are always null/false here
    public static final class Deal {
        public final String name;
        public final String currency;
        public final long pipeline;
        public final Long source;

        public Deal(String name, String currency, long pipeline, Long source) {
            super();
            // name and currency must be non-null and throw otherwise. pipeline is primitive and
            // source may be null.
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(currency, "currency");
            this.name = name;
            this.currency = currency;
            this.pipeline = pipeline;
            this.source = source;
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof Deal)) {
                    return false;
                }
                Deal deal = (Deal) obj;
                if (!Intrinsics.areEqual(this.name, deal.name)) {
                    return false;
                }
                if (!Intrinsics.areEqual((Object) null, null)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.currency, deal.currency)) {
                    return false;
                }
                if (this.pipeline != deal.pipeline) {
                    return false;
                }
                if (!Intrinsics.areEqual((Object) null, null)) {
                    return false;
                }
                if (!Intrinsics.areEqual((Object) null, null)) {
                    return false;
                }
                // source is compared null-tolerantly, so two deals that both lack a source match
                // on this field.
                if (!Intrinsics.areEqual(this.source, deal.source)) {
                    return false;
                }
            }
            return true;
        }

        public final int hashCode() {
            // Folds the name hash, the currency, the constant false flag and the pipeline through
            // the HashCodes helpers in that order, then adds the source hash.
            int hash = HashCodes.combineLong(HashCodes.combineBoolean(HashCodes.addString(this.name.hashCode() * 961, 31, this.currency), 31, false), 29791, this.pipeline);
            Long source = this.source;
            // A null source adds 0 to the hash.
            return hash + (source != null ? source.hashCode() : 0);
        }

        public final String toString() {
            // The scope, hot flag, close date and win likelihood values are written as literal
            // text; they are not read from fields.
            StringBuilder sb = new StringBuilder("Deal(name=");
            sb.append(this.name);
            sb.append(", scope=null, currency=");
            sb.append(this.currency);
            sb.append(", isHot=false, pipeline=");
            sb.append(this.pipeline);
            sb.append(", estimatedCloseDate=null, estimatedWinLikelihood=null, source=");
            return Builders.appendAndClose(sb, this.source, ')');
        }
    }

    /**
     * Nine contact channels, each a nullable string. equals, hashCode and toString all accept null
     * in every field.
     */
    public static final class PrimaryContactData {
        public final String description;
        public final String skype;
        public final String linkedIn;
        public final String facebook;
        public final String twitter;
        public final String fax;
        public final String mobile;
        public final String phone;
        public final String email;

        /**
         * The parameters put mobile before fax, the reverse of the field declaration order, so
         * callers must pass mobile as the sixth argument and fax as the seventh.
         */
        public PrimaryContactData(String description, String skype, String linkedIn, String facebook, String twitter, String mobile, String fax, String phone, String email) {
            this.description = description;
            this.skype = skype;
            this.linkedIn = linkedIn;
            this.facebook = facebook;
            this.twitter = twitter;
            this.mobile = mobile;
            this.fax = fax;
            this.phone = phone;
            this.email = email;
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof PrimaryContactData)) {
                    return false;
                }
                PrimaryContactData primaryContactData = (PrimaryContactData) obj;
                // Fields are compared from description through email in the same order as the
                // constructor, and the first mismatch returns false.
                if (!Intrinsics.areEqual(this.description, primaryContactData.description)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.skype, primaryContactData.skype)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.linkedIn, primaryContactData.linkedIn)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.facebook, primaryContactData.facebook)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.twitter, primaryContactData.twitter)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.mobile, primaryContactData.mobile)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.fax, primaryContactData.fax)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.phone, primaryContactData.phone)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.email, primaryContactData.email)) {
                    return false;
                }
            }
            return true;
        }

        public final int hashCode() {
            String description = this.description;
            // Each null field contributes 0, and the running total is multiplied by 31 before the
            // next field is added. Example: with only email set to "a" (hash 97) and every other
            // field null, the total stays 0 and the hash is 97.
            int result = (description == null ? 0 : description.hashCode()) * 31;
            String skype = this.skype;
            result = (result + (skype == null ? 0 : skype.hashCode())) * 31;
            String linkedIn = this.linkedIn;
            result = (result + (linkedIn == null ? 0 : linkedIn.hashCode())) * 31;
            String facebook = this.facebook;
            result = (result + (facebook == null ? 0 : facebook.hashCode())) * 31;
            String twitter = this.twitter;
            result = (result + (twitter == null ? 0 : twitter.hashCode())) * 31;
            String mobile = this.mobile;
            result = (result + (mobile == null ? 0 : mobile.hashCode())) * 31;
            String fax = this.fax;
            result = (result + (fax == null ? 0 : fax.hashCode())) * 31;
            String phone = this.phone;
            result = (result + (phone == null ? 0 : phone.hashCode())) * 31;
            String email = this.email;
            return result + (email != null ? email.hashCode() : 0);
        }

        public final String toString() {
            // Fields are printed in constructor order, so mobile comes before fax, and null fields
            // print as null.
            StringBuilder sb = new StringBuilder("PrimaryContactData(description=");
            sb.append(this.description);
            sb.append(", skype=");
            sb.append(this.skype);
            sb.append(", linkedIn=");
            sb.append(this.linkedIn);
            sb.append(", facebook=");
            sb.append(this.facebook);
            sb.append(", twitter=");
            sb.append(this.twitter);
            sb.append(", mobile=");
            sb.append(this.mobile);
            sb.append(", fax=");
            sb.append(this.fax);
            sb.append(", phone=");
            sb.append(this.phone);
            sb.append(", email=");
            return Builders.appendAndClose(sb, this.email, ')');
        }
    }

    /**
     * Contact record. Every field may be null for equals and toString, but hashCode dereferences
     * primaryContactData directly.
     */
    public static final class ContactData2 {
        public final String firstName;
        public final String lastName;
        public final String title;
        public final String companyName;
        public final String website;
        public final String industry;
        public final PrimaryContactData primaryContactData;
        public final PostalAddress address;
        public final GeocodedAddress geocodedAddress;

        /**
         * The postalAddress parameter is stored in the address field.
         */
        public ContactData2(String firstName, String lastName, String title, String companyName, String website, String industry, PrimaryContactData primaryContactData, PostalAddress postalAddress, GeocodedAddress geocodedAddress) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.title = title;
            this.companyName = companyName;
            this.website = website;
            this.industry = industry;
            this.primaryContactData = primaryContactData;
            this.address = postalAddress;
            this.geocodedAddress = geocodedAddress;
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof ContactData2)) {
                    return false;
                }
                ContactData2 contactData = (ContactData2) obj;
                // Compares all nine fields in constructor order. The nested PrimaryContactData and
                // both address types are compared through their own equals.
                if (!Intrinsics.areEqual(this.firstName, contactData.firstName)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.lastName, contactData.lastName)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.title, contactData.title)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.companyName, contactData.companyName)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.website, contactData.website)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.industry, contactData.industry)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.primaryContactData, contactData.primaryContactData)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.address, contactData.address)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.geocodedAddress, contactData.geocodedAddress)) {
                    return false;
                }
            }
            return true;
        }

        public final int hashCode() {
            String firstName = this.firstName;
            int result = (firstName == null ? 0 : firstName.hashCode()) * 31;
            String lastName = this.lastName;
            result = (result + (lastName == null ? 0 : lastName.hashCode())) * 31;
            String title = this.title;
            result = (result + (title == null ? 0 : title.hashCode())) * 31;
            String companyName = this.companyName;
            result = (result + (companyName == null ? 0 : companyName.hashCode())) * 31;
            String website = this.website;
            result = (result + (website == null ? 0 : website.hashCode())) * 31;
            String industry = this.industry;
            result = (result + (industry == null ? 0 : industry.hashCode())) * 31;
            // A null primaryContactData throws NullPointerException here, while equals accepts
            // null for it.
            result = (this.primaryContactData.hashCode() + result) * 31;
            PostalAddress postalAddress = this.address;
            result = (result + (postalAddress == null ? 0 : postalAddress.hashCode())) * 31;
            GeocodedAddress geocodedAddress = this.geocodedAddress;
            return result + (geocodedAddress != null ? geocodedAddress.hashCode() : 0);
        }

        public final String toString() {
            // The string starts with the prefix ContactData, not the class name, and lists fields
            // in the same order as equals.
            StringBuilder sb = new StringBuilder("ContactData(firstName=");
            sb.append(this.firstName);
            sb.append(", lastName=");
            sb.append(this.lastName);
            sb.append(", title=");
            sb.append(this.title);
            sb.append(", companyName=");
            sb.append(this.companyName);
            sb.append(", website=");
            sb.append(this.website);
            sb.append(", industry=");
            sb.append(this.industry);
            sb.append(", primaryContactData=");
            sb.append(this.primaryContactData);
            sb.append(", address=");
            sb.append(this.address);
            sb.append(", geocodedAddress=");
            sb.append(this.geocodedAddress);
            sb.append(")");
            return sb.toString();
        }
    }

    // due date and time are always null and the alert is fixed at 60
    public static final class Task2 {
        /**
         * Only the description varies between tasks, so equality and hashing depend on it alone.
         */
        public final String description;

        public Task2(String description) {
            // description is not null-checked. If it is null, this task's equals and hashCode
            // throw NullPointerException.
            this.description = description;
        }

        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof Task2)) {
                    return false;
                }
                Task2 task = (Task2) obj;
                // Uses String.equals, so the other task's description may be null without
                // throwing, but this task's may not.
                if (!this.description.equals(task.description)) {
                    return false;
                }
                if (!Intrinsics.areEqual((Object) null, null)) {
                    return false;
                }
                if (!Intrinsics.areEqual((Object) null, null)) {
                    return false;
                }
                if (!Long.valueOf(60L).equals(60L)) {
                    return false;
                }
            }
            return true;
        }

        public final int hashCode() {
            // Example: description "a" (hash 97) gives 97*29791 + Long.hashCode(60) = 2889727 + 60
            // = 2889787.
            int result = this.description.hashCode() * 29791;
            return Long.valueOf(60L).hashCode() + result;
        }

        public final String toString() {
            // The alert is the constant 60 written as text.
            return "Task(description=" + this.description + ", dueDate=null, dueTime=null, alert=" + String.valueOf(Long.valueOf(60L))
                    + ")";
        }
    }
}
