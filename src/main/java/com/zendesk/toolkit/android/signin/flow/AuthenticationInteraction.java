/*
 * Callback contract for a single authentication action. An Action is started with a listener, and
 * the listener then hears of completion, completion with a result, error or cancel, each time with
 * the step that can be finished.
 */
package com.zendesk.toolkit.android.signin.flow;

import com.zendesk.toolkit.android.signin.AuthenticationResult;

interface AuthenticationInteraction {

    interface ActionListener {

        public void onActionCompleted(AuthenticationStep step);

        public void onActionCompletedWithResult(AuthenticationStep step, AuthenticationResult result);

        public void onActionError(AuthenticationStep step);

        public void onActionCanceled(AuthenticationStep step);

    }

    interface Action {
        public void start(ActionListener actionListener);
    }

    interface AuthenticationStep {
        public void finish();
    }
}
