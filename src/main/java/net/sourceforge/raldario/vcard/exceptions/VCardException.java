/*
 * Unchecked exception holding only a message, so methods throwing it need not declare it.
 */
package net.sourceforge.raldario.vcard.exceptions;

public class VCardException extends RuntimeException {

	private static final long serialVersionUID = -9211462689626599334L;

	public VCardException ( String message ) {
		super( message );
	}
	
	
}
