/*
 * Collects the fields for one invitee and turns them into an Invitation. bindContact fills the
 * fields from a contact account and queries the content provider for an organisation's employee
 * count. build passes the fields on, with an RSVP status derived from key. Fields that bindContact
 * does not set, such as key, location or userId, keep whatever the caller assigned or their Java
 * defaults.
 */
package com.selratia.base.ui.appointments.loaders;

import android.content.Context;
import android.net.Uri;

import com.selratia.base.R;
import com.selratia.base.api.model.Account2;
import com.selratia.base.maps.models.GeolocationData;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.appointments.presenter.Invitation;
import com.selratia.base.util.CursorHelpers;

import appointments.InvitableType;
import query.QueryBuilder;
import query.SelectionBuilder;
import app.types.RsvpStatus;
import strings.StringConcat;
import com.google.common.base.Strings;
import util.FuxListener;

public final class InvitationBuilder {

    public final Context context;
    public int iconRes;
    public Uri photoUri;
    public String name;
    public String subtitle;
    public String key;
    public GeolocationData location;
    public Long localId;
    public boolean highlighted;
    public Long userId;
    public String address;
    public InvitableType type;

    public InvitationBuilder(Context context) {
        this.context = context;
    }

    /**
     * key is read only at build time, so it must be set before build for RsvpStatus.fromType to
     * see it.
     */
    public final Invitation build() {
        return new Invitation(
                name,
                photoUri,
                location,
                iconRes,
                localId,
                address, type, subtitle, highlighted, userId,
                RsvpStatus.fromType(key)
        );
    }

    public final void bindContact(Account2 contact) {
        this.name = contact.name;
        // The photo URI is built from the contact's local id, while the employee query below uses
        // its server id.
        this.photoUri = ProviderContract.ContactUris.buildUri(contact.localId);

        boolean isOrganisation = contact.isOrganisation;
        iconRes = isOrganisation
                ? R.drawable.ic_material_building_inverse
                : R.drawable.ic_material_contacts_inverse;
        if (isOrganisation) {
            // Counts the organisation's employees that are not deleted.
            QueryBuilder employeesQuery = new QueryBuilder(ProviderContract.ContactUris.CONTENT_URI);
            SelectionBuilder selection = employeesQuery.selection;
            // Employees are matched by their contact_id column against the organisation's server
            // id.
            selection.where("contact_id=?", new Long[]{contact.serverId});
            selection.where("is_organisation=0");
            selection.where("deleted_flag=0");
            final int employeeCount = CursorHelpers.count(context, employeesQuery);
            // The employee count both picks the plural form and fills the number in the text.
            subtitle = context.getResources().getQuantityString(R.plurals.employee_count, employeeCount, employeeCount);
        } else {
            String company = FuxListener.orEmpty(contact.companyName);
            String position = FuxListener.orEmpty(contact.title);
            boolean companyIsEmpty = Strings.isNullOrEmpty(company);
            // If company and position are both present, the localized template is used with
            // position first. If exactly one is present, the two are concatenated. If neither is
            // present, subtitle is left unchanged.
            if (companyIsEmpty || Strings.isNullOrEmpty(position)) {
                if (!companyIsEmpty || !Strings.isNullOrEmpty(position)) {
                    subtitle = StringConcat.concat(company, position);
                }
            } else {
                subtitle = context.getString(R.string.individual_invitee_metadata, position, company);
            }
        }
        this.type = InvitableType.CONTACT;
    }

}
