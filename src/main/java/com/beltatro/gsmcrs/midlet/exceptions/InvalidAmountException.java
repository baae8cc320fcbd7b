package com.beltatro.gsmcrs.midlet.exceptions;

/**
 * A parameter that is not a decimal amount in its range.
 */
public final class InvalidAmountException extends ConfigException {

	public InvalidAmountException() {
		// Fixed key, handled like any ConfigException.
		super("invalidAmountError");
	}
}
