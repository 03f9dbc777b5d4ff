/*
 * Describes one lead or contact that can be called, mapped from a row holding local and server
 * ids, a type name, header texts and an organisation flag. The type name and the flag together
 * decide its CallableType, which supplies a label and an icon resource. They also decide the
 * content URI, which is built from the local id. Identity rests only on the two ids.
 */
package app.calllog;

import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;

import checks.Preconditions;
import com.selratia.base.R;
import com.selratia.base.provider.ProviderContract;
import app.filters.FilterableModel;
import java.io.Serializable;
import java.util.Arrays;
import org.chalup.microorm.annotations.Column;

/**
 * Represents an item that can be called: a lead or a contact.
 */
public final class CallableItem implements Serializable {

    /**
     * Row id used to build the lead or contact content URI.
     */
    @Column("_id")
    private final long localId;

    /**
     * Second id that equals compares, together with localId.
     */
    @Column("id")
    private final long serverId;

    /**
     * Should hold the type name of FilterableModel.LEAD or FilterableModel.CONTACT; any other
     * value makes getType and getUri throw.
     */
    @Column("callable_type")
    private final String callableType;

    @Column("callable_header")
    private final String header;

    @Column("callable_subheader")
    private final String subheader;

    /**
     * Only matters for contacts, where true picks CONTACT_COMPANY over CONTACT_PERSON.
     */
    @Column("callable_is_organisation")
    private boolean isOrganisation;

    private String phoneNumber;

    public CallableItem(long localId, long serverId, String callableType,
                        String header, String subheader, boolean isOrganisation) {
        this.localId = localId;
        this.serverId = serverId;
        this.callableType = callableType;
        this.header = header;
        this.subheader = subheader;
        this.isOrganisation = isOrganisation;
    }

    public String getCallableType() {
        return callableType;
    }

    /**
     * A lead maps to LEAD whatever isOrganisation holds. Any value that is neither lead nor
     * contact, including null, throws IllegalArgumentException carrying that value.
     */
    public CallableType getType() {
        if (FilterableModel.LEAD.typeName().equals(callableType)) {
            return CallableType.LEAD;
        } else if (FilterableModel.CONTACT.typeName().equals(callableType)) {
            return isOrganisation ? CallableType.CONTACT_COMPANY : CallableType.CONTACT_PERSON;
        }
        throw new IllegalArgumentException(callableType);
    }

    /**
     * Uses a null-safe comparison and throws IllegalStateException for a type that is neither lead
     * nor contact.
     */
    public Uri getUri() {
        if (Intrinsics.areEqual(callableType, FilterableModel.LEAD.typeName())) {
            return ProviderContract.LeadUris.buildLeadUri(localId);
        } else if (Intrinsics.areEqual(callableType, FilterableModel.CONTACT.typeName())) {
            return ProviderContract.ContactUris.buildContactUri(localId);
        } else {
            throw new IllegalStateException();
        }
    }

    public String getHeader() {
        return header;
    }

    public long getLocalId() {
        return localId;
    }

    public long getServerId() {
        return serverId;
    }

    /** The callable's own phone number; the call rows that list callables carry none, so it is null there. */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSubheader() {
        return subheader;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (!(o instanceof CallableItem)) { return false; }

        final CallableItem that = (CallableItem) o;

        // Header, subheader, type and flag are ignored, so two items with the same local and
        // server ids are equal.
        return Preconditions.equal(Long.valueOf(localId), Long.valueOf(that.localId))
                && Preconditions.equal(Long.valueOf(serverId), Long.valueOf(that.serverId));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{localId, serverId});
    }

    @Override
    public String toString() {
        // Prints only the type and the two ids.
        com.google.common.base.MoreObjects.ToStringHelper helper = com.google.common.base.MoreObjects.toStringHelper(this);
        helper.add("type", callableType);
        helper.add("local_id", localId);
        helper.add("server_id", serverId);
        return helper.toString();
    }

    /**
     * Display categories of a callable, each tied to a view-in label string resource and a type
     * icon drawable.
     */
    public enum CallableType {

        LEAD(R.string.view_lead_in_base, R.drawable.ic_material_leads_inverse),
        CONTACT_PERSON(R.string.view_person_in_base, R.drawable.ic_material_contacts_inverse),
        CONTACT_COMPANY(R.string.view_company_in_base, R.drawable.ic_material_building_inverse);

        private final int linkLabelResId;
        private final int iconTypeResId;
        private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

        CallableType(int linkLabelResId, int iconTypeResId) {
            this.linkLabelResId = linkLabelResId;
            this.iconTypeResId = iconTypeResId;
        }

        public int getIconResId() {
            return iconTypeResId;
        }

        public int getLabelResId() {
            return linkLabelResId;
        }
    }
}
