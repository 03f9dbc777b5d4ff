package app.markdown;

import com.selratia.base.R;

public final class HeadingThemeConfigurator extends MarkdownConfig {
    public final MarkdownRenderers renderers;

    public HeadingThemeConfigurator(MarkdownRenderers markdownRenderers) {
        super(true);
        this.renderers = markdownRenderers;
    }

    @Override // et.a_2
    public final void a(ft.f_2.a_2 builder) {
        // Sets colour, a size of 4, and per-level scale factors from 1.2 for level 1 down to 0.7
        // for level 6.
        builder.c = i0.b_2.b(this.renderers.context, R.color.black_54);
        builder.b = 4;
        builder.g = new float[]{1.2f, 1.1f, 1.0f, 0.9f, 0.8f, 0.7f};
    }
}
