/*
 * Gson-filled currency settings, a currency list plus the primary one, that satisfy Entity without
 * being stored: the id is always 0, and the external client id and content values are null.
 */
package com.selratia.base.api.model;

import android.content.ContentValues;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class CurrencySettings implements Entity {
   @SerializedName("currencies")
   public List<Currency> currencies;
   @SerializedName("primary")
   public String primary;

   @Override
   public final Long getExternalClientId() {
      return null;
   }

   @Override
   public final long getId() {
      return 0L;
   }

   @Override
   public final ContentValues toContentValues() {
      return null;
   }
}
