/*
 * Models the optional view shown beneath an onboarding slide as a closed hierarchy: a text label,
 * no view at all, or one of three button layouts. Each button variant pairs string resources for
 * its labels with OnboardingAction values dispatched when pressed. ButtonStateMapper builds the
 * yes/no variant and SlideFactory builds the single button. All variants are immutable holders
 * whose equals and hashCode cover every field, so two separately built views with the same fields
 * are equal.
 */
package app.onboarding;

import kotlin.jvm.internal.Intrinsics;
import app.agenda.Builders;

/**
 * Sealed with no permits clause, so the only subclasses are the ones nested here, and code can
 * switch over them exhaustively.
 */
public abstract sealed class ChildView {

    public static final class InfoLabel extends ChildView {
        public final StringResource text;

        /**
         * The text is not null-checked here, but hashCode dereferences it, so callers must pass a
         * non-null resource.
         */
        public InfoLabel(StringResource stringResource) {
            super();
            this.text = stringResource;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof InfoLabel)) {
                return false;
            }
            InfoLabel infoLabel = (InfoLabel) other;
            if (!Intrinsics.areEqual(this.text, infoLabel.text)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.text.hashCode();
        }

        public String toString() {
            return "InfoLabel(text=" + this.text + ")";
        }
    }

    /**
     * Has no fields and no equals override, so comparisons depend on every caller reusing this one
     * instance rather than constructing another.
     */
    public static final class NoChildView extends ChildView {
        public static final NoChildView instance = new NoChildView();
    }

    /**
     * Groups the three button layouts so callers can handle any button view through one type.
     */
    public static abstract sealed class ButtonView extends ChildView {

        /**
         * One button whose action type is narrowed to DoneSlide. SlideFactory uses it for the
         * get-started button on the INVITED_MORE slide.
         */
        public static final class SingleButton extends ButtonView {
            public final StringResource textProvider;
            public final OnboardingAction.SlideAction.DoneSlide action;

            public SingleButton(StringResource stringResource, OnboardingAction.SlideAction.DoneSlide doneSlide) {
                super();
                // Only the action is checked; the label may pass as null, although hashCode and
                // equals' callers then dereference it.
                Intrinsics.checkNotNullParameter(doneSlide, "action");
                this.textProvider = stringResource;
                this.action = doneSlide;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof SingleButton)) {
                    return false;
                }
                SingleButton singleButton = (SingleButton) other;
                if (!Intrinsics.areEqual(this.textProvider, singleButton.textProvider)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.action, singleButton.action)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Standard fold: hash(label) * 31 + hash(action), in the same order equals
                // compares them.
                return (this.textProvider.hashCode() * 31) + this.action.hashCode();
            }

            public String toString() {
                return "SingleButton(textProvider=" + this.textProvider + ", action=" + this.action + ")";
            }
        }

        /**
         * Two buttons, each with its own label and action. The actions use the general
         * OnboardingAction type, so one button can enable voice while the other advances the
         * slide, as ButtonStateMapper does.
         */
        public static final class YesNoButtons extends ButtonView {
            public final StringResource enableTextProvider;
            public final StringResource disableTextProvider;
            public final OnboardingAction enableAction;
            public final OnboardingAction disableAction;

            public YesNoButtons(StringResource enableTextProvider, StringResource disableTextProvider, OnboardingAction enableAction, OnboardingAction disableAction) {
                super();
                // The labels are not checked, only the two actions.
                Intrinsics.checkNotNullParameter(enableAction, "enableAction");
                Intrinsics.checkNotNullParameter(disableAction, "disableAction");
                this.enableTextProvider = enableTextProvider;
                this.disableTextProvider = disableTextProvider;
                this.enableAction = enableAction;
                this.disableAction = disableAction;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof YesNoButtons)) {
                    return false;
                }
                YesNoButtons yesNoButtons = (YesNoButtons) other;
                if (!Intrinsics.areEqual(this.enableTextProvider, yesNoButtons.enableTextProvider)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.disableTextProvider, yesNoButtons.disableTextProvider)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.enableAction, yesNoButtons.enableAction)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.disableAction, yesNoButtons.disableAction)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Folds the four fields left to right with multiplier 31, matching the order
                // equals uses.
                return (((((this.enableTextProvider.hashCode() * 31) + this.disableTextProvider.hashCode()) * 31) + this.enableAction.hashCode()) * 31) + this.disableAction.hashCode();
            }

            public String toString() {
                return "YesNoButtons(enableTextProvider=" + this.enableTextProvider + ", disableTextProvider=" + this.disableTextProvider + ", enableAction=" + this.enableAction + ", disableAction=" + this.disableAction + ")";
            }
        }

        /**
         * Toggle with one label and a checked flag. Its two actions are fixed to enabling and
         * disabling voice, so callers choose only the label and the current state.
         */
        public static final class SwitchButton extends ButtonView {
            public final StringResource textProvider;
            public final boolean checked;
            public final OnboardingAction enableAction;
            public final OnboardingAction disableAction;

            public SwitchButton(StringResource stringResource, boolean checked) {
                super();
                // The actions are not parameters: every switch gets the same EnableVoice and
                // DisableVoice singletons, so two switches differ only by label and checked flag.
                OnboardingAction.VoiceAction.EnableVoice enableVoice = OnboardingAction.VoiceAction.EnableVoice.INSTANCE;
                OnboardingAction.VoiceAction.DisableVoice disableVoice = OnboardingAction.VoiceAction.DisableVoice.INSTANCE;
                Intrinsics.checkNotNullParameter(enableVoice, "enableAction");
                Intrinsics.checkNotNullParameter(disableVoice, "disableAction");
                this.textProvider = stringResource;
                this.checked = checked;
                this.enableAction = enableVoice;
                this.disableAction = disableVoice;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof SwitchButton)) {
                    return false;
                }
                SwitchButton switchButton = (SwitchButton) other;
                if (!Intrinsics.areEqual(this.textProvider, switchButton.textProvider)) {
                    return false;
                }
                // Booleans compare directly; the two actions are still compared to keep equals
                // aligned with every field hashed below.
                if (this.checked != switchButton.checked) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.enableAction, switchButton.enableAction)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.disableAction, switchButton.disableAction)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Builders.hashBoolean gets the label hash times 31, the multiplier 31 and the
                // flag. Its result is added to the enable action hash, multiplied by 31, and the
                // disable action hash is added. Any new field must be added to both this and
                // equals.
                return ((this.enableAction.hashCode() + Builders.hashBoolean(this.textProvider.hashCode() * 31, 31, this.checked)) * 31) + this.disableAction.hashCode();
            }

            public String toString() {
                return "SwitchButton(textProvider=" + this.textProvider + ", checked=" + this.checked + ", enableAction=" + this.enableAction + ", disableAction=" + this.disableAction + ")";
            }
        }
    }
}
