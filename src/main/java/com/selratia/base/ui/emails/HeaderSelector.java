package com.selratia.base.ui.emails;

/**
 * Lets the component inject an EmailDetailsFragment.
 */
public interface HeaderSelector {
    void injectEmailDetailsFragment(EmailDetailsFragment fragment);
}
