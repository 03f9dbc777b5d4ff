/*
 * Defines the actions that drive the map's statistics card: Shown and Hidden, plus VisibilityEvent
 * subtypes for user gestures and data changes. Most are stateless singletons whose default equals
 * is identity. StatisticsCardDataChanged carries a card and compares by value, while Swiped
 * carries a direction. StatisticsVisibilityReducer decides what each one does.
 */
package app.map;

import kotlin.jvm.internal.Intrinsics;
import app.geo.map.StatisticsCard;
import com.selratia.base.ui.map.representation.view.statistics.SwipeDirection;

public abstract class StatisticsCardAction {

    public static final class Hidden extends StatisticsCardAction {
        public static final Hidden INSTANCE = new Hidden();
    }

    public static final class Shown extends StatisticsCardAction {
        public static final Shown INSTANCE = new Shown();
    }

    /**
     * These events reach the reducer only while the visibility flag is TRUE, because
     * ToggleSubjectSelector forwards this stream only in that case.
     */
    public static abstract class VisibilityEvent extends StatisticsCardAction {

        public static final class Collapsed extends VisibilityEvent {
            public static final Collapsed INSTANCE = new Collapsed();
        }

        public static final class Dismissed extends VisibilityEvent {
            public static final Dismissed INSTANCE = new Dismissed();
        }

        public static final class Expanded extends VisibilityEvent {
            public static final Expanded INSTANCE = new Expanded();
        }

        public static final class Opened extends VisibilityEvent {
            public static final Opened INSTANCE = new Opened();
        }

        public static final class StatisticsCardDataChanged extends VisibilityEvent {
            public final StatisticsCard statisticsCard;

            /**
             * The card must be non-null, and value equality lets a repeated equal card compare
             * equal to the previous one.
             */
            public StatisticsCardDataChanged(StatisticsCard statisticsCard) {
                Intrinsics.checkNotNullParameter(statisticsCard, "statisticsCard");
                this.statisticsCard = statisticsCard;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof StatisticsCardDataChanged)) {
                    return false;
                }
                return Intrinsics.areEqual(this.statisticsCard, ((StatisticsCardDataChanged) obj).statisticsCard);
            }

            @Override
            public final int hashCode() {
                return this.statisticsCard.hashCode();
            }

            @Override
            public final String toString() {
                return "StatisticsCardDataChanged(statisticsCard=" + this.statisticsCard + ')';
            }
        }

        public static final class Swiped extends VisibilityEvent {
            public final SwipeDirection swipe;

            /**
             * Swiped defines no equals or hashCode, so two swipes in the same direction are
             * different objects and never compare equal.
             */
            public Swiped(SwipeDirection swipeDirection) {
                Intrinsics.checkNotNullParameter(swipeDirection, "swipe");
                this.swipe = swipeDirection;
            }
        }

        public static final class Toggled extends VisibilityEvent {
            public static final Toggled INSTANCE = new Toggled();
        }
    }
}
