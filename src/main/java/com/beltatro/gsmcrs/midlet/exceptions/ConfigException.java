package com.beltatro.gsmcrs.midlet.exceptions;

/**
 * A rejected input; carries the localisation key of the message to show.
 */
public class ConfigException extends Exception {

	/**
	 * Also the exception's message text.
	 */
	private final String messageKey;

	public ConfigException(String messageKey) {
		super(messageKey);
		this.messageKey = messageKey;
	}

	public final String getMessageKey() {
		return messageKey;
	}
}
