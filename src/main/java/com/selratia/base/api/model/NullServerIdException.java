/*
 * Unchecked exception recording which entity class and external client id lacked a server id.
 * getMessage builds its text from both: a class with id 5 gives the class name followed by ",
 * external_client_id = 5".
 */
package com.selratia.base.api.model;

public class NullServerIdException extends RuntimeException {

    public final Class<?> entityClass;
    public final Long externalClientId;

    public NullServerIdException(Class<?> entityClass,
                                 Long externalClientId) {
        this.entityClass = entityClass;
        this.externalClientId = externalClientId;
    }

    @Override
    public final String getMessage() {
        return entityClass.getName() + ", external_client_id = " + externalClientId;
    }
}
