/*
 * Reads the launching Intent's action and extras to choose whether the lead edit screen reassigns,
 * edits or creates a lead. It wraps that choice in GalsaRaParams and builds a GalsaRaFragment with
 * the app component and screen info. EDIT takes the lead id from the intent data URI, plus
 * optional email and merge-tag fill requests. INSERT gathers an optional picked location and
 * optional prefilled contact fields. Any other action, or no action, ends in an
 * IllegalStateException.
 */
package com.selratia.base.ui.things.lead.edit;

import kotlin.collections.CollectionsKt;
import android.content.Intent;
import android.os.Bundle;

import com.selratia.base.CachedFetcher;
import com.selratia.base.contacts.vcards.VCardWrapper;
import com.selratia.base.provider.ProviderContract;
import com.selratia.base.ui.framework.ThingActivity;
import com.selratia.base.ui.map.location_picker.LocationPickerMvp.LocationPickerResult;
import com.selratia.base.ui.things.common.EmailAddressFillRequest;

import kotlin.jvm.internal.Intrinsics;

import id.Thing;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import kotlin.text.StringsKt;


import app.injection.AppComponent;

import galsara.InitialLeadData;
import galsara.GalsaRaAction;
import galsara.GalsaRaFragment;
import galsara.GalsaRaParams;
import galsara.MergeTagsFillRequest;

import maps.address.LocationData;

import app.helpers.ArrayUtils;

import app.analytics.ActivityScreenInfo;

public final class GalsaRaActivity extends ThingActivity {
    /**
     * Builds the screen from the Intent's action. A missing or unrecognised action throws instead
     * of returning, so callers must launch with EDIT or INSERT.
     */
    @Override
    public final Thing createThing(AppComponent singletonEntryPoint) {
        MergeTagsFillRequest mergeTagsFillRequest;
        Intrinsics.checkNotNullParameter(singletonEntryPoint, "singletonEntryPoint");
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        String action = intent.getAction();
        // Stays null unless one of the two action branches assigns it, and a null value leads to
        // the throw at the end.
        GalsaRaAction editAction = null;
        if (action != null) {
            // String switch on the action, compiled to hash codes
            int hashCode = action.hashCode();
            if (hashCode == -1173683121) {
                if (action.equals("android.intent.action.EDIT")) {
                    long leadId = ProviderContract.LeadUris.parseId(intent.getData());
                    // The reassignment flag wins over everything else, so the email and merge-tag
                    // extras are ignored in that mode.
                    if (intent.getBooleanExtra("ownership_reassignment_mode_extra", false)) {
                        editAction = new GalsaRaAction.ReassignAction(leadId);
                    } else {
                        boolean fillEmailAddress = intent.getBooleanExtra("email_address_extra", false);
                        // A fill request is made only when the extra is present and true;
                        // otherwise it is null and passed on as null.
                        EmailAddressFillRequest emailAddressFillRequest = fillEmailAddress ? new EmailAddressFillRequest(0) : null;
                        String mergeTagsExtra = intent.getStringExtra("MERGE_TAGS_EXTRA");
                        if (mergeTagsExtra != null) {
                            // Splits on commas with case-sensitive matching and limit 0, so every
                            // piece is kept: "a,b" gives two tags, each parsed separately.
                            Iterable tags = StringsKt.split(mergeTagsExtra, new String[]{","}, false, 0);
                            // Only presizes the list from the split result's size; 10 is used when
                            // that size is unknown.
                            ArrayList mergeTags = new ArrayList(CollectionsKt.collectionSizeOrDefault(tags, 10));
                            Iterator it = tags.iterator();
                            while (it.hasNext()) {
                                mergeTags.add(ArrayUtils.parseMergeTag((String) it.next()));
                            }
                            // Converting to a set drops any parsed tags that compare equal, so a
                            // tag repeated in the extra is requested once.
                            Set mergeTagSet = CollectionsKt.toSet(mergeTags);
                            mergeTagsFillRequest = new MergeTagsFillRequest(mergeTagSet);
                        } else {
                            mergeTagsFillRequest = null;
                        }
                        editAction = new GalsaRaAction.EditAction(leadId, emailAddressFillRequest, mergeTagsFillRequest);
                    }
                }
            } else if (hashCode == 1790957502 && action.equals("android.intent.action.INSERT")) {
                LocationData locationData = null;
                // getExtras returns null when the intent carries no extras, which leaves
                // locationData null.
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    LocationPickerResult locationPickerResult = (LocationPickerResult) extras.getParcelable("location_picker_result");
                    if (locationPickerResult != null) {
                        locationData = ArrayUtils.toAddressResult(locationPickerResult);
                    }
                }
                InitialLeadData initialLeadData = null;
                // A vCard takes priority over the separate name, email and phone extras. If its
                // key is present but the value is null, initialLeadData stays null and those
                // extras are not read.
                if (intent.hasExtra("extra_vcard_wrapper")) {
                    VCardWrapper vCardWrapper = (VCardWrapper) intent.getParcelableExtra("extra_vcard_wrapper");
                    if (vCardWrapper != null) {
                        initialLeadData = new InitialLeadData(vCardWrapper.getFirstName(), vCardWrapper.getLastName(), vCardWrapper.getEmail(), vCardWrapper.getPhone(), vCardWrapper.getMobile(), vCardWrapper.getFax(), vCardWrapper.getCompanyName());
                    }
                } else if (intent.hasExtra("name_extra") || intent.hasExtra("email_extra") || intent.hasExtra("phone_number_extra")) {
                    String name = intent.getStringExtra("name_extra");
                    CachedFetcher cachedFetcher = name != null ? new CachedFetcher(name) : null;
                    // Only the name extra is passed to CachedFetcher, and first and last name are
                    // taken from its extra and other fields. With no name, both stay null.
                    String firstName = cachedFetcher != null ? (String) cachedFetcher.extra : null;
                    String lastName = cachedFetcher != null ? (String) cachedFetcher.other : null;
                    String email = intent.getStringExtra("email_extra");
                    String phoneNumber = intent.getStringExtra("phone_number_extra");
                    // This path gives no mobile, fax or company, so those stay null.
                    initialLeadData = new InitialLeadData(firstName, lastName, email, phoneNumber, null, null, null);
                }
                // A CreateAction is built even when both location and initial data are null, which
                // opens an empty form.
                editAction = new GalsaRaAction.CreateAction(locationData, initialLeadData);
            }
        }
        if (editAction != null) {
            return new GalsaRaFragment(singletonEntryPoint, new GalsaRaParams(editAction), new ActivityScreenInfo(this));
        }
        // The message includes the intent action, which appears as "null" when the intent had
        // none.
        throw new IllegalStateException("Unsupported action: " + intent.getAction());
    }
}
