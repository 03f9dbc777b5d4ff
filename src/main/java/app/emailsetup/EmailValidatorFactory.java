package app.emailsetup;

import android.content.Context;

import checks.Preconditions;

/**
 * What the e-mail address field's validator is made from: the context for its error message and
 * the address check.
 */
public final class EmailValidatorFactory {

    public final Context context;
    public final Preconditions validator;

    public EmailValidatorFactory(Context context, Preconditions validator) {
        this.context = context;
        this.validator = validator;
    }
}
