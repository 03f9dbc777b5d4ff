/*
 * Lets the authentication activity and its presenter talk through two small interfaces: the view
 * reports lookup and step results to the presenter, which responds by showing fragments or ending
 * the flow.
 */
package com.zendesk.toolkit.android.signin.flow;

import com.zendesk.toolkit.android.signin.AuthenticationOption;
import com.zendesk.toolkit.android.signin.AuthenticationResult;

interface AuthenticationContainerContract {

    interface ContainerPresenter {

        void onAuthenticationFragmentCanceled();

        void onAuthenticationFragmentCompleted(boolean success, String subdomain,
                                               AuthenticationResult authenticationResult);

        void onLookupFragmentCompleted(boolean success, String subdomain, AuthenticationOption authenticationOption);
    }

    interface ContainerView {

        void end();

        boolean hasFragment();

        void show(BaseFragment fragment);
    }

}
