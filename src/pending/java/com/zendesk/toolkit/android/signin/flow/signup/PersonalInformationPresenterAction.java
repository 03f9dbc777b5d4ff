package com.zendesk.toolkit.android.signin.flow.signup;

import com.zendesk.toolkit.android.signin.SignupResult;

import functions.Consumer;
import functions.Mapper;

/**
 * One instance serves as both the mapper that builds the signup request and the consumer of its
 * result.
 */
public final class PersonalInformationPresenterAction implements Mapper, Consumer {

  public final PersonalInformationPresenter presenter;

  public PersonalInformationPresenterAction(PersonalInformationPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public Object map(Object p) {
    PersonalInformation it = (PersonalInformation) p;

    return PersonalInformationPresenter.createSignupRequest(this.presenter, it);
  }

  @Override
  public void call(Object p) {
    SignupResult it = (SignupResult) p;
    PersonalInformationPresenter.handleSignupResult(this.presenter, it);
  }
}
