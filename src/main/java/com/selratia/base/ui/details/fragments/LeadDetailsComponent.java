/*
 * Declares the single injection entry point for the lead details fragment.
 */
package com.selratia.base.ui.details.fragments;

public interface LeadDetailsComponent {
    void inject(LeadDetailsFragment leadDetailsFragment);
}
