package com.beltatro.gsmcrs.midlet.errors;

/**
 * No password tries are left: the card's code was reset.
 */
public final class LockedException extends Exception {

	/**
	 * One fixed key; the exception carries no other detail.
	 */
	private static final String MESSAGE_KEY = "lockedError";

	public LockedException() {
		super(MESSAGE_KEY);
	}

	public final String getMessageKey() {
		return MESSAGE_KEY;
	}
}
