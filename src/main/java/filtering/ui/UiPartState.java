/*
 * Immutable state of one UI part: its key, the user's selected values and whether the part is
 * shown. All three take part in equality, hashing and the text form.
 */
package filtering.ui;

import filter.ui.SelectedValues;

import kotlin.jvm.internal.Intrinsics;

public final class UiPartState {

    public final String uiPartKey;

    public final SelectedValues userInput;

    public final boolean isVisible;

    public UiPartState(String uiPartKey, SelectedValues userInput, boolean isVisible) {
        Intrinsics.checkNotNullParameter(uiPartKey, "uiPartKey");
        Intrinsics.checkNotNullParameter(userInput, "userInput");
        this.uiPartKey = uiPartKey;
        this.userInput = userInput;
        this.isVisible = isVisible;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UiPartState)) {
            return false;
        }
        UiPartState uiPartState = (UiPartState) other;
        // Key and input compare by equals, so equality here depends on SelectedValues.equals.
        if (!Intrinsics.areEqual(this.uiPartKey, uiPartState.uiPartKey) || !Intrinsics.areEqual(this.userInput, uiPartState.userInput) || this.isVisible != uiPartState.isVisible) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31*(31*key + input) + visible over the field hashes. With key hash 2, input
        // hash 3 and visible true, (3 + 62)*31 = 2015, and adding 1231 gives 3246.
        return Boolean.hashCode(this.isVisible) + ((this.userInput.hashCode() + (this.uiPartKey.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("UiPartState(uiPartKey=");
        sb2.append(this.uiPartKey);
        sb2.append(", userInput=");
        sb2.append(this.userInput);
        sb2.append(", isVisible=");
        sb2.append(this.isVisible);
        sb2.append(')');
        return sb2.toString();
    }
}
