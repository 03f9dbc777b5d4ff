/*
 * Kotlin one-argument function that turns a CharSequence, such as edit-field text, into a String.
 */
package dialogs;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class ToStringFunction extends Lambda implements Function1 {
   public static final ToStringFunction INSTANCE = new ToStringFunction(1);

   public ToStringFunction(int arity) {
      super(arity);
   }

   @Override
   public final Object invoke(Object value) {
      // Any argument that is not a CharSequence fails this cast with ClassCastException.
      CharSequence text = (CharSequence) value;
      return text.toString();
   }
}
