package app.query;

import app.validation.Validatable;

/**
 * Builds the query for one entity and names the Validatable type its rows map to.
 */
public interface QuerySource {

    /**
     * Implementations convert the id with toString, so it must be non-null unless ignored.
     */
    yk.e_2.q_2 buildQuery(Long id);

    Class<? extends Validatable> entityClass();
}
