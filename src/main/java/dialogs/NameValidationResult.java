/*
 * The three singleton outcomes of checking a template name. Callers compare them by equals against
 * each INSTANCE, so any new subclass needs a matching branch.
 */
package dialogs;

public abstract class NameValidationResult {

   public static final class Duplicate extends NameValidationResult {
      public static final Duplicate INSTANCE = new Duplicate();
   }

   public static final class Empty extends NameValidationResult {
      public static final Empty INSTANCE = new Empty();
   }

   public static final class Valid extends NameValidationResult {
      public static final Valid INSTANCE = new Valid();
   }
}
