/*
 * Declares the three overview tabs. Each tab pairs a string resource id for its title with a
 * function that builds its icon from a Context. The factories are the providers' shared singleton
 * instances, so every call loads or draws a new Drawable.
 */
package app.gallazo;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.selratia.base.R;

import kotlin.jvm.functions.Function1;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum OverviewTab {
    TASKS(R.string.title_tasks, TasksIconProvider.instance),
    COMMUNICATION(R.string.title_communication, CommunicationIconProvider.instance),
    APPOINTMENTS(R.string.title_appointments, AppointmentsIconProvider.instance);

    /**
     * Built once from values() to back Kotlin's enum entries list for this enum.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final Function1<Context, Drawable> iconFactory;
    private final int text;

    OverviewTab(int text, Function1 iconFactory) {
        this.text = text;
        this.iconFactory = iconFactory;
    }

    /**
     * Callers invoke the returned function with a Context to get the icon; for APPOINTMENTS, each
     * call draws a new bitmap.
     */
    public final Function1<Context, Drawable> getIconFactory() {
        return this.iconFactory;
    }

    public final int getText() {
        return this.text;
    }
}
