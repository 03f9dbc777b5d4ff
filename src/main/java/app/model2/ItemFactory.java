/*
 * Builds PipelineStage objects from an order, a category, a stage code and a string resource,
 * filling in both the localized name and that resource's translation key.
 */
package app.model2;

import android.content.Context;

import translations.TranslatableField;

import com.selratia.base.api.model.PipelineStage;
import com.selratia.base.api.model.Stage;
import com.selratia.base.provider.ProviderContract;
import com.google.common.collect.ImmutableBiMap;

public final class ItemFactory {

    // String resource id -> translation resource key
    public final ImmutableBiMap<Integer, String> labels;
    public final Context context;

    public ItemFactory(Context context) {
        // Inverts the PipelineStage translation-key map so lookups go by resource id; a bimap
        // needs unique values, so duplicate resource ids make copyOf throw.
        this.labels = ImmutableBiMap.copyOf(
                ((TranslatableField) TranslatableField.defaultTranslations
                    .get(PipelineStage.class))
                    .resourceKeys).inverse();
        this.context = context;
    }

    public final PipelineStage createStage(int order, ProviderContract.PipelineCategory category, boolean isActive, Stage stage, int categoryResId) {
        PipelineStage pipelineStage = new PipelineStage();
        pipelineStage.pipelineId = -1L;
        pipelineStage.position = order;
        pipelineStage.category = category;
        pipelineStage.active = isActive;
        pipelineStage.stageCode = stage.getCode();
        pipelineStage.name = context.getString(categoryResId);
        // Null when the resource id has no translation key in labels.
        pipelineStage.nameResourceKey = labels.get(categoryResId);
        return pipelineStage;
    }

}
