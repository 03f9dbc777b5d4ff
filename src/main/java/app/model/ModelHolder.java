/*
 * Holds one MainModel reference, set at construction and never reassigned.
 */
package app.model;

import app.ui.main.MainModel;

public final class ModelHolder {
    public final MainModel model;

    public ModelHolder(MainModel model) {
        this.model = model;
    }
}
