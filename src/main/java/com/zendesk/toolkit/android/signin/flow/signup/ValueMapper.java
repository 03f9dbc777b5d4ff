/*
 * Bundles small mapping functions used by the signup streams, chosen by kind for one-argument
 * calls. The two- and three-argument calls ignore kind: two CharSequences are combined by
 * CredentialsPresenter.canSubmit, and two strings with a ValidationResult are combined by
 * PersonalInformationPresenter.combineViewState.
 */
package com.zendesk.toolkit.android.signin.flow.signup;

import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;

public final class ValueMapper implements Func1, Func2, Func3 {
    // Selects which one-argument mapping this instance stands for.
    public final int kind;

    public ValueMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object call(Object first, Object second) {
        return CredentialsPresenter.canSubmit((CharSequence) first, (CharSequence) second);
    }

    @Override
    public Object call(Object first, Object second, Object third) {
        return PersonalInformationPresenter.combineViewState((String) first, (String) second, (ValidationResult) third);
    }

    @Override
    public Object call(Object value) {
        // Kinds 0 to 2 convert text to String. Kinds 3 and 7 have no case and fall to the default,
        // which casts to Boolean, as does kind 11 used by SubdomainValidator.isAvailable. Kinds 8
        // to 10 are subdomain steps: 8 clears, 9 parses the URL, and 10 turns an error into ERROR.
        switch (this.kind) {
            case 0:
                return ((CharSequence) value).toString();
            case 1:
                return ((CharSequence) value).toString();
            case 2:
                return ((CharSequence) value).toString();
            case 4:
                return CredentialsPresenter.isEmailValid((CharSequence) value);
            case 5:
                return CredentialsPresenter.isPasswordValid((CharSequence) value);
            case 6:
                return PersonalInformationPresenter.errorToResult((Throwable) value);
            case 8:
                return SubdomainValidator.toClearValidation((String) value);
            case 9:
                return SubdomainValidator.parseUrlParts((String) value);
            case 10:
                return SubdomainValidator.toErrorResult((Throwable) value);
            default:
                return SubdomainValidator.toAvailabilityResult((Boolean) value);
        }
    }
}
