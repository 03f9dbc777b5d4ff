package com.selratia.base.auth;

/**
 * One login that outlives its screen: a recreated screen attaches to it again and gets its result.
 */
public interface LoginSession {

    void login(String user, String password, LoginCallback callback);

    boolean isRunning();

    void attach(LoginCallback callback);

    void detach();
}
