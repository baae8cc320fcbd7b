package com.beltatro.gsmcrs.commands;

import com.beltatro.gsmcrs.DeviceProfile;
import com.beltatro.gsmcrs.MessageBuilder;
import com.beltatro.gsmcrs.SubscriberCard;

import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * A slot of a device profile; its static methods keep the profiles in the "devices" record store.
 */
public final class CommunicatorRecord {

	private static final String STORE_NAME = "devices";

	private String name;
	private boolean configured;
	private boolean active;
	private boolean selected;

	/**
	 * The owner is not kept.
	 */
	public CommunicatorRecord(DeviceProfile owner) {
		this.name = "";
	}

	public final String getName() {
		return name;
	}

	// a typed, non-empty name configures the slot
	public final void setName(String name) {
		this.name = name;
		// Null or empty text also clears the configured flag.
		this.configured = (name != null && name.length() > 0);
	}

	public final boolean isConfigured() {
		return configured;
	}

	public final void setConfigured(boolean configured) {
		this.configured = configured;
	}

	public final boolean isActive() {
		return active;
	}

	public final void setActive(boolean active) {
		this.active = active;
	}

	public final boolean isSelected() {
		return selected;
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
	}

	// the slot is ticked active
	public final boolean isPresent() {
		// Reads the active flag, not the configured one.
		return active;
	}

	/**
	 * Writes a profile in place; a new profile (record id 0) gets the id of the record added for
	 * it.
	 */
	public static final void saveProfile(DeviceProfile profile) throws StorageException {
		RecordStore store = null;
		try {
			store = MessageBuilder.openStore(STORE_NAME);
			// RMS record ids start at 1, so 0 never names a stored profile.
			if (profile.getRecordId() == 0) {
				byte[] data = profile.toBytes();
				// Added first to obtain the id, then written again so the stored bytes hold that
				// id.
				profile.setRecordId((short) store.addRecord(data, 0, data.length));
			}
			byte[] data = profile.toBytes();
			store.setRecord(profile.getRecordId(), data, 0, data.length);
		} catch (Exception e) {
			System.err.println(e);
			throw new StorageException();
		} finally {
			MessageBuilder.closeStore(store);
		}
	}

	// all profiles of the card, in the order they were added
	public static final Vector getProfiles(SubscriberCard card) throws StorageException {
		Vector profiles = new Vector();
		RecordStore store = null;
		try {
			store = MessageBuilder.openStore(STORE_NAME);
			// Every read scans the whole store, including the profiles of other cards.
			RecordEnumeration records = store.enumerateRecords(null, null, false);
			while (records.hasNextElement()) {
				DeviceProfile profile = new DeviceProfile();
				profile.fromBytes(records.nextRecord());
				if (profile.getCardSerial() == card.getSerial()) {
					int i = 0;
					// RMS ids grow as records are added, so sorting by id gives the order in which
					// profiles were added.
					while (i < profiles.size() && ((DeviceProfile) profiles.elementAt(i)).getRecordId() < profile.getRecordId()) {
						i++;
					}
					profiles.insertElementAt(profile, i);
				}
			}
			records.destroy();
		} catch (Exception e) {
			System.err.println(e);
			throw new StorageException();
		} finally {
			MessageBuilder.closeStore(store);
		}
		return profiles;
	}

	// the card's profiles of one kind
	public static final Vector loadProfiles(SubscriberCard card, short kind) throws StorageException {
		// Each call reads the store again through getProfiles.
		Vector all = getProfiles(card);
		Vector profiles = new Vector();
		for (int i = 0; i < all.size(); i++) {
			DeviceProfile profile = (DeviceProfile) all.elementAt(i);
			if (profile.getKind() == kind) {
				profiles.addElement(profile);
			}
		}
		return profiles;
	}

	public static final int countDevices(SubscriberCard card, short kind) throws StorageException {
		return loadProfiles(card, kind).size();
	}

	// true also when the store cannot be read, so that the caller's load reports the error
	public static final boolean hasDevices(SubscriberCard card, short kind) {
		try {
			return countDevices(card, kind) > 0;
		} catch (StorageException e) {
			return true;
		}
	}

	// the card's bookmarked profiles
	public static final Vector getBookmarks(SubscriberCard card) throws StorageException {
		Vector all = getProfiles(card);
		Vector bookmarks = new Vector();
		for (int i = 0; i < all.size(); i++) {
			DeviceProfile profile = (DeviceProfile) all.elementAt(i);
			if (profile.isBookmarked()) {
				bookmarks.addElement(profile);
			}
		}
		return bookmarks;
	}

	// another profile of the kind fits within the card's limit
	public static final boolean canAdd(SubscriberCard card, short kind) throws StorageException {
		// A limit of 0 means a profile of that kind can never be added.
		return countDevices(card, kind) < SubscriberCard.getLimit(card, kind);
	}

	public static final boolean isKindAvailable(SubscriberCard card, short kind) {
		return SubscriberCard.getLimit(card, kind) > 0;
	}

	// the card allows at least one kind
	public static final boolean hasKinds(SubscriberCard card) {
		// Stops at the first allowed kind.
		for (int i = 0; i < DeviceProfile.kinds.length; i++) {
			if (isKindAvailable(card, DeviceProfile.kinds[i])) {
				return true;
			}
		}
		return false;
	}
}
