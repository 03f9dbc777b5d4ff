/*
 * Guava TypeToken subclass that keeps the full type List<? extends UrlPart> available at runtime
 * despite erasure.
 */
package app.entity.counts;

import com.selratia.base.smartlinks.resolver.UrlPart;

import java.util.List;

public final class SmartLinkResolverType extends com.google.common.reflect.TypeToken<List<? extends UrlPart>> {
}
