package com.selratia.base.ui.things.contactedit.model;

import android.content.ContentResolver;

import app.contactedit.di.ContactEditEvent;
import com.selratia.base.ui.things.edit.model.EditAction;
import com.selratia.base.ui.things.edit.model.FieldError3;

public final class ContentResolverHolder {
   /**
    * A shared update action for the contact id field with a null value.
    */
   public static final EditAction.UpdateField<ContactEditEvent.ContactId> contactIdField = new EditAction.UpdateField<>(new FieldError3.FieldKey<>(ContactEditEvent.ContactId.INSTANCE), null);
   public final ContentResolver contentResolver;

   public ContentResolverHolder(ContentResolver contentResolver) {
      this.contentResolver = contentResolver;
   }
}
