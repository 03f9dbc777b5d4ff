/*
 * Supplies the starting value of an ownership filter for one user. It queries the teams content
 * provider for the owner_id column of rows whose user_id_alias equals that user. When an id is
 * found, it returns a team filter that matches that single id. It returns null when the current
 * account has no permissions tree or no owner id is found. As a Parcelable, it carries only the
 * user id.
 */
package com.selratia.base.filtering.model.ownership.teams;

import query.ProjectionBuilder;
import query.ResolverQuery;
import query.SelectionBuilder;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.selratia.base.filtering.model.ownership.ActionBarFilterByOwnership;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.telderen.Any;
import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.Filter;
import com.selratia.base.telderen.PermissionTeam;
import com.selratia.base.telderen.values.Ids;
import com.selratia.base.util.SessionPreferences;

import cursors.SafeCursor;

import cursors.CursorValues;

import java.util.Collections;

public final class TeamInitialOwnershipFilterValueProvider implements ActionBarFilterByOwnership.FilterInitialValueProvider {

    private final long userId;

    public TeamInitialOwnershipFilterValueProvider(long userId) {
        this.userId = userId;
    }

    @Override
    public Filter getValue(Context context) {
        SessionPreferences.Provider.get();
        // Without a permissions tree for the current account, no initial filter is offered.
        if (!SessionPreferences.hasCurrentAccountPermissionsTree()) {
            return null;
        }

        final Uri uri = ProviderContract.Teams.contentUri();
        final SelectionBuilder sb = new SelectionBuilder();
        final ProjectionBuilder pb = new ProjectionBuilder();
        Collections.addAll(pb.columns, "owner_id");
        // The user id is bound as a selection argument rather than placed in the SQL text.
        sb.where("user_id_alias=?", new Long[] { userId });
        final ContentResolver contentResolver = context.getContentResolver();
        final SafeCursor safeCursor;
        try {
            final Cursor cursor = new ResolverQuery(1, contentResolver)
                    .query(uri, pb.build(), sb.getSelection(), sb.getSelectionArgs(), null);
            safeCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            // RemoteException is checked and getValue does not declare it, so it is rethrown
            // unchecked.
            throw new RuntimeException("Unexpected exception: ", e);
        }

        // Null is passed as the default, so a missing value yields null and no filter.
        final Long ownerId = (Long) CursorValues.lookupValue("owner_id", safeCursor, null);
        // Example: owner id 42 gives Filter(team attribute, Any(Ids[42])), the shape
        // ActionBarFilterByTeams.restoreFrom reads.
        return ownerId != null ? buildTeamFilterOperation(ownerId) : null;
    }

    private Filter buildTeamFilterOperation(long teamId) {
        return new Filter(
                new Attribute(PermissionTeam.ATTRIBUTE),
                new Any(
                        new Ids(
                                new long[] { teamId })));
    }

    public static final Parcelable.Creator<TeamInitialOwnershipFilterValueProvider> CREATOR = new Parcelable.Creator<TeamInitialOwnershipFilterValueProvider>() {
        @Override
        public TeamInitialOwnershipFilterValueProvider createFromParcel(Parcel parcel) {
            // The only field read here is the single long that writeToParcel writes, so both sides
            // must stay in step.
            return new TeamInitialOwnershipFilterValueProvider(parcel.readLong());
        }

        @Override
        public TeamInitialOwnershipFilterValueProvider[] newArray(int i) {
            return new TeamInitialOwnershipFilterValueProvider[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(userId);
    }
}
