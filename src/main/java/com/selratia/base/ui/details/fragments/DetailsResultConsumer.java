/*
 * Consumes reactive results for a DealDetailsFragment's calls-to-action widget, and the mode
 * chosen at construction decides what the incoming value is. In mode 0 the value is a URI. The
 * listener then gets the phone number, email and item picker fragments found by their class-name
 * tags, along with the fragment's engagement and navigator. In any other mode the value is an
 * ActionsWidgetState, which is applied to the widget.
 */
package com.selratia.base.ui.details.fragments;

import android.net.Uri;
import android.view.View;

import app.calltoaction.ActionsWidgetState;

import com.selratia.base.ui.emails.EmailPickerFragment;

import conversation.PhoneNumberPickerFragment;

import actions.OnItemsClickListener;

import zenvelio.PhoneNumberFragment;

public final class DetailsResultConsumer implements io.reactivex.functions.Consumer {

    public final int mode;
    public final DealDetailsFragment fragment;

    public DetailsResultConsumer(DealDetailsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object bigbean) {
        // Mode 0 wires click handling, and every other mode renders state; the cast in each branch
        // fails if the value does not match the mode.
        switch (mode) {
            case 0: {
                Uri uri = (Uri) bigbean;
                DealDetailsFragment fragment1 = this.fragment;
                // findFragmentByTag returns null when no picker with that tag is present, so the
                // listener can receive null pickers.
                PhoneNumberPickerFragment phoneNumberPicker = (PhoneNumberPickerFragment) fragment1.requireActivity()
                        .getSupportFragmentManager().findFragmentByTag(PhoneNumberPickerFragment.class.getName());
                EmailPickerFragment emailPicker = (EmailPickerFragment) fragment1.requireActivity()
                        .getSupportFragmentManager().findFragmentByTag(EmailPickerFragment.class.getName());
                PhoneNumberFragment itemPicker = (PhoneNumberFragment) fragment1.requireActivity()
                        .getSupportFragmentManager().findFragmentByTag(PhoneNumberFragment.class.getName());
                OnItemsClickListener listener = new OnItemsClickListener(uri, fragment1.requireActivity(), phoneNumberPicker,
                        fragment1.engagement, emailPicker, fragment1.navigator, itemPicker);
                fragment1.callsToAction.setOnItemsClickListener(listener);
                return;
            }
            default: {
                DealDetailsFragment fragment1 = this.fragment;
                // Made visible before the state is set, so the first state received also reveals
                // the widget.
                fragment1.callsToAction.setVisibility(View.VISIBLE);
                fragment1.callsToAction.setState((ActionsWidgetState) bigbean);
                return;
            }
        }
    }
}
