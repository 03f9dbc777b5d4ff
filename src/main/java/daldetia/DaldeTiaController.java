/*
 * Controller contract that can be started, stopped and asked for its current state.
 */
package daldetia;

import com.selratia.base.ui.deals.stagescontroller.DaldeTiaControllerMvp.DaldeTiaControllerState;

public interface DaldeTiaController {
    void start();

    void stop();

    DaldeTiaControllerState getState();
}
