/*
 * Function object that receives the Throwable from a failed permission load and forwards it to the
 * repository's errorReporter unless it is an IOException or a subclass of one. It returns Unit and
 * never rethrows or changes the error.
 */
package com.selratia.base.permissions.inverse;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorHandler extends Lambda implements Function1 {
   /**
    * Picks a switch branch in invoke; both branches do the same work, so any value gives the same
    * result.
    */
   public final int id;
   public final InversePermissionsRepository repository;

   public ErrorHandler(InversePermissionsRepository repository, int id) {
      super(1);
      this.id = id;
      this.repository = repository;
   }

   // Reports every failure except network I/O errors.
   @Override
   public final Object invoke(Object p1) {
      switch(this.id) {
      case 0:
         {
            Throwable it = (Throwable)p1;
            InversePermissionsRepository target = this.repository;
            if (!(it instanceof IOException)) {
               target.errorReporter.reportError(it);
            }
            return Unit.INSTANCE;
         }
      default:
         {
            Throwable it = (Throwable)p1;
            InversePermissionsRepository target = this.repository;
            if (!(it instanceof IOException)) {
               target.errorReporter.reportError(it);
            }
            return Unit.INSTANCE;
         }
      }
   }
}
