/*
 * Calls MapSettingsView.settingsCardClickConsumer whenever the DebouncedClickListener base reports
 * a click on the settings card.
 */
package com.selratia.base.ui.map.settings.view;

import app.ui.clicks.DebouncedClickListener;

public final class SettingsCardClickListener extends DebouncedClickListener {
    public final MapSettingsView view;

    public SettingsCardClickListener(MapSettingsView view) {
        this.view = view;
    }

    @Override // app.ui.clicks.DebouncedClickListener
    public final void onDebouncedClick() {
        view.settingsCardClickConsumer();
    }
}
