package app.mapping;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;

/**
 * Maps a loaded value through the given mappers and then the formatters, each one in list order.
 */
public final class MappingChain implements Function {
    public final ImmutableList<Function> mappers;
    public final ImmutableList<Function> formatters;

    public MappingChain(ImmutableList mappers, ImmutableList formatters) {
        this.mappers = mappers;
        this.formatters = formatters;
    }

    @Override
    public final Object apply(Object value) {
        for (Function mapper : this.mappers) {
            value = mapper.apply(value);
        }
        for (Function formatter : this.formatters) {
            value = formatter.apply(value);
        }
        return value;
    }
}
