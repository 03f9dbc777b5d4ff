/*
 * Declares two abstract bindings: SmartLinksDependencies supplies the SmartLinkTarget model, and
 * SmartLinksPresenter supplies the SmartLinksPresenterContract. The Companion holds no members.
 */
package com.selratia.base.smartlinks.ui;

import app.entity.counts.SmartLinkTarget;
import app.entity.counts.SmartLinksDependencies;
import app.entity.counts.SmartLinksPresenterContract;

public abstract class SmartLinksModule {
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    public abstract SmartLinkTarget providesModel(SmartLinksDependencies smartLinksDependencies);

    public abstract SmartLinksPresenterContract providesPresenter(SmartLinksPresenter smartLinksPresenter);
}
