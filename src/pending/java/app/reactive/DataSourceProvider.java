package app.reactive;

/**
 * Gives access to a primary source, a secondary source and a cache.
 */
public interface DataSourceProvider {

    nt.p_2 getPrimary();

    nt.p_2 getSecondary();

    pt.b_2 getCache();
}
