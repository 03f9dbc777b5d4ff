package com.selratia.base.filtering2.filter_ui_parts_providers;

import com.selratia.base.permissions.PermissionItemType;

import java.util.List;
import java.util.Map;

/**
 * Single adapter object for many Rx callbacks; the tag picks which cast to apply to the wrapped
 * function's result.
 */
public final class RxFunctionAdapter implements gx.f_2, gx.g_2 {
    public final int tag;
    public final fv.l_2 obj;

    @Override // gx.f_2
    public Object call_2(Object o) {
        // Tags 17 and 20 are absent here and fall to default, which casts to bx.m_2.
        switch (tag) {
            case 0:
                return (bx.m_2) ((ev.l_2) this.obj).invoke(o);
            case 1:
                return (bx.m_2) ((ev.l_2) this.obj).invoke(o);
            case 2:
                {
                    ev.l_2 function = (ev.l_2) this.obj;
                    fv.k_2.f(function, "$tmp0");
                    return (List) function.invoke(o);
                }
            case 3:
                return (ru.g_2) ((ev.l_2) this.obj).invoke(o);
            case 4:
                return (List) ((ev.l_2) this.obj).invoke(o);
            case 5:
                return (List) ((ev.l_2) this.obj).invoke(o);
            case 6:
                {
                    ev.l_2 function = (ev.l_2) this.obj;
                    fv.k_2.f(function, "$tmp0");
                    return (List) function.invoke(o);
                }
            case 7:
                return (List) ((ev.l_2) this.obj).invoke(o);
            case 8:
                {
                    ev.l_2 function = (ev.l_2) this.obj;
                    fv.k_2.f(function, "$tmp0");
                    return (List) function.invoke(o);
                }
            case 9:
                return (List) ((ev.l_2) this.obj).invoke(o);
            case 10:
                {
                    ev.l_2 function = (ev.l_2) this.obj;
                    fv.k_2.f(function, "$tmp0");
                    return (List) function.invoke(o);
                }
            case 11:
                return (List) ((ev.l_2) this.obj).invoke(o);
            case 12:
                {
                    ev.l_2 function = (ev.l_2) this.obj;
                    fv.k_2.f(function, "$tmp0");
                    return (List) function.invoke(o);
                }
            case 13:
                return (List) ((ev.l_2) this.obj).invoke(o);
            case 14:
                {
                    // Tag 14 requires the wrapped object to be an ItemToIdNamePairMapper,
                    // otherwise the cast throws.
                    ItemToIdNamePairMapper function = (ItemToIdNamePairMapper) this.obj;
                    fv.k_2.f(function, "$tmp0");
                    return (List) function.invoke(o);
                }
            case 15:
                return (List) ((ev.l_2) this.obj).invoke(o);
            case 16:
                {
                    ev.l_2 function = (ev.l_2) this.obj;
                    fv.k_2.f(function, "$tmp0");
                    return (List) function.invoke(o);
                }
            case 18:
                return (List) ((ev.l_2) this.obj).invoke(o);
            case 19:
                {
                    ev.l_2 function = (ev.l_2) this.obj;
                    fv.k_2.f(function, "$tmp0");
                    return (List) function.invoke(o);
                }
            case 21:
                return (bx.m_2) ((ev.l_2) this.obj).invoke(o);
            case 22:
                {
                    ev.l_2 function = (ev.l_2) this.obj;
                    fv.k_2.f(function, "$tmp0");
                    return (Map) function.invoke(o);
                }
            case 23:
                return (List) ((ev.l_2) this.obj).invoke(o);
            case 24:
                return (List) ((ev.l_2) this.obj).invoke(o);
            case 25:
                return (bx.m_2) ((ev.l_2) this.obj).invoke(o);
            case 26:
                {
                    ev.l_2 function = (ev.l_2) this.obj;
                    fv.k_2.f(function, "$tmp0");
                    return (List) function.invoke(o);
                }
            case 27:
                return (List) ((ev.l_2) this.obj).invoke(o);
            case 28:
                {
                    ev.l_2 function = (ev.l_2) this.obj;
                    fv.k_2.f(function, "$tmp0");
                    return (PermissionItemType) function.invoke(o);
                }
            default:
                return (bx.m_2) ((ev.l_2) this.obj).invoke(o);
        }
    }

    @Override // gx.g_2
    public Object call(Object o, Object o1) {
        switch (tag) {
            case 17:
                return (ru.g_2) ((PairCombiningFunction) this.obj).combine(o, o1);
            default:
                {
                    ListCombiningFunction function = (ListCombiningFunction) this.obj;
                    fv.k_2.f(function, "$tmp0");
                    return (List) function.combine(o, o1);
                }
        }
    }

    public RxFunctionAdapter(fv.l_2 function, int i3) {
        this.tag = i3;
        this.obj = function;
    }
}
