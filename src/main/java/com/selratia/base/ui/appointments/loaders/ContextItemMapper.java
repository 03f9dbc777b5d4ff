/*
 * Turns stored appointment invitees and appointment contexts into presentation items for
 * ComplexAppointmentLoader, which passes itself as owner so each lookup can query through its
 * Context. For invitees, the invitable type decides which table supplies the name, icon and type.
 * A lead or contact also supplies the owner id and label for a geolocation lookup, and
 * InvitationBuilder then assembles the Invitation. For contexts, the deal row found by contextable
 * id becomes a ContextItem, with a fallback when no deal row exists. Every lookup is a synchronous
 * query on the caller's thread.
 */
package com.selratia.base.ui.appointments.loaders;

import android.content.Context;

import com.selratia.base.R;
import com.selratia.base.api.model.Account2;
import com.selratia.base.api.model.AppointmentContext;
import com.selratia.base.api.model.AppointmentInvitee;
import com.selratia.base.api.model.Deal;
import com.selratia.base.api.model.Lead2;
import com.selratia.base.api.model.User;
import com.selratia.base.maps.models.GeolocationData;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.seeker.SearchableDataType;
import com.selratia.base.seeker.SyncOnDemandRequestSource;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.smartlists.HybridUri;
import com.selratia.base.ui.appointments.presenter.ContextItem;
import com.selratia.base.util.ModelRegistry;
import com.google.common.base.Function;
import com.google.common.collect.FluentIterable;

import appointments.InvitableType;
import cursors.SafeCursor;
import app.helpers.ArrayUtils;
import com.google.common.base.Strings;
import mapping.CursorMappers;
import microorm.CursorMapper;
import optional.Optional;
import query.QueryBuilder;
import provider.uris.CurrentUserTable;

import java.util.ArrayList;

@SuppressWarnings("PMD.PreserveStackTrace")
public final class ContextItemMapper implements Function {

    /**
     * Chooses the branch in apply. It is fixed at construction, so one instance only ever maps one
     * kind of input.
     */
    public final int mode;
    /**
     * Supplies the Context used for every query made in apply.
     */
    public final ComplexAppointmentLoader owner;

    // Mode 0 maps invitees to invitations, any other mode maps appointment contexts to context items.
    public ContextItemMapper(final ComplexAppointmentLoader owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object input) {
        switch (mode) {
            case 0: {
                final AppointmentInvitee invitee = (AppointmentInvitee) input;
                final Context context = owner.getContext();
                final InvitationBuilder invitationBuilder = new InvitationBuilder(context);
                final String contact;
                final Long ownerId;

                // fromTypeName turns the invitee's stored type name into a constant. Any constant
                // other than the four handled reaches the default branch and throws
                // UnsupportedInvitableTypeException.
                switch (InvitableType.fromTypeName(invitee.getInvitableType())) {
                    case LEAD: {
                        // Every row with that id is mapped, then element 0 of the resulting set is
                        // taken. Iterables.get throws IndexOutOfBoundsException if no lead row
                        // matched.
                        final QueryBuilder query = new QueryBuilder(ProviderContract.LeadUris.CONTENT_URI);
                        query.selection.where("id = ?", invitee.getInvitableId());
                        final SafeCursor cursor = query.perform(context);
                        final CursorMapper mapper =
                                CursorMappers.mapperFor(ModelRegistry.adapters, Lead2.class, cursor);
                        final FluentIterable leads;
                        try {
                            final ArrayList leadRows = new ArrayList<>();
                            for (int i = 0; cursor.moveToPosition(i); i++) {
                                leadRows.add(mapper.fill(cursor, mapper.newInstance()));
                            }
                            leads = FluentIterable.from(leadRows);
                        } finally {
                            cursor.close();
                        }
                        final Lead2 lead = (Lead2) com.google.common.collect.Iterables.get(leads.toSet(), 0);

                        // contact and ownerId are passed together to GeolocationDataLookup below.
                        // For a lead they are the "Lead" label and the lead's server id.
                        contact = "Lead";
                        ownerId = lead.serverId;
                        invitationBuilder.name = lead.getDisplayName();
                        // The photo URI is built from the lead's local id, while the geolocation
                        // lookup uses its server id.
                        invitationBuilder.photoUri = ProviderContract.LeadUris.uriFor(lead.localId);
                        invitationBuilder.iconRes = R.drawable.ic_material_leads_inverse;
                        invitationBuilder.type = InvitableType.LEAD;
                        invitationBuilder.subtitle = lead.getCompanyNameIfPersonNamed();
                        break;
                    } case CONTACT: {
                        final QueryBuilder query = new QueryBuilder(ProviderContract.ContactUris.CONTENT_URI);
                        query.selection.where("id = ?", invitee.getInvitableId());
                        final SafeCursor cursor = query.perform(context);
                        final CursorMapper mapper =
                                CursorMappers.mapperFor(ModelRegistry.adapters, Account2.class, cursor);
                        final FluentIterable contacts;
                        try {
                            final ArrayList contactRows = new ArrayList<>();
                            for (int i = 0; cursor.moveToPosition(i); i++) {
                                contactRows.add(mapper.fill(cursor, mapper.newInstance()));
                            }
                            contacts = FluentIterable.from(contactRows);
                        } finally {
                            cursor.close();
                        }
                        // first().get() throws IllegalStateException when no contact row matches,
                        // and the exception propagates out of apply.
                        final Account2 acc = (Account2) contacts.first().get();

                        contact = "Contact";
                        ownerId = acc.serverId;
                        // bindContact fills the builder from the account, where the lead branch
                        // assigns each field separately.
                        invitationBuilder.bindContact(acc);
                        break;
                    } case USER: {
                        // Users and unmatched invitees set both lookup keys to null, and the
                        // geolocation lookup below is still called with those nulls.
                        ownerId = null;
                        contact = null;
                        final QueryBuilder query = new QueryBuilder(CurrentUserTable.CONTENT_URI);
                        query.selection.where("id = ?", invitee.getInvitableId());
                        final SafeCursor cursor = query.perform(context);
                        final CursorMapper mapper =
                                CursorMappers.mapperFor(ModelRegistry.adapters, User.class, cursor);
                        final FluentIterable users;
                        try {
                            final ArrayList userRows = new ArrayList<>();
                            for (int i = 0; cursor.moveToPosition(i); i++) {
                                userRows.add(mapper.fill(cursor, mapper.newInstance()));
                            }
                            users = FluentIterable.from(userRows);
                        } finally {
                            cursor.close();
                        }
                        // As for contacts, a missing user row makes get() throw.
                        final User user = (User) users.first().get();
                        invitationBuilder.name = user.name;
                        invitationBuilder.iconRes = R.drawable.ic_material_sell_logo_white;
                        invitationBuilder.type = InvitableType.USER;
                        invitationBuilder.userId = user.id;
                        break;
                    } case UNMATCHED: {
                        ownerId = null;
                        contact = null;
                        // An unmatched invitee has no backing row, so its name comes straight from
                        // the invitee record.
                        invitationBuilder.name = invitee.getDisplayName();
                        invitationBuilder.iconRes = R.drawable.ic_material_email_inverse;
                        invitationBuilder.type = InvitableType.UNMATCHED;
                        break;
                    } default: {
                        throw new UnsupportedInvitableTypeException();
                    }
                }

                final Optional<GeolocationData> geolocation =
                        GeolocationDataLookup.loadGeolocation(ownerId, contact, context);

                // The location is left unset when the lookup returns absent.
                if (geolocation.isPresent()) {
                    invitationBuilder.location = geolocation.get();
                }

                invitationBuilder.localId = invitee.getLocalId();
                // An empty email string becomes null, so "" and a missing email look the same to
                // the built invitation.
                invitationBuilder.address = Strings.emptyToNull(invitee.getEmail());
                invitationBuilder.key = invitee.getStatus();
                return invitationBuilder.build();
            }
            default: {
                final AppointmentContext appointmentContext = (AppointmentContext) input;
                // In the context branch, the deal is looked up in the deals table by the context's
                // contextable id.
                final QueryBuilder query = new QueryBuilder(ProviderContract.DealUris.CONTENT_URI);
                query.selection.where("id = ?", appointmentContext.getContextableId());
                final Context context = owner.getContext();
                final SafeCursor cursor = query.perform(context);
                final CursorMapper mapper =
                        CursorMappers.mapperFor(ModelRegistry.adapters, Deal.class, cursor);
                final FluentIterable deals;
                try {
                    final ArrayList dealRows = new ArrayList<>();
                    for (int i = 0; cursor.moveToPosition(i); i++) {
                        dealRows.add(mapper.fill(cursor, mapper.newInstance()));
                    }
                    deals = FluentIterable.from(dealRows);
                } finally {
                    cursor.close();
                }
                // Only the first matching deal row is used. An absent result selects the fallback
                // below.
                final Optional deal = Optional.fromNullable(deals.first().orNull());
                final ContextItem item;
                if (deal.isPresent()) {
                    item = ArrayUtils.buildAppointmentContext(appointmentContext.getLocalId(), (Deal) deal.get(), context);
                } else {
                    // The fallback item uses the stored display name and a deal HybridUri. That
                    // URI carries the contextable id as a Long with a null first HybridId
                    // argument, tagged with the calendar request source.
                    final String name = appointmentContext.getDisplayName();
                    final HybridUri uri = new HybridUri(
                            new HybridId(null, Long.valueOf(appointmentContext.getContextableId())),
                            SearchableDataType.DEAL,
                            SyncOnDemandRequestSource.CALENDAR);
                    item = new ContextItem(name, null, uri, appointmentContext.getLocalId(), null, false);
                }
                return item;
            }
        }
    }
}
