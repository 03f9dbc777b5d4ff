/*
 * Holds two Markwon instances built lazily from the given Context on first use. Both start from
 * CorePlugin and then a MarkdownConfig: fullMarkdown adds HeadingThemeConfigurator, with its block
 * quote colour, heading sizes and paragraph trailing break on, while plainMarkdown uses
 * PlainMarkdownConfig with trailing break off.
 */
package app.markdown;

import kotlin.jvm.functions.Function0;
import kotlin.LazyKt;
import android.content.Context;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

import kotlin.Lazy;

public final class MarkdownRenderers {
    public final Context context;
    /**
     * Kotlin Lazy values typed raw, so callers must cast value to Markwon; Kotlin's default lazy
     * initializes once under synchronization.
     */
    public final Lazy fullMarkdown;
    public final Lazy plainMarkdown;

    public MarkdownRenderers(Context context) {
        this.context = context;
        final class FullMarkdownFactory extends Lambda implements Function0 {
            public FullMarkdownFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                MarkdownRenderers renderers = MarkdownRenderers.this;
                Context appContext = renderers.context;
                io.noties.markwon.Markwon.Builder builder = io.noties.markwon.Markwon.builder(appContext);
                io.noties.markwon.core.CorePlugin corePlugin = io.noties.markwon.core.CorePlugin.create();
                builder.usePlugin(corePlugin);
                // Added after CorePlugin so the block quote factory it wraps is already set.
                builder.usePlugin(new HeadingThemeConfigurator(renderers));
                return builder.build();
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
                io.noties.markwon.Markwon.Builder builder = io.noties.markwon.Markwon.builder(appContext);
                io.noties.markwon.core.CorePlugin corePlugin = io.noties.markwon.core.CorePlugin.create();
                builder.usePlugin(corePlugin);
                // false puts a following paragraph on the next line rather than after a blank
                // line.
                builder.usePlugin(new PlainMarkdownConfig(false));
                return builder.build();
            }
        }
        this.plainMarkdown = LazyKt.lazy(new PlainMarkdownFactory());
    }
}
