/*
 * Represents three kinds of contact-edit request as immutable values. A create request has an
 * optional location, optional initial contact data, company-or-person params and a flag to return
 * the created contact. An edit request has a local id and an optional email fill request, and a
 * reassign request has only a local id. Each subclass compares, hashes and prints every field it
 * holds, so equal requests can be matched or deduplicated by value.
 */
package app.contactedit.di;

import com.selratia.base.ui.things.common.EmailAddressFillRequest;

import kotlin.jvm.internal.Intrinsics;
import maps.address.LocationData;

/**
 * Sealed with no permits clause, so the nested final classes in this file are its only direct
 * subclasses, and code can branch on them with instanceof.
 */
public abstract sealed class ContactEditAction {

    /**
     * Location and contact data may be null, since equals and hashCode handle that. hashCode
     * dereferences contactParams directly, so it must be non-null whenever the action is hashed.
     */
    public static final class CreateAction extends ContactEditAction {
        public final LocationData initialLocation;
        public final InitialContactData initialContactData;
        public final CompanyOrPersonParams contactParams;
        public final boolean returnCreatedContact;

        public CreateAction(LocationData locationData, InitialContactData initialContactData, CompanyOrPersonParams companyOrPersonParams, boolean returnCreatedContact) {
            this.initialLocation = locationData;
            this.initialContactData = initialContactData;
            this.contactParams = companyOrPersonParams;
            this.returnCreatedContact = returnCreatedContact;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CreateAction)) {
                return false;
            }
            CreateAction createAction = (CreateAction) obj;
            if (!Intrinsics.areEqual(this.initialLocation, createAction.initialLocation)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.initialContactData, createAction.initialContactData)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.contactParams, createAction.contactParams)) {
                return false;
            }
            // Fields are compared in declaration order, and the first difference ends the check.
            return this.returnCreatedContact == createAction.returnCreatedContact;
        }

        @Override
        public final int hashCode() {
            int locationHash;
            LocationData locationData = this.initialLocation;
            int contactDataHash = 0;
            if (locationData == null) {
                locationHash = 0;
            } else {
                locationHash = locationData.hashCode();
            }
            int result = locationHash * 31;
            InitialContactData initialContactData = this.initialContactData;
            if (initialContactData != null) {
                contactDataHash = initialContactData.hashCode();
            }
            // Folds the fields as ((loc * 31 + data) * 31 + params) * 31 + flag. Example: null
            // location and data, CompanyParams(false) hashing to 1237 and returnCreatedContact
            // true give (0 + 1237) * 31 + 1231 = 39578.
            return Boolean.hashCode(this.returnCreatedContact) + ((this.contactParams.hashCode() + ((result + contactDataHash) * 31)) * 31);
        }

        @Override
        public final String toString() {
            // Prints under the short label Create rather than the class name, so log text reads
            // Create(initialLocation=..., ...).
            StringBuilder sb = new StringBuilder("Create(initialLocation=");
            sb.append(this.initialLocation);
            sb.append(", initialContactData=");
            sb.append(this.initialContactData);
            sb.append(", contactParams=");
            sb.append(this.contactParams);
            sb.append(", returnCreatedContact=");
            sb.append(this.returnCreatedContact);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * The record is identified by a primitive id, which can never be null; the email fill request
     * may be null.
     */
    public static final class EditAction extends ContactEditAction {
        public final long localId;
        public final EmailAddressFillRequest emailAddressFillRequest;

        public EditAction(long localId, EmailAddressFillRequest emailAddressFillRequest) {
            this.localId = localId;
            this.emailAddressFillRequest = emailAddressFillRequest;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EditAction)) {
                return false;
            }
            EditAction editAction = (EditAction) obj;
            if (this.localId != editAction.localId) {
                return false;
            }
            if (!Intrinsics.areEqual(this.emailAddressFillRequest, editAction.emailAddressFillRequest)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Every non-null fill request adds the same constant, so this hash separates only null
            // from non-null requests, while equal actions still hash alike. Example: localId 5
            // with a null request gives Long.hashCode(5) = 5, times 31 = 155.
            return Long.hashCode(this.localId) * 31 + (this.emailAddressFillRequest == null ? 0 : -1930336094);
        }

        @Override
        public final String toString() {
            return "Edit(localId=" + this.localId + ", emailAddressFillRequest=" + this.emailAddressFillRequest + ")";
        }
    }

    /**
     * Carries only the local id, so two reassign actions are equal exactly when their ids match.
     */
    public static final class ReassignAction extends ContactEditAction {
        public final long localId;

        public ReassignAction(long localId) {
            this.localId = localId;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ReassignAction)) {
                return false;
            }
            if (this.localId != ((ReassignAction) obj).localId) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Long.hashCode XORs the upper and lower 32 bits of the id; for example, id 7 hashes
            // to 7.
            return Long.hashCode(this.localId);
        }

        @Override
        public final String toString() {
            // Yields text such as Reassign(localId=7).
            return new StringBuilder("Reassign(localId=").append(this.localId).append(')').toString();
        }
    }
}
