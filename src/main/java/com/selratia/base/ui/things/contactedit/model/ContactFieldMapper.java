/*
 * One Function1 class whose behaviour is picked by kind. Kind 0 pairs a ParentCompanyData's parent
 * company id and name. Kind 1 maps an Optional through the kind 0 instance. Kind 2 indexes custom
 * field definitions by remoteId. Kind 3 reads the nullable "name" column of a cursor. Kind 4, set
 * by the handlers constructor, tells whether a DateTimeValue's id is a custom country field. The
 * static instances cover kinds 0 to 3 so callers can share them.
 */
package com.selratia.base.ui.things.contactedit.model;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import android.database.Cursor;

import app.datepicker.DateTimeValue;
import com.selratia.base.ui.things.edit.model.ContactCustomFieldDefinition;
import com.selratia.base.ui.things.edit.model.ViewIdentifier;
import com.selratia.base.util.CursorHelpers;
import com.selratia.base.util.Optional;
import com.selratia.base.util.OptionalKt;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ContactFieldMapper extends Lambda implements Function1 {
   public static final ContactFieldMapper contactToPair = new ContactFieldMapper(1, 0);
   public static final ContactFieldMapper customFieldMapper = new ContactFieldMapper(1, 1);
   public static final ContactFieldMapper fieldsByIdMapper = new ContactFieldMapper(1, 2);
   public static final ContactFieldMapper cursorNameMapper = new ContactFieldMapper(1, 3);
   public final int kind;

   public ContactFieldMapper(int arity, int kind) {
      super(arity);
      this.kind = kind;
   }

   public ContactFieldMapper(ContactEditHandlers handlers) {
      super(1);
      // The handlers argument is not stored; kind 4 calls ContactEditHandlers' static check
      // instead.
      this.kind = 4;
   }

   @Override
   public final Object invoke(Object input) {
      switch(this.kind) {
      case 0: {
         ParentCompanyData contact = (ParentCompanyData)input;
         Long parentCompanyId = contact.getParentCompanyId();
         String parentCompanyName = contact.getParentCompanyName();
         // Either element may be null; the Pair carries whatever the contact returns.
         return new Pair<>(parentCompanyId, parentCompanyName);
      }
      case 1: {
         Optional contact = (Optional)input;
         // Delegates to the shared kind 0 instance, so both kinds produce the same pair shape.
         return OptionalKt.map(contact, contactToPair);
      }
      case 2: {
         List fields = (List)input;
         Iterable iterable = (Iterable)fields;
         // Sizes the map from the list size, with 10 used if the size is unknown. Any capacity
         // below 16 is raised to 16, so a 3-item list still gets a 16-slot map.
         int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
         int initialCapacity = capacity < 16 ? 16 : capacity;
         Map fieldsById = new LinkedHashMap<>(initialCapacity);
         for(Object field : iterable) {
            // A later definition with the same remoteId replaces the earlier value. The key keeps
            // its first insertion position in the LinkedHashMap.
            fieldsById.put(((ContactCustomFieldDefinition)field).remoteId, field);
         }

         return fieldsById;
      }
      case 3: {
         Cursor cursor = (Cursor)input;
         // A null cursor throws here instead of yielding a null name.
         Intrinsics.checkNotNull(cursor);
         // The result may be null when the column holds no value.
         return CursorHelpers.getNullableStringColumn(cursor, "name");
      }
      default: {
         Object id = ((DateTimeValue)input).getId();
         ViewIdentifier key;
         // Ids that are not ViewIdentifier values, including null, fall through to key = null and
         // give false.
         if(id instanceof ViewIdentifier) {
            key = (ViewIdentifier)id;
         } else {
            key = null;
         }

         return key != null && ContactEditHandlers.isCustomCountryField(key);
      }
      }
   }
}
