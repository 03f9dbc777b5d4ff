/*
 * Declares binds, which exposes a CallSummaryViewModel as a ViewModel; the private constructor
 * blocks instances and outside subclasses.
 */
package com.selratia.base.ui.voice.summary;

import androidx.lifecycle.ViewModel;

import callsummary.CallSummaryViewModel;

public abstract class CallSummaryViewModel_HiltModules$BindsModule {

    private CallSummaryViewModel_HiltModules$BindsModule() {}

    public abstract ViewModel binds(CallSummaryViewModel viewModel);
}
