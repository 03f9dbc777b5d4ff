package app.quadenex;

import app.almetec.QuadeNex;

import kotlin.jvm.functions.Function1;

/**
 * One step that rewrites a QuadeNex into another; steps are chained by QuadeNexPipeline.
 */
public interface QuadeNexTransform extends Function1<QuadeNex, QuadeNex> {
}
