/*
 * Row value for an invitable lead or contact, filled from the "_id", "header", "invitable_type",
 * "is_organisation" and "subheader" columns. getUri turns the id into a lead or contact content
 * URI according to the type. Equality and hashing cover all five fields.
 */
package app.appointments.ui;

import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;

import app.agenda.Builders;

import com.selratia.base.provider.ProviderContract;


import org.chalup.microorm.annotations.Column;

import app.types.InvitableEntityType;

import hashing.HashCodes;

public final class InviteeListItem
{
    /**
     * Read only by getUri, equals, hashCode and toString.
     */
    @Column("_id")
    private final long _id;
    @Column("header")
    public final String header;
    @Column("invitable_type")
    public final String invitableType;
    @Column("is_organisation")
    public final boolean organisation;
    @Column("subheader")
    public final String subheader;

    public InviteeListItem(String header, String subheader, long id, String type, boolean organisation)
    {
        Intrinsics.checkNotNullParameter(header, "header");
        Intrinsics.checkNotNullParameter(type, "type");
        this.header = header;
        this.subheader = subheader;
        this._id = id;
        this.invitableType = type;
        this.organisation = organisation;
    }

    /**
     * Returns null for user and unmatched types, so callers such as onListItemClick can receive a
     * null URI.
     */
    public final Uri getUri()
    {
        switch (InvitableEntityType.Companion.fromTypeName(this.invitableType)) {
            case LEAD:
                return ProviderContract.LeadUris.forId(this._id);
            case CONTACT:
                return ProviderContract.ContactUris.forId(this._id);
            case USER:
            case UNMATCHED:
                break;
        }
        return null;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InviteeListItem)) {
            return false;
        }
        InviteeListItem inviteeListItem = (InviteeListItem) obj;
        if (!Intrinsics.areEqual(this.header, inviteeListItem.header)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subheader, inviteeListItem.subheader)) {
            return false;
        }
        if (this._id != inviteeListItem._id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.invitableType, inviteeListItem.invitableType)) {
            return false;
        }
        return this.organisation == inviteeListItem.organisation;
    }

    /**
     * Mixes header, subheader (0 when null), _id, type and organisation, the same fields equals
     * compares.
     */
    @Override
    public final int hashCode()
    {
        int hashCode = this.header.hashCode() * 31;
        String str = this.subheader;
        int subheaderHash = str == null ? 0 : str.hashCode();
        int combined = Builders.hashObject(this.invitableType, HashCodes.combineLong((hashCode + subheaderHash) * 31, 31, this._id), 31);
        return Boolean.hashCode(this.organisation) + combined;
    }

    @Override
    public final String toString()
    {
        StringBuilder sb = new StringBuilder("InviteeListItem(header=");
        sb.append(this.header);
        sb.append(", subheader=");
        sb.append(this.subheader);
        sb.append(", _id=");
        sb.append(this._id);
        sb.append(", type=");
        sb.append(this.invitableType);
        sb.append(", isOrganisation=");
        return Builders.appendAndClose(sb, this.organisation, ')');
    }
}
