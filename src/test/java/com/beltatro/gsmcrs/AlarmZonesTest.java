/*
 * Drives the app through Phone while setting up an alarm with a zones panel. It checks that saving
 * is refused without a zones name and again without any named zone. It then checks the SMS sent
 * for the ticked zones, and that nothing more is sent while the store fails.
 */
package com.beltatro.gsmcrs;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class AlarmZonesTest {

    /**
     * The zones panel shows only for the alarm type; its GSM id is SAIPAR, while the main alarm's
     * is SAI.
     */
    private static final String ZONES_PANEL = "'Alarm zones' 'Name:' <> (Bookmark) 'GSM id:' <SAIPAR>"
            + " '1' <> () '2' <> () '3' <> ()";

    @Test
    public void savesAnAlarmWithZonesAndSendsForTheTickedOnes() throws Exception {
        Phone phone = new Phone();
        Phone.card("Home", 0, "1234", true, false);
        phone.start();
        phone.waitFor("Device");
        phone.choose(0, "Alarm");
        phone.waitText("'GSM id:' <SAI> " + ZONES_PANEL);
        phone.choose(0, "Relay");
        phone.waitText("'GSM id:' <GR> {Exit}");
        phone.choose(0, "Alarm");
        phone.waitText(ZONES_PANEL);

        phone.type(0, "Alarm");
        phone.type(4, "Door");
        // Typing a zone name ticks that zone, and clearing the name unticks it.
        phone.waitText("'1' <Door> (*)");
        phone.type(4, "");
        phone.waitText("'1' <> ()");
        phone.choose(3, "", true);
        phone.press("Save");
        phone.waitFor("Confirm");
        phone.press("OK");
        phone.waitFor("Configuration error");
        phone.press("OK");
        phone.waitFor("Device");
        phone.choose(3, "", false);
        phone.type(2, "Zones");
        phone.press("Save");
        phone.waitFor("Confirm");
        phone.press("OK");
        phone.waitFor("No zones");
        phone.press("OK");
        phone.waitFor("Device");

        // Fields 4 to 8 are zones 1 to 5, so Hall in field 6 is zone 3 and Garage in field 7 is
        // zone 4.
        phone.type(4, "Door");
        phone.type(6, "Hall");
        phone.type(7, "Garage");
        phone.press("Save");
        phone.waitFor("Confirm");
        phone.press("OK");
        phone.waitFor("Saved");
        phone.select("Alarm");
        phone.waitText("[Alarm] (*Alarm|Zones)");
        phone.press("Edit device");
        phone.waitText("'Type:' 'Alarm' (Bookmark) 'GSM id:' <SAI> 'Alarm zones' 'Name:' <Zones> (Bookmark)"
                + " 'GSM id:' <SAIPAR> '1' <Door> (*) '2' <> () '3' <Hall> (*) '4' <Garage> (*) '5' <> ()");
        phone.press("Back");

        phone.select("Zones");
        phone.waitText("[Zones] '1' 'Door' () '3' 'Hall' () '4' 'Garage' () (*Activate|Deactivate)");
        phone.pick(3, "Activate");
        phone.waitFor("No zone selected");
        phone.press("OK");
        phone.waitFor("Zones");
        // Activating with no zone ticked sends nothing.
        assertEquals(Collections.emptyList(), phone.sent());
        phone.choose(0, "", true);
        phone.choose(1, "", true);
        phone.choose(2, "", true);
        phone.pick(3, "Activate");
        phone.waitFor("User code");
        phone.type(0, "1234");
        phone.press("OK");
        phone.waitFor("Zones");
        Thread.sleep(300);
        // The text is password 1234, GSM id SAIPAR, ON, then the ticked zones 1, 3 and 4 written
        // as 134, all joined with ".".
        assertEquals(Arrays.asList("SMS to 3331234567: 1234.SAIPAR.ON.134"), phone.sent());

        phone.storeFails(true);
        phone.pick(3, "Activate");
        phone.waitFor("User code");
        phone.type(0, "1234");
        phone.press("OK");
        phone.waitFor("Devices error");
        // With the store failing, the error is shown and the count stays at the one earlier SMS.
        assertEquals(1, phone.sent().size());
    }
}
