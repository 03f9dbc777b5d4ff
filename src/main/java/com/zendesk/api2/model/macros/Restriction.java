/*
 * Holds a restriction's id and type string, each returned as stored.
 */
package com.zendesk.api2.model.macros;

@SuppressWarnings("unused")
public class Restriction {
	
    private Long id;
    private String type;
    
    public Long getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
