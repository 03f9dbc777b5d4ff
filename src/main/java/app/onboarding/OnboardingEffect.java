/*
 * Family of results an onboarding action can produce: Canceled carries an action to run on a
 * Fragment, Idle means nothing further to do, and OpenActivityAndCloseIfLastSlide carries an
 * Intent to launch. Canceled and OpenActivityAndCloseIfLastSlide compare by their payload, while
 * Idle is one shared instance compared by identity.
 */
package app.onboarding;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class OnboardingEffect {

    public static final class Canceled extends OnboardingEffect {
        public final Function1<Fragment, Unit> action;

        /**
         * Both the no-argument and the int constructor fall back to NoOpFragmentAction; the int
         * value is ignored.
         */
        public Canceled() {
            this(0);
        }

        public Canceled(Function1<? super Fragment, Unit> action) {
            super();
            Intrinsics.checkNotNullParameter(action, "action");
            // The cast drops the wildcard so the stored function can be invoked with a Fragment.
            this.action = (Function1<Fragment, Unit>) action;
        }

        public Canceled(int i) {
            this(NoOpFragmentAction.INSTANCE);
        }

        @Override
        public String toString() {
            return "Canceled(action=" + this.action + ")";
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Canceled)) {
                return false;
            }
            // Two Canceled effects are equal when their actions are equal, so two that hold the
            // NoOpFragmentAction singleton match.
            if (!Intrinsics.areEqual(this.action, ((Canceled) other).action)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.action.hashCode();
        }
    }

    public static final class Idle extends OnboardingEffect {
        /**
         * Idle has no state and no equals override, so callers compare against this INSTANCE.
         */
        public static final Idle INSTANCE = new Idle();
    }

    public static final class OpenActivityAndCloseIfLastSlide extends OnboardingEffect {
        public final Intent intent;

        public OpenActivityAndCloseIfLastSlide(Intent intent) {
            this.intent = intent;
        }

        @Override
        public String toString() {
            return "OpenActivityAndCloseIfLastSlide(intent=" + this.intent + ")";
        }

        @Override
        public int hashCode() {
            return this.intent.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenActivityAndCloseIfLastSlide)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.intent, ((OpenActivityAndCloseIfLastSlide) other).intent)) {
                return false;
            }
            return true;
        }
    }
}
