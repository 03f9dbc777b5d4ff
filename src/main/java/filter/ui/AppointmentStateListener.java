/*
 * Each constant is a one-argument function, and invoke picks its behavior by kind. Several
 * constants share a kind and so behave alike; for example, the three apply-click filters are all
 * kind 6. Kinds 0 and 1 read a pair whose second element is a boolean. Kinds 2 and 3 merge streams
 * built from a list of filter parts. Kinds 4 and 5 read a part's action button mode, and kind 6
 * tests a click's mode.
 */
package filter.ui;

import java.util.ArrayList;
import java.util.List;

import filtering.ui.ActionButtonMode;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import rx.Observable;

/**
 * The single filter presenter's one-value steps: which loaded values pass, which clicks apply,
 * and how the parts' inputs, states and action button modes are read.
 */
public final class AppointmentStateListener extends Lambda implements Function1 {
    public static final AppointmentStateListener FILTER_LOADED_VALUES = new AppointmentStateListener(0);
    public static final AppointmentStateListener MAP_LOADED_VALUES = new AppointmentStateListener(1);
    public static final AppointmentStateListener SWITCH_TO_PART_INPUTS = new AppointmentStateListener(2);
    public static final AppointmentStateListener SWITCH_TO_PART_STATES = new AppointmentStateListener(3);
    public static final AppointmentStateListener MAP_INPUT_STATE = new AppointmentStateListener(4);
    /**
     * Shares kind 4 with MAP_INPUT_STATE, so both map a part to its identifier and mode.
     */
    public static final AppointmentStateListener MAP_DEFAULT_INPUT_STATE = new AppointmentStateListener(4);
    public static final AppointmentStateListener MAP_NEXT_TASK_PARTS = new AppointmentStateListener(5);
    /**
     * All three click filters share kind 6 and run the default branch.
     */
    public static final AppointmentStateListener FILTER_APPLY_CLICKS = new AppointmentStateListener(6);
    public static final AppointmentStateListener FILTER_NEXT_TASK_APPLY_CLICKS = new AppointmentStateListener(6);
    public static final AppointmentStateListener FILTER_DEFAULT_APPLY_CLICKS = new AppointmentStateListener(6);

    public final int kind;

    public AppointmentStateListener(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // Kind 6, and any kind above 5, falls to the default branch.
        switch (this.kind) {
            case 0:
                // Loaded filter values pass only while no filter is being applied.
                return !((Boolean) ((Pair) value).getSecond());
            case 1:
                // Keeps the pair's first element and drops the boolean.
                return ((Pair) value).getFirst();
            case 2: {
                List<Observable<?>> inputs = new ArrayList<>();
                for (FilterUiPart part : (List<FilterUiPart>) value) {
                    inputs.add(part.identifiers());
                }
                // Merges the identifier stream of every part into one stream. An empty part list
                // gives a stream that completes at once.
                return Observable.merge(inputs);
            }
            case 3: {
                List<Observable<?>> states = new ArrayList<>();
                for (FilterUiPart part : (List<FilterUiPart>) value) {
                    // Each state is paired with the part it came from, so a later step such as
                    // kind 5 can read that part's mode.
                    states.add(part.stateStream().map(state -> new Pair(part, state)));
                }
                return Observable.merge(states);
            }
            case 4: {
                FilterUiPart part = (FilterUiPart) value;
                // Pairs the part's identifier with its current action button mode.
                return new Pair(part.identifier, part.actionButtonMode());
            }
            case 5:
                // Reads the mode from the part in the pair's first slot and ignores the state in
                // the second.
                return ((FilterUiPart) ((Pair) value).getFirst()).actionButtonMode();
            default:
                // Only a clear click removes the selected definition's filter.
                return value == ActionButtonMode.CLEAR;
        }
    }
}
