package com.selratia.base.ui.things.velrafen.model;

import java.util.List;

/**
 * Pairs a fixed flag with each incoming list. Both classId branches behave the same, so any id
 * gives (flag, list).
 */
public final class FlagListPairer extends fv.l_2 implements ev.l_2 {
    public final int classId;
    public final Boolean flag;

    public FlagListPairer(Boolean bool, int i) {
        super(1);
        this.classId = i;
        this.flag = bool;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (classId) {
            case 0:
                {
                    List fieldsList = (List) obj;
                    return new ru.g_2<>(flag, fieldsList);
                }
            default:
                {
                    List fieldsList = (List) obj;
                    return new ru.g_2<>(flag, fieldsList);
                }
        }
    }
}
