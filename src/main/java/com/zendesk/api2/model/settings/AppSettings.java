/*
 * Three independent flags, each false unless set. No combination is checked, so all three may be
 * true at once.
 */
package com.zendesk.api2.model.settings;

public class AppSettings {

    private boolean createPrivate;
    private boolean createPublic;
    private boolean use;

    public boolean isCreatePrivate() {
        return createPrivate;
    }

    public boolean isCreatePublic() {
        return createPublic;
    }

    public boolean isUse() {
        return use;
    }
}
