package com.selratia.base.engage;

import android.text.TextUtils;

import app.appointments.ui.InviteeListItem;
import com.google.common.base.Function;
import com.selratia.base.pipelines.PipelineInfo;
import com.selratia.base.pipelines.PipelineStageInfo;

/**
 * Pipeline functions chosen by index: 15 keys a pipeline by its local id, 16 keys a stage by its
 * id, 17 gives a pipeline's stages and 18 its name.
 * 19 gives a pipeline's remote id, the key of PipelineRepository.getPipeline's fallback: the
 * least id, so the seeded default pipeline (id -1) while it is there. 27 gives an invitee's
 * section letter.
 */
public final class IndexedFunction implements Function {
    public final int index;

    public IndexedFunction(int index) {
        this.index = index;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        switch (this.index) {
            case 15:
                return Long.valueOf(((PipelineInfo) obj).id); // the pipeline id that stages, deals and the pipeline settings store
            case 16:
                return Long.valueOf(((PipelineStageInfo) obj).id);
            case 17:
                return ((PipelineInfo) obj).stages;
            case 18:
                return ((PipelineInfo) obj).name;
            case 19:
                return Long.valueOf(((PipelineInfo) obj).id);
            case 27: {
                // An invitee's section letter: the first letter of its name, upper-cased; an empty
                // name gets a space.
                String header = ((InviteeListItem) obj).header;
                return TextUtils.isEmpty(header) ? ' ' : Character.toUpperCase(header.charAt(0));
            }
            default:
                throw new IllegalArgumentException("Unknown function index " + this.index);
        }
    }
}
