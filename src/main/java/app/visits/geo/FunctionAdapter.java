/*
 * Wraps one Kotlin function together with an int kind so that it can be handed to rx operators as
 * a Func1, Func2 or Func5. The operator's arity decides which overload runs. The one-argument call
 * switches on kind and casts the target to the class that kind expects. The two-argument call
 * always invokes the target as a Function2, and the five-argument call builds the edit-mode model
 * state. Kind and target are fixed at construction, so a mismatched pair only fails with
 * ClassCastException when the adapter is first called.
 */
package app.visits.geo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Function;
import com.selratia.base.api.model.User;
import com.selratia.base.api.model.Visit;
import com.selratia.base.ui.visits.VisitNote;
import com.selratia.base.ui.visits.geo.MilaTroMvp;
import com.selratia.base.ui.visits.geo.MilaTroMvp.Model.ModelState.RelatedEntityInfo;
import com.selratia.base.ui.visits.geo.MilaTroMvp.Model.ModelState.RelatedEntityInfo.ContactInfo;
import com.selratia.base.ui.visits.geo.MilaTroMvp.Model.ModelState.RelatedEntityInfo.LeadInfo;
import com.selratia.base.ui.visits.geo.MilaTroMvp.Model.TalvaVioData;
import com.selratia.base.ui.visits.geo.model.EditMilaTroDataCombiner;
import kotlin.jvm.functions.Function2;
import com.selratia.base.ui.visits.geo.model.MilaTroModel.OutcomeMapper;
import com.selratia.base.ui.visits.geo.model.RemoteInsertMilaTroModel.RemoteValueExtractor;
import com.selratia.base.ui.visits.geo.model.VisitNoteExtractor;
import org.joda.time.DateTime;
import kotlin.jvm.functions.Function1;

// Adapts one wrapped function to the callback interfaces; kind selects which one it is.
public final class FunctionAdapter implements rx.functions.Func1, rx.functions.Func2, rx.functions.Func5 {
    /**
     * Selects the branch taken in call(Object); for example, RelatedEntityRepository uses kind 0
     * with LeadInfoCast.instance.
     */
    public final int kind;
    public final Function target;

    /**
     * Five-argument combiner for the edit screen. The target must be an EditMilaTroDataCombiner,
     * or the cast throws ClassCastException.
     */
    @Override
    public Object call(Object t1, Object t2, Object t3, Object t4, Object t5) {
        // The target is cast and null-checked, and the result is then built directly from the five
        // arguments.
        EditMilaTroDataCombiner tmp0 = (EditMilaTroDataCombiner) this.target;
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Visit visit = (Visit) t1;
        TalvaVioData outcomeData = (TalvaVioData) t2;
        RelatedEntityInfo relatedEntity = (RelatedEntityInfo) t3;
        User user = (User) t4;
        VisitNote structuredNotes = (VisitNote) t5;
        MilaTroMvp.Model.ModelState.EditMilaTroDataLoaded editMilaTroDataLoaded;
        // structuredNotes is the only argument allowed to be null. If any of the other four is
        // null, the combiner returns null instead of a state; a missing User, for example, yields
        // null.
        if (user != null && visit != null && outcomeData != null && relatedEntity != null) {
            String userName = user.name;
            DateTime visitedAt = visit.visitedAt;
            // Once all four inputs are present, a null user name or visit time throws
            // NullPointerException rather than producing null.
            Intrinsics.checkNotNull(userName);
            Intrinsics.checkNotNull(visitedAt);
            editMilaTroDataLoaded = new MilaTroMvp.Model.ModelState.EditMilaTroDataLoaded(userName, relatedEntity, visitedAt, outcomeData, structuredNotes);
        }
        else {
            editMilaTroDataLoaded = null;
        }
        return editMilaTroDataLoaded;
    }

    /**
     * Dispatches on kind. Each kind must be paired with a target of the matching class, or the
     * cast throws ClassCastException. Any kind without a case here, including 11 and 13 to 17, is
     * cast to Function1.
     */
    @Override
    public Object call(Object p0) {
        int i = this.kind;
        Object obj = this.target;
        switch(i) {
            case 0:
                // Kind 0 checks that the target is a LeadInfoCast and then casts p0 itself, which
                // has the same effect as invoking that target.
                Intrinsics.checkNotNullParameter(((LeadInfoCast)obj), "$tmp0");
                return (LeadInfo)p0;
            case 1:
                return ((Function1)obj).invoke(p0);
            case 2:
                return ((Function1)obj).invoke(p0);
            case 3:
                return ((ValidationOrBundleFunction)obj).invoke(p0);
            case 4:
                return ((LocationVerificationMapper)obj).invoke(p0);
            case 5:
                return ((Function1)obj).invoke(p0);
            case 6:
                return ((Function1)obj).invoke(p0);
            case 7:
                // Kinds 7 and 20 also cast the target's result to String, so a result of any other
                // type throws ClassCastException here.
                Intrinsics.checkNotNullParameter(((RemoteValueExtractor)obj), "$tmp0");
                return (String)((RemoteValueExtractor)obj).invoke(p0);
            case 8:
                return ((Function1)obj).invoke(p0);
            case 9:
                return ((Function1)obj).invoke(p0);
            case 10:
                return ((Function1)obj).invoke(p0);
            // Kinds 8 and 12 both route to Function1, so either kind needs that
            // target type.
            case 12:
                return ((Function1)obj).invoke(p0);
            case 18:
                // Kind 18 requires an OutcomeMapper, invokes it through Function1 and casts the
                // result to TalvaVioData.
                Intrinsics.checkNotNullParameter(((OutcomeMapper)obj), "$tmp0");
                return (TalvaVioData)((Function1)obj).invoke(p0);
            case 20:
                Intrinsics.checkNotNullParameter(((VisitNoteExtractor)obj), "$tmp0");
                return (String)((VisitNoteExtractor)obj).invoke(p0);
            case 21:
                // Kinds 21 and 23 share the ActivityResultMapper target class but cast its result
                // differently: kind 21 to Visit and kind 23 to User.
                Intrinsics.checkNotNullParameter(((ActivityResultMapper)obj), "$tmp0");
                return (Visit)((ActivityResultMapper)obj).invoke(p0);
            case 22:
                // Kind 22 expects a FirstContactInfo2 target and casts its result to ContactInfo.
                Intrinsics.checkNotNullParameter(((FirstContactInfo2)obj), "$tmp0");
                return (ContactInfo)((FirstContactInfo2)obj).invoke(p0);
            case 23:
                Intrinsics.checkNotNullParameter(((ActivityResultMapper)obj), "$tmp0");
                return (User)((ActivityResultMapper)obj).invoke(p0);
            case 24:
                return ((Function1)obj).invoke(p0);
            case 25:
                return ((Function1)obj).invoke(p0);
            case 26:
                return ((Function1)obj).invoke(p0);
            case 27:
                return ((Function1)obj).invoke(p0);
            default:
                break;
        }
        // Reached by every kind that has no case above, so an unlisted kind works as long as its
        // target is a Function1.
        return ((Function1)obj).invoke(p0);
    }

    /**
     * Kinds 13 to 16 have their own target types. Any other kind, including apply-only kinds, is
     * cast to Function1.
     */
    public void callAction(Object p0) {
        // Every branch invokes the target as a Function1 and drops the return value, so only the
        // target's side effects matter.
        switch(this.kind) {
            case 13:
                ((Function1)this.target).invoke(p0);
                return;
            case 14:
                ((Function1)this.target).invoke(p0);
                return;
            case 15:
                ((Function1)this.target).invoke(p0);
                return;
            case 16:
                ((Function1)this.target).invoke(p0);
                return;
            default:
                ((Function1)this.target).invoke(p0);
        }
    }

    @Override
    public Object call(Object p0, Object p1) {
        int i = this.kind;
        Object obj1 = this.target;
        switch(i) {
            // Only kind 11 pairs with a Function2. Every other kind reaching this method must hold
            // a Function2 too.
            case 11:
                // Both branches null-check the target and then invoke it with the two arguments in
                // their given order.
                Intrinsics.checkNotNullParameter(((Function2)obj1), "$tmp0");
                return ((Function2)obj1).invoke(p0, p1);
            default:
                Intrinsics.checkNotNullParameter(((Function2)obj1), "$tmp0");
                return ((Function2)obj1).invoke(p0, p1);
        }

    }

    public FunctionAdapter(Function target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
