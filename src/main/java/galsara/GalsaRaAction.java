/*
 * Sealed set of three actions that choose how the screen opens. Create starts from optional
 * initial location and lead data, Edit targets an existing record by local id with optional email
 * and merge-tag fill requests, and Reassign targets a record by local id. Each variant gives
 * data-class style value semantics: equals, hashCode and toString are built from all its fields,
 * so actions with equal payloads compare equal. Nullable fields compare through
 * Intrinsics.areEqual and hash as 0 when null.
 */
package galsara;

import com.selratia.base.ui.things.common.EmailAddressFillRequest;

import kotlin.jvm.internal.Intrinsics;

import maps.address.LocationData;

public abstract sealed class GalsaRaAction
{

    public static final class CreateAction extends GalsaRaAction
    {
        
        public final LocationData initialLocation;
        public final InitialLeadData initialData;

        public CreateAction(LocationData initialLocation, InitialLeadData initialData)
        {
            this.initialLocation = initialLocation;
            this.initialData = initialData;
        }

        @Override
        public boolean equals(Object o)
        {
            if (this == o) {
                return true;
            }

            else if (!(o instanceof CreateAction)) {
                return false;
            }

            CreateAction that = (CreateAction)(o);
            // Both fields may be null, and areEqual treats two nulls as equal.
            return Intrinsics.areEqual(this.initialLocation, that.initialLocation) && Intrinsics.areEqual(this.initialData, that.initialData);
        }

        @Override
        public int hashCode()
        {
            LocationData initialLocation1 = initialLocation;
            // Two nulls hash to 0; with a location hash of 2 and null data the result is 62.
            return ((initialLocation1 == null) ? 0 : initialLocation1.hashCode()) * 31 + (initialData != null ? initialData.hashCode() : 0);
        }

        @Override
        public String toString()
        {
            // Output looks like Create(initialLocation=..., initialData=...), using each field's
            // toString or null.
            StringBuilder sb = new StringBuilder("Create(initialLocation=");
            sb.append(initialLocation);
            sb.append(", initialData=");
            sb.append(initialData);
            sb.append(')');
            return sb.toString();
        }

    }

    public static final class EditAction extends GalsaRaAction
    {
        
        public final long localId;
        public final EmailAddressFillRequest emailAddressFillRequest;
        public final MergeTagsFillRequest missingMergeTags;

        public EditAction(long localId, EmailAddressFillRequest emailAddressFillRequest, MergeTagsFillRequest missingMergeTags)
        {
            this.localId = localId;
            this.emailAddressFillRequest = emailAddressFillRequest;
            this.missingMergeTags = missingMergeTags;
        }

        @Override
        public boolean equals(Object o)
        {
            if (this == o) {
                return true;
            }

            else if (!(o instanceof EditAction)) {
                return false;
            }

            EditAction that = (EditAction)(o);
            // The id is compared by value, and the two requests are compared null-safely.
            return this.localId == that.localId && Intrinsics.areEqual(this.emailAddressFillRequest, that.emailAddressFillRequest) && Intrinsics.areEqual(this.missingMergeTags, that.missingMergeTags);
        }

        @Override
        public int hashCode()
        {
            // the fill request always hashes to the same constant
            int hashCode = (Long.hashCode(localId) * 31 + ((emailAddressFillRequest == null) ? 0 : -1930336094)) * 31;
            MergeTagsFillRequest missingMergeTags1 = missingMergeTags;
            // With localId 5 and both requests null, Long.hashCode(5) is 5, (5*31+0)*31 is 4805,
            // and adding 0 gives 4805. Any non-null email request adds the same term, so actions
            // that differ only in that request collide, but equal actions still hash equally.
            return hashCode + ((missingMergeTags1 != null) ? missingMergeTags1.hashCode() : 0);
        }

        @Override
        public String toString()
        {
            StringBuilder sb = new StringBuilder("Edit(localId=");
            sb.append(localId);
            sb.append(", emailAddressFillRequest=");
            sb.append(emailAddressFillRequest);
            sb.append(", missingMergeTags=");
            sb.append(missingMergeTags);
            sb.append(')');
            return sb.toString();
        }

    }

    public static final class ReassignAction extends GalsaRaAction
    {
        
        public final long localId;

        public ReassignAction(long localId)
        {
            this.localId = localId;
        }

        @Override
        public boolean equals(Object o)
        {
            if (this == o) {
                return true;
            }

            else if (!(o instanceof ReassignAction)) {
                return false;
            }

            ReassignAction that = (ReassignAction)(o);
            return this.localId == that.localId;
        }

        @Override
        public int hashCode()
        {
            // Long.hashCode folds the high 32 bits into the low ones, so an id of 5 hashes to 5.
            return Long.hashCode(localId);
        }

        @Override
        public String toString()
        {
            StringBuilder sb = new StringBuilder("Reassign(localId=");
            sb.append(localId);
            sb.append(')');
            return sb.toString();
        }

    }

}
