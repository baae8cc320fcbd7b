/*
 * This test drives the Phone UI through the list of communicators. It moves Shop above Home and
 * checks that the order survives a restart. It then checks that a card with no stored devices
 * opens straight to the new-device form, and that the User code prompt counts down attempts.
 * Finally it checks that five wrong codes in a row send the user back to the list and clear the
 * card's stored code.
 */
package com.beltatro.gsmcrs;

import static org.junit.Assert.assertEquals;

import com.beltatro.gsmcrs.commands.CardStore;

import org.junit.Test;

public class SeveralCommunicatorsTest {

    @Test
    public void ordersOpensAndLocksCommunicators() throws Exception {
        Phone phone = new Phone();
        SubscriberCard home = Phone.card("Home", 0, "1234", false, true);
        Phone.device(home, "Lamp", 0, "GR3", false);
        Phone.card("Shop", 0, "4321", false, false);
        phone.start();
        // With Home as the first row, the commands include Move down but not Move up. When Shop,
        // the last row, is highlighted, Move up is offered.
        phone.waitText("(*Home|Shop) {Exit} {Help} {Settings} {Move down} {Open}");
        phone.highlight("Shop");
        phone.waitText("{Move up} {Open}");
        phone.press("Move up");
        phone.waitText("(*Shop|Home)");
        // After a second start the list still reads Shop, Home, so the moved order was stored, not
        // only shown.
        phone.start();
        phone.waitText("(*Shop|Home)");

        // no code asked: a card with no devices opens its new-device form
        phone.select("Shop");
        phone.waitFor("Device");
        phone.start();

        phone.select("Home");
        phone.waitFor("User code");
        // The count starts at 5. One wrong code shows 4, and Cancel returns to the list. The right
        // code, 1234, then opens Areas.
        phone.waitText("'Attempts left: 5'");
        phone.type(0, "1111");
        phone.press("OK");
        phone.waitFor("Wrong code");
        phone.press("OK");
        phone.waitText("'Attempts left: 4'");
        phone.press("Cancel");
        phone.waitFor("Communicators");
        phone.select("Home");
        phone.waitFor("User code");
        phone.type(0, "1234");
        phone.press("OK");
        phone.waitFor("Areas");

        phone.start();
        phone.select("Home");
        for (int wrong = 0; wrong < 5; wrong++) {
            phone.waitFor("User code");
            phone.type(0, "1111");
            phone.press("OK");
            phone.waitFor("Wrong code");
            phone.press("OK");
        }
        phone.waitFor("Communicators");
        // Home is at index 1 because Shop was moved above it. Its stored password is now empty
        // after the five failures.
        SubscriberCard stored = (SubscriberCard) CardStore.loadCards().elementAt(1);
        assertEquals("Home", stored.getName());
        assertEquals("", stored.getPassword());
        // the cleared code opens the card to no entry
        phone.select("Home");
        // Once the code is cleared, neither "0000" nor an empty entry is accepted.
        for (String entry : new String[] {"0000", ""}) {
            phone.waitFor("User code");
            phone.type(0, entry);
            phone.press("OK");
            phone.waitFor("Wrong code");
            phone.press("OK");
        }
    }
}
