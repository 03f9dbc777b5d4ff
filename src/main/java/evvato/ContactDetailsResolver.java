/*
 * Resolves one AndroidContactDetails for each EvvaToData contact in a list, choosing a main phone,
 * a mobile phone and one email per contact. It collects the distinct ids, runs one phone query and
 * one email query covering all of them, and reduces each id's results to the chosen entries in two
 * maps. It then walks the input list to assemble the output. An id missing from a query result
 * simply ends up with null fields.
 */
package evvato;

import checks.Preconditions;

import com.selratia.base.quamelix.androidcontacts.ContactComparator;
import com.selratia.base.quamelix.androidcontacts.EmailAddress;
import com.selratia.base.quamelix.androidcontacts.EmailSource;
import com.selratia.base.quamelix.androidcontacts.EmailTypeOrder;
import com.selratia.base.quamelix.androidcontacts.ImportantPhoneNumbers;
import com.selratia.base.quamelix.androidcontacts.PhoneNumber;
import com.selratia.base.quamelix.androidcontacts.PhoneSource;
import com.selratia.base.quamelix.androidcontacts.PhoneTypeOrder;
import com.selratia.base.quamelix.importhandlers.EvvaToData;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.sequences.SequencesKt;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

public final class ContactDetailsResolver {
    public final PhoneSource phoneNumbers;
    public final EmailSource emailAddresses;

    public ContactDetailsResolver(PhoneSource phoneSource, EmailSource emailSource, PhoneTypeOrder phoneTypeOrder, EmailTypeOrder emailTypeOrder) {
        this.phoneNumbers = phoneSource;
        this.emailAddresses = emailSource;
    }

    /**
     * Returns a raw ArrayList with one entry per input element, in input order. Duplicate inputs
     * give duplicate entries, though their id is queried only once. Elements must be EvvaToData.
     */
    public final ArrayList resolve(List list) {
        Object mobileCandidate;
        Object primaryCandidate;
        Iterable iterable = (Iterable) list;
        // Ids go into a set so the phone and email sources receive each id once.
        Set contactIds = SequencesKt.toSet(SequencesKt.map(CollectionsKt.asSequence(iterable), EvvaToDataIdMapper.INSTANCE));
        LinkedHashMap phoneNumbersById = this.phoneNumbers.queryPhoneNumbers(contactIds);
        // mapCapacity sizes the new map for the query's entry count, so filling it does not
        // rehash.
        int phoneCapacity = MapsKt.mapCapacity(phoneNumbersById.size());
        LinkedHashMap importantPhoneNumbersById = new LinkedHashMap(phoneCapacity);
        for (Map.Entry entry : (Set<Map.Entry>) phoneNumbersById.entrySet()) {
            Object key = entry.getKey();
            List numbers = (List) entry.getValue();
            Intrinsics.checkNotNullParameter(numbers, "phoneNumbers");
            Iterable numberIterable = (Iterable) numbers;
            Iterator iterator = numberIterable.iterator();
            // Only the first type-2 number is taken; mobileCandidate stays null if there is none.
            while (true) {
                if (!iterator.hasNext()) {
                    mobileCandidate = null;
                    break;
                }
                mobileCandidate = iterator.next();
                // type 2 is a mobile number
                if (((PhoneNumber) mobileCandidate).type == 2) {
                    break;
                }
            }
            PhoneNumber mobileNumber = (PhoneNumber) mobileCandidate;
            // Every number equal to the chosen mobile is left out, including duplicates of it;
            // with no mobile, all numbers remain.
            ArrayList otherNumbers = new ArrayList();
            for (Object number : numberIterable) {
                if (!Intrinsics.areEqual((PhoneNumber) number, mobileNumber)) {
                    otherNumbers.add(number);
                }
            }
            Iterator otherIterator = otherNumbers.iterator();
            while (true) {
                if (!otherIterator.hasNext()) {
                    primaryCandidate = null;
                    break;
                }
                primaryCandidate = otherIterator.next();
                if (((PhoneNumber) primaryCandidate).isPrimary) {
                    break;
                }
            }
            PhoneNumber mainNumber = (PhoneNumber) primaryCandidate;
            // Without a primary, the first number after sorting with ContactComparator(1) is used,
            // and an empty remainder gives null. For example, with [A type 1, B type 2, C primary]
            // the mobile is B and the main number is C; a lone type-2 number leaves main null.
            if (mainNumber == null) {
                mainNumber = (PhoneNumber) CollectionsKt.firstOrNull(CollectionsKt.sortedWith(otherNumbers, new ContactComparator(1)));
            }
            // Main and mobile can never be equal numbers, because numbers equal to the mobile are
            // removed before the main one is picked.
            importantPhoneNumbersById.put(key, new ImportantPhoneNumbers(mainNumber, mobileNumber));
        }
        LinkedHashMap emailAddressesById = this.emailAddresses.queryEmailAddresses(contactIds);
        int emailCapacity = MapsKt.mapCapacity(emailAddressesById.size());
        LinkedHashMap emailById = new LinkedHashMap(emailCapacity);
        for (Map.Entry entry : (Set<Map.Entry>) emailAddressesById.entrySet()) {
            Object key = entry.getKey();
            List addresses = (List) entry.getValue();
            Intrinsics.checkNotNullParameter(addresses, "emailAddresses");
            Iterable addressIterable = (Iterable) addresses;
            ArrayList usableAddresses = new ArrayList();
            // Addresses whose text fails Preconditions.hasText are discarded before any choice is
            // made, so a primary but empty address is never picked.
            for (Object address : addressIterable) {
                if (Preconditions.hasText(((EmailAddress) address).address)) {
                    usableAddresses.add(address);
                }
            }
            Iterator addressIterator = usableAddresses.iterator();
            Object primaryAddress = null;
            while (true) {
                if (!addressIterator.hasNext()) {
                    break;
                }
                Object candidate = addressIterator.next();
                if (((EmailAddress) candidate).isPrimary) {
                    primaryAddress = candidate;
                    break;
                }
            }
            EmailAddress emailAddress = (EmailAddress) primaryAddress;
            // When no address is primary, the first one under ContactComparator(0) is used; with
            // no usable address the map stores null for that id.
            if (emailAddress == null) {
                emailAddress = (EmailAddress) CollectionsKt.firstOrNull(CollectionsKt.sortedWith(usableAddresses, new ContactComparator(0)));
            }
            emailById.put(key, emailAddress);
        }
        ArrayList details = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        // Walks the original list, not the id set, so order and duplicates are kept; a contact
        // with no phone or email entry just gets nulls.
        for (EvvaToData evvaToData : (Iterable<EvvaToData>) iterable) {
            ImportantPhoneNumbers importantPhoneNumbers = (ImportantPhoneNumbers) importantPhoneNumbersById.get(evvaToData.getId());
            String mainNumber = importantPhoneNumbers != null && importantPhoneNumbers.main != null ? importantPhoneNumbers.main.number : null;
            String mobileNumber = importantPhoneNumbers != null && importantPhoneNumbers.mobile != null ? importantPhoneNumbers.mobile.number : null;
            String displayName = evvaToData.getDisplayName();
            // setOf drops a repeat, so an equal main and mobile number appear once; null entries
            // stay in the set.
            Iterable numbers = SetsKt.setOf(new String[]{mainNumber, mobileNumber});
            ArrayList compactNumbers = new ArrayList(CollectionsKt.collectionSizeOrDefault(numbers, 10));
            for (String number : (Iterable<String>) numbers) {
                // Only spaces are stripped and other separators remain, so '555 0100' and
                // '5550100' match but '555-0100' does not.
                compactNumbers.add(number != null ? StringsKt.replace(number, " ", "", false) : null);
            }
            // a display name that only repeats a phone number is dropped
            if (compactNumbers.contains(StringsKt.replace(displayName, " ", "", false))) {
                // For example, a main number '+1 555 0100' and a display name '+15550100' both
                // compact to '+15550100', so the name becomes null.
                displayName = null;
            }
            boolean organisation = evvaToData.isOrganisation();
            EmailAddress emailAddress = (EmailAddress) emailById.get(evvaToData.getId());
            String email = emailAddress != null ? emailAddress.address : null;
            // phone and mobile read the same values as mainNumber and mobileNumber above.
            String phone = importantPhoneNumbers != null && importantPhoneNumbers.main != null ? importantPhoneNumbers.main.number : null;
            String mobile = importantPhoneNumbers != null && importantPhoneNumbers.mobile != null ? importantPhoneNumbers.mobile.number : null;
            details.add(new AndroidContactDetails(displayName, organisation, email, phone, mobile));
        }
        return details;
    }
}
