/*
 * Plain holder of branding strings, namely image links and colors. Each is null until set and is
 * returned exactly as stored.
 */
package com.zendesk.api2.model.settings;

public class BrandingSettings {

    private String faviconUrl;
    /**
     * The color strings are never parsed or validated here, so any format passes through to
     * callers unchanged.
     */
    private String headerColor;
    private String headerLogoUrl;
    private String pageBackgroundColor;
    private String tabBackgroundColor;
    private String textColor;

    public String getFaviconUrl() {
        return faviconUrl;
    }

    public String getHeaderColor() {
        return headerColor;
    }

    public String getHeaderLogoUrl() {
        return headerLogoUrl;
    }

    public String getPageBackgroundColor() {
        return pageBackgroundColor;
    }

    public String getTabBackgroundColor() {
        return tabBackgroundColor;
    }

    public String getTextColor() {
        return textColor;
    }
}
