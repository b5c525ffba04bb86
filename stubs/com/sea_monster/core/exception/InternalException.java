// Stand-in for the IM SDK's core library exception com.sea_monster.core.exception.InternalException.
package com.sea_monster.core.exception;

public class InternalException extends Exception {

	public InternalException() {
	}

	public InternalException(String message) {
		super(message);
	}

	public InternalException(Throwable cause) {
		super(cause);
	}
}
