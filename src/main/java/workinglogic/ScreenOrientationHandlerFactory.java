package workinglogic;

/**
 * The working screen's orientation handler, as its module binds it.
 */
public final class ScreenOrientationHandlerFactory implements ScreenOrientationHandler {
}
