/*
 * Wraps a SubdomainValidator as an RxJava Func1 so it can be passed to publish and switchMap. Kind
 * 0 validates parsed URL parts and returns an Observable of results, and any other kind builds the
 * whole validation pipeline from a published Observable of changes.
 */
package com.zendesk.toolkit.android.signin.flow.signup;

import rx.functions.Func1;

import rx.Observable;

public final class SubdomainValidatorFunction implements Func1 {

	public final SubdomainValidator validator;
	// Selects which validator step this instance stands for.
	public final int kind;

	public SubdomainValidatorFunction(SubdomainValidator validator, int kind) {
		this.kind = kind;
		this.validator = validator;
	}

	@Override
	public final Object call(Object value) {
		switch (this.kind) {
			case 0:
				return SubdomainValidator.validateUrlParts(this.validator, (SignupUrlParts) value);
			default:
				return SubdomainValidator.validateChanges(this.validator, (Observable) value);
		}
	}
}
