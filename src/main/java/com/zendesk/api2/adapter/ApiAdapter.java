package com.zendesk.api2.adapter;

/**
 * Abstraction that produces Retrofit service implementations.
 */
public interface ApiAdapter {

    /**
     * Create a retrofit interface of the defined generic
     *
     * @param target class of retrofit interface to create
     */
    public <T> T create(Class<T> target);
}
