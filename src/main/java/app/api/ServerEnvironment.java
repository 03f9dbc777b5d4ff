/*
 * Lists the server environments the app can target. Each carries a lowercase label, the domain
 * that API URLs are built on, and Google client settings for calendar, mail and login. The values
 * are fixed per constant and exposed only through getters.
 */
package app.api;

public enum ServerEnvironment {
    PRODUCTION(
            "production",
            "crm-platform.example",
            "GOOGLE_CALENDAR_CLIENT_ID_PLACEHOLDER",
            "GOOGLE_MAIL_CLIENT_ID_PLACEHOLDER",
            "GOOGLE_LOGIN_SERVER_TOKEN_PLACEHOLDER"),
    STAGING(
            "staging",
            "",
            "",
            "",
            "");

    private final String _name;
    private final String urlDomain;
    private final String googleCalendarClientId;
    private final String googleMailClientId;
    private final String googleLoginServerToken;

    ServerEnvironment(String name, String urlDomain, String googleCalendarClientId, String googleMailClientId, String googleLoginServerToken) {
        _name = name;
        this.urlDomain = urlDomain;
        this.googleCalendarClientId = googleCalendarClientId;
        this.googleMailClientId = googleMailClientId;
        this.googleLoginServerToken = googleLoginServerToken;
    }

    /**
     * Returns the label given to the constructor, such as production, while the built-in name()
     * still gives PRODUCTION.
     */
    public final String getName() {
        return _name;
    }

    public final String getUrlDomain() {
        return urlDomain;
    }

    public final String getGoogleCalendarClientId() {
        return this.googleCalendarClientId;
    }

    public final String getGoogleMailClientId() {
        return this.googleMailClientId;
    }

    public final String getGoogleLoginServerToken() {
        return this.googleLoginServerToken;
    }
}
