package com.selratia.base.provider.handlers;

import android.net.Uri;

import com.selratia.base.engage.EngageValueFunction;
import com.selratia.base.feeder.provider.ActivityPropagationFilterSettings;
import com.selratia.base.feeder.provider.ActivityPropagationFilterSettingsKt;
import com.selratia.base.provider.ProviderContract.ContactUris;
import com.selratia.base.provider.ProviderTables;
import types.EntityType;
import yk.e_2$r_2$b;

/**
 * Lists appointments a contact is invited to, optionally also those where the contact is a
 * resource.
 */
public final class ContactAppointmentInvitationsQuery extends BaseContentProvider<ProviderTables.ProviderTable>.EntityHandler {

    public final AppointmentsHandler appointmentsHandler;

    public ContactAppointmentInvitationsQuery(AppointmentsHandler appointmentsHandler) {
        appointmentsHandler.super();
        this.appointmentsHandler = appointmentsHandler;
    }

    @Override
    public yk.e_2.q_2 query(Uri uri) {
        final ActivityPropagationFilterSettings filterSettings = ActivityPropagationFilterSettingsKt.fromUri(uri);

        // The contact id in the URI is mapped into the contacts table's id space before it is
        // compared against invitable_id and resource_id.
        final long contactId = appointmentsHandler.idMapper.map(ContactUris.getContactId(uri), "contacts");
        final yk.e_2.r_2 idsOfAppointmentsPropagatedToAContact = buildInvitationQuery(contactId);
        if (filterSettings.getIncludeContacts()) {
            final yk.e_2.r_2.f_2 union = (yk.e_2.r_2.f_2) idsOfAppointmentsPropagatedToAContact.e();
            // UNION ALL keeps duplicate ids, which is harmless because the outer query only tests
            // membership with IN.
            union.a = "UNION ALL";
            buildAdditionalContactResourceQuery(((e_2$r_2$b) union).b(), contactId);
        }

        final yk.e_2.v_2 appointments = yk.e_2.b().g("view_appointments_adjusted_time");
        final yk.b_2.b_3 idInSubquery = yk.b_2.c("id");
        // The outer query keeps view rows whose id appears in the invitation subquery, then drops
        // rows with deleted_flag set.
        idInSubquery.q(idsOfAppointmentsPropagatedToAContact);
        final yk.e_2.r_2 query = ((yk.e_2.s_2) appointments).a;
        query.x(idInSubquery, new Object[0]);
        final yk.b_2.b_3 notDeleted = yk.b_2.c("deleted_flag");
        notDeleted.j("==");
        notDeleted.a.append("0");
        query.x(notDeleted);
        return query;

    }

    /**
     * Selects appointment ids whose invitation points at this contact; the type check keeps ids
     * from other entity kinds with the same number from matching.
     */
    private yk.e_2.r_2 buildInvitationQuery(long contactId) {
        final yk.e_2.v_2 invitations = EngageValueFunction.selectColumnFrom("appointment_id", "appointment_invitations");
        final yk.b_2.b_3 invitableId = yk.b_2.c("invitable_id");
        invitableId.j("==");
        invitableId.a.append(String.valueOf(contactId));
        final yk.e_2.r_2 query = ((yk.e_2.s_2) invitations).a;
        query.x(invitableId, new Object[0]);
        final yk.b_2.b_3 invitableType = yk.b_2.c("invitable_type");
        invitableType.j("==");
        invitableType.w(EntityType.CONTACT.getTypeName());
        query.x(invitableType);
        return query;
    }

    // Fills the second part of the UNION ALL with appointments that have the contact as a resource
    private void buildAdditionalContactResourceQuery(yk.e_2.r_2 unionQuery, long contactId) {
        unionQuery.u("appointment_id");
        final yk.e_2.v_2 associations = unionQuery.g("appointment_associations");
        final yk.b_2.b_3 resourceId = yk.b_2.c("resource_id");
        resourceId.j("==");
        resourceId.a.append(String.valueOf(contactId));
        final yk.e_2.r_2 query = ((yk.e_2.s_2) associations).a;
        query.x(resourceId, new Object[0]);
        final yk.b_2.b_3 resourceType = yk.b_2.c("resource_type");
        resourceType.j("==");
        resourceType.w(EntityType.CONTACT.getTypeName());
        query.x(resourceType);
    }

}
