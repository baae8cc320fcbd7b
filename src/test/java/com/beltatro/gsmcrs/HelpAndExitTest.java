/*
 * Checks the Help screens of the communicator form, the area list and a device list, and that Exit
 * asks before acting. On the unsaved first-start form it warns that changes will be lost. On the
 * area list it asks whether to quit, and OK there closes the MIDlet.
 */
package com.beltatro.gsmcrs;

import org.junit.Test;

public class HelpAndExitTest {

    @Test
    public void showsEachScreensHelpAndAsksBeforeExit() throws Exception {
        Phone phone = new Phone();
        phone.start();
        phone.waitFor("Communicator");
        phone.press("Help");
        phone.waitText("[Help] 'Enter the communicator's name");
        phone.press("Back");
        phone.waitFor("Communicator");
        phone.press("Exit");
        phone.waitText("[Confirm] 'Unsaved changes will be lost. Continue?'");
        phone.press("Cancel");
        phone.waitFor("Communicator");

        // Storing a card and a device and then restarting moves the same Phone to the area list.
        Phone.device(Phone.card("Home", 0, "1234", false, false), "Lamp", 0, "GR3", false);
        phone.start();
        phone.waitFor("Areas");
        phone.press("Help");
        phone.waitText("[Help] 'Choose an area: relays, climate, scenarios or alarm.");
        phone.press("Back");
        phone.waitFor("Areas");
        phone.select("Relays");
        phone.waitFor("Relays");
        phone.press("Help");
        phone.waitText("[Help] 'The devices of the chosen area.");
        phone.press("Back");
        phone.waitFor("Relays");
        phone.press("Back");

        phone.waitFor("Areas");
        phone.press("Exit");
        phone.waitText("[Confirm] 'Exit the application?'");
        // Cancel keeps the application running on the area list.
        phone.press("Cancel");
        phone.waitFor("Areas");
        phone.press("Exit");
        phone.waitFor("Confirm");
        phone.press("OK");
        phone.waitDestroyed();
    }
}
