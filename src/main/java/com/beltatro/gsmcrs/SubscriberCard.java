/*
 * A subscriber card holding a phone number, an access code, language, type and optional credit
 * settings, plus static tables of limits and command prefixes indexed by card type and profile
 * kind. The card also tracks code entry. triesLeft starts at five and consumeTry counts it down;
 * at zero it clears the code, saves the card through CardStore and throws LockedException.
 * setPassword and resetTries restore five tries. In the shared toBytes and fromBytes layout the
 * phone number and code are stored with each byte shifted, and the credit block is written only
 * when a credit code exists.
 */
package com.beltatro.gsmcrs;

import com.beltatro.gsmcrs.commands.CardStore;
import com.beltatro.gsmcrs.commands.StorageException;
import com.beltatro.gsmcrs.midlet.errors.LockedException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class SubscriberCard{

	public static final short[] languages = new short[]{0, 1, 5};
	
	/**
	 * Valid card types, used as the row count of both static tables.
	 */
	public static final short[] types = new short[]{0, 1, 2, 3};
	
	private boolean bookmarksEnabled;

	private short serial;

	private String name = "";

	private short type;

	private String phoneNumber = "";

	private String password = "";

	private short language;

	private short rank;
	
	private boolean passwordEnabled = false;
	
	/**
	 * Not serialized, so every card read through fromBytes starts unconfirmed.
	 */
	private boolean confirmed = false;

	private short triesLeft;

	private String creditCode;
	
	private String creditText;
	
	private short creditMode;
	
	private short creditLevel;
	
	/**
	 * Indexed as limits[type][kind], with rows for card types and columns for profile kinds.
	 */
	private static short[][] limits;

	private static String[][][] prefixes;
	
	static {
		// Example: a type 2 card gets 8 for kind 0, 4 for kind 1 and 0 for kinds 2 and 3.
		limits = new short[SubscriberCard.types.length][DeviceProfile.kinds.length];
		limits[0][0] = 8;
		limits[0][1] = 40;
		limits[0][3] = 1;
		limits[0][2] = 32;
		limits[1][0] = 8;
		limits[1][1] = 40;
		limits[1][3] = 1;
		limits[1][2] = 32;
		limits[2][0] = 8;
		limits[2][1] = 4;
		limits[2][3] = 0;
		limits[2][2] = 0;
		limits[3][0] = 1;
		limits[3][1] = 1;
		limits[3][3] = 0;
		limits[3][2] = 0;
		
		// Each cell lists one or more prefixes; type 1 accepts two for kind 0.
		prefixes = new String[SubscriberCard.types.length][DeviceProfile.kinds.length][];
		prefixes[0][0] = new String[]{"GR#"};
		prefixes[0][1] = new String[]{"C#"};
		prefixes[0][3] = new String[]{"SAI"};
		prefixes[0][2] = new String[]{"SC#"};
		prefixes[1][0] = new String[]{"R#", "GR#"};
		prefixes[1][1] = new String[]{"C#"};
		prefixes[1][3] = new String[]{"SAI"};
		prefixes[1][2] = new String[]{"SC#"};
		prefixes[2][0] = new String[]{"R#"};
		prefixes[2][1] = new String[]{"C#"};
		prefixes[2][3] = new String[]{"SAI"};
		prefixes[2][2] = new String[]{"SC#"};
		prefixes[3][0] = new String[]{"R1"};
		prefixes[3][1] = new String[]{"C1"};
		prefixes[3][3] = new String[]{"SAI"};
		prefixes[3][2] = new String[]{"SC#"};
	}
	
	public SubscriberCard() {
		triesLeft = 5;
		creditMode = 0;
		creditCode = "";
		creditText = "";
		creditLevel = 3;
	}

	public final boolean isBookmarksEnabled() {
		return bookmarksEnabled;
	}

	public final void setBookmarksEnabled(boolean bookmarksEnabled) {
		this.bookmarksEnabled = bookmarksEnabled;
	}

	public final short getSerial() {
		return serial;
	}

	public final void setSerial(short serial) {
		this.serial = serial;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getPassword() {
		return password;
	}

	public final void setPassword(String password) {
		// Setting a new code also gives back all five tries.
		this.password = password;
		this.triesLeft = 5;
	}

	public final String getPhoneNumber() {
		return phoneNumber;
	}

	public final void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public final short getType() {
		return type;
	}

	public final void setType(short type) {
		this.type = type;
	}

	public final short getLanguage() {
		return language;
	}

	public final void setLanguage(short language) {
		this.language = language;
	}

	/**
	 * The credit block goes last and only for a non-empty credit code, so fromBytes detects it
	 * from the remaining bytes. An empty credit text is written as a marker string, which
	 * fromBytes maps back to empty.
	 */
	public final byte[] toBytes() {
		ByteArrayOutputStream bOutStream = new ByteArrayOutputStream();
		DataOutputStream outData = new DataOutputStream(bOutStream);
		
		try {
			outData.writeShort(serial);
			outData.writeUTF(name);
			outData.writeShort(type);
			outData.writeBoolean(bookmarksEnabled);
			outData.writeUTF(encodeText(phoneNumber));
			outData.writeUTF(encodeText(password));
			outData.writeShort(language);
			outData.writeShort(rank);
			outData.writeBoolean(passwordEnabled);
			if(!creditCode.equals("")) {
				outData.writeShort(creditMode);
				outData.writeShort(creditLevel);
				outData.writeUTF(creditCode);
				if(creditText.equals("")) {
					outData.writeUTF("CREDIT_TEXT_NOT_SET");
				} else {
					outData.writeUTF(creditText);
				}
			}
		} catch (Exception e) {
			System.err.println(e);
		}
		
		return bOutStream.toByteArray();
	}

	// shifts every byte up by one
	private static final String encodeText(String str) {
		// Example: "12" becomes "23", since each byte value rises by one; the default charset is
		// used in both directions.
		byte[] data = str.getBytes();
		for(int i = 0; i < data.length; i++) {
			data[i] += 1;
		}
		return new String(data);
	}

	// reverses encodeText
	private static final String decodeText(String str) {
		byte[] data = str.getBytes();
		for(int i = 0; i < data.length; i++) {
			data[i] -= 1;
		}
		return new String(data);
	}

	/**
	 * Reads in toBytes order. A record without a credit block ends after the password flag,
	 * leaving the credit fields unchanged.
	 */
	public final void fromBytes(byte[] data) {
		ByteArrayInputStream bInStream = new ByteArrayInputStream(data);
		DataInputStream inData = new DataInputStream(bInStream);
		
		try {
			serial = inData.readShort();
			name = inData.readUTF();
			type = inData.readShort();
			bookmarksEnabled = inData.readBoolean();
			phoneNumber = decodeText(inData.readUTF());
			password = decodeText(inData.readUTF());
			language = inData.readShort();
			rank = inData.readShort();
			passwordEnabled = inData.readBoolean();
			if(inData.available() > 0) {
				creditMode = inData.readShort();
				creditLevel = inData.readShort();
				creditCode = inData.readUTF();				
				String crt = inData.readUTF();
				if(!crt.equals("CREDIT_TEXT_NOT_SET")) {
					creditText = crt;
				} else {
					creditText = "";
				}
			}
		} catch (Exception e) {
			System.err.println(e);
		}
	}

	/**
	 * Compares serial, type and language only; name, number and code are not part of equality.
	 */
	public final boolean equals(Object obj) {
		if (obj instanceof SubscriberCard) {
			SubscriberCard card = (SubscriberCard)obj;
			return (card.serial == this.serial && card.type == this.type && card.language == this.language);
		}
		return false;
	}

	public final short getRank() {
		return rank;
	}

	public final void setRank(short rank) {
		this.rank = rank;
	}

	/**
	 * @param card the card whose type selects the row
	 * @param mode one of DeviceProfile.kinds
	 * @return the limit for the card's type and mode
	 */
	public static short getLimit(SubscriberCard card, short mode) {
		// Both indexes must be in range, card type 0 to 3 and mode 0 to 3, or the array access
		// throws.
		return SubscriberCard.limits[card.type][mode];
	}

	public static String[] getPrefixes(SubscriberCard card, short mode) {
		// Entries containing '#' come back without their last character, for example GR# becomes
		// GR. The returned array is the table cell itself, not a copy.
		String[] prex = SubscriberCard.prefixes[card.type][mode];
		for (int i = 0; i < prex.length; i++) {
			String prefix = prex[i];
			if (prefix.indexOf("#") >= 0) {
				prex[i] = prefix.substring(0, prefix.length()-1);
			}
		}
		return prex;
	}

	public final boolean isPasswordEnabled() {
		return passwordEnabled;
	}

	public final void setPasswordEnabled(boolean passwordEnabled) {
		this.passwordEnabled = passwordEnabled;
	}

	public final boolean isConfirmed() {
		return confirmed;
	}

	public final void setConfirmed(boolean confirmed) {
		this.confirmed = confirmed;
	}

	public final short getTriesLeft() {
		return triesLeft;
	}
	
	public final void resetTries() {
		this.triesLeft = 5;
	}
	
	/**
	 * Example: with one try left, a wrong code drops the count to zero, clears and saves the code,
	 * then throws LockedException. A failed save is ignored and the exception is still thrown.
	 * Later calls with zero left throw straight away, because the count never goes below zero.
	 */
	public final void consumeTry() throws LockedException {
		if(triesLeft > 0) {
			triesLeft--;
		}
		if(triesLeft == 0) {
			try {
				this.password = ""; // the code is cleared and the tries stay used up until it is set again
				CardStore.save(this);
			} catch (StorageException e) {}
			throw new LockedException();
		}
	}

	public final short getCreditMode() {
		return creditMode;
	}

	public final void setCreditMode(short creditMode) {
		this.creditMode = creditMode;
	}

	public final String getCreditCode() {
		return creditCode;
	}

	public final void setCreditCode(String creditCode) {
		this.creditCode = creditCode;
	}

	public final String getCreditText() {
		return creditText;
	}

	public final void setCreditText(String creditText) {
		this.creditText = creditText;
	}

	public final short getCreditLevel() {
		return creditLevel;
	}

	public final void setCreditLevel(short creditLevel) {
		this.creditLevel = creditLevel;
	}

	public final boolean isCreditEnabled() {
		// Credit counts only for types 0 and 3, and only with a non-empty credit code.
		if(!(type == 3 || type == 0) || creditCode.equals("")) {
			return false;
		}
		return true;
	}
}
