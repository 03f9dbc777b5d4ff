/*
 * Four stateless singletons with no fields and no equals override, so they match only their own
 * INSTANCE. A freshly constructed effect would equal none of them and would fall through
 * handleEffect without doing anything.
 */
package com.selratia.base.quamelix.mvp;

/**
 * One-shot UI commands handled in QuameLixActivity.handleEffect, which matches them with
 * equals against each singleton INSTANCE.
 */
public abstract class QuameLixEffect {

    public static final class Finish extends QuameLixEffect {

        public static final Finish INSTANCE = new Finish();
    }

    public static final class ScrollToTop extends QuameLixEffect {

        public static final ScrollToTop INSTANCE = new ScrollToTop();
    }

    public static final class ShowImportStartedMessage extends QuameLixEffect {

        public static final ShowImportStartedMessage INSTANCE = new ShowImportStartedMessage();
    }

    public static final class ShowPermissionSnackbar extends QuameLixEffect {

        public static final ShowPermissionSnackbar INSTANCE = new ShowPermissionSnackbar();
    }
}
