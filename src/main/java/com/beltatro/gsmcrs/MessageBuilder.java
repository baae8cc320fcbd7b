package com.beltatro.gsmcrs;

import com.beltatro.gsmcrs.commands.CommandRegistry;

import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Builds the SMS text of a command, sends it to the communicator, and opens/closes record stores.
 */
public final class MessageBuilder {

	/**
	 * Marker in message texts; scans advance by its length, so a match never overlaps the next
	 * one.
	 */
	private static final String PLACEHOLDER = "<!>";

	private MessageBuilder() {
	}

	/**
	 * The store is created if missing; every open must be paired with closeStore.
	 */
	public static final RecordStore openStore(String name) throws RecordStoreException {
		return RecordStore.openRecordStore(name, true);
	}

	/**
	 * Close errors are only logged, so a finally block never replaces the exception already
	 * thrown.
	 */
	public static final void closeStore(RecordStore store) {
		if (store != null) {
			try {
				store.closeRecordStore();
			} catch (Exception e) {
				System.err.println(e);
			}
		}
	}

	/**
	 * Fills each placeholder of each text part: part 0 starts with the card's password, the
	 * parameters take the trailing placeholders, the device label the ones left between. The
	 * non-empty parts are joined with ".".
	 */
	public static final String build(Message message, DeviceProfile device, SubscriberCard card, String[] params) {
		// Without a device, label placeholders are filled with empty text.
		String label = (device == null) ? "" : device.getLabel();
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < 3; i++) {
			String part = message.getTextAt(i);
			// Empty parts are skipped, so no two dots ever follow each other.
			if (part == null || part.length() == 0) {
				continue;
			}
			if (text.length() > 0) {
				text.append('.');
			}
			text.append(fillPart(part, (i == 0) ? card.getPassword() : null,
					partParams(message, params, i), label));
		}
		return text.toString();
	}

	// a scenario run: the device's first registered command, no parameters
	public static final String build(DeviceProfile device, SubscriberCard card) {
		// Null when the device has no commands; send then logs and sends nothing.
		Vector commands = CommandRegistry.getCommands(card, device);
		if (commands.isEmpty()) {
			return null;
		}
		return build((Message) commands.firstElement(), device, card, null);
	}

	public static final void send(SubscriberCard card, String text) {
		if (text == null) {
			System.err.println("no message to send");
			return;
		}
		MessageConnection connection = null;
		try {
			connection = (MessageConnection) Connector.open("sms://" + card.getPhoneNumber());
			TextMessage sms = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
			sms.setPayloadText(text);
			connection.send(sms);
		} catch (Exception e) {
			System.err.println(e);
		} finally {
			// The connection is closed even when sending fails.
			if (connection != null) {
				try {
					connection.close();
				} catch (Exception e) {
					System.err.println(e);
				}
			}
		}
	}

	// the parameters of part i: its own one when the message has extra parts, else all of them on part 0
	private static Vector partParams(Message message, String[] params, int i) {
		Vector values = new Vector();
		if (params == null) {
			return values;
		}
		// With extra text, parameter i belongs to part i; otherwise part 0 takes up to three,
		// nulls skipped.
		if (message.hasExtraText()) {
			if (i < params.length && params[i] != null) {
				values.addElement(params[i]);
			}
		} else if (i == 0) {
			for (int j = 0; j < params.length && j < 3; j++) {
				if (params[j] != null) {
					values.addElement(params[j]);
				}
			}
		}
		return values;
	}

	private static String fillPart(String part, String password, Vector values, String label) {
		int count = 0;
		// Counted first, so indexOf in the fill loop never returns -1.
		for (int pos = part.indexOf(PLACEHOLDER); pos >= 0; pos = part.indexOf(PLACEHOLDER, pos + PLACEHOLDER.length())) {
			count++;
		}
		int first = (password == null) ? 0 : 1;
		// Example: "<!>.<!>.<!>" with password "1234", values ["134"] and label "L" gives count 3,
		// trailing 1, start 2, so the result is "1234.L.134". Surplus values are dropped.
		int trailing = Math.min(values.size(), Math.max(count - first, 0));
		int trailingStart = count - trailing;

		StringBuffer filled = new StringBuffer();
		int from = 0;
		for (int k = 0; k < count; k++) {
			int pos = part.indexOf(PLACEHOLDER, from);
			filled.append(part.substring(from, pos));
			if (k < first) {
				filled.append(password);
			} else if (k >= trailingStart) {
				filled.append((String) values.elementAt(k - trailingStart));
			} else {
				filled.append(label);
			}
			from = pos + PLACEHOLDER.length();
		}
		filled.append(part.substring(from));
		return filled.toString();
	}
}
