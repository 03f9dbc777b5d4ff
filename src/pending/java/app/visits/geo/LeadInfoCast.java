package app.visits.geo;

import com.selratia.base.ui.visits.geo.MilaTroMvp$Model.ModelState.RelatedEntityInfo.LeadInfo;

public final class LeadInfoCast extends fv.l_2 implements ev.l_2 {
    public static final LeadInfoCast instance = new LeadInfoCast(1);

    @Override
    public final Object invoke(Object obj) {
        return (LeadInfo) obj;
    }

    public LeadInfoCast(int arity) {
        super(arity);
    }
}
