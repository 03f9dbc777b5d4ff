/*
 * Splits two-factor code entry across one box per digit, taken from the inflated container in
 * reading order. Each box gets a TextChangedAction subscription, held in digitSubscriptions until
 * the view is detached, which either moves focus to the next empty box after one character or
 * spreads a full pasted code over all boxes. The completeness observable combines a non-empty flag
 * per box, and getInputCode joins the boxes in list order. The list order set by loadInputBoxes
 * therefore drives focus, pasting, reading and which box gets the editor action listener.
 */
package com.zendesk.toolkit.android.signin.widgets;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import rx.Observable;
import rx.Subscription;

import com.zendesk.toolkit.android.signin.R;
import com.zendesk.util.StringUtils;

import com.jakewharton.rxbinding.widget.RxTextView;

import rx.functions.Func1;
import rx.functions.FuncN;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * An enhanced implementation of {@link TwoFactorAuthenticationInputWidget} that
 * allows to input the code with several smaller {@link android.widget.EditText},
 * one per digit.
 */
class DefaultTwoFactorAuthenticationInputWidget extends LinearLayout implements TwoFactorAuthenticationInputWidget {

    private int authenticationCodeLength;
    private List<EditText> codeDigits;
    /**
     * Holds the per-box subscriptions made in init so that onDetachedFromWindow can release them
     * together.
     */
    private CompositeSubscription digitSubscriptions;

    public DefaultTwoFactorAuthenticationInputWidget(Context context) {
        super(context);
        init(context);
    }

    private void createTextChangeSubscriptions() {
        for (int i = 0; i < codeDigits.size(); i++) {
            final Subscription subscription = RxTextView.textChanges(codeDigits.get(i))
                    .subscribe(new TextChangedAction(i, authenticationCodeLength, codeDigits));
            digitSubscriptions.add(subscription);
        }
    }

    private void init(Context context) {
        View.inflate(context, R.layout.toolkit_android_signin_widget_default_2fa_input, this);
        LinearLayout inputBoxesContainer = findViewById(R.id.two_factor_authentication_box_container);

        authenticationCodeLength = getResources().getInteger(R.integer.toolkit_android_signin_2fa_code_length);
        codeDigits = new ArrayList<>(authenticationCodeLength);
        digitSubscriptions = new CompositeSubscription();
        boolean rtl = getResources().getBoolean(R.bool.toolkit_android_signin_is_rtl);
        loadInputBoxes(inputBoxesContainer, rtl);
        // Must run after loadInputBoxes, because it subscribes one action for each box already in
        // codeDigits.
        createTextChangeSubscriptions();
    }

    /**
     * Read all the child EditText of inputBoxesContainer and store them in codeDigits
     */
    private void loadInputBoxes(LinearLayout inputBoxesContainer, boolean rtl) {
        for (int i = 0; i < authenticationCodeLength; i++) {
            // The container must have at least authenticationCodeLength children, and each one is
            // cast to EditText without a check.
            EditText digit = (EditText) inputBoxesContainer.getChildAt(i);
            codeDigits.add(digit);
        }
        if (rtl) {
            // For right-to-left layouts the list is reversed so that index 0 is the first digit in
            // reading order.
            Collections.reverse(codeDigits);
        }
    }

    @Override
    public final void clear() {
        for (EditText digit : codeDigits) {
            digit.setText("");
        }
    }

    @Override
    public final void focus() {
        // Index 0 is the first digit in reading order, also in right-to-left layouts.
        codeDigits.get(0).requestFocus();
    }

    @Override
    public Observable<Boolean> getCodeCompleteObservable() {
        List<Observable<Boolean>> observables = new ArrayList<>();
        for (EditText digit : codeDigits) {
            Observable<Boolean> obs = RxTextView.textChanges(digit)
                    .map(new Func1<CharSequence, Boolean>() {
                        @Override
                        public Boolean call(CharSequence text) {
                            return text.length() > 0;
                        }
                    });
            observables.add(obs);
        }
        // combineLatest waits until every box has emitted once; RxBinding's textChanges emits the
        // current text on subscribe, so a first value arrives at once. With three boxes holding
        // "1", "" and "3" the flags are true, false, true and the result is false.
        return Observable.combineLatest(observables, new FuncN<Boolean>() {
            @Override
            public Boolean call(Object... args) {
                for (Object arg : args) {
                    boolean b = (Boolean) arg;
                    if (!b) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    @Override
    public String getInputCode() {
        // Boxes are joined in list order, so a right-to-left layout still yields the digits in
        // reading order.
        StringBuilder code = new StringBuilder();
        for (EditText digit : codeDigits) {
            String codeDigit = digit.getText().toString();
            code.append(codeDigit);
        }
        return code.toString();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the per-box actions made in init; nothing in this class creates them again on a
        // later attach.
        if (digitSubscriptions != null) {
            digitSubscriptions.unsubscribe();
        }
    }

    @Override
    public final void setOnEditorActionListenerForInput(TextView.OnEditorActionListener listener) {
        // The last box in reading order receives the editor action, where typing of the code ends.
        codeDigits.get(authenticationCodeLength - 1).setOnEditorActionListener(listener);
    }

    /**
     * Reacts to text changes in the one box picked by digitIndex; all actions share the widget's
     * codeDigits list, so each one can change every box.
     */
    public static class TextChangedAction implements rx.functions.Action1<CharSequence> {
        private static final int DIGIT_BOX_MAXIMUM_LENGTH = 1;
        private final int digitIndex;
        private final int authenticationCodeLength;
        private final List<EditText> codeDigits;

        @Override
        public void call(CharSequence charSequence) {
            handleNewValue(digitIndex, charSequence.toString());
        }

        public TextChangedAction(int digitIndex, int authenticationCodeLength, List<EditText> codeDigits) {
            this.digitIndex = digitIndex;
            this.authenticationCodeLength = authenticationCodeLength;
            this.codeDigits = codeDigits;
        }

        /**
         * Handles the editor's change in value when a single
         * code input has been typed
         */
        private void handleCodeInputInTheBox(int digitIndex) {
            // After the first single character is typed, every box is capped at one character.
            setDigitBoxesMaximumLength(DIGIT_BOX_MAXIMUM_LENGTH);
            int nextBoxPosition = digitIndex + 1;

            // The upper bound stops at the last box, which has no next box. Focus moves forward
            // only when the next box is still empty, so editing an earlier digit leaves focus
            // there if the following box is already filled.
            if (nextBoxPosition > 0 && nextBoxPosition < codeDigits.size()) {
                EditText nextBox = codeDigits.get(nextBoxPosition);
                if (StringUtils.isEmpty(nextBox.getText().toString())) {
                    codeDigits.get(digitIndex).clearFocus();
                    nextBox.requestFocus();
                }
            }
        }

        /**
         * Handles the editor's change in value in the scenario that
         * the whole code was just pasted in the editor
         */
        private void handleCodePastedInTheBox(String fullCode) {
            // Character i of the pasted string goes to box i: with a code length of 6, pasting
            // "123456" into any box puts "1" in box 0 through "6" in box 5. Each setText emits a
            // one-character change to that box's own action.
            for (int i = 0; i < codeDigits.size(); i++) {
                EditText digit = codeDigits.get(i);
                digit.setText(String.valueOf(fullCode.charAt(i)), TextView.BufferType.EDITABLE);
                // The filter is set after the text, so the single character goes in and later
                // input in that box is capped at one.
                digit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(DIGIT_BOX_MAXIMUM_LENGTH)});
            }
        }

        private void handleNewValue(int digitIndex, String value) {
            int inputLength = value.length();
            // Chooses by length alone: the full code length means a paste, exactly one character
            // means a typed digit, and anything else, such as an empty box after a deletion, is
            // ignored.
            if (inputLength == authenticationCodeLength) {
                handleCodePastedInTheBox(value);
            } else if (inputLength == DIGIT_BOX_MAXIMUM_LENGTH) {
                handleCodeInputInTheBox(digitIndex);
            }
        }

        private void setDigitBoxesMaximumLength(int maximumLength) {
            for (EditText digit : codeDigits) {
                digit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maximumLength)});
            }
        }
    }

}
