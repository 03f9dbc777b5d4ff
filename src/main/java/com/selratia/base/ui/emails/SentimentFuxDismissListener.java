package com.selratia.base.ui.emails;

import com.getbase.fuxview.FUXView;
import com.getbase.fuxview.FuxListener;

/**
 * Listens to the e-mail sentiment hint; once it is dismissed it is not shown again (the hint view
 * keeps its key as shown), so nothing more is done here.
 */
public final class SentimentFuxDismissListener extends FuxListener {

    @Override
    public final void onDismissed(FUXView fuxView) {
    }
}
