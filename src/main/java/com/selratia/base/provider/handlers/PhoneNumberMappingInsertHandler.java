/*
 * Inserts a phone number mapping row and returns a GsmPhoneNumbersContract URI ending in the new
 * row id. When the values carry local_entity_id, it first turns a local contact or lead id into a
 * server id.
 */
package com.selratia.base.provider.handlers;

import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;

import com.selratia.base.provider.ProviderContract;
import com.selratia.base.provider.ProviderContract.GsmPhoneLinksContract.EntityLink;

import com.google.common.base.Objects;

public final class PhoneNumberMappingInsertHandler extends BaseContentProvider.InsertHandler {

    public final SimpleHandler store;

    public PhoneNumberMappingInsertHandler(SimpleHandler store) {
        this.store = store;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        if (values.containsKey("local_entity_id")) {
            String entityType = values.getAsString("entity_type");
            EntityLink entityLink = null;
            for (EntityLink link : EntityLink.values()) { 
                // Objects.equal is null-safe, so a missing entity_type matches only a link whose
                // typeLiteral is null.
                if (Objects.equal(link.typeLiteral, entityType)) {
                    entityLink = link;
                    break;
                }
            }

            // Only CONTACT and LEAD set entity_id; any other link, or no match, leaves entity_id
            // as the caller sent it.
            if(entityLink != null){
                switch(entityLink) {
                    case CONTACT:
                        values.put("entity_id", store.idMapper.toServerId(values.getAsLong("local_entity_id"), "contacts"));
                        break;
                    case LEAD:
                        values.put("entity_id", store.idMapper.toServerId(values.getAsLong("local_entity_id"), "leads"));
                        break;
                    default:
                }
            }

            // Removed whether or not it was mapped, so local_entity_id is never written to
            // phone_number_mappings.
            values.remove("local_entity_id");
        }

        long id = store.insertRow(store.helper.getWritableDatabase(), values, "phone_number_mappings");
        return ContentUris.withAppendedId(ProviderContract.GsmPhoneNumbersContract.CONTENT_URI, id);
    }

}
