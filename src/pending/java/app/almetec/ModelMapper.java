package app.almetec;

import reactive.Observable;

/**
 * Loads or enriches a data set spec asynchronously.
 */
public interface ModelMapper {

    Observable<QuadeNex> load(QuadeNex model);
}
