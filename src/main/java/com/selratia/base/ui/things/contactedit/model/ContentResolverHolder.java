/*
 * Builds edit actions for the contact form. A shared static action sets the ContactId field with
 * no value. toCompanyUpdate turns a company picked in another activity into an update of the
 * Company field. It queries the returned URI for the row's "id" column and wraps that id as a
 * LongValue.
 */
package com.selratia.base.ui.things.contactedit.model;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import app.contactedit.di.ContactEditEvent;
import com.selratia.base.ui.things.edit.model.EditAction;
import com.selratia.base.ui.things.edit.model.ViewIdentifier;
import com.selratia.base.ui.things.edit.model.FieldValue;
import com.selratia.base.ui.framework.ActivityResult;

public final class ContentResolverHolder {
   /**
    * Built once with a null value, so applying it always clears the ContactId field.
    */
   public static final EditAction.UpdateField<ContactEditEvent.ContactId> contactIdField = new EditAction.UpdateField<>(new ViewIdentifier.FieldKey<>(ContactEditEvent.ContactId.INSTANCE), null);
   public final ContentResolver contentResolver;

   public ContentResolverHolder(ContentResolver contentResolver) {
      this.contentResolver = contentResolver;
   }

   /**
    * The company picked in the contacts list, as an update of the company field with the picked
    * row's id; a result without a readable row clears the field.
    */
   public final EditAction.UpdateField<ContactEditEvent> toCompanyUpdate(ActivityResult.OkResult result) {
      // A result without an intent, or an intent without a data URI, skips the query and leads to
      // the clearing update.
      Uri companyUri = result.data != null ? result.data.getData() : null;
      Long companyId = null;
      if (companyUri != null) {
         // The resolver may return a null cursor, which is treated like an empty result.
         Cursor cursor = contentResolver.query(companyUri, new String[]{"id"}, null, null, null);
         if (cursor != null) {
            try {
               // An empty result or a null id column leaves companyId null.
               if (cursor.moveToFirst() && !cursor.isNull(0)) {
                  companyId = cursor.getLong(0);
               }
            } finally {
               // Closes the cursor even if reading the row throws.
               cursor.close();
            }
         }
      }
      return new EditAction.UpdateField<>(new ViewIdentifier.FieldKey<>(ContactEditEvent.Company.INSTANCE), companyId != null ? new FieldValue.LongValue(companyId) : null);
   }
}
