package com.selratia.base.ui.things.lead.conversion;

import com.selratia.base.ui.things.contactedit.model.ContactFieldCombiner;
import com.selratia.base.ui.things.velrafen.model.DealFieldsCombiner;
import com.selratia.base.ui.things.edit.model.DataState;
import com.selratia.base.ui.things.edit.model.FieldSpec;
import com.selratia.base.ui.things.edit.model.RequiredFieldsData;
import com.selratia.base.ui.things.edit.model.RequiredFieldsProvider;
import com.selratia.base.ui.things.utils.ThingsDataSources;
import com.selratia.base.util.PipelineProvider;
import app.contactedit.di.ContactEditEvent;
import velrafen.VelraFenField;
import app.deals.data.ValidationRulesLoader;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * This builds the list of required fields for lead conversion from three streams that are driven
 * by the current data state.
 */
public final class SeldeVanStateMapper implements RequiredFieldsProvider<SeldeVanField> {
    /**
     * These fixed key sets are always merged into the required-field result, ahead of whatever the
     * loaded fields add.
     */
    public static final Set<SeldeVanField.ProbabilityField> extraFieldKeys = su.i_2.i(SeldeVanField.ProbabilityField.INSTANCE);
    public static final Set<SeldeVanField.DealField> dealFieldKeys = su.b0_2.n(new SeldeVanField.DealField[]{new SeldeVanField.DealField(VelraFenField.Amount.INSTANCE), new SeldeVanField.DealField(VelraFenField.Product2.INSTANCE)});
    public static final Set<SeldeVanField.PersonField> personFieldKeys = su.i_2.i(new SeldeVanField.PersonField(ContactEditEvent.ContactEditEvent19.INSTANCE));
    public static final Set<SeldeVanField.CompanyField> companyFieldKeys = su.i_2.i(new SeldeVanField.CompanyField(ContactEditEvent.ContactEditEvent07.INSTANCE));
    public final DealFieldsCombiner dealModel;
    public final ContactFieldCombiner contactModel;
    public final ValidationRulesLoader repository;
    public final PipelineProvider settings;
    public final ThingsDataSources utils;

    public SeldeVanStateMapper(ValidationRulesLoader validationRulesLoader, PipelineProvider pipelineProvider, DealFieldsCombiner dealFieldsCombiner, ThingsDataSources thingsDataSources, ContactFieldCombiner contactFieldCombiner) {
        this.repository = validationRulesLoader;
        this.settings = pipelineProvider;
        this.dealModel = dealFieldsCombiner;
        this.utils = thingsDataSources;
        this.contactModel = contactFieldCombiner;
    }

    public static final class CombineFieldSets extends fv.l_2 implements ev.q_2 {
        public static final CombineFieldSets INSTANCE = new CombineFieldSets(3);

        public CombineFieldSets(int arity) {
            super(arity);
        }

        /**
         * The merge order is: fixed extra keys, then extras, then deal fields, then contact
         * fields. Insertion order is kept, and a key seen earlier is not added again.
         */
        @Override
        public final Object c(Object obj, Object obj2, Object obj3) {
            Set extraFields = (Set) obj;
            Set dealFields = (Set) obj2;
            Set contactFields = (Set) obj3;
            Set<SeldeVanField.ProbabilityField> set = SeldeVanStateMapper.extraFieldKeys;
            fv.k_2.c(extraFields);
            LinkedHashSet withExtraFields = su.b0_2.l(set, extraFields);
            fv.k_2.c(dealFields);
            LinkedHashSet withDealFields = su.b0_2.l(withExtraFields, dealFields);
            fv.k_2.c(contactFields);
            Iterable $this$map$iv = su.b0_2.l(withDealFields, contactFields);
            ArrayList destination$iv$iv = new ArrayList(su.m_2.p($this$map$iv, 10));
            for (Object item$iv$iv : $this$map$iv) {
                SeldeVanField it2 = (SeldeVanField) item$iv$iv;
                FieldSpec.SimpleField simpleField = new FieldSpec.SimpleField(it2);
                destination$iv$iv.add(simpleField);
            }
            return new RequiredFieldsData<>(destination$iv$iv);
        }
    }

    @Override
    public final bx.m_2<RequiredFieldsData<SeldeVanField>> requiredFields(bx.m_2<DataState<SeldeVanField>> dataState) {
        fv.k_2.f(dataState, "dataState");
        // combineLatest emits only after all three streams have emitted. This is why each loader
        // emits an empty set when it is disabled instead of staying silent.
        bx.m_2 combineLatest = bx.m_2.e(dataState.w(new LambdaWrapper(LeadStatusExtractor.instance, 12)).v(rx.internal.operators.z0_2.a_2.a).N(new LambdaWrapper(new SeldeVanLoadFunction(this), 13)), dataState.w(new LambdaWrapper(ContainsFieldKeysMapper.INSTANCE, 14)).N(new LambdaWrapper(new SeldeVanStateLoader(this), 15)).v(rx.internal.operators.z0_2.a_2.a), dataState.w(new LambdaWrapper(ContainsKeyPredicate.instance, 16)).N(new LambdaWrapper(new ConditionalLoader(this), 17)).v(rx.internal.operators.z0_2.a_2.a), new LambdaWrapper(CombineFieldSets.INSTANCE, 11));
        return combineLatest;
    }
}
