package app.markdown;

import com.selratia.base.R;

public final class HeadingThemeConfigurator extends MarkdownConfig {
    public final MarkdownRenderers renderers;

    public HeadingThemeConfigurator(MarkdownRenderers markdownRenderers) {
        super(true);
        this.renderers = markdownRenderers;
    }

    @Override
    public final void configureTheme(io.noties.markwon.core.MarkwonTheme.Builder builder) {
        // Sets the block quote colour and width of 4, and per-level scale factors from 1.2 for level 1 down to 0.7
        // for level 6.
        builder.blockQuoteColor(androidx.core.content.ContextCompat.getColor(this.renderers.context, R.color.black_54));
        builder.blockQuoteWidth(4);
        builder.headingTextSizeMultipliers(new float[]{1.2f, 1.1f, 1.0f, 0.9f, 0.8f, 0.7f});
    }
}
