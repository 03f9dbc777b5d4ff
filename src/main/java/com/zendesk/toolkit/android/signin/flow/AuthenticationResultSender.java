package com.zendesk.toolkit.android.signin.flow;

import com.zendesk.toolkit.android.signin.ApplicationToken;
import com.zendesk.toolkit.android.signin.AuthenticationResultType;

/**
 * Interface used to abstract how the sign in results are notified to the caller app
 */
interface AuthenticationResultSender {

    /**
     * Implementations decide how the result reaches the caller app.
     */
    public void sendAuthenticationResultType(AuthenticationResultType resultType);

    public void sendApplicationTokenExchangeResult(ApplicationToken applicationToken);
}
