package app.hybridcenters.namefilter;

import java.util.ArrayList;

/**
 * The back press handlers of one centers screen, asked in turn when the user presses back.
 */
public final class BackButtonObserver {
    public final ArrayList<BackPressHandler> listeners = new ArrayList<>();
}
