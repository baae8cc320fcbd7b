/*
 * These tests check how a SubscriberCard survives toBytes and fromBytes, both without credit
 * settings (where the credit defaults appear) and with them. They also check the code-attempt
 * counter. A card saved to CardStore uses consumeTry until a LockedException is thrown, and the
 * stored copy then has its code cleared.
 */
package com.beltatro.gsmcrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.beltatro.gsmcrs.commands.CardStore;
import com.beltatro.gsmcrs.midlet.errors.LockedException;

import org.junit.Test;

public class SubscriberCardTest {

    /**
     * Each non-credit field gets its own value, so a field read back in the wrong place would fail
     * an assertion.
     */
    private static SubscriberCard card() {
        SubscriberCard card = new SubscriberCard();
        card.setName("Home");
        card.setType((short) 3);
        card.setLanguage((short) 5);
        card.setPhoneNumber("3331234567");
        card.setPassword("1234");
        card.setBookmarksEnabled(true);
        card.setPasswordEnabled(true);
        card.setRank((short) 2);
        return card;
    }

    /**
     * The reload shares nothing with the source card except the bytes, so any field that toBytes
     * leaves out comes back at the default of a new card.
     */
    private static SubscriberCard reload(SubscriberCard card) {
        SubscriberCard loaded = new SubscriberCard();
        loaded.fromBytes(card.toBytes());
        return loaded;
    }

    @Test
    public void storedFormWithoutCreditSettingsKeepsTheCard() {
        SubscriberCard loaded = reload(card());
        assertEquals("Home", loaded.getName());
        assertEquals(3, loaded.getType());
        assertEquals(5, loaded.getLanguage());
        assertEquals("3331234567", loaded.getPhoneNumber());
        assertEquals("1234", loaded.getPassword());
        assertTrue(loaded.isBookmarksEnabled());
        assertTrue(loaded.isPasswordEnabled());
        assertEquals(2, loaded.getRank());
        // With no credit settings made, the loaded card has an empty credit code, credit level 3
        // and credit disabled.
        assertEquals("", loaded.getCreditCode());
        assertEquals(3, loaded.getCreditLevel());
        assertFalse(loaded.isCreditEnabled());
        // number and code are not stored as plain text
        assertFalse(new String(card().toBytes()).contains("3331234567"));
    }

    @Test
    public void storedFormWithCreditSettingsKeepsThem() {
        SubscriberCard card = card();
        // Setting a credit code is enough for credit to load as enabled. A credit text that was
        // never set comes back empty.
        card.setCreditCode("404");
        card.setCreditMode((short) 0);
        card.setCreditLevel((short) 0);
        SubscriberCard loaded = reload(card);
        assertEquals("404", loaded.getCreditCode());
        assertEquals("", loaded.getCreditText());
        assertEquals(0, loaded.getCreditLevel());
        assertTrue(loaded.isCreditEnabled());

        // The same card is saved again with a longer code, a text and mode 1. The password still
        // reads 1234, so the credit fields do not displace it.
        card.setCreditCode("40916");
        card.setCreditText("PRE CRE SIN");
        card.setCreditMode((short) 1);
        loaded = reload(card);
        assertEquals("PRE CRE SIN", loaded.getCreditText());
        assertEquals(1, loaded.getCreditMode());
        assertEquals("1234", loaded.getPassword());
    }

    @Test
    public void fiveWrongCodesClearTheStoredCodeAndLock() throws Exception {
        new Phone();
        SubscriberCard card = card();
        // The card is saved first because the lockout clears the stored copy, which is read back
        // from CardStore further down.
        CardStore.save(card);
        // Starting from 5 attempts, the first four calls leave 4, 3, 2 and 1. The fifth throws
        // LockedException with key "lockedError".
        for (int left = 4; left > 0; left--) {
            card.consumeTry();
            assertEquals(left, card.getTriesLeft());
        }
        try {
            card.consumeTry();
            fail("not locked");
        } catch (LockedException e) {
            assertEquals("lockedError", e.getMessageKey());
        }
        assertEquals("", ((SubscriberCard) CardStore.loadCards().firstElement()).getPassword());
        // Once locked, a further call throws again and the count stays at 0 rather than going
        // negative.
        try {
            card.consumeTry();
            fail("not locked");
        } catch (LockedException e) {
            assertEquals(0, card.getTriesLeft());
        }
    }
}
