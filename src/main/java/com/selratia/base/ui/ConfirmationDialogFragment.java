/*
 * Shows a two-button confirmation AlertDialog. Its texts come from a parcelable DialogSpec and its
 * result route comes from a parcelable ResultStrategy, both kept in the fragment's argument
 * Bundle. The factory methods store the spec first and then add the strategy, because
 * setResultStrategy writes into a Bundle that must already exist. onCreateDialog reads both back
 * and throws if either is missing. Button clicks go to ConfirmationClickListener with the chosen
 * strategy, and dismissal is reported to a target fragment that implements DismissListener.
 */
package com.selratia.base.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;


import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.analytics.GatheringReporter;

import com.selratia.base.ActivityComponentImpl;
import com.selratia.base.BaseApplication;
import com.selratia.base.util.kotlin.BaseParcelable;

import app.contacts.dialog.RequestCodeDialogFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.ui.main.ConfirmationClickListener;

import parcels.ParcelReader;

import text.StringBuilderHelper;

import hashing.HashCodes;

public final class ConfirmationDialogFragment extends RequestCodeDialogFragment {

    public static final int DEFAULT_REQUEST_CODE = 0;

    /**
     * Filled in on each onCreateDialog from the activity component's gatheringReporterProvider, so
     * it stays null until the dialog is first built.
     */
    public GatheringReporter viewModelFactory;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireActivity throws IllegalStateException when the fragment is not attached, so the
        // dialog can only be built while it has an activity.
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        // Both keys are written by ConfirmationDialogFactory. A fragment made with newInstance
        // alone and never given a strategy fails here with IllegalArgumentException when its
        // dialog is built.
        Bundle args = getArguments();
        if (args == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        DialogSpec dialogSpec = (DialogSpec) args.getParcelable("dialog_spec");
        if (dialogSpec == null) {
            throw new IllegalArgumentException("Required value was null.");
        }

        ResultStrategy resultStrategy = (ResultStrategy) args.getParcelable("result_strategy");
        if (resultStrategy == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        ActivityComponentImpl component = BaseApplication.activityComponent(activity);
        viewModelFactory = component.appComponent.gatheringReporterProvider.get();
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        // Both listeners share the same fragment, activity and strategy; the last argument is 0
        // for the positive button and 1 for the negative one.
        builder.setPositiveButton(dialogSpec.getOkResId(), new ConfirmationClickListener(this, activity, resultStrategy, 0));
        builder.setNegativeButton(dialogSpec.getCancelResId(), new ConfirmationClickListener(this, activity, resultStrategy, 1));
        // A message resource id takes precedence over the message string, and when both are null
        // the builder gets a null string. The title follows the same rule, and the checks below
        // make the same choice again.
        Integer messageResId = dialogSpec.getMessageResId();

        if (messageResId != null) {
            builder.setMessage(dialogSpec.getMessageResId());
        } else {
            builder.setMessage(dialogSpec.getMessageString());
        }
        if (dialogSpec.getTitleResId() != null) {
            builder.setTitle(dialogSpec.getTitleResId());
        } else {
            builder.setTitle(dialogSpec.getTitleString());
        }
        if (dialogSpec.getMessageResId() == null) {
            builder.setMessage(dialogSpec.getMessageString());
        } else {
            builder.setMessage(dialogSpec.getMessageResId());
        }
        if (dialogSpec.getTitleResId() == null) {
            builder.setTitle(dialogSpec.getTitleString());
        } else {
            builder.setTitle(dialogSpec.getTitleResId());
        }
        return builder.create();
    }


    @Override
    public final void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        // Runs after the superclass has handled the dismissal. Only a target fragment that
        // implements DismissListener is told; any other target, or no target, is ignored.
        Fragment targetFragment = getTargetFragment();
        if (targetFragment instanceof DismissListener) {
            DismissListener dismissListener = (DismissListener) targetFragment;
            getTag();
            dismissListener.onConfirmationDismissed();
        }
    }

    /**
     * Each way of creating the dialog goes through newInstance and then setResultStrategy, so both
     * argument keys are present before onCreateDialog reads them.
     */
    public static final class ConfirmationDialogFactory {
        /**
         * Writes into the fragment's existing argument Bundle rather than creating one, so it must
         * come after newInstance; a fragment with no arguments throws IllegalArgumentException.
         */
        public static void setResultStrategy(ConfirmationDialogFragment fragment,
                ResultStrategy resultStrategy) {
            Bundle args = fragment.getArguments();
            if (args == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            args.putParcelable("result_strategy", resultStrategy);
        }

        /**
         * Creates a fresh Bundle holding only the spec; a result strategy still has to be added
         * before the dialog is shown.
         */
        public static ConfirmationDialogFragment newInstance(DialogSpec dialogSpec) {
            ConfirmationDialogFragment result = new ConfirmationDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("dialog_spec", dialogSpec);
            result.setArguments(bundle);
            return result;
        }

        /**
         * Only an activity that implements ConfirmationHost is accepted, otherwise
         * IllegalArgumentException. The stored ReturnResultToActivity strategy carries no data.
         */
        public static ConfirmationDialogFragment newInstanceForActivity(
                FragmentActivity activity, DialogSpec dialogSpec) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            if (!(activity instanceof ConfirmationHost)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            ConfirmationDialogFragment fragment = newInstance(dialogSpec);
            setResultStrategy(fragment, new ResultStrategy.ReturnResultToActivity());
            return fragment;
        }

        /**
         * The data Intent is not null-checked and may be null; it travels inside the strategy. The
         * request code is registered through setTargetFragment, which is also where onDismiss
         * finds its DismissListener.
         */
        public static ConfirmationDialogFragment newInstanceForTargetFragment(DialogSpec dialogSpec,
                Fragment targetFragment, int requestCode, Intent data) {
            Intrinsics.checkNotNullParameter(targetFragment, "targetFragment");
            ConfirmationDialogFragment fragment = newInstance(dialogSpec);
            setResultStrategy(fragment, new ResultStrategy.ReturnResultToTargetFragment(data));
            fragment.setTargetFragment(targetFragment, requestCode);
            return fragment;
        }
    }

    /**
     * Any activity passed to newInstanceForActivity must implement this.
     */
    public interface ConfirmationHost {
        void onConfirmed(String tag);

        void onCancelled();
    }

    /**
     * Immutable text description of the dialog. The title and the message may each be a nullable
     * resource id or a nullable string, while both button labels are plain int resource ids.
     */
    public static final class DialogSpec implements BaseParcelable {

        private final int cancelResId;
        private final Integer messageResId;
        private final String messageString;
        private final int okResId;
        private final Integer titleResId;
        private final String titleString;

        public static final Companion Companion = new Companion();

        public static final class Companion {}

        /**
         * Reads the fields in exactly the order writeToParcel writes them: title id, title string,
         * message id, message string, OK id, Cancel id. Changing one side without the other mixes
         * up the fields.
         */
        public static final Creator<DialogSpec> CREATOR = new Creator() {
            @Override
            public final Object createFromParcel(Parcel source) {
                Intrinsics.checkNotNullParameter(source, "source");
                return new DialogSpec(
                        (Integer) source.readValue(Integer.TYPE.getClassLoader()),
                        source.readString(),
                        (Integer) source.readValue(Integer.TYPE.getClassLoader()),
                        source.readString(),
                        source.readInt(),
                        source.readInt());
            }

            @Override
            public final Object[] newArray(int size) {
                return new DialogSpec[size];
            }
        };

        public DialogSpec(Integer titleResId, String titleString, Integer messageResId,
                String messageString, int okResId, int cancelResId) {
            this.titleResId = titleResId;
            this.titleString = titleString;
            this.messageResId = messageResId;
            this.messageString = messageString;
            this.okResId = okResId;
            this.cancelResId = cancelResId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Compares all six fields; Intrinsics.areEqual treats two nulls as equal, so specs with
         * the same missing title still match.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DialogSpec)) {
                return false;
            }
            DialogSpec dialogSpec = (DialogSpec) o;
            if (!Intrinsics.areEqual(titleResId, dialogSpec.titleResId)) {
                return false;
            }
            if (!Intrinsics.areEqual(titleString, dialogSpec.titleString)) {
                return false;
            }
            if (!Intrinsics.areEqual(messageResId, dialogSpec.messageResId)) {
                return false;
            }
            if (!Intrinsics.areEqual(messageString, dialogSpec.messageString)) {
                return false;
            }
            if (okResId != dialogSpec.okResId) {
                return false;
            }
            return cancelResId == dialogSpec.cancelResId;
        }

        public final int getCancelResId() {
            return cancelResId;
        }

        public final Integer getMessageResId() {
            return messageResId;
        }

        public final String getMessageString() {
            return messageString;
        }

        public final int getOkResId() {
            return okResId;
        }

        public final Integer getTitleResId() {
            return titleResId;
        }

        public final String getTitleString() {
            return titleString;
        }

        /**
         * Null fields contribute 0 to a running multiply-by-31 chain. Example: title id and title
         * string null, messageResId 5, no message string gives i2 0, res 0, i3 (0+5)*31=155, and
         * 155*31=4805 is passed to HashCodes.combine with okResId. Integer.hashCode(cancelResId)
         * is the cancel id itself and is added to that result.
         */
        @Override
        public int hashCode() {
            int i = 0;
            int i2 = (titleResId == null ? 0 : titleResId.hashCode()) * 31;
            String titleText = titleString;
            int res = (i2 + (titleText == null ? 0 : titleText.hashCode())) * 31;
            Integer messageRes = messageResId;
            int i3 = (res + (messageRes == null ? 0 : messageRes.hashCode())) * 31;
            String messageText = messageString;
            if (messageText != null) {
                i = messageText.hashCode();
            }
            return Integer.hashCode(cancelResId) + HashCodes.combine(okResId, (i3 + i) * 31, 31);
        }

        /**
         * Lists every field by name; the last value and the closing parenthesis are handed to
         * StringBuilderHelper to produce the final string.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("DialogSpec(titleResId=");
            sb.append(titleResId);
            sb.append(", titleString=");
            sb.append(titleString);
            sb.append(", messageResId=");
            sb.append(messageResId);
            sb.append(", messageString=");
            sb.append(messageString);
            sb.append(", okResId=");
            sb.append(okResId);
            sb.append(", cancelResId=");
            return StringBuilderHelper.appendAndToString(sb, cancelResId, ')');
        }

        /**
         * The nullable Integers go through writeValue, which records a type tag and so can carry
         * null. The two non-null ids use writeInt.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            dest.writeValue(this.titleResId);
            dest.writeString(this.titleString);
            dest.writeValue(this.messageResId);
            dest.writeString(this.messageString);
            dest.writeInt(this.okResId);
            dest.writeInt(this.cancelResId);
        }
    }

    /**
     * The fields are public, so the string fields can be set directly; the two setters below clear
     * the matching string when a resource id is chosen.
     */
    public static final class DialogSpecBuilder {
        public Integer messageResId;
        public String messageString;
        public Integer okResId;
        public Integer cancelResId;
        public Integer titleResId;
        public String titleString;

        /**
         * Clearing messageString means the built spec carries only the resource id as its message
         * source.
         */
        public final DialogSpecBuilder setMessageResId(int messageResId) {
            this.messageResId = messageResId;
            this.messageString = null;
            return this;
        }

        public final DialogSpecBuilder setTitleResId(int titleResId) {
            this.titleResId = titleResId;
            this.titleString = null;
            return this;
        }

        /**
         * Fails with IllegalArgumentException when neither message field is set, but the title may
         * stay empty. Unset button ids fall back to android.R.string.ok and
         * android.R.string.cancel. For example, a builder with only setMessageResId(5) yields
         * okResId android.R.string.ok and cancelResId android.R.string.cancel.
         */
        public final DialogSpec build() {
            if (messageResId == null && messageString == null) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            Integer titleRes = this.titleResId;
            String titleText = this.titleString;
            Integer messageRes = this.messageResId;
            String messageText = this.messageString;
            Integer okRes = this.okResId;
            int intValue = okRes == null ? android.R.string.ok : okRes.intValue();
            Integer cancelRes = this.cancelResId;
            return new DialogSpec(titleRes, titleText, messageRes, messageText, intValue,
                    cancelRes == null ? android.R.string.cancel : cancelRes.intValue());
        }
    }

    public interface DismissListener {
        void onConfirmationDismissed();
    }

    /**
     * Each nested subclass has its own CREATOR, so getParcelable in onCreateDialog returns the
     * exact subtype that was stored.
     */
    public static abstract class ResultStrategy implements BaseParcelable {

        /**
         * Carries a non-null Intent; the constructor rejects null through Intrinsics.
         */
        public static final class StartActivity extends ResultStrategy {
            public static final Companion Companion = new Companion();
            private final Intent intent;

            /**
             * Reads back the single Intent that writeToParcel writes.
             */
            public static final Creator<StartActivity> CREATOR = new Creator() {
                @Override
                public final Object createFromParcel(Parcel source) {
                    Intrinsics.checkNotNullParameter(source, "source");
                    return new StartActivity((Intent) ParcelReader.readParcelable(Intent.class, source));
                }

                @Override
                public final Object[] newArray(int i) {
                    return new StartActivity[i];
                }
            };

            public static final class Companion {}

            public StartActivity(Intent intent) {
                super(null);
                Intrinsics.checkNotNullParameter(intent, "intent");
                this.intent = intent;
            }

            public final Intent getIntent() {
                return this.intent;
            }

            @Override
            public final void writeToParcel(Parcel dest, int flags) {
                Intrinsics.checkNotNullParameter(dest, "dest");
                dest.writeParcelable(this.intent, flags);
            }
        }

        /**
         * Holds no state: writeToParcel writes nothing and the CREATOR reads nothing, so every
         * unparcelled instance is a fresh empty object.
         */
        public static final class ReturnResultToActivity extends ResultStrategy {
            public static final Companion Companion = new Companion();

            public static final Creator<ReturnResultToActivity> CREATOR = new Creator() {
                @Override
                public final Object createFromParcel(Parcel source) {
                    Intrinsics.checkNotNullParameter(source, "source");
                    return new ReturnResultToActivity();
                }

                @Override
                public final Object[] newArray(int i) {
                    return new ReturnResultToActivity[i];
                }
            };

            public static final class Companion {}

            public ReturnResultToActivity() {
                super(null);
            }

            @Override
            public final void writeToParcel(Parcel dest, int flags) {
                Intrinsics.checkNotNullParameter(dest, "dest");
            }
        }

        /**
         * Carries an optional Intent, which is null when none is given, and parcels it with
         * writeParcelable.
         */
        public static final class ReturnResultToTargetFragment extends ResultStrategy {
            public static final Companion Companion = new Companion();
            private final Intent intent;

            public static final Creator<ReturnResultToTargetFragment> CREATOR = new Creator() {
                @Override
                public final Object createFromParcel(Parcel source) {
                    Intrinsics.checkNotNullParameter(source, "source");
                    Parcelable readParcelable = source.readParcelable(Intent.class.getClassLoader());
                    return new ReturnResultToTargetFragment((Intent) readParcelable);
                }

                @Override
                public final Object[] newArray(int i) {
                    return new ReturnResultToTargetFragment[i];
                }
            };

            public static final class Companion {}

            /**
             * Passes mask 1, so the three-argument constructor below picks the default null
             * intent.
             */
            public ReturnResultToTargetFragment() {
                this(null, 1, null);
            }

            public ReturnResultToTargetFragment(Intent intent) {
                super(null);
                this.intent = intent;
            }

            /**
             * Bit 0 of the mask selects the default: with mask 1 the given intent is ignored and
             * null is used, and with mask 0 it is kept.
             */
            public ReturnResultToTargetFragment(Intent intent, int i, DefaultConstructorMarker defaultConstructorMarker) {
                this((i & 1) != 0 ? null : intent);
            }

            public final Intent getIntent() {
                return this.intent;
            }

            @Override
            public final void writeToParcel(Parcel dest, int flags) {
                Intrinsics.checkNotNullParameter(dest, "dest");
                dest.writeParcelable(this.intent, flags);
            }
        }

        /**
         * The nested subclasses call this with null; it forwards to the private no-argument
         * constructor.
         */
        public /* synthetic */ ResultStrategy(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        private ResultStrategy() {
        }
    }
}
