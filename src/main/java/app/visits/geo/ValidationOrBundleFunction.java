/*
 * One Kotlin function class whose behaviour is chosen by the constructor used. The String
 * constructor gives mode 1, which writes a dialog title and edit-text content into a Bundle and
 * returns Unit. The LocationVerificationUseCase constructor gives mode 0, which turns a
 * LocationState into a Boolean accuracy check. The mode is fixed at construction, and invoke casts
 * its argument to the type that mode expects.
 */
package app.visits.geo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.os.Bundle;

import app.location.LocationState;
import kotlin.NoWhenBranchMatchedException;

// Mode 1 fills dialog arguments; mode 0 checks a location's accuracy against the configured value.
public final class ValidationOrBundleFunction extends Lambda implements Function1 {
    /**
     * In mode 1 this is the dialog title written to the bundle. In mode 0 it is the number whose
     * 0.75 multiple bounds the accuracy.
     */
    public final int $dialogTitle;
    public final int mode;
    public final Object content;

    public ValidationOrBundleFunction(int $dialogTitle, String $content) {
        super(1);
        this.mode = 1;
        this.$dialogTitle = $dialogTitle;
        this.content = $content;
    }

    public ValidationOrBundleFunction(LocationVerificationUseCase $this_withAccuracyFractionSetting, int $dialogTitle) {
        super(1);
        this.mode = 0;
        this.content = $this_withAccuracyFractionSetting;
        this.$dialogTitle = $dialogTitle;
    }

    @Override
    public final Object invoke(Object location) {
        Object editMilaTroValidationFailedEffect;
        switch(this.mode) {
            case 1:
                Bundle inputValue = (Bundle)location;
                Intrinsics.checkNotNullParameter(inputValue, "$this$withArgs");
                inputValue.putInt("dialog_title", this.$dialogTitle);
                inputValue.putString("edit_text_content", ((String)this.content));
                editMilaTroValidationFailedEffect = Unit.INSTANCE;
                return editMilaTroValidationFailedEffect;
            default:
                LocationState state = (LocationState) location;
                Intrinsics.checkNotNull(state);
                boolean result = true;
                if (state instanceof LocationState.KnownLocation) {
                    Float accuracyMeters = ((LocationState.KnownLocation) state).accuracyMeters;
                    // A known location passes only when its accuracy is non-null and strictly
                    // below 75% of the value. With a value of 100, accuracy 50 gives true, while
                    // 75 or 80 gives false.
                    if (accuracyMeters == null || !(accuracyMeters.floatValue() < this.$dialogTitle * 0.75)) {
                        result = false;
                    }
                } else if (!Intrinsics.areEqual(state, LocationState.UnknownLocation.INSTANCE)) {
                    throw new NoWhenBranchMatchedException();
                }
                return result;
        }
    }
}
