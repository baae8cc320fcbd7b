// Stands in for the GSM network and the communicator: MicroEmulator's sms: protocol, recording each sent message.
package org.microemu.cldc.sms;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

/**
 * Prints "SMS to <number>: <text>" for each sent message and appends that line to the file named
 * by the system property gsmcrs.sms.log (when set).
 */
public class Connection implements MessageConnection, org.microemu.cldc.ClosedConnection {

	public static final String LOG_PROPERTY = "gsmcrs.sms.log";

	private String address;

	public javax.microedition.io.Connection open(String name) throws IOException {
		address = name.startsWith("sms://") ? name.substring("sms://".length()) : name;
		return this;
	}

	public Message newMessage(String type) {
		return newMessage(type, address);
	}

	public Message newMessage(String type, String address) {
		if (!TEXT_MESSAGE.equals(type)) {
			throw new IllegalArgumentException("only text messages: " + type);
		}
		return new SmsText(address);
	}

	public void send(Message message) throws IOException {
		String text = (message instanceof TextMessage) ? ((TextMessage) message).getPayloadText() : null;
		String line = "SMS to " + message.getAddress() + ": " + text;
		System.out.println(line);
		String log = System.getProperty(LOG_PROPERTY);
		if (log != null && log.length() > 0) {
			FileWriter out = new FileWriter(log, true);
			try {
				out.write(line + "\n");
			} finally {
				out.close();
			}
		}
	}

	/**
	 * Always 1 here, unlike WMA, which counts the segments the text needs.
	 */
	public int numberOfSegments(Message message) {
		return 1;
	}

	/**
	 * Throws at once, unlike WMA, which blocks for a message.
	 */
	public Message receive() throws IOException {
		throw new IOException("the stand-in receives no messages");
	}

	public void setMessageListener(MessageListener listener) {
	}

	public void close() {
	}

	/** A text message holding address and payload. */
	static final class SmsText implements TextMessage {
		private String address;
		private String payload;
		private final Date timestamp = new Date();

		SmsText(String address) {
			this.address = address;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public Date getTimestamp() {
			return timestamp;
		}

		public String getPayloadText() {
			return payload;
		}

		public void setPayloadText(String payload) {
			this.payload = payload;
		}
	}
}
