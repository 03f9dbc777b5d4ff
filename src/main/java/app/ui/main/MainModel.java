package app.ui.main;

/**
 * The model that app.model.ModelHolder carries; no line reads a member of it.
 */
public final class MainModel {
}
