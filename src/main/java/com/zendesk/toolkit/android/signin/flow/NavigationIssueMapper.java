/*
 * Passes each Boolean it receives through NavigationIssueLogger.negate and returns that result.
 */
package com.zendesk.toolkit.android.signin.flow;

import rx.functions.Func1;

public final class NavigationIssueMapper implements Func1<Boolean, Boolean> {
    @Override
    public final Boolean call(Boolean val) {
        return NavigationIssueLogger.negate(val);
    }
}
