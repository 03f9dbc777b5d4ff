/*
 * Adapts one PersonalInformationPresenter to two callback shapes. As a Kotlin Function1 it turns a
 * PersonalInformation into a signup request, and as an RxJava Action1 it hands each SignupResult
 * back to the presenter.
 */
package com.zendesk.toolkit.android.signin.flow.signup;

import com.zendesk.toolkit.android.signin.SignupResult;

import kotlin.jvm.functions.Function1;
import rx.functions.Action1;

public final class PersonalInformationPresenterAction implements Function1, Action1 {

  public final PersonalInformationPresenter presenter;

  public PersonalInformationPresenterAction(PersonalInformationPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public Object invoke(Object p) {
    // The argument must be a PersonalInformation, or the cast throws ClassCastException.
    PersonalInformation it = (PersonalInformation) p;

    return PersonalInformationPresenter.createSignupRequest(this.presenter, it);
  }

  @Override
  public void call(Object p) {
    SignupResult it = (SignupResult) p;
    PersonalInformationPresenter.handleSignupResult(this.presenter, it);
  }
}
