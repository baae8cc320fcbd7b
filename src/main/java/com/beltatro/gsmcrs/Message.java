/*
 * A message descriptor identified by major, minor and variant codes. It carries a category, a
 * name, up to three texts and three parameter slots, each slot holding a numeric value and a
 * localized key. The public constructors chain through the private (category, name) one to the
 * default constructor, which fills every array slot so a default message serializes without null
 * entries. toBytes and fromBytes share one fixed field order. equals and hashCode both depend on
 * the same three codes, which keeps them consistent for hashed collections.
 */
package com.beltatro.gsmcrs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class Message {
	private String name = "";

	private short category;
	
	private short major;

	private short minor;
	
	private short variant;
	
	private String[] texts;
	
	private short[] values;
	
	private String[] keys;
	
	private boolean visible;
	
	public Message() {
		// Three slots per array, so parameter and text indexes run from 0 to 2.
		values = new short[3];
		texts = new String[3];
		keys = new String[3];
		for(int i = 0; i < 3; i++) {
			texts[i] = new String();
			keys[i] = new String();
		}
		visible = true;
	}
	
	private Message(short category, String name) {
		this();
		this.category = category;
		this.name = name;
	}
	
	/**
	 * The variant is fixed at 1 and the given array becomes the whole text list.
	 */
	public Message(short major, short minor, String name, String[] messages) {
		this((short)0x0000, name);
		this.major = major;
		this.minor = minor;
		variant = 0x0001;
		texts = messages;
	}
	
	/**
	 * Minor stays 0 and only the first text is set.
	 */
	public Message(short major, short variant, String name, String message) {
		this((short)0x0000, name);
		this.major = major;
		this.variant = variant;
		texts[0] = message;
	}
	
	public Message(short category, short major, short minor, short variant, String name, String message) {
		this(category, name);
		this.major = major;
		this.minor = minor;
		this.variant = variant;
		texts[0] = message;
	}

	public final void setTemperatureParam(int param) {
		values[0] = 1;
		keys[0] = AppContext.localize("temperatureParameter");
	}
	
	/**
	 * Stores value 2 with its localized key; a value of 0 is what hasValue treats as an empty
	 * slot.
	 */
	public final void setHoursParam(int index) {
		values[index] = 2;
		keys[index] = AppContext.localize("hoursParameter");
	}

	/**
	 * The key is stored already localized, so the slot holds null when the key is not found.
	 */
	public final void setParam(int index, short value, String key) {
		values[index] = value;
		keys[index] = AppContext.localize(key);
	}
	
	/**
	 * Layout: category, major, minor and variant, then three texts, the name, three values, the
	 * visible flag and three keys. Errors are printed and the bytes written so far are returned.
	 */
	public final byte[] toBytes() {
		ByteArrayOutputStream bOutStream = new ByteArrayOutputStream();
		DataOutputStream outData = new DataOutputStream(bOutStream);
		
		try {
			outData.writeShort(category);
			outData.writeShort(major);
			outData.writeShort(minor);
			outData.writeShort(variant);
			outData.writeUTF(texts[0]);
			outData.writeUTF(texts[1]);
			outData.writeUTF(texts[2]);
			outData.writeUTF(name);
			outData.writeShort(values[0]);
			outData.writeShort(values[1]);
			outData.writeShort(values[2]);
			outData.writeBoolean(visible);
			outData.writeUTF(keys[0]);
			outData.writeUTF(keys[1]);
			outData.writeUTF(keys[2]);
		} catch (Exception e) {
			System.err.println(e);
		}
		
		return bOutStream.toByteArray();
	}

	/**
	 * Must read exactly the order that toBytes writes; a change to one needs the same change in
	 * the other.
	 */
	public final void fromBytes(byte[] data) {
		ByteArrayInputStream bInStream = new ByteArrayInputStream(data);
		DataInputStream inData = new DataInputStream(bInStream);
		
		try {
			category = inData.readShort();
			major = inData.readShort();
			minor = inData.readShort();
			variant = inData.readShort();
			texts[0] = inData.readUTF();
			texts[1] = inData.readUTF();
			texts[2] = inData.readUTF();
			name = inData.readUTF();
			values[0] = inData.readShort();
			values[1] = inData.readShort();
			values[2] = inData.readShort();
			visible = inData.readBoolean();
			keys[0] = inData.readUTF();
			keys[1] = inData.readUTF();
			keys[2] = inData.readUTF();
		} catch (Exception e) {
			System.err.println(e);
		}
	}
	
	public final int hashCode() {
		return Message.computeHash(major, minor, variant);
	}
	
	/**
	 * Uses the same three codes as computeHash, so equal messages always share a hash.
	 */
	public final boolean equals(Object obj) {
		if (obj != null && obj instanceof Message) {
			Message msg = (Message)obj;
			return msg.major == major && msg.minor == minor && msg.variant == variant;
		}
		return false;
	}

	public final short getCategory() {
		return category;
	}
	
	public final void setMajor(short major) {
		this.major = major;
	}
	
	public final void setMinor(short minor) {
		this.minor = minor;
	}

	public final String getText() {
		return this.texts[0];
	}

	/**
	 * @param i index of the text to return
	 * @return the text at that index
	 */
	public final String getTextAt(int i) {
		return this.texts[i];
	}

	public final String getKey(int index) {
		return keys[index];
	}
	
	/**
	 * A slot counts as set whenever its value is non-zero.
	 */
	public final boolean hasValue(int index) {
		if(values[index] != 0) {
			return true;
		} else {
			return false;
		}
	}

	public final short getValue(int index) {
		return values[index];
	}

	public final String getName() {
		return name;
	}

	/**
	 * Example: major 1, minor 2, variant 3 gives 11*(77+1)+2 = 860, then 11*860+3 = 9463. Int
	 * arithmetic leaves room for any short inputs without overflow.
	 */
	public static final int computeHash(short major, short minor, short variant) {
		int hash = 11*(77+major) + minor;
		return  11*hash + variant;
	}

	/**
	 * True when either the second or the third text is non-empty.
	 */
	public final boolean hasExtraText() {
		return (this.texts[1].length() > 0 || this.texts[2].length() > 0);
	}

	public final boolean isVisible() {
		return visible;
	}

	public final void setVisible(boolean visible) {
		this.visible = visible;
	}
}
