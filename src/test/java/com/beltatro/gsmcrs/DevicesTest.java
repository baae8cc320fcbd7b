/*
 * Covers two flows over the device form and the area lists. The first starts with a card but no
 * devices, so the device form opens at start. It then adds a relay, recovers from a store failure
 * on edit, renames it, bookmarks it and deletes it, checking CommunicatorRecord after each stored
 * change. The second uses class 3, where only relay and climate kinds are offered and the alarm
 * area opens nothing.
 */
package com.beltatro.gsmcrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beltatro.gsmcrs.commands.CommunicatorRecord;


import org.junit.Test;

public class DevicesTest {

    @Test
    public void addsEditsBookmarksAndDeletesDevices() throws Exception {
        Phone phone = new Phone();
        SubscriberCard card = Phone.card("Home", 0, "1234", true, false);
        phone.start();
        // The GSM id field is prefilled from the type: GR for a relay and C for a climate zone.
        phone.waitText("[Device] 'Name:' <> 'Type:' (*Relay|Climate zone|Scenario|Alarm) (Bookmark) 'GSM id:' <GR>");
        phone.choose(0, "Climate zone");
        phone.waitText("'GSM id:' <C>");
        phone.choose(0, "Relay");
        // Saving with an empty name and only the bare prefix fails with a Configuration error.
        phone.press("Save");
        phone.waitFor("Confirm");
        phone.press("OK");
        phone.waitFor("Configuration error");
        phone.press("OK");
        phone.waitFor("Device");
        phone.type(0, "Lamp");
        phone.type(1, "GR3");
        phone.press("Save");
        phone.waitFor("Confirm");
        phone.press("OK");
        phone.waitFor("Saved");
        phone.waitText("[Areas] (*Relays|Climate|Scenarios|Alarm)");

        phone.select("Relays");
        phone.waitText("[Relays] (*Lamp) {Back} {Help} {Settings} {Add bookmark} {Delete device} {Edit device}"
                + " {New device} {Open}");
        // While the store fails, Edit device shows Devices error; the store is restored before OK,
        // so the edit form then loads.
        phone.storeFails(true);
        phone.press("Edit device");
        phone.waitFor("Devices error");
        phone.storeFails(false);
        phone.press("OK");
        // When editing, the type appears as fixed text rather than a choice.
        phone.waitText("[Device] 'Name:' <Lamp> 'Type:' 'Relay' (Bookmark) 'GSM id:' <GR3>");
        phone.type(0, "Desk lamp");
        // Back after a change asks to confirm, and Cancel keeps the form with the typed name.
        phone.press("Back");
        phone.waitFor("Confirm");
        phone.press("Cancel");
        phone.waitFor("Device");
        phone.press("Save");
        phone.waitFor("Confirm");
        phone.press("OK");
        phone.waitFor("Saved");
        phone.waitText("[Relays] (*Desk lamp)");
        // The rename kept the id GR3 and left the device not bookmarked.
        DeviceProfile lamp = (DeviceProfile) CommunicatorRecord.getProfiles(card).firstElement();
        assertEquals("GR3", lamp.getLabel());
        assertFalse(lamp.isBookmarked());

        phone.press("Add bookmark");
        phone.waitFor("Bookmark");
        phone.press("OK");
        phone.waitFor("Relays");
        assertEquals(1, CommunicatorRecord.getBookmarks(card).size());

        // Deleting the only device returns to an empty device form and leaves the card with no
        // profiles.
        phone.press("Delete device");
        phone.waitFor("Delete");
        phone.press("OK");
        phone.waitText("[Device] 'Name:' <>");
        assertTrue(CommunicatorRecord.getProfiles(card).isEmpty());
    }

    @Test
    public void aClassOfFewKindsDisablesAreasAndLimitsDevices() throws Exception {
        Phone phone = new Phone();
        SubscriberCard card = Phone.card("Small", 3, "1234", false, false);
        Phone.device(card, "Gate", 0, "R1", false);
        phone.start();
        phone.waitText("[Areas] (*Relays|Climate|Scenarios|Alarm)");
        // Alarm is not offered for class 3, so selecting it leaves the area list in place.
        phone.select("Alarm");
        Thread.sleep(300);
        phone.waitFor("Areas");
        phone.select("Relays");
        // Class 3's relay list with one device shows no New device, and with the card's bookmarks
        // off it shows no Add bookmark.
        phone.waitText("[Relays] (*Gate) {Back} {Help} {Settings} {Delete device} {Edit device} {Open}");
        phone.select("Gate");
        phone.waitFor("Gate");
        phone.press("Back");
        phone.waitFor("Relays");
        phone.press("Back");
        phone.select("Climate");
        phone.waitText("[Climate] () {Back} {Help} {Settings} {New device}");
        phone.press("New device");
        // The form offers only Relay and Climate zone, shows Bookmark as plain text while the
        // card's bookmarks are off, and starts the GSM id as R1.
        phone.waitText("[Device] 'Name:' <> 'Type:' (*Relay|Climate zone) '[ ] Bookmark' 'GSM id:' <R1>");
    }
}
