/*
 * Wraps the MacroTicket held in the ticket field and returns it from getMacroTicket.
 */
package com.zendesk.api2.model.macros;

@SuppressWarnings("unused")
public class MacroResult {
	
	private MacroTicket ticket;

    public MacroTicket getMacroTicket() {
        return ticket;
    }

}
