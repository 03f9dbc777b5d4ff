/*
 * Shows a state message chosen by an int, or hides it.
 */
package com.selratia.base.ui.filtering2.single_filter_ui.view;

public interface ScreenStateView {
    void hideStateMessage();

    void showStateMessage(int i);
}
