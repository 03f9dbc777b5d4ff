package app.markdown;

import kotlin.jvm.functions.Function0;
import kotlin.LazyKt;
import android.content.Context;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

import kotlin.Lazy;

public final class MarkdownRenderers {
    public final Context context;
    public final Lazy fullMarkdown;
    public final Lazy plainMarkdown;

    public MarkdownRenderers(Context context) {
        this.context = context;
        // Built lazily on first access, so the Context is held until then.
        final class FullMarkdownFactory extends Lambda implements Function0 {
            public FullMarkdownFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                MarkdownRenderers renderers = MarkdownRenderers.this;
                Context appContext = renderers.context;
                et.e_2 builder = new et.e_2(appContext);
                ft.d_2 corePlugin = new ft.d_2();
                ArrayList plugins = builder.b;
                plugins.add(corePlugin);
                // Adds the heading theme after the core plugin so its settings apply over the core
                // defaults.
                plugins.add(new HeadingThemeConfigurator(renderers));
                return builder.a();
            }
        }
        this.fullMarkdown = LazyKt.lazy(new FullMarkdownFactory());
        final class PlainMarkdownFactory extends Lambda implements Function0 {
            public PlainMarkdownFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Context appContext = MarkdownRenderers.this.context;
                et.e_2 builder = new et.e_2(appContext);
                ft.d_2 corePlugin = new ft.d_2();
                ArrayList plugins = builder.b;
                plugins.add(corePlugin);
                // Plain output uses false, so paragraphs get no extra break before their newline.
                plugins.add(new PlainMarkdownConfig(false));
                return builder.a();
            }
        }
        this.plainMarkdown = LazyKt.lazy(new PlainMarkdownFactory());
    }
}
