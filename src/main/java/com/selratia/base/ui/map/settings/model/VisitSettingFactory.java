/*
 * Builds a VisitSetting from the three values that viewStates combines. They arrive as the
 * visitsOnAccount flag, the visit-mode flag and the lead working lists, and are reordered to fit
 * the VisitSetting constructor, which takes the list first. The two flags are unboxed from
 * Boolean.
 */
package com.selratia.base.ui.map.settings.model;

import com.selratia.base.api.model.WorkingList;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

import java.util.List;

public final class VisitSettingFactory extends FunctionReferenceImpl implements Function3 {
    public static final VisitSettingFactory INSTANCE;
    static {
        VisitSettingFactory factory = new VisitSettingFactory(3, MapSettingsRepository.VisitSetting.class, "<init>", "<init>(ZZLjava/util/List;)V", 0);
        INSTANCE = factory;
    }

    @Override
    public final Object invoke(Object visitsOnAccount, Object mapVisitMode, Object leadSolleVio) {
        return new MapSettingsRepository.VisitSetting((List<WorkingList>)leadSolleVio, (Boolean)visitsOnAccount, (Boolean)mapVisitMode);
    }

    public VisitSettingFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
