/*
 * Single-method callback interface for being told a login happened.
 */
package com.zendesk.toolkit.android.signin;

public interface LoginListener {

    void onLogin();

}
