/*
 * Decides whether appointments can go to users other than the current one. The answer is true only
 * when APPOINTMENTS_ON_BEHALF is in the preset set and the user table holds at least one other
 * user passing the permission filter. ReassignFeatureLoader and ComplexAppointmentLoader both call
 * it from their load methods.
 */
package com.selratia.base.ui.appointments.loaders;

import android.content.ContentResolver;
import android.net.Uri;

import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.CursorReader;

import app.api.ComposeEmailSection;
import query.QueryBuilder;
import kotlin.Pair;
import provider.uris.CurrentUserTable;
import provider.uris.UsersQueryParams.PermissionFilter;

public final class ReassignFeatureAvailability {

    public final ContentResolver contentResolver;

    public ReassignFeatureAvailability(final ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    public final boolean hasAppointmentsForOtherUsers() {
        if (CursorReader.isInPresetSet(ComposeEmailSection.APPOINTMENTS_ON_BEHALF)) {
            // The filter requires READ on contacts, leads and deals together. Non-current rows
            // matching it are counted, so a table holding only the current user gives 0 and false.
            final Uri currentUserUri = CurrentUserTable.buildUri(null, null,
                    PermissionFilter.Factory.of(
                            new Pair<>(PermissionAction.READ, PermissionItemType.CONTACTS),
                            new Pair<>(PermissionAction.READ, PermissionItemType.LEADS),
                            new Pair<>(PermissionAction.READ, PermissionItemType.DEALS)), null, 11);

            final QueryBuilder query = new QueryBuilder(currentUserUri);
            query.selection.where("is_current_user=0");

            return CursorHelpers.countRows(contentResolver, query) > 0;
        }

        return false;
    }
}
