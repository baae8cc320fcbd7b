package com.beltatro.gsmcrs.midlet;

import com.beltatro.gsmcrs.midlet.exceptions.ConfigException;

/**
 * Input checks of the configuration forms; each failure throws a ConfigException with its key.
 */
public final class InputValidator {

	private InputValidator() {
	}

	// a name must not be empty
	public static void checkName(String name) throws ConfigException {
		if (isEmpty(name)) {
			throw new ConfigException("emptyNameError");
		}
	}

	// a phone number: not empty, digits only
	public static void checkNumber(String number) throws ConfigException {
		// Emptiness is checked first, because an empty string would pass isDigits.
		if (isEmpty(number)) {
			throw new ConfigException("emptyNumberError");
		}
		if (!isDigits(number)) {
			throw new ConfigException("invalidNumberError");
		}
	}

	// a code and its confirmation: not empty, digits only, equal
	public static void checkCode(String code, String confirmation) throws ConfigException {
		// Checks run from emptiness to digits to equality, so the key names the first failure.
		if (isEmpty(code) || isEmpty(confirmation)) {
			throw new ConfigException("emptyCodeError");
		}
		if (!isDigits(code) || !isDigits(confirmation)) {
			throw new ConfigException("invalidCodeError");
		}
		if (!code.equals(confirmation)) {
			throw new ConfigException("codeMismatchError");
		}
	}

	// a chosen entry of a four-entry choice
	public static void checkChoice(int index) throws ConfigException {
		// Any index outside 0 to 3, such as -1 when nothing is chosen, is rejected.
		if (index < 0 || index > 3) {
			throw new ConfigException("noChoiceError");
		}
	}

	private static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	private static boolean isDigits(String text) {
		// Only ASCII digits are accepted; "+", spaces and dashes are rejected.
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c < '0' || c > '9') {
				return false;
			}
		}
		return true;
	}
}
