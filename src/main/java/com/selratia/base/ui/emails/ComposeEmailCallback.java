/*
 * Single-method hook that receives the compose email fragment to act on.
 */
package com.selratia.base.ui.emails;

public interface ComposeEmailCallback {
    void attachTo(ComposeEmailFragment composeEmailFragment);
}
