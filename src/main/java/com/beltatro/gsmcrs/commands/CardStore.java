package com.beltatro.gsmcrs.commands;

import com.beltatro.gsmcrs.MessageBuilder;
import com.beltatro.gsmcrs.SubscriberCard;

import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * The subscriber cards in the "cards" record store; a card's serial is its record id.
 */
public final class CardStore {

	private static final String STORE_NAME = "cards";

	private CardStore() {
	}

	// all cards, ordered by rank
	public static final Vector loadCards() throws StorageException {
		Vector cards = new Vector();
		RecordStore store = null;
		try {
			store = MessageBuilder.openStore(STORE_NAME);
			// Enumeration order is unspecified; the insertion below sorts the cards with before().
			RecordEnumeration records = store.enumerateRecords(null, null, false);
			while (records.hasNextElement()) {
				SubscriberCard card = new SubscriberCard();
				card.fromBytes(records.nextRecord());
				int i = 0;
				while (i < cards.size() && before((SubscriberCard) cards.elementAt(i), card)) {
					i++;
				}
				cards.insertElementAt(card, i);
			}
			records.destroy();
		} catch (Exception e) {
			System.err.println(e);
			// Any failure, including an unreadable record, becomes one StorageException; the cause
			// is only logged.
			throw new StorageException();
		} finally {
			MessageBuilder.closeStore(store);
		}
		return cards;
	}

	// adds a new card (serial 0) as the last one, or writes a stored card in place
	public static final void save(SubscriberCard card) throws StorageException {
		// Read before this method opens the store, because loadCards opens and closes it itself.
		// With ranks 1 and 3 the new card gets 4; with no cards it gets 1.
		short lastRank = 0;
		if (card.getSerial() == 0) {
			Vector cards = loadCards();
			for (int i = 0; i < cards.size(); i++) {
				lastRank = (short) Math.max(lastRank, ((SubscriberCard) cards.elementAt(i)).getRank());
			}
		}
		RecordStore store = null;
		try {
			store = MessageBuilder.openStore(STORE_NAME);
			if (card.getSerial() == 0) {
				card.setRank((short) (lastRank + 1));
				byte[] data = card.toBytes();
				// Adding the record yields its id. The card is then written again once the serial
				// is set, so the stored bytes match the card.
				int id = store.addRecord(data, 0, data.length);
				// Serials are shorts, so record ids must stay below 32768.
				card.setSerial((short) id);
			}
			byte[] data = card.toBytes();
			store.setRecord(card.getSerial(), data, 0, data.length);
		} catch (Exception e) {
			System.err.println(e);
			throw new StorageException();
		} finally {
			MessageBuilder.closeStore(store);
		}
	}

	public static final int getCardCount() throws StorageException {
		RecordStore store = null;
		try {
			store = MessageBuilder.openStore(STORE_NAME);
			return store.getNumRecords();
		} catch (Exception e) {
			System.err.println(e);
			throw new StorageException();
		} finally {
			MessageBuilder.closeStore(store);
		}
	}

	// the current card takes the place of the previous one
	public static final void moveBefore(SubscriberCard current, SubscriberCard previous) throws StorageException {
		swapRanks(current, previous);
	}

	// the current card takes the place of the next one
	public static final void moveAfter(SubscriberCard current, SubscriberCard next) throws StorageException {
		swapRanks(current, next);
	}

	/**
	 * Each card is saved separately: if the second save fails, the first card has already been
	 * written.
	 */
	private static void swapRanks(SubscriberCard first, SubscriberCard second) throws StorageException {
		short rank = first.getRank();
		first.setRank(second.getRank());
		second.setRank(rank);
		save(first);
		save(second);
	}

	// list order: rank, then serial
	private static boolean before(SubscriberCard a, SubscriberCard b) {
		// The serial breaks ties, so cards with equal ranks still sort in a fixed order.
		return a.getRank() < b.getRank() || (a.getRank() == b.getRank() && a.getSerial() < b.getSerial());
	}
}
