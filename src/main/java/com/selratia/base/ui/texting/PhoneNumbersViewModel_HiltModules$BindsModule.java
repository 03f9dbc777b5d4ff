/*
 * Declares an abstract binding that exposes a NewConversationViewModel as a ViewModel; the private
 * constructor prevents instances.
 */
package com.selratia.base.ui.texting;

import androidx.lifecycle.ViewModel;

import conversation.NewConversationViewModel;

public abstract class PhoneNumbersViewModel_HiltModules$BindsModule {

    public abstract ViewModel binds(NewConversationViewModel viewModel);

    private PhoneNumbersViewModel_HiltModules$BindsModule() {
    }
}
