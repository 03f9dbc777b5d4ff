/*
 * Moves the tutorial from the first slide to the second, both when the user taps next and when the
 * first slide is dismissed.
 */
package agenda;

import com.getbase.fuxview.FUXView;

import com.getbase.fuxview.FuxListener;

public final class FuxViewListener extends FuxListener {
    public final TimeSlotFuxController controller;

    public FuxViewListener(TimeSlotFuxController controller) {
        this.controller = controller;
    }

    @Override
    public void onNext(FUXView fuxView) {
        TimeSlotFuxController.showSecondSlide(controller);
    }

    @Override
    public void onDismissed(FUXView fuxView) {
        // A dismissal caused by rotation or another configuration change does not advance, so the
        // second slide is not shown while the activity is being recreated.
        if (!fuxView.getActivity().isChangingConfigurations()) {
            TimeSlotFuxController.showSecondSlide(controller);
        }
    }
}
