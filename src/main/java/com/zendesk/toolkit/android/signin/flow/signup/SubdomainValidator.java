/*
 * Turns a stream of typed signup URLs into a stream of ValidationResult values. isValid publishes
 * the input once, and for each change it emits CLEAR_VALIDATION at once. After 500 ms without new
 * input it parses the URL into domain and subdomain and checks the subdomain's form with a regex;
 * only a well-formed subdomain is sent to SignupApiClient to ask whether it is available.
 * switchMap drops an older availability request when a newer debounced value arrives, and any
 * error ends the stream with ERROR. SubdomainValidatorFunction and ValueMapper carry each step
 * back into the static methods here.
 */
package com.zendesk.toolkit.android.signin.flow.signup;

import java.util.concurrent.TimeUnit;

import rx.Observable;

import rx.internal.util.ScalarSynchronousObservable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Regex;

public final class SubdomainValidator {

    @Deprecated
    private static final Regex SUBDOMAIN_REGEX = new Regex("[a-z0-9][a-z0-9\\-]+[a-z0-9]");
    private static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    private final SignupApiClient apiClient;

    public SubdomainValidator(SignupApiClient apiClient) {
        this.apiClient = apiClient;
    }

    private boolean isValid(String subdomain) {
        return SUBDOMAIN_REGEX.matches(subdomain);
    }

    private Observable<ValidationResult> isAvailable(String domain, String subdomain) {
        // ValueMapper kind 11 has no case of its own and falls to the default branch, which maps
        // the client's Boolean to AVAILABLE or TAKEN.
        return apiClient.isSubdomainAvailable(domain, subdomain).map(new ValueMapper(11));
    }

    public final Observable<ValidationResult> isValid(Observable<String> subdomainChanges) {
        Intrinsics.checkNotNullParameter(subdomainChanges, "subdomainChanges");

        // publish shares one subscription to subdomainChanges between the two branches built in
        // isValid$lambda_3, so each change reaches both the clearing path and the debounced path.
        // onErrorReturn replaces any upstream or network failure with a single ERROR, after which
        // the stream completes.
        return subdomainChanges.publish(new SubdomainValidatorFunction(this, 1)).onErrorReturn(new ValueMapper(10));
    }

    public static Observable validateChanges(SubdomainValidator validator, Observable changes) {
        return isValid$lambda_3(validator, changes);
    }

    public static ValidationResult toClearValidation(String subdomain) {
        return isValid$lambda_3$lambda_0(subdomain);
    }

    public static ValidationResult toAvailabilityResult(Boolean available) {
        return isAvailable$lambda_5(available);
    }

    public static Observable validateUrlParts(SubdomainValidator validator, SignupUrlParts parts) {
        return isValid$lambda_3$lambda_2(validator, parts);
    }

    public static ValidationResult toErrorResult(Throwable error) {
        return isValid$lambda_4(error);
    }

    public static SignupUrlParts parseUrlParts(String url) {
        return isValid$lambda_3$lambda_1(url);
    }

    private static final ValidationResult isAvailable$lambda_5(Boolean isAvailable) {
        return isAvailable.booleanValue() ? ValidationResult.AVAILABLE : ValidationResult.TAKEN;
    }

    /**
     * Example: typing "acme" quickly emits four CLEAR_VALIDATION values, then one check of the
     * full text 500 ms after the last key.
     */
    private static final Observable isValid$lambda_3(SubdomainValidator this$0, Observable changes) {
        // Clears the shown result on every change and checks the value once typing pauses.
        return Observable.merge(changes.map(new ValueMapper(8)),
                changes.debounce(500L, TimeUnit.MILLISECONDS).map(new ValueMapper(9))
                        .switchMap(new SubdomainValidatorFunction(this$0, 0)));
    }

    private static final ValidationResult isValid$lambda_3$lambda_0(String subdomain) {
        return ValidationResult.CLEAR_VALIDATION;
    }

    private static final SignupUrlParts isValid$lambda_3$lambda_1(String url) {
        SignupUrlParts.Companion companion = SignupUrlParts.Companion;
        return companion.parse(url);
    }

    private static final Observable isValid$lambda_3$lambda_2(SubdomainValidator this$0, SignupUrlParts parts) {
        Observable result;
        // An empty subdomain yields EMPTY without the regex or a server call, and a non-matching
        // one yields INVALID, so only a well-formed subdomain costs a network request.
        if (parts.getSubdomain().length() == 0) {
            result = ScalarSynchronousObservable.create(ValidationResult.EMPTY);
        } else if (this$0.isValid(parts.getSubdomain())) {
            result = this$0.isAvailable(parts.getDomain(), parts.getSubdomain());
        } else {
            result = ScalarSynchronousObservable.create(ValidationResult.INVALID);
        }
        return result;
    }

    private static final ValidationResult isValid$lambda_4(Throwable error) {
        return ValidationResult.ERROR;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Returns the same Regex instance that isValid(String) matches against.
         */
        public final Regex getSUBDOMAIN_REGEX() {
            return SubdomainValidator.SUBDOMAIN_REGEX;
        }
    }
}
