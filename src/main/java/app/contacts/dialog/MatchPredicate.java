/*
 * A Guava Predicate whose test is chosen by kind; it casts both the input and the stored value to
 * that kind's types. Kind 0 matches a phone item whose number equals the fragment's phoneNumber,
 * compared null-safely. Kind 1 delegates to CardViewCardData.isListAttribute and kind 2 compares
 * HybridIds. Any other kind checks that a collection of call tag types contains the value.
 */
package app.contacts.dialog;

import com.selratia.base.telderen.Attribute;
import com.selratia.base.telderen.HybridId;
import com.selratia.base.ui.smartlist.CardViewCardData;
import com.google.common.base.Predicate;

import app.calllog.CallTag;
import app.cards2.AttributeCardSpecProvider;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

public final class MatchPredicate implements Predicate {
    public final Object value;
    /**
     * An input or value that doesn't fit the kind's casts throws ClassCastException when applied.
     */
    public final int kind;

    public MatchPredicate(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final boolean apply(Object input) {
        switch (this.kind) {
            case 0:
                AddPhoneNumberDialogFragment.PhoneNumberItem phoneNumberItem = (AddPhoneNumberDialogFragment.PhoneNumberItem) input;
                AddPhoneNumberDialogFragment fragment = (AddPhoneNumberDialogFragment) this.value;
                return Intrinsics.areEqual(phoneNumberItem.number, fragment.phoneNumber);
            case 1:
                return CardViewCardData.isListAttribute((AttributeCardSpecProvider) this.value, (Attribute) input);
            case 2:
                return ((HybridId) input).isEqualTo((HybridId) this.value);
            default:
                return ((Collection<CallTag.CallTagType>) input).contains((CallTag.CallTagType) this.value);
        }
    }
}
