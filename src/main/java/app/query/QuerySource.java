/*
 * Pairs a compiled query, built for a given id, with the Validatable class its result rows map to.
 */
package app.query;

import app.validation.Validatable;

public interface QuerySource {

    sql.SqlQuery.SqlCompiledQuery buildQuery(Long id);

    Class<? extends Validatable> entityClass();
}
