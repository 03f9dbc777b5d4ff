/*
 * Kotlin two-argument function that validates a name against a list of forbidden names.
 */
package dialogs;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.text.StringsKt;

public final class NameValidationFunction extends Lambda implements Function2 {
   public static final NameValidationFunction INSTANCE = new NameValidationFunction(2);

   public NameValidationFunction(int arity) {
      super(arity);
   }

   @Override
   public final Object invoke(Object names, Object name) {
      List forbiddenNames = (List) names;
      String currentName = (String) name;
      // A blank name wins over a duplicate: a whitespace-only name gives Empty even if it is
      // listed. Otherwise an exact, case-sensitive match gives Duplicate, so "Intro" against
      // ["Intro"] is Duplicate while "intro" is Valid.
      return StringsKt.isBlank(currentName)?(NameValidationResult) NameValidationResult.Empty.INSTANCE:(forbiddenNames.contains(currentName)?(NameValidationResult) NameValidationResult.Duplicate.INSTANCE:(NameValidationResult) NameValidationResult.Valid.INSTANCE);
   }
}
