package app.lead.edit;

import com.selratia.base.api.model.CompanyField;
import com.selratia.base.ui.things.edit.model.LeadCustomFieldDefinition;
import com.selratia.base.ui.things.edit.model.SelectedFieldsSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import galsara.GalsaRaAction;
import galsara.GalsaRaEvent;
import galsara.GalsaRaParams;

import app.mapcluster.DelegatingCallback;

public final class ThingsFieldsSource implements SelectedFieldsSource<GalsaRaEvent> {
    /**
     * Every standard lead field event. It is combined with the custom fields for normal edits.
     */
    public static final Set<GalsaRaEvent> ALL_FIELDS = su.b0_2.n(new GalsaRaEvent[]{GalsaRaEvent.EventK.INSTANCE, GalsaRaEvent.EventN.INSTANCE, GalsaRaEvent.EventB.INSTANCE, GalsaRaEvent.EventA0.INSTANCE, GalsaRaEvent.EventX.INSTANCE, GalsaRaEvent.EventW.INSTANCE, GalsaRaEvent.EventS.INSTANCE, GalsaRaEvent.EventQ.INSTANCE, GalsaRaEvent.EventF.INSTANCE, GalsaRaEvent.EventG.INSTANCE, GalsaRaEvent.EventD0.INSTANCE, GalsaRaEvent.EventV.INSTANCE, GalsaRaEvent.EventI.INSTANCE, GalsaRaEvent.EventL.INSTANCE, GalsaRaEvent.EventE.INSTANCE, GalsaRaEvent.EventR.INSTANCE, GalsaRaEvent.EventC0.INSTANCE, GalsaRaEvent.EventP.INSTANCE, GalsaRaEvent.EventB0.INSTANCE, GalsaRaEvent.EventH.INSTANCE, GalsaRaEvent.EventZ.INSTANCE, GalsaRaEvent.EventA.INSTANCE, GalsaRaEvent.EventY.INSTANCE, GalsaRaEvent.EventT.INSTANCE, GalsaRaEvent.EventC.INSTANCE, GalsaRaEvent.EventU.INSTANCE, GalsaRaEvent.EventM.INSTANCE, GalsaRaEvent.EventJ.INSTANCE});
    public final GalsaRaParams fieldsSource;
    public final LeadRepository thingsState;

    public ThingsFieldsSource(LeadRepository leadRepository, GalsaRaParams galsaRaParams) {
        this.thingsState = leadRepository;
        this.fieldsSource = galsaRaParams;
    }

    @Override // com.selratia.base.ui.things.edit.model.SelectedFieldsSource
    public final bx.m_2<Set<GalsaRaEvent>> getSelectedFields() {
        bx.m_2 scalarObservable;
        // A reassign edit selects only EventR and does not load custom fields.
        if (this.fieldsSource.action instanceof GalsaRaAction.ReassignAction) {
            Set set = su.i_2.i(GalsaRaEvent.EventR.INSTANCE);
            scalarObservable = new rx.internal.util.f_2<>(set);
        } else {
            // Other edits map each custom-field list to the full selection.
            scalarObservable = ((bx.m_2) this.thingsState.customFields.getValue()).w(new DelegatingCallback(9, MissingFieldsCalculator.INSTANCE)).v(rx.internal.operators.z0_2.a_2.a);
        }
        return scalarObservable;
    }

    /**
     * Builds the selected field set: one event per custom field plus ALL_FIELDS. EventM is dropped
     * when an Industry custom field exists.
     */
    public static final class MissingFieldsCalculator extends fv.l_2 implements ev.l_2 {
        public static final MissingFieldsCalculator INSTANCE = new MissingFieldsCalculator(1);

        public MissingFieldsCalculator(int i) {
            super(i);
        }

        @Override
        public final Object invoke(Object obj) {
            List<LeadCustomFieldDefinition> list = (List<LeadCustomFieldDefinition>) obj;
            boolean z = false;
            fv.k_2.c(list);
            Iterable<LeadCustomFieldDefinition> iterable = list;
            boolean z2 = iterable instanceof Collection;
            // An empty list skips the scan, so no Industry field is found.
            if (!z2 || !((Collection) iterable).isEmpty()) {
                Iterator<LeadCustomFieldDefinition> it2 = iterable.iterator();
                while (it2.hasNext()) {
                    if (fv.k_2.a(it2.next().meaning, CompanyField.IndustryField.INSTANCE)) {
                        z = true;
                        break;
                    }
                }
            }
            // The initial capacity is the list size, or 10 if the size is unknown.
            ArrayList arrayList = new ArrayList(su.m_2.p(iterable, 10));
            for (LeadCustomFieldDefinition leadCustomFieldDefinition : iterable) {
                arrayList.add(new GalsaRaEvent.CustomFieldEvent(leadCustomFieldDefinition.localId));
            }
            // Duplicate local ids collapse into one event.
            Set j0 = su.q_2.j0(arrayList);
            if (z) {
                Iterable iterable2 = ThingsFieldsSource.ALL_FIELDS;
                ArrayList arrayList2 = new ArrayList();
                for (Object obj2 : iterable2) {
                    if (!fv.k_2.a((GalsaRaEvent) obj2, GalsaRaEvent.EventM.INSTANCE)) {
                        arrayList2.add(obj2);
                    }
                }
                // Example: an Industry field among 3 customs gives 3 custom events plus 27
                // standard ones.
                return su.b0_2.l(j0, arrayList2);
            }
            return su.b0_2.l(j0, ThingsFieldsSource.ALL_FIELDS);
        }
    }
}
