package com.zendesk.toolkit.android.signin;

public class SignupPayloadFactory {

    private static SignupPayloadFactory instance;

    private final AppConfiguration appConfiguration;

    public SignupPayloadFactory(AppConfiguration appConfiguration) {
        this.appConfiguration = appConfiguration;
        instance = this;
    }

    public static SignupPayloadFactory getInstance() {
        return instance;
    }
}
