/*
 * Builds an appointment email from an AgendaMailSpec carried in the intent. It queries the content
 * provider three times, for the current user's name, the appointment, and the appointment's
 * invitee details, copying each cursor into a list and closing it. Subject and body are then
 * formatted from the spec's string resources. When the in-app composer is enabled and the spec
 * does not ask to start it, the email is handed to EmailActivities.scheduleSave and a toast is
 * posted. Otherwise a SENDTO intent opens a mail screen. If the name, the appointment or any
 * invitee is missing, nothing happens.
 */
package com.selratia.base.appointments;

import app.agenda.ActionRunnable;
import app.agenda.Builders;
import com.google.common.collect.Collections2;

import query.ProjectionBuilder;
import query.QueryExecutor;
import query.SelectionBuilder;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.selratia.base.appointments.InviteeField;

import com.selratia.base.R;
import com.selratia.base.api.model.Appointment;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderTables;
import com.selratia.base.ui.emails.ComposeEmailActivity;
import com.selratia.base.ui.emails.EmailParticipantType;
import com.selratia.base.ui.emails.EmailWithRecipients;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.ModelRegistry;
import com.selratia.base.util.NonNullIntentService;
import com.selratia.base.util.SessionPreferences;
import com.google.common.base.Supplier;
import com.google.common.collect.FluentIterable;

import app.types.InvitableEntityType;

import kotlin.jvm.internal.Intrinsics;

import provider.uris.CurrentUserTable;

import org.chalup.microorm.MicroOrm;

import org.chalup.microorm.annotations.Column;

import com.google.common.base.Joiner;
import com.google.common.base.Strings;

import org.joda.time.DateTime;

import kotlin.collections.EmptyList;

import cursors.SafeCursor;

import app.email.ComposedEmail;
import app.email.ComposerToggle;
import app.email.EmailActivities;
import app.email.RecipientType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

public class AgendaMailBuilderService extends NonNullIntentService {
    /**
     * This function is applied to each Invitee when building the comma-joined list that becomes
     * the body's first format argument.
     */
    public static final InviteeField NAME_EXTRACTOR = new InviteeField(2);
    /**
     * This function is applied to each Invitee to build the recipient array for the SENDTO intent,
     * and null results are filtered out there.
     */
    public static final InviteeField EMAIL_EXTRACTOR = new InviteeField(3);
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the service. The
     * composer branch posts its toast through it.
     */
    public final Handler handler = new Handler();

    public AgendaMailBuilderService() {
        super("AgendaMailBuilderService");
    }

    @Override
    public final void onHandleNonNullIntent(Intent intent) {
        // The spec is the Parcelable stored under "mail_spec" by AgendaMailSpec.launchBuilder. A
        // null appointment id throws NullPointerException on the next line, because the Long is
        // unboxed.
        AgendaMailSpec agendaMailSpec = (AgendaMailSpec) intent.getParcelableExtra("mail_spec");
        long appointmentId = agendaMailSpec.getAppointmentId();
        Uri uri = CurrentUserTable.CONTENT_URI;
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        ProjectionBuilder projectionBuilder = new ProjectionBuilder();
        Supplier<SessionPreferences> sessionSupplier = SessionPreferences.sessionSupplier;
        SessionPreferences.Provider.get();
        // This selects the current user's row by id, and only the name column is projected.
        selectionBuilder.where("id=?", new Long[]{SessionPreferences.getCurrentUserId()});
        String[] userColumns = {"name"};
        Collections.addAll(projectionBuilder.columns, userColumns);
        ContentResolver contentResolver = getContentResolver();
        CursorWrapper userCursor;
        try {
            // keeps the checked RemoteException catch valid
            if (false) {
                throw (RemoteException) null;
            }
            Cursor cursor = new QueryExecutor(1, contentResolver).query(uri, projectionBuilder.build(), selectionBuilder.getSelection(), selectionBuilder.getSelectionArgs(), null);
            userCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        FluentIterable userNames;
        try {
            ArrayList list = new ArrayList<>();
            // The loop walks the cursor by absolute position until moveToPosition returns false,
            // so an empty cursor gives zero iterations.
            for (int i = 0; userCursor.moveToPosition(i); i++) {
                list.add(CursorHelpers.getString(userCursor, "name"));
            }
            userNames = FluentIterable.from(list);
        } finally {
            // Closing in finally releases the cursor even if reading a column throws.
            userCursor.close();
        }
        // This is null when no user row matched, and that null later skips the whole email.
        String nullableString = (String) userNames.first().orNull();
        Uri appointmentUri = ProviderContract.Appointments.buildUri(appointmentId);
        SelectionBuilder appointmentSelection = new SelectionBuilder();
        ProjectionBuilder appointmentProjection = new ProjectionBuilder();
        ContentResolver contentResolver2 = getContentResolver();
        CursorWrapper appointmentCursor;
        try {
            // keeps the checked RemoteException catch valid
            if (false) {
                throw (RemoteException) null;
            }
            // The selection is empty, so the id inside the appointment URI alone picks the row.
            Cursor cursor = new QueryExecutor(1, contentResolver2).query(appointmentUri, appointmentProjection.build(), appointmentSelection.getSelection(), appointmentSelection.getSelectionArgs(), null);
            appointmentCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        MicroOrm appointmentOrm = ModelRegistry.adapters;
        appointmentOrm.getClass();
        FluentIterable appointments;
        try {
            ArrayList list = new ArrayList<>();
            for (int i = 0; appointmentCursor.moveToPosition(i); i++) {
                // MicroOrm builds one Appointment per row, and only the first row is used below.
                list.add(appointmentOrm.fromCursor(appointmentCursor, Appointment.class));
            }
            appointments = FluentIterable.from(list);
        } finally {
            appointmentCursor.close();
        }
        Appointment appointment = (Appointment) appointments.first().orNull();
        Uri inviteeBaseUri = ProviderContract.Appointments.buildUri(appointmentId);
        // Invitee details are read from a sub-path appended to the appointment's own URI.
        Uri inviteesUri = inviteeBaseUri.buildUpon().appendPath("appointment_invitees_details").build();
        SelectionBuilder inviteeSelection = new SelectionBuilder();
        ProjectionBuilder inviteeProjection = new ProjectionBuilder();
        ContentResolver contentResolver3 = getContentResolver();
        CursorWrapper inviteeCursor;
        try {
            // keeps the checked RemoteException catch valid
            if (false) {
                throw (RemoteException) null;
            }
            Cursor cursor = new QueryExecutor(1, contentResolver3).query(inviteesUri, inviteeProjection.build(), inviteeSelection.getSelection(), inviteeSelection.getSelectionArgs(), null);
            inviteeCursor = new SafeCursor(cursor);
        } catch (RemoteException e) {
            throw new RuntimeException("Unexpected exception: ", e);
        }
        MicroOrm inviteeOrm = ModelRegistry.adapters;
        inviteeOrm.getClass();
        FluentIterable inviteeList;
        try {
            ArrayList list = new ArrayList<>();
            for (int i = 0; inviteeCursor.moveToPosition(i); i++) {
                // Each row maps to an Invitee through the @Column names declared on that class.
                list.add(inviteeOrm.fromCursor(inviteeCursor, Invitee.class));
            }
            inviteeList = FluentIterable.from(list);
        } finally {
            inviteeCursor.close();
        }
        Collection invitees = inviteeList.toList();
        // All three must be present and at least one invitee found. Otherwise the method returns
        // without composing, sending or toasting.
        if (nullableString != null && appointment != null && invitees != null && invitees.size() > 0) {
            String objectName = appointment.name;
            boolean isStartComposer = agendaMailSpec.isStartComposer();
            int subjectResId = agendaMailSpec.getSubjectResId();
            // Both resource ids are unboxed from Integer, so a spec that leaves either null throws
            // NullPointerException.
            int bodyResId = agendaMailSpec.getBodyResId();
            // This falls back to R.string.sending_email when the spec leaves the toast unset. It
            // is shown only in the composer branch.
            int sendingToastMessage = agendaMailSpec.getToastMessageResId() != null ? agendaMailSpec.getToastMessageResId().intValue() : R.string.sending_email;
            String[] bodyExtraArgs = agendaMailSpec.getBodyExtraArgs();
            Resources resources = getResources();
            ArrayList bodyArgs = new ArrayList<>();
            // Body arguments are positional: invitee names, then the user's name, the appointment
            // name, and any extras. With invitees A, B and C the first argument is "A, B, C". With
            // six invitees it becomes the appointment_email_all text.
            bodyArgs.add(invitees.size() > 5 ? getResources().getString(R.string.appointment_email_all)
                    : Joiner.on(", ").join(Collections2.transform(invitees, NAME_EXTRACTOR)));
            bodyArgs.add(nullableString);
            bodyArgs.add(objectName);
            if (bodyExtraArgs != null) {
                bodyArgs.addAll(Arrays.asList(bodyExtraArgs));
            }
            // The subject format receives only the appointment name.
            String subjectText = resources.getString(subjectResId, objectName);
            String bodyText = resources.getString(bodyResId, bodyArgs.toArray());
            // With the composer enabled and no request to open it, the email is built and saved
            // without UI. Every other case opens an email screen.
            if (ComposerToggle.isComposerEnabled(this) && !isStartComposer) {
                ArrayList recipients = new ArrayList<>();
                for (Invitee invitee : (Collection<Invitee>) invitees) {
                    // Invitees with a null or empty email are skipped entirely.
                    if (!Strings.isNullOrEmpty(invitee.mEmail)) {
                        boolean isContact = InvitableEntityType.CONTACT.getTypeName().equals(invitee.invitableType);
                        boolean isLead = InvitableEntityType.LEAD.getTypeName().equals(invitee.invitableType);
                        // An invitee that is neither a contact nor a lead becomes a plain TO
                        // recipient with only an email and a name.
                        if (!isContact && !isLead) {
                            String email = invitee.mEmail;
                            RecipientType kind = RecipientType.TO;
                            String name = invitee.inviteeName;
                            recipients.add(new EmailWithRecipients.Recipient(email, kind, name));
                            continue;
                        }
                        // Contacts and leads also carry their participant type and invitable id.
                        String participantType = (isContact ? EmailParticipantType.CONTACT : EmailParticipantType.LEAD).getType();
                        String email = invitee.mEmail;
                        RecipientType kind = RecipientType.TO;
                        String name = invitee.inviteeName;
                        Long invitableId = invitee.invitableId;
                        Intrinsics.checkNotNullParameter(email, "email");
                        Intrinsics.checkNotNullParameter(kind, "kind");
                        // 224 marks the trailing constructor arguments as defaulted
                        recipients.add(new EmailWithRecipients.Recipient(email, kind, name, participantType, invitableId, null, null, 224));
                    }
                }
                // The plain body is HTML-escaped to form the HTML content, so characters such as <
                // and & show literally.
                String contentHtml = TextUtils.htmlEncode(bodyText);
                Intrinsics.checkNotNullParameter(subjectText, "subject");
                Intrinsics.checkNotNullParameter(bodyText, "contentPlain");
                Intrinsics.checkNotNullParameter(contentHtml, "contentHtml");
                DateTime now = new DateTime();
                EmptyList emptyList = EmptyList.INSTANCE;
                EmailActivities.scheduleSave(new ComposedEmail(recipients, subjectText, bodyText, contentHtml, null, now, emptyList, emptyList, false, null, false));
                // The toast runs through the handler created with the service, using the spec's
                // toast text or the default.
                this.handler.post(new ActionRunnable(sendingToastMessage, 0, this));
            } else {
                // Unlike the composer branch, empty email strings are kept here, and only null
                // results from EMAIL_EXTRACTOR are removed.
                FluentIterable emails = FluentIterable.from(invitees).transform(EMAIL_EXTRACTOR);
                com.google.common.base.Predicate notNull = com.google.common.base.Predicates.notNull();
                notNull.getClass();
                String[] emailList = (String[]) emails.filter(notNull).toArray(String.class);
                int requestCode = ComposeEmailActivity.DEFAULT_MODE;
                Intent sendIntent = new Intent("android.intent.action.SENDTO");
                // With the composer on, the intent targets ComposeEmailActivity explicitly.
                // Otherwise any app handling mailto: may respond.
                if (ComposerToggle.isComposerEnabled(this)) {
                    sendIntent.setClass(this, ComposeEmailActivity.class);
                }
                sendIntent.setData(Uri.parse("mailto:"));
                sendIntent.putExtra("android.intent.extra.EMAIL", emailList);
                sendIntent.putExtra("android.intent.extra.SUBJECT", subjectText);
                sendIntent.putExtra("android.intent.extra.TEXT", bodyText);
                // The cursor_line extra is added only when the spec sets it.
                if (agendaMailSpec.getMoveCursorToLine() != null) {
                    sendIntent.putExtra("cursor_line", agendaMailSpec.getMoveCursorToLine());
                }
                // Starting an activity from a non-activity context such as a service requires
                // FLAG_ACTIVITY_NEW_TASK.
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(sendIntent);
                } catch (ActivityNotFoundException e) {
                    Looper mainLooper = getMainLooper();
                    new Handler(mainLooper).post(new ActionRunnable(R.string.email_client_not_found, 0, this));
                }
            }
        }
    }

    /**
     * Describes the row shape of the invitee details query. invitableId is a primitive that gets
     * boxed when passed to a Recipient, so it is never null there.
     */
    public static class Invitee {
        @Column("invitable_id")
        public long invitableId;
        @Column("invitable_type")
        public String invitableType;
        @Column("invitee_name")
        public String inviteeName;
        @Column("email")
        public String mEmail;
        @Column("invitee_is_organization")
        public boolean mIsOrganization;
    }
}
