package uihelper;

import app.navigation2.ResultHolder;

import callsummary.ActivityInteractionsHolder;

/**
 * The per-screen helper the activity component hands each screen: whether it is enabled, the
 * screen's analytics holder, and the shared result holder.
 */
public final class UiHelper {
    public boolean enabled;
    public ActivityInteractionsHolder interactionsHolder;
    public ResultHolder resultHolder;
}
