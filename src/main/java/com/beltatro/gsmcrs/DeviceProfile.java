/*
 * A device profile record made of identity fields and nine part records, stored as a byte array
 * written with DataOutputStream and read back with DataInputStream. toBytes and fromBytes must
 * keep the same field order. The part block comes last, so fromBytes can treat it as optional.
 * equals compares only record id, kind and level.
 */
package com.beltatro.gsmcrs;

import com.beltatro.gsmcrs.commands.CommunicatorRecord;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class DeviceProfile {
	private boolean bookmarked;
	private String label;
	private short recordId;
	private String name;
	private short kind;
	private short level;
	private short cardSerial;
	private CommunicatorRecord[] parts;
	/**
	 * Valid kind values, also used as the column count of the limit and prefix tables in
	 * SubscriberCard.
	 */
	public static final short[] kinds = new short[]{0,1,2,3};

	public DeviceProfile() {
		label = "";
		name = "";
		// Nine parts, each created with a back reference to this profile; both serialization loops
		// assume this count.
		parts = new CommunicatorRecord[9];
		for(int i = 0; i < parts.length; i++) {
			parts[i] = new CommunicatorRecord(this);
		}
	}

	public final CommunicatorRecord[] getParts() {
		return parts;
	}

	public final void setParts(CommunicatorRecord[] parts) {
		this.parts = parts;
	}

	public final boolean isBookmarked() {
		return bookmarked;
	}

	public final void setBookmarked(boolean bookmarked) {
		this.bookmarked = bookmarked;
	}

	public final String getLabel() {
		return label;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final short getRecordId() {
		return recordId;
	}

	public final void setRecordId(short recordId) {
		this.recordId = recordId;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final short getKind() {
		return kind;
	}

	public final void setKind(short kind) {
		this.kind = kind;
	}

	/**
	 * Layout: record id, label, name, kind, bookmarked flag, level and card serial, then for each
	 * of nine parts a name, a configured flag and an active flag. Write errors are only printed,
	 * so the returned bytes may stop early.
	 */
	public final byte[] toBytes() {
		ByteArrayOutputStream bOutStream = new ByteArrayOutputStream();
		DataOutputStream outData = new DataOutputStream(bOutStream);
		
		try {
			outData.writeShort(recordId);
			outData.writeUTF(label);
			outData.writeUTF(name);
			outData.writeShort(kind);
			outData.writeBoolean(bookmarked);
			outData.writeShort(level);
			outData.writeShort(cardSerial);
			if(parts != null) {
				for(int i = 0; i < 9; i++) {
					// An unconfigured part is stored under a marker name, which fromBytes turns
					// back into an empty string.
					if(!parts[i].isConfigured()) {
						outData.writeUTF("PART_NOT_CONF");
					} else {
						outData.writeUTF(parts[i].getName());
					}
					outData.writeBoolean(parts[i].isConfigured());
					outData.writeBoolean(parts[i].isActive());
				}
			}
		} catch (Exception e) {
			System.err.println(e);
		}
		
		return bOutStream.toByteArray();
	}

	/**
	 * Reads the fields in the order toBytes wrote them; on a read error the fields read so far
	 * stay set and the rest keep their previous values.
	 */
	public final void fromBytes(byte[] data) {
		ByteArrayInputStream bInStream = new ByteArrayInputStream(data);
		DataInputStream inData = new DataInputStream(bInStream);
		
		try {
			recordId = inData.readShort();
			label = inData.readUTF();
			name = inData.readUTF();
			kind = inData.readShort();
			
			bookmarked = inData.readBoolean();
			level = inData.readShort();
			cardSerial = inData.readShort();
			// A record that ends after the card serial has no part block, and the parts then keep
			// their current state.
			if(inData.available() > 0) {
				for(int i = 0; i < 9; i++) {
					String s = inData.readUTF();
					if(s.equals("PART_NOT_CONF")) {
						s = "";
					}
					
					parts[i].setName(s);
					parts[i].setConfigured(inData.readBoolean());
					parts[i].setActive(inData.readBoolean());
				}
			}
		} catch (Exception e) {
			System.err.println(e);
		}
	}

	public final short getLevel() {
		return level;
	}

	public final void setLevel(short level) {
		this.level = level;
	}

	public final boolean equals(Object obj) {
		if (obj instanceof DeviceProfile) {
			DeviceProfile dp = (DeviceProfile)obj;
			return (dp.recordId == this.recordId && dp.kind == this.kind && dp.level == this.level);
		}
		return false;
	}

	public final short getCardSerial() {
		return cardSerial;
	}

	public final void setCardSerial(short cardSerial) {
		this.cardSerial = cardSerial;
	}

	public final boolean isKindTwo() {
		return (kind == 2);
	}

	public final boolean isKindThree() {
		return (kind == 3);
	}

	public final boolean isKindFour() {
		return (kind == 4);
	}
}
