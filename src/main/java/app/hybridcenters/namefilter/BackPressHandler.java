package app.hybridcenters.namefilter;

/**
 * Gets the screen's back presses first; true when it used the press itself.
 */
public interface BackPressHandler {
    boolean onBackPressed();
}
