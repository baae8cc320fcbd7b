/*
 * With an empty store, the MIDlet opens the communicator form first. The test checks that an empty
 * form and mismatched codes are refused, and that a valid save stores exactly one card and moves
 * on to the device form. A restart with a card but no device opens that form again.
 */
package com.beltatro.gsmcrs;

import static org.junit.Assert.assertEquals;

import com.beltatro.gsmcrs.commands.CardStore;

import org.junit.Test;

public class FirstCommunicatorTest {

    @Test
    public void addsTheFirstCommunicatorAtFirstStart() throws Exception {
        Phone phone = new Phone();
        phone.start();
        phone.waitFor("Communicator");
        phone.press("Save");
        phone.waitFor("Confirm");
        phone.press("OK");
        phone.waitFor("Configuration error");
        phone.press("OK");
        phone.waitFor("Communicator");
        phone.type(0, "Home");
        phone.type(1, "3331234567");
        phone.type(2, "1234");
        // A confirmation that differs from the code, 1235 against 1234, is refused just as the
        // empty form was.
        phone.type(3, "1235");
        phone.press("Save");
        phone.waitFor("Confirm");
        phone.press("OK");
        phone.waitFor("Configuration error");
        phone.press("OK");
        phone.waitFor("Communicator");
        phone.type(3, "1234");
        phone.press("Save");
        phone.waitFor("Confirm");
        phone.press("OK");
        phone.waitFor("Saved");
        phone.waitFor("Device");
        assertEquals(1, CardStore.getCardCount());
        SubscriberCard card = (SubscriberCard) CardStore.loadCards().firstElement();
        assertEquals("Home", card.getName());
        assertEquals("1234", card.getPassword());
        // Restarting over the same store skips the communicator form because a card now exists.
        phone.start();
        phone.waitFor("Device");
    }
}
