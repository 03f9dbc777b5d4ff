package com.zendesk.toolkit.android.signin;

/**
 * Fixed set of app configurations. Each holds an id, a display name, a client id, an OAuth scheme
 * and whether token exchange is required, and the getters return these constructor values
 * unchanged.
 */
public enum DefaultApplication implements AppConfiguration {

    /**
     * CHAT is the only constant whose tokenExchange flag is true, so requiresTokenExchange returns
     * false for the other three.
     */
    CHAT("zopim", "Chat", "YOUR_CHAT_CLIENT_ID", "zendesk-chat", true),
    SELL("sell", "Sell", "YOUR_SELL_CLIENT_ID", "zendesk-sell", false),
    SUPPORT("scarlett", "Support", "YOUR_SUPPORT_CLIENT_ID", "zendesk-support", false),
    TOOLKIT("toolkit", "Toolkit", "YOUR_TOOLKIT_CLIENT_ID", "zendesk", false);

    private final String id;
    private final String name;
    private final String clientId;
    private final String oAuthScheme;
    private final boolean tokenExchange;

    DefaultApplication(String id, String name, String clientId, String oAuthScheme, boolean tokenExchange) {
        this.id = id;
        this.name = name;
        this.clientId = clientId;
        this.oAuthScheme = oAuthScheme;
        this.tokenExchange = tokenExchange;
    }

    @Override
    public String getClientId() {
        return clientId;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getOAuthScheme() {
        return oAuthScheme;
    }

    @Override
    public boolean requiresTokenExchange() {
        return tokenExchange;
    }
}
