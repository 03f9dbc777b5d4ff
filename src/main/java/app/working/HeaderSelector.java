package app.working;

import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the resources that the working list's header title is read from.
 */
public final class HeaderSelector {
    public final Resources resources;

    public HeaderSelector(Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        this.resources = resources;
    }
}
