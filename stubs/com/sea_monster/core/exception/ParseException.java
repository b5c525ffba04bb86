// Stand-in for the IM SDK's core library exception com.sea_monster.core.exception.ParseException.
package com.sea_monster.core.exception;

public class ParseException extends Exception {

	public ParseException() {
	}

	public ParseException(String message) {
		super(message);
	}

	public ParseException(Throwable cause) {
		super(cause);
	}
}
