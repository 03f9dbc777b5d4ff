/*
 * One function class holds seven behaviours, picked by caseIndex and exposed as seven shared
 * constants. Indices 0 to 2 reduce a query's row list to its single element. Indices 3 and 5 test
 * an ActivityResult for RESULT_OK, and 4 discards the result. Index 6 reads a mentioned user out
 * of the result's intent extras.
 */
package app.visits.geo;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;

import kotlin.collections.CollectionsKt;
import com.selratia.base.api.model.User;
import com.selratia.base.api.model.Visit;
import com.selratia.base.api.model.VisitAssociation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.List;

public final class ActivityResultMapper extends Lambda implements Function1 {
    public static final ActivityResultMapper FIRST_CONTACT_LINK = new ActivityResultMapper(1, 0);
    public static final ActivityResultMapper FIRST_ENTITY = new ActivityResultMapper(1, 1);
    public static final ActivityResultMapper FIRST_MEMBER = new ActivityResultMapper(1, 2);
    public static final ActivityResultMapper RESULT_OK_CHECK = new ActivityResultMapper(1, 3);
    public static final ActivityResultMapper UNIT_RESULT = new ActivityResultMapper(1, 4);
    public static final ActivityResultMapper RESULT_OK_CHECK_ALT = new ActivityResultMapper(1, 5);
    public static final ActivityResultMapper MENTION_USER_FROM_RESULT = new ActivityResultMapper(1, 6);

    /**
     * Selects the branch in invoke; indices 0 to 5 have their own case, and every other value, 6
     * included, runs the default branch.
     */
    public final int caseIndex;

    public ActivityResultMapper(int arity, int caseIndex) {
        super(arity);
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.caseIndex) {
            case 0:
                // singleOrNull yields the element only when the list holds exactly one; an empty
                // list and a list of two associations both give null. A null list fails the check
                // first.
                List items = (List<VisitAssociation>) value;
                Intrinsics.checkNotNull(items);
                return (VisitAssociation) CollectionsKt.singleOrNull(items);
            case 1:
                List items2 = (List<User>) value;
                Intrinsics.checkNotNull(items2);
                return (User) CollectionsKt.singleOrNull(items2);
            case 2:
                List items3 = (List<Visit>) value;
                Intrinsics.checkNotNull(items3);
                return (Visit) CollectionsKt.singleOrNull(items3);
            case 3:
                ActivityResult it = (ActivityResult) value;
                Intrinsics.checkNotNullParameter(it, "it");
                // RESULT_OK is -1, so a cancelled result with code 0 maps to false.
                return it.resultCode == Activity.RESULT_OK;
            case 4:
                Intrinsics.checkNotNullParameter((ActivityResult) value, "it");
                // Any non-null result maps to Unit, so only the fact that a result arrived is
                // kept.
                return Unit.INSTANCE;
            case 5:
                ActivityResult it2 = (ActivityResult) value;
                Intrinsics.checkNotNullParameter(it2, "it");
                return it2.resultCode == Activity.RESULT_OK;
            default:
                // A missing intent, email, name or extras bundle makes the checks throw. A missing
                // current-user flag falls back to false, and a missing mention_position falls back
                // to 0 through Bundle.getInt.
                ActivityResult result = (ActivityResult) value;
                Intrinsics.checkNotNullParameter(result, "it");
                Intent data = result.data;
                Intrinsics.checkNotNull(data);
                String stringExtra = data.getStringExtra("extra_user_email");
                Intrinsics.checkNotNull(stringExtra);
                String stringExtra2 = data.getStringExtra("extra_user_name");
                Intrinsics.checkNotNull(stringExtra2);
                boolean booleanExtra = data.getBooleanExtra("extra_is_current_user", false);
                BaseBundle bundleExtra = data.getBundleExtra("arg_extras");
                Intrinsics.checkNotNull(bundleExtra);
                // Arguments go in the order email, position, current-user flag, name.
                return new UserMention(stringExtra, bundleExtra.getInt("mention_position"), booleanExtra, stringExtra2);
        }
    }
}
