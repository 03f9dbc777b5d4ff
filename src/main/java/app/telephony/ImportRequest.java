/*
 * Defines the request kinds that drive a telephony import, each with an optional SubjectTag in
 * type. CancelRequest, IdleRequest and InitialScanRequest carry no data and are used through
 * shared static instances. ImportKnownRequest, ImportMatchedRequest and ScanPhoneNumberRequest
 * carry data and implement value equality over it. CancelRequest, IdleRequest and
 * ScanPhoneNumberRequest leave type null, so code that dispatches on type must allow null or test
 * the subclass instead.
 */
package app.telephony;

import app.agenda.Builders;

import com.selratia.base.api.model.GsmPhoneNumber;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telephony.CallableInfo;
import com.selratia.base.telephony.ContactInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public abstract class ImportRequest {
    public final SubjectTag type;

    public static final class CancelRequest extends ImportRequest {
        /**
         * CancelRequest does not override equals, so it compares by identity; only this shared
         * instance matches itself.
         */
        public static final CancelRequest cancel = new CancelRequest(null);

        public CancelRequest(SubjectTag requestType) {
            super(requestType);
        }
    }

    public static final class IdleRequest extends ImportRequest {
        /**
         * A shared instance compared by identity, with a null type, just like cancel.
         */
        public static final IdleRequest idle = new IdleRequest(null);

        public IdleRequest(SubjectTag requestType) {
            super(requestType);
        }
    }

    public static final class ImportKnownRequest extends ImportRequest {
        public final ProviderContract.GsmPhoneNumbersContract.EntityType entityTypes;
        public final Map<GsmPhoneNumber, ContactInfo> numbersToContacts;

        public ImportKnownRequest(ProviderContract.GsmPhoneNumbersContract.EntityType entityType, Map<GsmPhoneNumber, ? extends ContactInfo> map) {
            super(SubjectTag.IMPORT_KNOWN);
            Intrinsics.checkNotNullParameter(entityType, "entityTypes");
            Intrinsics.checkNotNullParameter(map, "numbersToContacts");
            this.entityTypes = entityType;
            // The unchecked cast only narrows the wildcard type. The request keeps the caller's
            // map, so later changes to that map show through in equals, hashCode and toString.
            this.numbersToContacts = (Map<GsmPhoneNumber, ContactInfo>) map;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof ImportKnownRequest) {
                ImportKnownRequest importKnownRequest = (ImportKnownRequest) obj;
                // Entity types are compared by reference and maps by their equals. Two requests
                // built from different map objects holding the same entries are therefore equal.
                if (this.entityTypes != importKnownRequest.entityTypes || !Intrinsics.areEqual(this.numbersToContacts, importKnownRequest.numbersToContacts)) {
                    return false;
                }
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Computes 31 times the entity type's hash plus the map's hash, covering the same
            // fields that equals checks.
            return this.numbersToContacts.hashCode() + (this.entityTypes.hashCode() * 31);
        }

        @Override
        public final String toString() {
            return "ImportKnownRequest(entityTypes=" + this.entityTypes + ", numbersToContacts=" + this.numbersToContacts + ')';
        }
    }

    public static final class ImportMatchedRequest extends ImportRequest {
        public final Map<GsmPhoneNumber, CallableInfo> numbersToInfo;

        public ImportMatchedRequest(Map<GsmPhoneNumber, ? extends CallableInfo> map) {
            super(SubjectTag.IMPORT_MATCHED);
            Intrinsics.checkNotNullParameter(map, "numbersToInfo");
            this.numbersToInfo = (Map<GsmPhoneNumber, CallableInfo>) map;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Equal only when the other object is an ImportMatchedRequest whose map equals this
            // one.
            if (!(obj instanceof ImportMatchedRequest) || !Intrinsics.areEqual(this.numbersToInfo, ((ImportMatchedRequest) obj).numbersToInfo)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.numbersToInfo.hashCode();
        }

        @Override
        public final String toString() {
            return "ImportMatchedRequest(numbersToInfo=" + this.numbersToInfo + ')';
        }
    }

    public static final class InitialScanRequest extends ImportRequest {
        /**
         * The only data-less request whose shared instance carries a non-null tag, INITIAL_SCAN.
         */
        public static final InitialScanRequest initialScan = new InitialScanRequest(SubjectTag.INITIAL_SCAN);

        public InitialScanRequest(SubjectTag requestType) {
            super(requestType);
        }
    }

    public static final class ScanPhoneNumberRequest extends ImportRequest {
        public final String phoneNumber;

        public ScanPhoneNumberRequest(String str) {
            // The type stays null for phone-number scans; the request is identified by its class
            // and its phoneNumber.
            super(null);
            Intrinsics.checkNotNullParameter(str, "phoneNumber");
            this.phoneNumber = str;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if ((obj instanceof ScanPhoneNumberRequest) && Intrinsics.areEqual(this.phoneNumber, ((ScanPhoneNumberRequest) obj).phoneNumber)) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return this.phoneNumber.hashCode();
        }

        @Override
        public final String toString() {
            return Builders.appendClosing(new StringBuilder("ScanPhoneNumberRequest(phoneNumber="), this.phoneNumber, ')');
        }
    }

    /**
     * The no-argument constructor leaves type null.
     */
    public ImportRequest() {
        this(null);
    }

    public ImportRequest(SubjectTag requestType) {
        this.type = requestType;
    }
}
