/*
 * Holds the activity whose inflater builds the options menu, the flag deciding whether the import
 * item shows, and a subject onto which menu clicks are pushed as actions.
 */
package com.selratia.base.quamelix.mvp;

import android.app.Activity;

import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;

public final class QuameLixMenuController {

    public final Activity activity;

    /**
     * A PublishSubject, so actions pushed before anything subscribes are not kept.
     */
    public final PublishSubject<QuameLixAction> menuEvents;

    /**
     * Starts false and is read in the activity's onCreateOptionsMenu when the menu is inflated.
     */
    public boolean importVisible;

    public QuameLixMenuController(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.menuEvents = PublishSubject.create();
    }
}
