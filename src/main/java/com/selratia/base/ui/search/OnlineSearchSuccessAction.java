/*
 * Parcelable set of follow-up actions to run after an online search succeeds: three stateless
 * destinations held as singletons, a contact action applied to a phone number, and an intent to
 * launch. Each subclass writes its own data and supplies a CREATOR that reads it back in the same
 * order, so an action can travel through intents or saved state. Every subclass reaches the
 * private constructor through the public one, passing null as the marker.
 */
package com.selratia.base.ui.search;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import app.contacts.dialog.ContactAction;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.agenda.Builders;

public abstract class OnlineSearchSuccessAction implements Parcelable {
    /**
     * The marker argument is ignored; it only gives the subclasses a non-private route to the
     * private constructor.
     */
    public OnlineSearchSuccessAction(DefaultConstructorMarker marker) {
        this();
    }

    private OnlineSearchSuccessAction() {
    }

    public static final class GoToEnrollments extends OnlineSearchSuccessAction {
        public static final GoToEnrollments INSTANCE = new GoToEnrollments();
        public static final Creator<GoToEnrollments> CREATOR = new ActEnrollmentsCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        private GoToEnrollments() {
            super(null);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Writes a single int that createFromParcel reads and discards; the write and the read
            // must stay paired, or later values in the same parcel would be read from the wrong
            // position.
            out.writeInt(1);
        }

        public static final class ActEnrollmentsCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                parcel.readInt();
                // Returning the shared INSTANCE instead of a new object keeps one GoToEnrollments
                // after unparcelling, so reference comparisons and the inherited equals still
                // match.
                return GoToEnrollments.INSTANCE;
            }

            @Override
            public final Object[] newArray(int size) {
                // Gives the framework a typed array of the requested size, every slot null, for
                // unparcelling arrays of this action.
                return new GoToEnrollments[size];
            }
        }
    }

    public static final class GoToNewTask extends OnlineSearchSuccessAction {
        public static final GoToNewTask INSTANCE = new GoToNewTask();
        public static final Creator<GoToNewTask> CREATOR = new ActNewTaskCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        private GoToNewTask() {
            super(null);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Same pairing as the other singleton actions: one int out here, read and dropped by
            // ActNewTaskCreator.
            out.writeInt(1);
        }

        public static final class ActNewTaskCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                parcel.readInt();
                // Identity survives a parcel round trip, as with the other singletons.
                return GoToNewTask.INSTANCE;
            }

            @Override
            public final Object[] newArray(int size) {
                return new GoToNewTask[size];
            }
        }
    }

    public static final class GoToStartSequence extends OnlineSearchSuccessAction {
        public static final GoToStartSequence INSTANCE = new GoToStartSequence();
        public static final Creator<GoToStartSequence> CREATOR = new ActStartSequenceCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        private GoToStartSequence() {
            super(null);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeInt(1);
        }

        public static final class ActStartSequenceCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                parcel.readInt();
                return GoToStartSequence.INSTANCE;
            }

            @Override
            public final Object[] newArray(int size) {
                return new GoToStartSequence[size];
            }
        }
    }

    public static final class HandlePhoneNumberAction extends OnlineSearchSuccessAction {
        public static final Creator<HandlePhoneNumberAction> CREATOR = new PhoneNumberActionCreator();
        private final String phoneNumber;
        private final ContactAction phoneNumberAction;

        public static final class PhoneNumberActionCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads the enum name first and the number second, mirroring writeToParcel;
                // valueOf throws if the stored name matches no ContactAction constant, and a null
                // string fails either valueOf or the constructor's not-null check.
                return new HandlePhoneNumberAction(ContactAction.valueOf(parcel.readString()), parcel.readString());
            }

            @Override
            public final Object[] newArray(int size) {
                return new HandlePhoneNumberAction[size];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Both arguments are required; a null one is rejected before any field is set.
         */
        public HandlePhoneNumberAction(ContactAction phoneNumberAction, String phoneNumber) {
            super(null);
            Intrinsics.checkNotNullParameter(phoneNumberAction, "phoneNumberAction");
            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            this.phoneNumberAction = phoneNumberAction;
            this.phoneNumber = phoneNumber;
        }

        public final String getPhoneNumber() {
            return this.phoneNumber;
        }

        public final ContactAction getPhoneNumberAction() {
            return this.phoneNumberAction;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof HandlePhoneNumberAction)) {
                return false;
            }
            HandlePhoneNumberAction handlePhoneNumberAction = (HandlePhoneNumberAction) obj;
            // Enum constants are singletons, so a reference comparison is enough for the action,
            // while the number needs value equality.
            if (this.phoneNumberAction != handlePhoneNumberAction.phoneNumberAction) {
                return false;
            }
            return Intrinsics.areEqual(this.phoneNumber, handlePhoneNumberAction.phoneNumber);
        }

        @Override
        public int hashCode() {
            // Combines the same two fields as equals, with the action's hash weighted by 31 as in
            // ordinary field-by-field hashing.
            return this.phoneNumber.hashCode() + (this.phoneNumberAction.hashCode() * 31);
        }

        @Override
        public String toString() {
            return Builders.appendClosing(new StringBuilder("HandlePhoneNumberAction(phoneNumberAction=")
                    .append(this.phoneNumberAction)
                    .append(", phoneNumber="), this.phoneNumber, ')');
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Stored as the constant name, which createFromParcel turns back into the enum with
            // valueOf, so these two writes must keep this order.
            out.writeString(this.phoneNumberAction.name());
            out.writeString(this.phoneNumber);
        }
    }

    public static final class LaunchIntent extends OnlineSearchSuccessAction {
        public static final Creator<LaunchIntent> CREATOR = new LaunchIntentCreator();
        private final Intent intent;

        public static final class LaunchIntentCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Uses this class's class loader to resolve the parcelled Intent; a null read is
                // then rejected by the constructor's not-null check.
                return new LaunchIntent((Intent) parcel.readParcelable(LaunchIntent.class.getClassLoader()));
            }

            @Override
            public final Object[] newArray(int size) {
                return new LaunchIntent[size];
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public LaunchIntent(Intent intent) {
            super(null);
            Intrinsics.checkNotNullParameter(intent, "intent");
            this.intent = intent;
        }

        public final Intent getIntent() {
            return this.intent;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LaunchIntent)) {
                return false;
            }
            // Intent does not override equals, so two LaunchIntent actions are equal only when
            // they wrap the same Intent object, and a copy restored from a parcel does not equal
            // its source.
            return Intrinsics.areEqual(this.intent, ((LaunchIntent) obj).intent);
        }

        @Override
        public int hashCode() {
            return this.intent.hashCode();
        }

        @Override
        public String toString() {
            return "LaunchIntent(intent=" + this.intent + ")";
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Passes the caller's flags on to the wrapped Intent's own parcelling.
            out.writeParcelable(this.intent, flags);
        }
    }
}
