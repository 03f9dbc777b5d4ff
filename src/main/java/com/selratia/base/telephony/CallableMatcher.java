/*
 * Finds the app records ("callables") that share a GSM number's national number and turns each
 * into an EntityPhoneNumber, marking at most one of them as preferred. findCallables queries the
 * app's phone-number lookup URI and maps the rows into CallableRecord through the shared MicroOrm
 * registry. It then uses toCallable to copy the ids and to decide whether the current user's
 * direct permission for the record's owner allows UPDATE. With one match, that match is preferred
 * if it is actionable. With several, each actionable record is scored against a device contact
 * found through the platform phone lookup, and only a single top scorer becomes preferred.
 * containsIgnoreCase supplies the name comparisons for the scoring.
 */
package com.selratia.base.telephony;

import com.google.common.collect.Iterables;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;

import org.chalup.microorm.annotations.Column;
import com.google.common.base.Strings;
import cursors.SafeCursor;
import cursors.SortOrder;
import app.filtering.loaders.FilterPredicate;
import org.chalup.microorm.MicroOrm;
import app.permissions.DirectPermissionsSource;
import query.ProjectionBuilder;
import query.ResolverQuery;
import query.SelectionBuilder;

import com.selratia.base.api.model.EntityPhoneNumber;
import com.selratia.base.api.model.GsmPhoneNumber;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.permissions.direct.DirectPermission;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.util.ModelRegistry;
import com.google.common.collect.FluentIterable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class CallableMatcher {
    public final Context context;
    public final DirectPermissionsSource permissions;

    public CallableMatcher(Context context, DirectPermissionsSource directPermissionsSource) {
        this.context = context;
        this.permissions = directPermissionsSource;
    }

    /**
     * Returns false when either side is null or empty, so a missing name never adds to a score.
     * Both sides are trimmed and lower-cased with the English locale before the substring test, so
     * text " Smith Co" with fragment "smith" gives true.
     */
    public static boolean containsIgnoreCase(String text, String fragment) {
        if (Strings.isNullOrEmpty(text) || Strings.isNullOrEmpty(fragment)) {
            return false;
        }
        Locale locale = Locale.ENGLISH;
        return text.trim().toLowerCase(locale).contains(fragment.trim().toLowerCase(locale));
    }

    /**
     * actionable is true only when the permissions map has an entry for the record's owner id and
     * that entry allows UPDATE for the record's permission type. A missing owner entry gives
     * false. preferred is not touched here; findCallables sets it.
     */
    public final EntityPhoneNumber toCallable(CallableRecord callableRecord) {
        EntityPhoneNumber entityPhoneNumber = new EntityPhoneNumber();
        entityPhoneNumber.entityId = callableRecord.callableId;
        entityPhoneNumber.entityType = callableRecord.callableType;
        DirectPermission directPermission = this.permissions.getDirectPermissions().get(callableRecord.ownerId);
        boolean canUpdate = false;
        if (directPermission != null && directPermission.can(PermissionAction.UPDATE, callableRecord.permissionsType)) {
            canUpdate = true;
        }
        entityPhoneNumber.actionable = canUpdate;
        return entityPhoneNumber;
    }

    /**
     * Returns one EntityPhoneNumber per matching record, in cursor order, or an empty list when
     * nothing matches.
     */
    public final ArrayList findCallables(GsmPhoneNumber gsmPhoneNumber) {
        ArrayList arrayList = new ArrayList<>();
        Long[] selectionValues = new Long[1];
        // The lookup uses only the national part of the normalized number, bound as a selection
        // argument, so stored numbers that share that part all match.
        long nationalNumber = gsmPhoneNumber.normalizedNumber.getNationalNumber();
        Uri uri = ProviderContract.PhoneNumbersContract.CONTENT_URI_FOR_LOOKUP;
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        MicroOrm adapters = ModelRegistry.adapters;
        String[] columnNames = adapters.getProjection(CallableRecord.class);
        Collections.addAll(projectionBuilder.columns, columnNames);
        selectionValues[0] = nationalNumber;
        selectionBuilder.where("national_phone_number = ?", selectionValues);
        Context context = this.context;
        ContentResolver contentResolver = context.getContentResolver();
        CursorWrapper safeCursor;
        try {
            // keeps the RemoteException catch valid for the compiler
            if (false) {
                throw (RemoteException) null;
            }
            Cursor query = new ResolverQuery(1, contentResolver).query(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null);
            safeCursor = new SafeCursor(query);
        } catch (RemoteException e10) {
            throw new RuntimeException("Unexpected exception: ", e10);
        }
        FluentIterable records;
        try {
            ArrayList arrayList2 = new ArrayList<>();
            // Rows are read by moving to position 0, 1, 2 and so on until moveToPosition fails.
            // The finally block closes the cursor even if mapping a row throws, and the whole
            // result is copied into a list before the cursor closes.
            for (int i10 = 0; safeCursor.moveToPosition(i10); i10++) {
                arrayList2.add(adapters.fromCursor(safeCursor, CallableRecord.class));
            }
            records = FluentIterable.from(arrayList2);
        } finally {
            safeCursor.close();
        }
        List callables = records.toList();
        callables.size();
        // For a single match no contact scoring is needed: preferred simply mirrors actionable.
        if (callables.size() == 1) {
            EntityPhoneNumber localCallable = toCallable((CallableRecord) callables.get(0));
            localCallable.preferred = localCallable.actionable;
            arrayList.add(localCallable);
        } else if (callables.size() > 1) {
            // bestScore starts at 0, so a record has to score at least 1 to become preferred.
            int bestScore = 0;
            EntityPhoneNumber entityPhoneNumber = null;
            for (CallableRecord callableRecord : (List<CallableRecord>) callables) {
                EntityPhoneNumber localCallable2 = toCallable(callableRecord);
                String phoneNumber = gsmPhoneNumber.phoneNumber;
                // The device-contact lookup is repeated for every record. It URI-encodes the full
                // phoneNumber string into the platform PhoneLookup filter URI and applies no
                // selection.
                Uri withAppendedPath = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
                SelectionBuilder selectionBuilder2 = new SelectionBuilder();
                ProjectionBuilder projectionBuilder2 = new ProjectionBuilder();
                MicroOrm adapters2 = ModelRegistry.adapters;
                String[] columnNames2 = adapters2.getProjection(ContactInfo.class);
                Collections.addAll(projectionBuilder2.columns, columnNames2);
                ContentResolver contentResolver2 = context.getContentResolver();
                CursorWrapper safeCursor2;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    Cursor query2 = new ResolverQuery(1, contentResolver2).query(withAppendedPath, projectionBuilder2.build(), selectionBuilder2.getSelection(), selectionBuilder2.getSelectionArgs(), null);
                    safeCursor2 = new SafeCursor(query2);
                } catch (RemoteException e11) {
                    throw new RuntimeException("Unexpected exception: ", e11);
                }
                FluentIterable contactInfos;
                try {
                    ArrayList arrayList3 = new ArrayList<>();
                    for (int i13 = 0; safeCursor2.moveToPosition(i13); i13++) {
                        arrayList3.add(adapters2.fromCursor(safeCursor2, ContactInfo.class));
                    }
                    contactInfos = FluentIterable.from(arrayList3);
                } finally {
                    safeCursor2.close();
                }
                List contacts = contactInfos.toList();
                ContactInfo matchedContact;
                // The labeled block leaves matchedContact set to the first contact for which not
                // every raw-contact account_type passes FilterPredicate(24). A contact with no raw
                // contacts yields an empty set, which all() accepts, so that contact is passed
                // over.
                found: {
                    if (contacts != null && contacts.size() > 0) {
                        Iterator iterator = contacts.iterator();
                        while (iterator.hasNext()) {
                            matchedContact = (ContactInfo) iterator.next();
                            Uri rawContactsUri = ContactsContract.RawContacts.CONTENT_URI;
                            SelectionBuilder selectionBuilder3 = new SelectionBuilder();
                            ProjectionBuilder projectionBuilder3 = new ProjectionBuilder();
                            String[] accountTypeColumns = {"account_type"};
                            Collections.addAll(projectionBuilder3.columns, accountTypeColumns);
                            // The contact id is concatenated into the selection text rather than
                            // bound as an argument.
                            selectionBuilder3.where("contact_id = " + matchedContact.id);
                            ContentResolver contentResolver3 = context.getContentResolver();
                            SafeCursor safeCursor3;
                            try {
                                if (false) {
                                    throw (RemoteException) null;
                                }
                                Cursor query3 = new ResolverQuery(1, contentResolver3).query(rawContactsUri, projectionBuilder3.build(), selectionBuilder3.getSelection(), selectionBuilder3.getSelectionArgs(), null);
                                safeCursor3 = new SafeCursor(query3);
                            } catch (RemoteException e12) {
                                throw new RuntimeException("Unexpected exception: ", e12);
                            }
                            try {
                                FluentIterable accountTypes = safeCursor3.readColumn(new SortOrder("account_type", 0));
                                FilterPredicate accountFilter = new FilterPredicate(24);
                                if (!Iterables.all(accountTypes.toSet(), accountFilter)) {
                                    // Breaking out keeps the current contact as the match; the
                                    // inner finally still closes that contact's cursor first.
                                    break found;
                                }
                            } finally {
                                safeCursor3.close();
                            }
                        }
                    }
                    // Reached only when there are no contacts or none of them qualified.
                    matchedContact = null;
                }
                // Score how well the callable matches the device contact; a tie clears the preferred callable.
                if (matchedContact != null && localCallable2.actionable) {
                    int score;
                    // The score is 3 for the last name inside callableName, 2 for the first name,
                    // and 1 for containment either way between the subtitle and the display name,
                    // for a maximum of 6. For example, callableName "Anna Smith" against first
                    // name "Anna" and last name "Smith" scores 5.
                    if (containsIgnoreCase(callableRecord.callableName, matchedContact.getLastName())) {
                        score = 3;
                    } else {
                        score = 0;
                    }
                    if (containsIgnoreCase(callableRecord.callableName, matchedContact.getFirstName())) {
                        score += 2;
                    }
                    if (containsIgnoreCase(callableRecord.entitySubtitle, matchedContact.displayName) || containsIgnoreCase(matchedContact.displayName, callableRecord.entitySubtitle)) {
                        score++;
                    }
                    // A strictly higher score takes the pick, while an equal score drops it. If
                    // two records both score 5, neither is preferred, but a later record scoring 6
                    // would still win.
                    if (score > bestScore) {
                        entityPhoneNumber = localCallable2;
                        bestScore = score;
                    } else if (score == bestScore) {
                        entityPhoneNumber = null;
                    }
                }
                // Every record is returned whether or not it matched a contact or scored.
                arrayList.add(localCallable2);
            }
            // preferred is set only after all records have been compared, so a later tie can still
            // clear an earlier leader.
            if (entityPhoneNumber != null) {
                entityPhoneNumber.preferred = true;
            }
        }
        return arrayList;
    }

    /**
     * The row shape for the lookup query. It adds the owner id and the permission type to
     * CallableInfo's columns, and these annotated columns drive both getProjection and fromCursor.
     */
    public static class CallableRecord extends CallableInfo {
        @Column("callable_owner_id")
        long ownerId;
        @Column("callable_permissions_type")
        PermissionItemType permissionsType;
    }
}
