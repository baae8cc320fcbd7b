/*
 * Walks one card's four areas, with one device each, and sends every kind of command. Relays send
 * at once from their list, and climate commands go through a form that rejects bad values. The
 * alarm asks for a user code before acting, and scenarios activate from their list. The final
 * assertion lists the texts in the order they went out.
 */
package com.beltatro.gsmcrs;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class DeviceCommandsTest {

    @Test
    public void sendsDeviceCommandsWithTheirParameters() throws Exception {
        Phone phone = new Phone();
        SubscriberCard card = Phone.card("Home", 0, "1234", false, false);
        Phone.device(card, "Lamp", 0, "GR3", false);
        Phone.device(card, "Living", 1, "C1", false);
        Phone.device(card, "Night", 2, "SC1", false);
        Phone.device(card, "House", 3, "SAI", false);
        phone.start();
        phone.select("Relays");
        phone.select("Lamp");
        phone.waitText("[Lamp] (*Status|Activate|Deactivate)");
        phone.select("Activate");
        // Selecting Activate keeps the relay's command list on screen with that row now chosen.
        phone.waitText("(Status|*Activate|Deactivate)");
        phone.press("Back");
        phone.waitFor("Relays");
        phone.press("Back");

        phone.select("Climate");
        phone.select("Living");
        phone.select("Manual");
        phone.waitText("[Manual] 'Device:' 'Living' 'Temperature (°C)' <> {Back} {Help} {Send}");
        // A non-number and 120 both show the decimal range message, and after OK the form stays
        // open with nothing sent.
        phone.type(0, "abc");
        phone.press("Send");
        phone.waitFor("Invalid value");
        phone.waitText("'Enter a value from 0 to 99.9.'");
        phone.press("OK");
        phone.waitFor("Manual");
        phone.type(0, "120");
        phone.press("Send");
        phone.waitFor("Invalid value");
        phone.press("OK");
        phone.waitFor("Manual");
        // A comma decimal passes, is sent exactly as typed as 21,5, and the device's list returns.
        phone.type(0, "21,5");
        phone.press("Send");
        phone.waitFor("Living");
        phone.select("Timed manual");
        phone.waitText("'Temperature (°C)' <> 'Hours' <>");
        phone.type(0, "21");
        // Hours of 0 fail the whole-number range even though the temperature 21 passes.
        phone.type(1, "0");
        phone.press("Send");
        phone.waitText("'Enter a whole number from 1 to 99.'");
        phone.press("OK");
        phone.waitFor("Timed manual");
        phone.type(1, "3");
        phone.press("Send");
        phone.waitFor("Living");
        // Reopening Manual and leaving with Back sends no second MAN text.
        phone.select("Manual");
        phone.waitFor("Manual");
        phone.press("Back");
        phone.waitFor("Living");
        phone.press("Back");
        phone.waitFor("Climate");
        phone.press("Back");

        phone.select("Alarm");
        phone.select("House");
        phone.select("Activate");
        phone.waitFor("User code");
        // A user code other than the card's 1234 is refused with Wrong code, and Cancel then drops
        // the action, so the alarm sends nothing.
        phone.type(0, "9999");
        phone.press("OK");
        phone.waitFor("Wrong code");
        phone.press("OK");
        phone.waitFor("User code");
        phone.press("Cancel");
        phone.waitFor("House");
        phone.press("Back");
        phone.waitFor("Alarm");
        phone.press("Back");

        phone.select("Scenarios");
        // In the scenario list, Activate takes the place of Open.
        phone.waitText("[Scenarios] (*Night) {Back} {Help} {Settings} {Delete scenario} {Edit scenario}"
                + " {New device} {Activate}");
        phone.press("Activate");
        Thread.sleep(500);
        phone.waitFor("Scenarios");
        // Four texts in send order, each starting with the card's code and the device's id.
        assertEquals(Arrays.asList(
                "SMS to 3331234567: 1234.GR3.ON",
                "SMS to 3331234567: 1234.C1.MAN.21,5",
                "SMS to 3331234567: 1234.C1.TIMEDMAN.21.3",
                "SMS to 3331234567: 1234.SC1.ON"), phone.sent());
    }
}
