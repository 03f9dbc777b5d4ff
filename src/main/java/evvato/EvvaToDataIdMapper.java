package evvato;

import com.selratia.base.quamelix.importhandlers.EvvaToData;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps a EvvaToData to its id. The shared INSTANCE is used so the id lookup is not
 * reallocated for each contact.
 */
public final class EvvaToDataIdMapper extends Lambda implements Function1 {
    public static final EvvaToDataIdMapper INSTANCE = new EvvaToDataIdMapper(1);

    public EvvaToDataIdMapper(int arity) {
        super(arity);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        EvvaToData it = (EvvaToData) obj;
        // This throws at once if a null element reaches the mapper.
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getId();
    }
}
