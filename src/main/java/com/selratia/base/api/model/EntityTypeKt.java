/*
 * Converts EntityType's lead, contact and deal kinds to and from other types that name the same
 * kinds: content MIME types, filterable models, model classes, polymorphic type strings,
 * searchable data types, provider URIs, permission types and callable types. The from-direction
 * functions take the companion only as a receiver and throw on input outside the handled values.
 * The to-direction functions switch over the three constants and throw
 * NoWhenBranchMatchedException in the default branch. Several from-named functions simply delegate
 * to a matching toEntityType or fromPolymorphicType.
 */
package com.selratia.base.api.model;

import android.net.Uri;

import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.seeker.SearchableDataType;
import app.error.NotImplementedError;
import callables.CallableType;
import app.filters.FilterableModel;
import app.agenda.Builders;
import app.appointments.ui.SwitchFunction;

import kotlin.NoWhenBranchMatchedException;

public final class EntityTypeKt {

    /**
     * Only the three exact item MIME strings match. Any other, such as a cursor directory type,
     * throws NotImplementedError with the type appended to the message. A null string throws
     * NullPointerException from the switch.
     */
    public static final EntityType toEntityTypeFromContentType(EntityType.EntityTypeCompanion companion, String contentType) {
        switch (contentType) {
            case "vnd.android.cursor.item/vnd.pipejump.contacts":
                return EntityType.CONTACT;
            case "vnd.android.cursor.item/vnd.pipejump.deals":
                return EntityType.DEAL;
            case "vnd.android.cursor.item/vnd.pipejump.leads":
                return EntityType.LEAD;
            default:
                throw new NotImplementedError(Builders.concat("An operation is not implemented: ", "Unsupported content type: ".concat(contentType)));
        }
    }

    /**
     * Any filterable model other than lead, contact or deal throws IllegalArgumentException with
     * the value in the message.
     */
    public static final EntityType toEntityType(EntityType.EntityTypeCompanion companion, FilterableModel filterableModel) {
        switch (filterableModel) {
            case LEAD:
                return EntityType.LEAD;
            case CONTACT:
                return EntityType.CONTACT;
            case DEAL:
                return EntityType.DEAL;
            default:
                throw new IllegalArgumentException("Cannot convert filterable model '" + filterableModel + "' to EntityType");
        }
    }

    /**
     * Classes are compared with equals, so a subclass of Lead2, Account2 or Deal does not match
     * and throws. Account2 maps to CONTACT.
     */
    public static final EntityType toEntityType(EntityType.EntityTypeCompanion companion, Class<?> modelClass) {
        if (modelClass.equals(Lead2.class)) {
            return EntityType.LEAD;
        } else if (modelClass.equals(Account2.class)) {
            return EntityType.CONTACT;
        } else if (modelClass.equals(Deal.class)) {
            return EntityType.DEAL;
        } else {
            throw new IllegalArgumentException("Cannot convert model class '" + modelClass + "' to EntityType");
        }
    }

    /**
     * Matches the capitalised names exactly, the same strings toPolymorphicName returns, so "lead"
     * in lowercase throws IllegalArgumentException.
     */
    public static final EntityType fromPolymorphicType(EntityType.EntityTypeCompanion companion, String polymorphicType) {
        switch (polymorphicType) {
            case "Lead":
                return EntityType.LEAD;
            case "Contact":
                return EntityType.CONTACT;
            case "Deal":
                return EntityType.DEAL;
            default:
                throw new IllegalArgumentException(SwitchFunction.concat("Cannot convert polymorphic type string '", polymorphicType, "' to EntityType"));
        }
    }

    /**
     * Both CONTACT and SALES_ACCOUNT fold into CONTACT, so a round trip through
     * toSearchableDataType turns SALES_ACCOUNT into CONTACT. Other values throw
     * IllegalStateException.
     */
    public static final EntityType toEntityType(EntityType.EntityTypeCompanion companion, SearchableDataType searchableDataType) {
        switch (searchableDataType) {
            case LEAD:
                return EntityType.LEAD;
            case CONTACT:
            case SALES_ACCOUNT:
                return EntityType.CONTACT;
            case DEAL:
                return EntityType.DEAL;
            default:
                throw new IllegalStateException(searchableDataType + " can't be converted to EntityType");
        }
    }

    /**
     * Returns the collection URI for each kind; deals use the BookingInsertUri constant.
     */
    public static final Uri toContentUri(EntityType entityType) {
        switch (entityType) {
            case LEAD:
                Uri CONTENT_URI = ProviderContract.LeadUris2.CONTENT_URI;
                return CONTENT_URI;
            case CONTACT:
                CONTENT_URI = ProviderContract.ContactUris.CONTENT_URI;
                return CONTENT_URI;
            case DEAL:
                CONTENT_URI = ProviderContract.BookingInsertUri.CONTENT_URI;
                return CONTENT_URI;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Builds the single-item URI for an id from the same provider classes that toContentUri uses,
     * so the two stay paired per kind.
     */
    public static final Uri toUri(long id, EntityType entityType) {
        Uri uri;
        switch (entityType) {
            case LEAD:
                uri = ProviderContract.LeadUris2.buildLeadUri(id);
                return uri;
            case CONTACT:
                uri = ProviderContract.ContactUris.buildContactUri(id);
                return uri;
            case DEAL:
                uri = ProviderContract.BookingInsertUri.buildDealUri(id);
                return uri;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final FilterableModel toFilterableModel(EntityType entityType) {
        switch (entityType) {
            case LEAD:
                return FilterableModel.LEAD;
            case CONTACT:
                return FilterableModel.CONTACT;
            case DEAL:
                return FilterableModel.DEAL;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Maps each kind to its plural permission item type.
     */
    public static final PermissionItemType toPermission(EntityType entityType) {
        switch (entityType) {
            case LEAD:
                return PermissionItemType.LEADS;
            case CONTACT:
                return PermissionItemType.CONTACTS;
            case DEAL:
                return PermissionItemType.DEALS;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final String toPolymorphicName(EntityType entityType) {
        switch (entityType) {
            case LEAD:
                return "Lead";
            case CONTACT:
                return "Contact";
            case DEAL:
                return "Deal";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final SearchableDataType toSearchableDataType(EntityType entityType) {
        switch (entityType) {
            case LEAD:
                return SearchableDataType.LEAD;
            case CONTACT:
                return SearchableDataType.CONTACT;
            case DEAL:
                return SearchableDataType.DEAL;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Serializes by enum constant name. fromName reverses this with valueOf, which throws
     * IllegalArgumentException for an unknown name, so a value written before a constant is
     * renamed would no longer parse.
     */
    public static final String serialize(EntityType entityType) {
        return entityType.name();
    }

    public static final EntityType fromName(EntityType.EntityTypeCompanion companion, String name) {
        return EntityType.valueOf(name);
    }

    /**
     * The callers' name for toEntityType(companion, filterableModel).
     */
    public static final EntityType fromFilterableModel(EntityType.EntityTypeCompanion companion, FilterableModel filterableModel) {
        return toEntityType(companion, filterableModel);
    }

    /**
     * The callers' name for toEntityType(companion, searchableDataType).
     */
    public static final EntityType fromSearchableDataType(EntityType.EntityTypeCompanion companion, SearchableDataType searchableDataType) {
        return toEntityType(companion, searchableDataType);
    }

    /**
     * The callers' name for toEntityTypeFromContentType.
     */
    public static final EntityType fromContentType(EntityType.EntityTypeCompanion companion, String contentType) {
        return toEntityTypeFromContentType(companion, contentType);
    }

    /**
     * Reads the resource type stored by the recent-visit writer, which writes toPolymorphicName.
     */
    public static final EntityType fromType(EntityType.EntityTypeCompanion companion, String type) {
        return fromPolymorphicType(companion, type);
    }

    /**
     * The calls table's callable_type value: only leads and contacts can be called.
     */
    public static final String toCallableType(EntityType entityType) {
        switch (entityType) {
            case LEAD:
                return CallableType.LEAD.getName();
            case CONTACT:
                return CallableType.CONTACT.getName();
            // DEAL reaches this branch and throws IllegalArgumentException.
            default:
                throw new IllegalArgumentException(entityType + " can't be converted to CallableType");
        }
    }
}
