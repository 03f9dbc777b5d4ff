/*
 * Builds the contact-edit screen's host object from the intent that launched the activity. An edit
 * action reads a contact local id from the data URI and picks either ownership reassignment or
 * normal editing. An insert action collects company-or-person settings, an optional picked
 * location and optional prefilled contact fields. Either path wraps its ContactEditAction in
 * ContactEditParams and hands it to a ContactEditPresenterHost. Any other action, or no action,
 * throws IllegalStateException.
 */
package com.selratia.base.ui.things.contactedit;

import android.content.Intent;
import android.os.Bundle;

import com.selratia.base.CachedFetcher;
import com.selratia.base.contacts.vcards.VCardWrapper;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.framework.ThingActivity;
import com.selratia.base.ui.map.location_picker.LocationPickerMvp.LocationPickerResult;
import com.selratia.base.ui.things.common.EmailAddressFillRequest;

import maps.address.LocationData;

import app.analytics.ActivityScreenInfo;

import app.contactedit.di.CompanyOrPersonParams;
import app.contactedit.di.ContactEditAction;
import app.contactedit.di.ContactEditParams;
import app.contactedit.di.ContactEditPresenterHost;
import app.contactedit.di.InitialContactData;

import app.helpers.ArrayUtils;

import app.injection.AppComponent;

import extras.IntentExtras;

import id.Thing;

public final class ContactEditActivity extends ThingActivity {

    /**
     * The result depends only on the current intent, so the screen's mode is fixed by how the
     * activity was launched.
     */
    @Override
    public final Thing createThing(AppComponent singletonEntryPoint) {
        ContactEditParams contactEditParams = null;
        Intent intent = getIntent();
        String action = intent.getAction();
        ContactEditAction contactEditAction = null;
        if (action != null) {
            // Matching on the hash code and then confirming with equals means a different string
            // with the same hash fails the check. It then breaks out with contactEditParams still
            // null and ends in the exception.
            switch (action.hashCode()) {
                case -1173683121:
                    if (action.equals("android.intent.action.EDIT")) {
                        // Both edit modes use this same id from the intent data URI.
                        long localId = ProviderContract.ContactUris.getLocalId(intent.getData());
                        // Reassignment mode takes precedence, and when it is set the
                        // email_address_extra flag is never read.
                        if (intent.getBooleanExtra("ownership_reassignment_mode_extra", false)) {
                            contactEditAction = new ContactEditAction.ReassignAction(localId);
                        } else {
                            boolean fillEmailAddress = intent.getBooleanExtra("email_address_extra", false);
                            EmailAddressFillRequest emailAddressFillRequest = null;
                            if (fillEmailAddress) {
                                emailAddressFillRequest = new EmailAddressFillRequest(0);
                            }
                            contactEditAction = new ContactEditAction.EditAction(localId, emailAddressFillRequest);
                        }
                        contactEditParams = new ContactEditParams(contactEditAction);
                        break;
                    }
                    break;
                case 1790957502:
                    if (action.equals("android.intent.action.INSERT")) {
                        // A company reads only whether defining a parent is enabled (default
                        // true). A person reads an optional company local id and whether the
                        // company may be edited (default true).
                        CompanyOrPersonParams companyParams = intent.getBooleanExtra("is_company_extra", false)
                                ? new CompanyOrPersonParams.CompanyParams(intent.getBooleanExtra("is_defining_parent_enabled_extra", true))
                                : new CompanyOrPersonParams.PersonParams(IntentExtras.getOptionalLongExtra(intent, "company_local_id_extra"), intent.getBooleanExtra("can_edit_company_extra", true));
                        Bundle extras = intent.getExtras();
                        // Reading through the extras bundle means an intent without extras gives a
                        // null result rather than failing, and locationData then stays null.
                        LocationPickerResult locationPickerResult = extras != null
                                ? (LocationPickerResult) extras.getParcelable("location_picker_result")
                                : null;
                        LocationData locationData = locationPickerResult != null ? ArrayUtils.toAddressResult(locationPickerResult) : null;
                        InitialContactData initialContactData = null;
                        // The vCard wins whenever its key is present. The individual extras are
                        // then ignored even if the parcelable reads back null, which leaves
                        // initialContactData null.
                        if (intent.hasExtra("extra_vcard_wrapper")) {
                            VCardWrapper vCardWrapper = (VCardWrapper) intent.getParcelableExtra("extra_vcard_wrapper");
                            if (vCardWrapper != null) {
                                initialContactData = new InitialContactData(vCardWrapper.getFirstName(),
                                        vCardWrapper.getLastName(),
                                        vCardWrapper.getEmail(),
                                        vCardWrapper.getPhone(),
                                        vCardWrapper.getMobile(),
                                        vCardWrapper.getFax(),
                                        vCardWrapper.getCompanyName());
                            }
                        } else if (intent.hasExtra("phone_number_extra")
                                || intent.hasExtra("mobile_phone_number_extra")
                                || intent.hasExtra("email_extra")
                                || intent.hasExtra("name_extra")) {
                            // Only the name extra is parsed. Its extra, other and arg fields fill
                            // the same first-name, last-name and company slots the vCard branch
                            // uses, and fax is passed as null.
                            String stringExtra = intent.getStringExtra("name_extra");
                            CachedFetcher parsedName = stringExtra != null ? new CachedFetcher(stringExtra) : null;
                            initialContactData = new InitialContactData(parsedName != null ? (String) parsedName.extra : null,
                                    parsedName != null ? (String) parsedName.other : null,
                                    intent.getStringExtra("email_extra"),
                                    intent.getStringExtra("phone_number_extra"),
                                    intent.getStringExtra("mobile_phone_number_extra"),
                                    null,
                                    parsedName != null ? (String) parsedName.arg : null);
                        }
                        boolean returnContact = intent.getBooleanExtra("return_contact_extra", false);
                        contactEditAction = new ContactEditAction.CreateAction(locationData, initialContactData, companyParams, returnContact);
                        contactEditParams = new ContactEditParams(contactEditAction);
                        break;
                    }
                    break;
            }
            // Only a case whose equals check matched has set contactEditParams by this point.
            if (contactEditParams != null) {
                return new ContactEditPresenterHost(singletonEntryPoint, contactEditParams, new ActivityScreenInfo(this));
            }
        }
        throw new IllegalStateException("Unsupported action: " + intent.getAction());
    }
}
