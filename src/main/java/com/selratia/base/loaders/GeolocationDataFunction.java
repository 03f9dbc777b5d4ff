/*
 * One Kotlin Function1 class backs two shared lambdas, chosen by mode. SANITIZE maps a
 * GeolocationData to its sanitized() value, and VALIDATE returns its isValid() result.
 * InviteeSuggestionsLoader uses them as a map step followed by a filter step.
 */
package com.selratia.base.loaders;

import com.selratia.base.maps.models.GeolocationData;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GeolocationDataFunction
  extends Lambda implements Function1 {

  public final int mode;

  public static final GeolocationDataFunction SANITIZE = new GeolocationDataFunction(1, 0);
  public static final GeolocationDataFunction VALIDATE = new GeolocationDataFunction(1, 1);

  public GeolocationDataFunction(int arity, int mode) {
    super(arity);
    this.mode = mode;
  }

  @Override
  public final Object invoke(Object p1) {
    // Mode 0 selects sanitizing; any other mode falls through to validation, so VALIDATE's 1 is
    // never compared directly. A null argument fails the parameter check in either branch.
    switch (mode) {
      case 0: {
        GeolocationData it = (GeolocationData) p1;
        Intrinsics.checkNotNullParameter(it, "it");
        return it.sanitized();
      }
      default: {
        GeolocationData it = (GeolocationData) p1;
        Intrinsics.checkNotNullParameter(it, "it");
        return it.isValid();
      }
    }
  }
}
