/*
 * Function object that turns a ContextItem into the long id at the end of its entity URI, shared
 * through INSTANCE and used by the owners spec builder to collect deal ids.
 */
package com.selratia.base.ui.appointments.loaders;

import android.content.ContentUris;

import com.selratia.base.ui.appointments.presenter.ContextItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContextItemIdSelector extends Lambda implements Function1 {
   public static final com.selratia.base.ui.appointments.loaders.ContextItemIdSelector INSTANCE = new com.selratia.base.ui.appointments.loaders.ContextItemIdSelector(1);
   public ContextItemIdSelector(int arity) {
      super(arity);
   }

   public final long invoke(final ContextItem contextItem) {
      Intrinsics.checkNotNullParameter(contextItem, "it");
      // ContentUris.parseId reads the last path segment, so a URI ending in /42 gives 42; a
      // non-numeric last segment makes it throw NumberFormatException.
      return ContentUris.parseId(contextItem.getEntityUri());
   }


   @Override
   public /* bridge */ /* synthetic */ Object invoke(Object obj) {
      // Boxes the result so it can be used through the generic Function1 interface in sequence
      // mapping.
      return Long.valueOf(invoke((ContextItem) obj));
   }
}
