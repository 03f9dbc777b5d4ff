/*
 * Via channels, each mapped to a lower-case API string. A static reverse lookup map is filled once
 * at class load.
 */
package com.zendesk.api2.model.enums;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum ViaChannel implements ApiEnum {
    ANY_CHANNEL("any_channel"),
    WEB("web"),
    EMAIL("email"),
    API("api"),
    RULE("rule"),
    FORUM("forum"),
    TWITTER("twitter"),
    CHAT("chat"),
    VOICE("voice"),
    SMS("sms"),
    FACEBOOK("facebook"),
    SYSTEM("system"),
    MOBILE("mobile"),
    MOBILE_SDK("mobile_sdk"),
    FEEDBACK_TAB("feedback_tab"),
	/**
	 * This value differs from the constant's name, so lookups must use the API string, not the
	 * name.
	 */
	WEB_WIDGET("zendesk_widget");

    private static final Map<String, ViaChannel> lookup = new HashMap<String, ViaChannel>();

    static {
        for (ViaChannel vc : EnumSet.allOf(ViaChannel.class)) {
            lookup.put(vc.getApiValue(), vc);
        }
    }

    private String apiValue;

    private ViaChannel(String apiValue) {
        this.apiValue = apiValue;
    }

    public String getApiValue() {
        return apiValue;
    }

    public boolean shouldLowerCase() {
        return true;
    }

    /**
     * Unknown codes and null return null.
     */
    public static ViaChannel get(String code) {
        return lookup.get(code);
    }
}
