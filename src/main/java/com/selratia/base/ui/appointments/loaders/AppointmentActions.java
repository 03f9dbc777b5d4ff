/*
 * Works out which reassignment actions an appointment offers, given its current owner, its
 * invitations and its context items. getAvailableActions first checks the preset set and update
 * permission on each invitation and context item. It then counts candidate owners through the
 * PotentialOwnerResolver, reads one context item's transfer permission through the
 * ContentResolver, and compares the owner with HasId's id. Each early exit returns an empty set,
 * so no action at all is offered in those cases.
 */
package com.selratia.base.ui.appointments.loaders;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionsCursor;
import com.selratia.base.permissions.PermissionsUris;
import com.selratia.base.ui.appointments.presenter.ContextItem;
import com.selratia.base.ui.appointments.presenter.Invitation;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.CursorReader;
import com.selratia.base.util.HasId;

import appointments.AppointmentAction;
import cursors.SafeCursor;
import app.api.ComposeEmailSection;
import query.ProjectionBuilder;
import query.ResolverQuery;
import query.SelectionBuilder;

import java.util.EnumSet;
import java.util.List;

public final class AppointmentActions {

    public final PotentialOwnerResolver potentialOwnersQuery;
    public final ContentResolver contentResolver;
    public final HasId currentUserProvider;

    public AppointmentActions(PotentialOwnerResolver potentialOwnersQuery,
                              ContentResolver contentResolver,
                              HasId currentUserProvider) {
        this.potentialOwnersQuery = potentialOwnersQuery;
        this.contentResolver = contentResolver;
        this.currentUserProvider = currentUserProvider;
    }

    @SuppressWarnings({"PMD.CyclomaticComplexity", "PMD.StdCyclomaticComplexity", "PMD.NPathComplexity"})
    public final EnumSet<AppointmentAction> getAvailableActions(
            long currentOwnerId,
            List<? extends Invitation> invitations,
            List<? extends ContextItem> contextItems) {

        // The set starts empty and is only ever added to, so each early return below yields no
        // actions.
        final EnumSet<AppointmentAction> actions = EnumSet.noneOf(AppointmentAction.class);

        if (!CursorReader.isInPresetSet(ComposeEmailSection.APPOINTMENTS_ON_BEHALF)) {
            return actions;
        }

        // Empty lists pass both loops. One invitation or context item without update permission
        // suppresses every action, REASSIGN_TO_ME included.
        for (final Invitation invitation : invitations) {
            if (!invitation.hasUpdatePermission()) {
                return actions;
            }
        }

        for (final ContextItem contextItem : contextItems) {
            if (!contextItem.hasUpdatePermission()) {
                return actions;
            }
        }

        // The two filter specs differ only in the final flag. The second is used only on the
        // REASSIGN_WITH_DEAL path below.
        AppointmentPotentialOwnersSpec ownersSpec =
                AppointmentPotentialOwnersSpec.Companion.buildFilters(invitations, contextItems, false);
        AppointmentPotentialOwnersSpec ownersWithDealSpec =
                AppointmentPotentialOwnersSpec.Companion.buildFilters(invitations, contextItems, true);

        final int potentialOwnersCount =
                ((java.util.Collection) potentialOwnersQuery.loadOwners(ownersSpec).userInfo).size();

        if (potentialOwnersCount > 0) {
            actions.add(AppointmentAction.REASSIGN);
        }

        // Transfer is considered only when there is exactly one context item. With zero or two
        // items, REASSIGN_WITH_DEAL is never added.
        if (contextItems.size() == 1) {
            final Uri contextUri = PermissionsUris.permissionsUriFor(contextItems.get(0).getEntityUri());
            final SelectionBuilder selection = new SelectionBuilder();
            final ProjectionBuilder projection = new ProjectionBuilder();

            final SafeCursor cursor;
            // A RemoteException from the resolver query is rethrown unchecked, so the caller gets
            // a RuntimeException rather than an empty set.
            try {
                final Cursor query = new ResolverQuery(1, contentResolver).query(contextUri,
                        projection.getProjection(), selection.getSelection(), selection.getSelectionArgs(), null);
                cursor = new SafeCursor(query);
            } catch (RemoteException e) {
                throw new RuntimeException("Unexpected exception: ", e);
            }

            final boolean canTransfer;
            // try-with-resources closes the permissions cursor once the TRANSFER flag of its first
            // row has been read.
            try (SafeCursor permissionsCursor = cursor) {
                canTransfer = PermissionsCursor.checkFirst(permissionsCursor, PermissionAction.TRANSFER);
            }

            if (canTransfer) {
                final int potentialOwnersWithContextCount =
                        ((java.util.Collection) potentialOwnersQuery.loadOwners(ownersWithDealSpec).userInfo).size();

                if (potentialOwnersWithContextCount > 0) {
                    actions.add(AppointmentAction.REASSIGN_WITH_DEAL);
                }
            }
        }

        // This check is independent of the owner counts. With an owner id of 42 and a current user
        // id of 7, REASSIGN_TO_ME is added even when no other owner was found.
        if (currentOwnerId != currentUserProvider.getId()) {
            actions.add(AppointmentAction.REASSIGN_TO_ME);
        }

        return actions;
    }
}
