/*
 * Loads one contact for the contact edit screen as a stream that runs the query again whenever the
 * contact's provider URI reports a change. The constructor takes the edit action from the
 * parameters and sets up a lazy stream without running it. On first access, that stream takes the
 * contact's local id from an edit or reassign action and hands it to loadContact. loadContact
 * turns change notifications into fresh ContactData snapshots on the secondary scheduler and drops
 * any snapshot equal to the one before it, which is why ContactData defines field-by-field
 * equality. A create action has no contact to load, so reading the lazy value then throws.
 */
package com.selratia.base.ui.things.contactedit.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.Lazy;
import kotlin.LazyKt;
import android.content.ContentResolver;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.products.model.LambdaAdapter;
import app.contactedit.di.ContactEditAction;
import app.contactedit.di.ContactEditParams;
import contacts2.AccountState;
import contacts2.CustomerStatus;
import contacts2.ProspectStatus;
import app.reactive.ContentChangeSource;
import app.reactive.DataSourceProvider;
import app.reactive.ObservableExtensionsKt;

import kotlin.NoWhenBranchMatchedException;

/**
 * Holds the injected dependencies and the lazy contact stream; the action is fixed at
 * construction, so one instance serves one edit action.
 */
public final class ContactEditRepository {

    /**
     * Immutable snapshot of one contact row, with each field bound to the cursor column named in
     * its Column annotation. Two snapshots are equal only when every field matches, which lets
     * loadContact suppress repeated identical rows.
     */
    public static final class ContactData {

        /**
         * The local row key from _id; id below comes from a separate column, so the two values can
         * differ.
         */
        @org.chalup.microorm.annotations.Column("_id") private final long localId;
        /**
         * Kept apart from localId and compared on its own in equals and hashCode.
         */
        @org.chalup.microorm.annotations.Column("id") private final long id;
        @org.chalup.microorm.annotations.Column("first_name") private final String firstName;
        @org.chalup.microorm.annotations.Column("last_name") private final String lastName;
        @org.chalup.microorm.annotations.Column("name") private final String name;
        @org.chalup.microorm.annotations.Column("title") private final String title;
        /**
         * The annotation string, not the field name, must match the column: is_organisation here,
         * and contact_id for personCompanyId below.
         */
        @org.chalup.microorm.annotations.Column("is_organisation") private final boolean isOrganization;
        /**
         * Boxed, so a missing contact_id can arrive as null instead of 0.
         */
        @org.chalup.microorm.annotations.Column("contact_id") private final Long personCompanyId;
        @org.chalup.microorm.annotations.Column("company_name") private final String companyName;
        @org.chalup.microorm.annotations.Column("description") private final String description;
        @org.chalup.microorm.annotations.Column("phone") private final String phoneNumber;
        @org.chalup.microorm.annotations.Column("mobile") private final String mobilePhone;
        @org.chalup.microorm.annotations.Column("email") private final String email;
        @org.chalup.microorm.annotations.Column("website") private final String website;
        @org.chalup.microorm.annotations.Column("skype") private final String skype;
        @org.chalup.microorm.annotations.Column("fax") private final String fax;
        @org.chalup.microorm.annotations.Column("linkedin") private final String linkedin;
        @org.chalup.microorm.annotations.Column("twitter") private final String twitter;
        @org.chalup.microorm.annotations.Column("facebook") private final String facebook;
        @org.chalup.microorm.annotations.Column("address") private final String address;
        @org.chalup.microorm.annotations.Column("city") private final String city;
        @org.chalup.microorm.annotations.Column("zip") private final String zip;
        @org.chalup.microorm.annotations.Column("region") private final String region;
        @org.chalup.microorm.annotations.Column("country") private final String country;
        @org.chalup.microorm.annotations.Column("user_id") private final Long userId;
        @org.chalup.microorm.annotations.Column("industry") private final String industry;
        /**
         * Combined with prospectStatus to decide isAccount.
         */
        @org.chalup.microorm.annotations.Column("customer_status") private final CustomerStatus customerStatus;
        @org.chalup.microorm.annotations.Column("prospect_status") private final ProspectStatus prospectStatus;

        /**
         * Stores every value as given, with no checks, so any reference argument may be null here.
         */
        public ContactData(long localId,
                           long id,
                           String firstName,
                           String lastName,
                           String name,
                           String title,
                           boolean isOrganization,
                           Long personCompanyId,
                           String companyName,
                           String description,
                           String phoneNumber,
                           String mobilePhone,
                           String email,
                           String website,
                           String skype,
                           String fax,
                           String linkedin,
                           String twitter,
                           String facebook,
                           String address,
                           String city,
                           String zip,
                           String region,
                           String country,
                           Long userId,
                           String industry,
                           CustomerStatus customerStatus,
                           ProspectStatus prospectStatus) {
            this.localId = localId;
            this.id = id;
            this.firstName = firstName;
            this.lastName = lastName;
            this.name = name;
            this.title = title;
            this.isOrganization = isOrganization;
            this.personCompanyId = personCompanyId;
            this.companyName = companyName;
            this.description = description;
            this.phoneNumber = phoneNumber;
            this.mobilePhone = mobilePhone;
            this.email = email;
            this.website = website;
            this.skype = skype;
            this.fax = fax;
            this.linkedin = linkedin;
            this.twitter = twitter;
            this.facebook = facebook;
            this.address = address;
            this.city = city;
            this.zip = zip;
            this.region = region;
            this.country = country;
            this.userId = userId;
            this.industry = industry;
            this.customerStatus = customerStatus;
            this.prospectStatus = prospectStatus;
        }

        public long getLocalId() {
            return localId;
        }

        public long getId() {
            return id;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public boolean isOrganization() {
            return isOrganization;
        }

        public Long getPersonCompanyId() {
            return personCompanyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getDescription() {
            return description;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public String getEmail() {
            return email;
        }

        public String getWebsite() {
            return website;
        }

        public String getSkype() {
            return skype;
        }

        public String getFax() {
            return fax;
        }

        public String getLinkedin() {
            return linkedin;
        }

        public String getTwitter() {
            return twitter;
        }

        public String getFacebook() {
            return facebook;
        }

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public String getZip() {
            return zip;
        }

        public String getRegion() {
            return region;
        }

        public String getCountry() {
            return country;
        }

        public Long getUserId() {
            return userId;
        }

        public String getIndustry() {
            return industry;
        }

        public CustomerStatus getCustomerStatus() {
            return customerStatus;
        }

        public ProspectStatus getProspectStatus() {
            return prospectStatus;
        }

        /**
         * Derives the account state from both statuses through AccountState.Companion.of. Every
         * state except NOT_ACCOUNT counts as an account.
         */
        public boolean isAccount() {
            AccountState accountState = AccountState.Companion.of(customerStatus, prospectStatus);
            return accountState != AccountState.NOT_ACCOUNT;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof ContactData)) {
                return false;
            }

            ContactData otherContact = (ContactData) other;

            // Compares all fields in declaration order. Nullable references use
            // Intrinsics.areEqual, so two nulls are equal; primitives and the two status enums use
            // ==. A difference in any one field, even description or a social link, makes the
            // snapshots unequal and lets loadContact emit again.
            return localId == otherContact.localId &&
                id == otherContact.id &&
                Intrinsics.areEqual(firstName, otherContact.firstName) &&
                Intrinsics.areEqual(lastName, otherContact.lastName) &&
                Intrinsics.areEqual(name, otherContact.name) &&
                Intrinsics.areEqual(title, otherContact.title) &&
                isOrganization == otherContact.isOrganization &&
                Intrinsics.areEqual(personCompanyId, otherContact.personCompanyId) &&
                Intrinsics.areEqual(companyName, otherContact.companyName) &&
                Intrinsics.areEqual(description, otherContact.description) &&
                Intrinsics.areEqual(phoneNumber, otherContact.phoneNumber) &&
                Intrinsics.areEqual(mobilePhone, otherContact.mobilePhone) &&
                Intrinsics.areEqual(email, otherContact.email) &&
                Intrinsics.areEqual(website, otherContact.website) &&
                Intrinsics.areEqual(skype, otherContact.skype) &&
                Intrinsics.areEqual(fax, otherContact.fax) &&
                Intrinsics.areEqual(linkedin, otherContact.linkedin) &&
                Intrinsics.areEqual(twitter, otherContact.twitter) &&
                Intrinsics.areEqual(facebook, otherContact.facebook) &&
                Intrinsics.areEqual(address, otherContact.address) &&
                Intrinsics.areEqual(city, otherContact.city) &&
                Intrinsics.areEqual(zip, otherContact.zip) &&
                Intrinsics.areEqual(region, otherContact.region) &&
                Intrinsics.areEqual(country, otherContact.country) &&
                Intrinsics.areEqual(userId, otherContact.userId) &&
                Intrinsics.areEqual(industry, otherContact.industry) &&
                customerStatus == otherContact.customerStatus &&
                prospectStatus == otherContact.prospectStatus;
        }

        @Override
        public int hashCode() {
            // Folds each field into the running value with the usual 31 multiplier, using 0 for
            // null references, so equal snapshots hash alike. For example, localId 1 and id 2 give
            // 1 and then 31*1+2 = 33 before firstName is added.
            int result = Long.hashCode(localId);
            result = 31 * result + Long.hashCode(id);
            result = 31 * result + (firstName == null ? 0 : firstName.hashCode());
            result = 31 * result + (lastName == null ? 0 : lastName.hashCode());
            result = 31 * result + (name == null ? 0 : name.hashCode());
            result = 31 * result + (title == null ? 0 : title.hashCode());
            result = 31 * result + Boolean.hashCode(isOrganization);
            result = 31 * result + (personCompanyId == null ? 0 : personCompanyId.hashCode());
            result = 31 * result + (companyName == null ? 0 : companyName.hashCode());
            result = 31 * result + (description == null ? 0 : description.hashCode());
            result = 31 * result + (phoneNumber == null ? 0 : phoneNumber.hashCode());
            result = 31 * result + (mobilePhone == null ? 0 : mobilePhone.hashCode());
            result = 31 * result + (email == null ? 0 : email.hashCode());
            result = 31 * result + (website == null ? 0 : website.hashCode());
            result = 31 * result + (skype == null ? 0 : skype.hashCode());
            result = 31 * result + (fax == null ? 0 : fax.hashCode());
            result = 31 * result + (linkedin == null ? 0 : linkedin.hashCode());
            result = 31 * result + (twitter == null ? 0 : twitter.hashCode());
            result = 31 * result + (facebook == null ? 0 : facebook.hashCode());
            result = 31 * result + (address == null ? 0 : address.hashCode());
            result = 31 * result + (city == null ? 0 : city.hashCode());
            result = 31 * result + (zip == null ? 0 : zip.hashCode());
            result = 31 * result + (region == null ? 0 : region.hashCode());
            result = 31 * result + (country == null ? 0 : country.hashCode());
            result = 31 * result + (userId == null ? 0 : userId.hashCode());
            result = 31 * result + (industry == null ? 0 : industry.hashCode());
            result = 31 * result + customerStatus.hashCode();
            result = 31 * result + prospectStatus.hashCode();
            return result;
        }

        @Override
        public String toString() {
            // Lists every field in declaration order as name=value; absent references print as
            // null.
            return "ContactData(localId=" + localId + ", id=" + id + ", firstName=" + firstName + ", lastName=" + lastName + ", name=" + name + ", title=" + title + ", isOrganization=" + isOrganization + ", personCompanyId=" + personCompanyId + ", companyName=" + companyName + ", description=" + description + ", phoneNumber=" + phoneNumber + ", mobilePhone=" + mobilePhone + ", email=" + email + ", website=" + website + ", skype=" + skype + ", fax=" + fax + ", linkedin=" + linkedin + ", twitter=" + twitter + ", facebook=" + facebook + ", address=" + address + ", city=" + city + ", zip=" + zip + ", region=" + region + ", country=" + country + ", userId=" + userId + ", industry=" + industry + ", customerStatus=" + customerStatus + ", prospectStatus=" + prospectStatus + ")";
        }
    }

    /**
     * Emits a notification when an observed content URI changes; loadContact uses each one as the
     * trigger for a new query.
     */
    public final ContentChangeSource provider;
    public final ContentResolver resolver;
    public final org.chalup.microorm.MicroOrm mapper;
    /**
     * Supplies the secondary scheduler that loadContact switches to before querying.
     */
    public final DataSourceProvider schedulers;
    /**
     * Kotlin Lazy holding the contact stream. Nothing is queried until its value is first read,
     * and the action decides what that read returns or throws.
     */
    public final Lazy lazyContact;
    /**
     * Action taken from ContactEditParams at construction; the lazy block reads it through the
     * enclosing instance.
     */
    public final ContactEditAction source;

    public ContactEditRepository(ContentChangeSource provider,
                                 ContentResolver resolver,
                                 org.chalup.microorm.MicroOrm mapper,
                                 DataSourceProvider schedulers,
                                 ContactEditParams params) {
        this.provider = provider;
        this.resolver = resolver;
        this.mapper = mapper;
        this.schedulers = schedulers;
        this.source = params.action;
        this.lazyContact = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                // Edit and reassign both carry the contact's localId and load it the same way;
                // publishReplay wraps the stream before the lazy value keeps it.
                if (source instanceof ContactEditAction.EditAction) {
                    long id = ((ContactEditAction.EditAction) source).localId;
                    return ObservableExtensionsKt.publishReplay(loadContact(ContactEditRepository.this, id));
                }

                if (source instanceof ContactEditAction.ReassignAction) {
                    long id = ((ContactEditAction.ReassignAction) source).localId;
                    return ObservableExtensionsKt.publishReplay(loadContact(ContactEditRepository.this, id));
                }

                // Creating a contact leaves nothing to load. Reading lazyContact for a create
                // action therefore throws UnsupportedOperationException at access time, not at
                // construction.
                if (source instanceof ContactEditAction.CreateAction) {
                    throw new UnsupportedOperationException();
                }

                // Any other action subtype ends here with NoWhenBranchMatchedException.
                throw new NoWhenBranchMatchedException();
            }
        });
    }

    /**
     * Static helper that takes the repository as a parameter, so the lazy block passes
     * ContactEditRepository.this. The stream yields one loaded contact per trigger and skips
     * results equal to the previous one. For example, three change notifications that leave the
     * row unchanged produce nothing after the first emission.
     */
    public static final io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged loadContact(ContactEditRepository contactEditRepository, final long contactId) {
        // Builds the provider URI for this one contact. checkNotNull throws a NullPointerException
        // if forId returned null, so no stream is built.
        Uri contactUri = ProviderContract.ContactUris.forId(contactId);
        Intrinsics.checkNotNull(contactUri);

        // Change notifications for the contact URI are the query triggers. startWith(Unit) adds
        // one trigger up front, so the contact loads at once instead of waiting for the first
        // change. observeOn moves the map that follows, and with it the query, onto the secondary
        // scheduler, with errors not delayed and the default Flowable buffer size.
        io.reactivex.Flowable contactQueryObservable = contactEditRepository.provider
            .observeUris(new Uri[]{contactUri}, false)
            .startWith(Unit.INSTANCE)
            .observeOn(contactEditRepository.schedulers.getSecondary(), false, io.reactivex.Flowable.bufferSize());

        // Each trigger is mapped through a ContactsLoader for this URI and repository.
        // FlowableDistinctUntilChanged then compares each result with the previous one, using
        // identity as the key and equals as the test, so it depends on ContactData.equals.
        // Changing that equality changes when downstream subscribers see updates.
        return new io.reactivex.internal.operators.flowable.FlowableDistinctUntilChanged<>(
            contactQueryObservable.map(new LambdaAdapter(new ContactsLoader(contactUri, contactEditRepository), 26)),
            io.reactivex.internal.functions.Functions.identity(),
            io.reactivex.internal.functions.ObjectHelper.equalsPredicate());
    }
}
