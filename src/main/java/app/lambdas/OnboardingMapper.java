package app.lambdas;

import account.EnvironmentStore;

import app.onboarding.MultiCallback;
import app.settings.state.AccountInfo;

import com.google.common.base.Optional;
import com.selratia.base.api.model.User;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The settings list's account row, picked by kind 23: the signed-in user's e-mail as the login, with
 * the server environment that the app talks to.
 */
public final class OnboardingMapper extends Lambda implements Function1 {
    public final int kind;
    public final MultiCallback source;

    public OnboardingMapper(int kind, MultiCallback source) {
        super(1);
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object invoke(Object obj) {
        User user = (User) ((Optional) obj).orNull();
        return new AccountInfo(user != null ? user.email : null, ((EnvironmentStore) source.delegate).getEnvironment());
    }
}
