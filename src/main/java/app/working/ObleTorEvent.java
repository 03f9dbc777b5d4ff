package app.working;

import app.working.representation.RepresentationTransition;

import kotlin.jvm.internal.Intrinsics;

/**
 * Events that the working list's presenter gets from the edit screen: a representation
 * transition to animate, a refresh of the current one, or a reset.
 */
public abstract class ObleTorEvent {

    public static final class Transition extends ObleTorEvent {

        public final RepresentationTransition transition;

        public Transition(RepresentationTransition transition) {
            Intrinsics.checkNotNullParameter(transition, "transition");
            this.transition = transition;
        }
    }

    public static final class Refresh extends ObleTorEvent {

        public final RepresentationTransition transition;

        public Refresh(RepresentationTransition transition) {
            Intrinsics.checkNotNullParameter(transition, "transition");
            this.transition = transition;
        }
    }

    public static final class Reset extends ObleTorEvent {

        public static final Reset INSTANCE = new Reset();
    }
}
