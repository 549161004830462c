/*
 * A SAXException subclass whose no-argument constructor supplies the message "Done!"; the other
 * constructor takes any message.
 */
package com.teltara.core.util;

import org.xml.sax.SAXException;

public class SaxDoneException extends SAXException {
	private static final long serialVersionUID = -5370100009438569965L;

	public SaxDoneException() {
		super("Done!");
	}

	public SaxDoneException(String s) {
		super(s);
	}
}
