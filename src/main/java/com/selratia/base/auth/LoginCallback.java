package com.selratia.base.auth;

import android.os.Bundle;

/**
 * Told once a login session ends; the bundle carries AccountManager's keys (the account's name and
 * type, or an error code and message).
 */
public interface LoginCallback {

    void onLoginComplete(Bundle result);
}
