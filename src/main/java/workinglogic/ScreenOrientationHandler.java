package workinglogic;

/**
 * Handles the working screen's orientation changes, as its module binds it.
 */
public interface ScreenOrientationHandler {
}
