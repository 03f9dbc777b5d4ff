// Stand-in for the getbase FUX view's listener: no-op events a hint reports (shown, next, dismissed).
package com.getbase.fuxview;

public abstract class FuxListener {
    public void onShown(FUXView fuxView) {
    }

    public void onNext(FUXView fuxView) {
    }

    public void onDismissed(FUXView fuxView) {
    }
}
