/*
 * Adapts one object to four callback interfaces (Guava Function, RxJava Action1 and Func2, and
 * Mapper) so a single class can serve many call sites. Each method switches on the kind fixed at
 * construction, casts target to the type that branch expects, and then either forwards the
 * arguments to the target's invoke method or builds a card. Kind and target must agree: a target
 * of another type fails with ClassCastException at the cast. A kind a method does not list falls
 * to that method's default branch.
 */
package app.communication;

import com.selratia.base.api.model.GsmPhoneNumber;
import com.selratia.base.telephony.CallableInfo;
import com.selratia.base.telephony.ContactInfo;
import com.selratia.base.ui.communication.cards.KnownNumberCard;
import com.selratia.base.ui.communication.cards.UnknownNumberCard;
import com.google.common.base.Function;

import java.util.Map;

import app.cards.CallableCard;
import app.dispatch2.DispatchLambda;
import callbacks.Mapper;
import app.locationpicker.PinState;
import app.locationpicker3.AddressStateReducer;
import app.locationpicker3.CoordinatesResultCombiner;
import app.locationpicker3.FindAddressErrorMapper;
import app.locationpicker3.LocationErrorHandler;
import app.locationpicker.AddressErrorType;
import app.locationpicker3.LocationPickerLambda;
import app.locationpicker3.LocationPickerPresenter;
import app.locationpicker3.LocationResultHandler;
import app.locationpicker3.MapPredicates;
import app.locationpicker3.MapStateCombiner;
import app.locationpicker3.RequestStateMapper;
import app.locationpicker3.ResultAddressSelector;
import app.locationpicker3.SelectionLambda;
import app.locationpicker3.ShortAddressHandler;
import app.locationpicker3.StateLookupLambda;
import app.telephony.SyncEvent;

// Shared callback object; kind selects which behaviour each callback method runs.
public final class CallbackAdapter implements Function, rx.functions.Action1, Mapper, rx.functions.Func2 {

    /**
     * Receiver of the forwarded call; its runtime type must fit the branch the chosen kind
     * reaches, for example a LocationPickerLambda for kind 4 in map, or a fragment for kinds 0 and
     * 1 in apply.
     */
    public final Object target;
    /**
     * The same number is read independently by each method, so an unlisted kind such as 3 reaches
     * the default branch in all four methods.
     */
    public final int kind;

    public CallbackAdapter(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object map(final Object input) {
        // Kinds 7, 9 and 11 ignore both input and target and return a fixed picker event, while
        // kinds 8, 10, 17 and 25 all forward to MapPredicates.
        switch (kind) {
            case 4:
                return ((LocationPickerLambda) target).invoke(input);
            case 7:
                return LocationPickerPresenter.LocationPickerEvent.PLACE_SELECTED;
            case 8:
                return ((MapPredicates) target).invoke(input);
            case 9:
                return LocationPickerPresenter.LocationPickerEvent.CAMERA_CHANGE_STARTED;
            case 10:
                return ((MapPredicates) target).invoke(input);
            case 11:
                return LocationPickerPresenter.LocationPickerEvent.CAMERA_CHANGE_IDLE;
            case 12:
                return ((RequestStateMapper) target).invoke(input);
            case 15:
                return ((DispatchLambda) target).invoke(input);
            case 17:
                return ((MapPredicates) target).invoke(input);
            case 19:
                return ((FindAddressErrorMapper) target).invoke(input);
            case 24:
                return ((MapStateCombiner) target).invoke(input);
            case 25:
                return ((MapPredicates) target).invoke(input);
            case 26:
                return ((SelectionLambda) target).invoke(input);
            case 28:
                return ((StateLookupLambda) target).invoke(input);
            // Any kind not listed above, including kinds meant for the other methods, is treated
            // as a LocationPickerLambda here.
            default:
                return ((LocationPickerLambda) target).invoke(input);
        }
    }

    @Override
    public Object call(final Object a, final Object b) {
        // In this two-argument Func2 form, kind 13 narrows the first argument to PinState before
        // forwarding, so any other type in that position throws ClassCastException.
        switch (kind) {
            case 21:
                return ((ResultAddressSelector) target).invoke(a, b);
            case 13:
                return ((AddressStateReducer) target).invoke((PinState) a, b);
            default:
                return ((CoordinatesResultCombiner) target).invoke(a, b);
        }
    }

    @Override
    public void call(final Object input) {
        // Action1 form: whatever the target returns is discarded, and kinds 5, 6, 14, 18 and all
        // unlisted kinds reach LocationPickerLambda.
        switch (kind) {
            case 5:
                ((LocationPickerLambda) target).invoke(input);
                return;
            case 6:
                ((LocationPickerLambda) target).invoke(input);
                return;
            case 14:
                ((LocationPickerLambda) target).invoke(input);
                return;
            case 16:
                ((ShortAddressHandler) target).invoke(input);
                return;
            case 18:
                ((LocationPickerLambda) target).invoke(input);
                return;
            case 20:
                ((LocationErrorHandler) target).invoke((AddressErrorType) input);
                return;
            case 23:
                ((LocationResultHandler) target).invoke(input);
                return;
            default:
                ((LocationPickerLambda) target).invoke(input);
                return;
        }
    }

    @Override
    public Object apply(final Object input) {
        // Builds one list card per element: kinds 0 and 1 expect a Map.Entry keyed by
        // GsmPhoneNumber, and every other kind expects a bare GsmPhoneNumber.
        switch (kind) {
            case 0: {
                final Map.Entry entry = (Map.Entry) input;
                final KnownUnmappedGsmPhoneNumbersFragment fragment = (KnownUnmappedGsmPhoneNumbersFragment) target;
                // The fragment supplies the activity and is also passed as the card's last
                // constructor argument.
                return new KnownNumberCard(fragment.getActivity(), (GsmPhoneNumber) entry.getKey(), (ContactInfo) entry.getValue(), fragment);
            }
            case 1: {
                final Map.Entry entry2 = (Map.Entry) input;
                return new CallableCard(((MatchedUnmappedGsmPhoneNumbersFragment) target).getActivity(), (GsmPhoneNumber) entry2.getKey(), (CallableInfo) entry2.getValue());
            }
            default: {
                final GsmPhoneNumber gsmPhoneNumber = (GsmPhoneNumber) input;
                final UnknownLogsFragment fragment = (UnknownLogsFragment) target;
                return new UnknownNumberCard(fragment.getActivity(), gsmPhoneNumber, fragment);
            }
        }
    }
}
