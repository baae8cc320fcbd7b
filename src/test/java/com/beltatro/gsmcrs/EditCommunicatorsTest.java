/*
 * Opens a stored card from the settings list and checks every field the form shows. It then edits
 * the card through a pause and resume, a failed save, a discarded edit and a real save. Finally it
 * adds a second card. A language set directly on the stored card must survive an edit made through
 * the form.
 */
package com.beltatro.gsmcrs;

import static org.junit.Assert.assertEquals;

import com.beltatro.gsmcrs.commands.CardStore;

import org.junit.Test;

public class EditCommunicatorsTest {

    @Test
    public void editsCommunicatorsAndAddsAnotherFromTheSettingsList() throws Exception {
        Phone phone = new Phone();
        SubscriberCard home = Phone.card("Home", 0, "1234", false, false);
        // Language 5 is stored before the form opens, so the form's Spanish selection and the
        // later check both come from the store.
        home.setLanguage((short) 5);
        CardStore.save(home);
        Phone.device(home, "Lamp", 0, "GR3", false);
        phone.start();
        phone.waitFor("Areas");
        phone.press("Settings");
        phone.waitFor("Communicator settings");
        phone.select("Home");
        phone.waitFor("Communicator");
        // The confirmation field starts empty while the user code shows the stored value, and
        // class 0 selects 01942.
        assertEquals("[Communicator] 'Name:' <Home> 'Class:' (*01942|Class B|Class C|01913) (Bookmark)"
                + " 'Language:' (Italian|English|*Spanish) 'Phone number:' <3331234567> (Ask for code)"
                + " 'User code:' <1234> 'Confirm code:' <> 'Credit:' {Back} {Help} {Credit settings} {Save}",
                phone.text());
        phone.press("Back");
        phone.waitFor("Communicator settings");

        phone.select("Home");
        phone.waitFor("Communicator");
        phone.type(0, "Office");
        // Pausing and resuming keeps the typed name on the form.
        phone.resume();
        phone.waitText("[Communicator] 'Name:' <Office>");
        // a failed save leaves the card as stored, so leaving still asks
        phone.type(3, "1234");
        phone.saveWhileTheStoreFails();
        phone.waitFor("Communicator");
        phone.press("Back");
        phone.waitFor("Confirm");
        phone.press("Cancel");
        phone.waitFor("Communicator");
        // Leaving with OK drops the edit, so the list still shows Home.
        phone.press("Back");
        phone.waitFor("Confirm");
        phone.press("OK");
        phone.waitText("Home)");

        phone.select("Home");
        phone.waitFor("Communicator");
        phone.type(0, "Office");
        // The confirmation must be typed again to match the code before a save passes.
        phone.type(3, "1234");
        phone.press("Save");
        phone.waitFor("Confirm");
        phone.press("OK");
        phone.waitFor("Saved");
        phone.waitText("Office)");
        // The save through the form kept the stored language 5.
        assertEquals(5, ((SubscriberCard) CardStore.loadCards().firstElement()).getLanguage());

        phone.press("New communicator");
        phone.waitFor("Communicator");
        // Text fields are filled in form order: name, phone number, user code and confirmation.
        phone.type(0, "Shop");
        phone.type(1, "3337654321");
        phone.type(2, "4321");
        phone.type(3, "4321");
        phone.choose(0, "Class B");
        phone.press("Save");
        phone.waitFor("Confirm");
        phone.press("OK");
        phone.waitFor("Saved");
        phone.select("Shop");
        // a class without credit settings opens without their command
        phone.waitText("<4321> 'Confirm code:' <> 'Credit:' {Back} {Help} {Save}");
        phone.press("Back");
        phone.waitText("Office|Shop)");
    }
}
