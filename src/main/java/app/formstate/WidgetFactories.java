/*
 * Holds five shared SwitchFunction instances, numbered 8 through 12, as constants so callers can
 * reuse them instead of building new ones.
 */
package app.formstate;

import app.appointments.ui.SwitchFunction;

public final class WidgetFactories {

    public static final SwitchFunction FACTORY_8 = new SwitchFunction(8);

    public static final SwitchFunction FACTORY_9 = new SwitchFunction(9);

    public static final SwitchFunction FACTORY_10 = new SwitchFunction(10);

    public static final SwitchFunction FACTORY_11 = new SwitchFunction(11);

    public static final SwitchFunction FACTORY_12 = new SwitchFunction(12);
}
