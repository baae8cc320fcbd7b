package com.beltatro.gsmcrs.commands;

/**
 * The record store could not be read or written.
 */
public final class StorageException extends Exception {

	/**
	 * One fixed key; the throwers log the cause before throwing.
	 */
	private static final String MESSAGE_KEY = "storageError";

	public StorageException() {
		super(MESSAGE_KEY);
	}

	public final String getMessageKey() {
		return MESSAGE_KEY;
	}
}
