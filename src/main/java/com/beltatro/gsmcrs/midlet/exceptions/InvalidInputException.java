package com.beltatro.gsmcrs.midlet.exceptions;

/**
 * A parameter that is not a whole number in its range.
 */
public final class InvalidInputException extends ConfigException {

	public InvalidInputException() {
		// Fixed key, handled like any ConfigException.
		super("invalidInputError");
	}
}
