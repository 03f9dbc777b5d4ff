/*
 * Decides whether an email address may see a Lead, Deal or Contact record. isVisible first reads a
 * stored per-address visibility row. Failing that, it reads the newest fully synced email
 * profile's setting for the type and maps it to a VisibilityLevel. Owner levels go through isOwner
 * and findOwnerId, comparing the owner column with userIdProvider's id, and the collaborator level
 * also queries the collaborators table for the current user. Every provider query wraps
 * RemoteException in RuntimeException.
 */
package visibility;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.api.model.EmailProfile;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.HasId;

import cursors.SafeCursor;
import cursors.SortOrder;
import app.telderen.fetchers.ValueMapper;
import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import java.util.Collections;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class ResourceVisibility {
    public final ContentResolver contentResolver;
    /**
     * Supplies the current user's id, which owner and collaborator checks compare against.
     */
    public final HasId userIdProvider;

    public ResourceVisibility(ContentResolver contentResolver, HasId userIdProvider) {
        this.contentResolver = contentResolver;
        this.userIdProvider = userIdProvider;
    }

    /**
     * Returns the column ownerColumn of the non-deleted row with id resourceId at uri, or null when the lookup
     * yields no value, so callers must treat null as "no owner".
     */
    public final Long findOwnerId(long resourceId, Uri uri, String ownerColumn) {
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        Collections.addAll(projectionBuilder.columns, ownerColumn);
        // Only non-deleted rows with this id qualify, so a deleted record has no owner and isOwner
        // returns false for it.
        selectionBuilder.where("id=?", new Long[]{Long.valueOf(resourceId)});
        selectionBuilder.where("deleted_flag=?", new Integer[]{0});
        SafeCursor safeCursor;
        try {
            // The query can throw RemoteException without declaring it.
            if (false) {
                throw (RemoteException) null;
            }
            Cursor cursor = new QueryExecutor(1, this.contentResolver).query(uri, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), null);
            safeCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        try {
            // The value is cast to Long, so a mapped value of another type fails with
            // ClassCastException. The finally block still closes the cursor.
            return (Long) ValueMapper.lookupValue(ownerColumn, safeCursor, null);
        } finally {
            safeCursor.close();
        }
    }

    /**
     * Returns true only when the record's owner column equals the current user id; a missing row
     * or null owner gives false. Leads use owner_id, while Deals and Contacts use user_id. Each
     * hash test is confirmed with equals, so any other type string, including one whose hash
     * collides, throws IllegalArgumentException.
     */
    public final boolean isOwner(long resourceId, String resourceType) {
        int hashCode = resourceType.hashCode();
        if (hashCode != -1678787584) {
            if (hashCode != 2125964) {
                if (hashCode == 2364284 && resourceType.equals("Lead")) {
                    Uri uri = ProviderContract.Leads.CONTENT_URI;
                    Long findOwnerId = findOwnerId(resourceId, uri, "owner_id");
                    long userId = this.userIdProvider.getId();
                    return findOwnerId != null && findOwnerId.longValue() == userId;
                }
                throw new IllegalArgumentException(resourceType);
            } else if (resourceType.equals("Deal")) {
                Uri uri = ProviderContract.Deals.CONTENT_URI;
                Long findOwnerId = findOwnerId(resourceId, uri, "user_id");
                long userId = this.userIdProvider.getId();
                return findOwnerId != null && findOwnerId.longValue() == userId;
            } else {
                throw new IllegalArgumentException(resourceType);
            }
        } else if (resourceType.equals("Contact")) {
            Uri uri = ProviderContract.Contacts.CONTENT_URI;
            Long findOwnerId = findOwnerId(resourceId, uri, "user_id");
            long userId = this.userIdProvider.getId();
            return findOwnerId != null && findOwnerId.longValue() == userId;
        } else {
            throw new IllegalArgumentException(resourceType);
        }
    }

    /**
     * Returns whether emailAddress may see resource resourceId of resourceType: a stored per-address
     * visibility wins, otherwise the newest fully synced email profile's setting for that type
     * decides.
     */
    public final boolean isVisible(long resourceId, String resourceType, String emailAddress) {
        // Looks for an explicit visibility stored for exactly this resource id, type and email
        // address, reading only visibility_normalized.
        Uri uri = ProviderContract.EmailVisibilities.CONTENT_URI;
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        Collections.addAll(projectionBuilder.columns, "visibility_normalized");
        selectionBuilder.where("resource_id=?", new Long[]{Long.valueOf(resourceId)});
        selectionBuilder.where("resource_type=?", new String[]{resourceType});
        selectionBuilder.where("email_address=?", new String[]{emailAddress});
        SafeCursor safeCursor;
        try {
            // The query can throw RemoteException without declaring it.
            if (false) {
                throw (RemoteException) null;
            }
            Cursor cursor = new QueryExecutor(1, this.contentResolver).query(uri, projectionBuilder.build(), selectionBuilder.selection(), selectionBuilder.selectionArgs(), null);
            safeCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        Boolean value = (Boolean) safeCursor.getValues(new SortOrder("visibility_normalized", 3)).first().orNull();
        safeCursor.close();
        // A stored value wins outright, even over the profile setting. The type check below is
        // never reached in that case, so isVisible(5, "Task", x) returns a stored value instead of
        // throwing.
        if (value != null) {
            return value.booleanValue();
        }
        // No stored visibility: fall back to the setting of the fully synced email profile.
        String settingColumn;
        // The resource type picks which profile column holds the default. An unknown type throws
        // here, before the profile is queried.
        int hashCode = resourceType.hashCode();
        if (hashCode != -1678787584) {
            if (hashCode != 2125964) {
                if (hashCode != 2364284 || !resourceType.equals("Lead")) {
                    throw new IllegalArgumentException(resourceType);
                }
                settingColumn = "visibility_setting_lead";
            } else if (!resourceType.equals("Deal")) {
                throw new IllegalArgumentException(resourceType);
            } else {
                settingColumn = "visibility_setting_deal";
            }
        } else if (!resourceType.equals("Contact")) {
            throw new IllegalArgumentException(resourceType);
        } else {
            settingColumn = "visibility_setting_contact";
        }
        Uri uri2 = ProviderContract.EmailProfiles.CONTENT_URI;
        SelectionBuilder selectionBuilder2 = new SelectionBuilder();
        ProjectionBuilder projectionBuilder2 = new ProjectionBuilder();
        Collections.addAll(projectionBuilder2.columns, settingColumn);
        selectionBuilder2.where("integration_type= ?", new String[]{EmailProfile.SyncLevel.FULL.getType()});
        SafeCursor safeCursor2;
        try {
            // The query can throw RemoteException without declaring it.
            if (false) {
                throw (RemoteException) null;
            }
            // The same newest-FULL-profile query as in EmailVisibility.hasVisibleSender, but it
            // reads the per-type setting column instead.
            Cursor cursor = new QueryExecutor(1, this.contentResolver).query(uri2, projectionBuilder2.build(), selectionBuilder2.selection(), selectionBuilder2.selectionArgs(), "_id DESC LIMIT 1");
            safeCursor2 = new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        SortOrder sortOrder = new SortOrder(settingColumn, 0);
        // The value is null when no fully synced profile exists or its setting column is empty.
        String value2 = safeCursor2.firstOrDefault(sortOrder, null);
        safeCursor2.close();
        VisibilityLevel level;
        if (value2 != null) {
            level = null;
            // The stored string is matched to a level by exact comparison with getValue; for
            // example, "visible_if_owner" yields VISIBLE_IF_OWNER. An unmatched non-null string
            // throws IllegalArgumentException carrying that string.
            for (VisibilityLevel candidate : VisibilityLevel.values()) {
                if (Intrinsics.areEqual(candidate.getValue(), value2)) {
                    level = candidate;
                    break;
                }
            }
            if (level == null) {
                throw new IllegalArgumentException(value2);
            }
        } else {
            // With no setting, the level stays null, result stays null, and the method returns
            // false.
            level = null;
        }

        Boolean result = null;
        if (level != null) {
            switch (level) {
                case VISIBLE:
                    result = Boolean.TRUE;
                    break;
                case NOT_VISIBLE:
                    result = Boolean.FALSE;
                    break;
                case VISIBLE_IF_OWNER:
                    // The result depends only on whether the current user owns the record; the
                    // emailAddress argument plays no part here.
                    result = isOwner(resourceId, resourceType);
                    break;
                // An owner is visible without a collaborator query. Otherwise, visibility needs at
                // least one collaborator row for this resource and type whose participant_id is
                // the current user's id, not the email address being checked.
                case VISIBLE_IF_OWNER_OR_COLLABORATOR: {
                    boolean visible = true;
                    if (!isOwner(resourceId, resourceType)) {
                        Uri uri3 = ProviderContract.Collaborators.CONTENT_URI;
                        SelectionBuilder selectionBuilder3 = new SelectionBuilder();
                        ProjectionBuilder projectionBuilder3 = new ProjectionBuilder();
                        selectionBuilder3.where("resource_id=?", new Long[]{resourceId});
                        selectionBuilder3.where("resource_type=?", new String[]{resourceType});
                        selectionBuilder3.where("participant_id=?", new Long[]{this.userIdProvider.getId()});
                        SafeCursor safeCursor3;
                        Cursor cursor3;
                        try {
                            // The query can throw RemoteException without declaring it.
                            if (false) {
                                throw (RemoteException) null;
                            }
                            cursor3 = new QueryExecutor(1, this.contentResolver).query(uri3, projectionBuilder3.build(), selectionBuilder3.selection(), selectionBuilder3.selectionArgs(), null);
                            safeCursor3 = new SafeCursor(cursor3);
                        } catch (RemoteException e) {
                            throw new RuntimeException("Unexpected exception: ", e);
                        }
                        try {
                            if (safeCursor3.getCount() <= 0) {
                                visible = false;
                            }
                        } finally {
                            // The underlying cursor is closed in finally, whether or not getCount
                            // succeeds.
                            if (cursor3 != null) {
                                cursor3.close();
                            }
                        }
                    }
                    result = visible;
                    break;
                }
                // All four constants have cases, so this is reached only by a VisibilityLevel
                // constant added without a matching case.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        // The result is null only when no profile setting was found, and that case falls through
        // to false.
        if (result != null) {
            return result;
        }
        return false;
    }
}
