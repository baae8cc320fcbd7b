/*
 * These tests check the profile store behind CommunicatorRecord's static methods, using cards and
 * devices created through the Phone test helpers. Each test constructs a Phone before any store
 * call. The first test checks that profiles are filed per card and per kind, that bookmarks are
 * per card, and that saving an edited profile updates it in place. The second checks that the
 * named, ticked parts of a profile survive a save and load. The third checks the kinds and the
 * device count that a card's class allows.
 */
package com.beltatro.gsmcrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beltatro.gsmcrs.commands.CommunicatorRecord;

import org.junit.Test;

/** The device profile store: profiles stay with their card, by kind, with the class's limits. */
public class ProfileStoreTest {

    @Test
    public void profilesStayWithTheirCardAndKind() throws Exception {
        new Phone();
        SubscriberCard home = Phone.card("Home", 0, "1234", true, false);
        SubscriberCard shop = Phone.card("Shop", 0, "4321", true, false);
        DeviceProfile lamp = Phone.device(home, "Lamp", 0, "GR3", true);
        Phone.device(home, "Living", 1, "C1", false);
        Phone.device(shop, "Door", 0, "GR1", false);

        // Home holds Lamp (kind 0) and Living (kind 1), so it has two profiles, one of them kind
        // 1. Door was added to shop only, so shop has no kind 1 and its first kind-0 profile is
        // Door.
        assertEquals(2, CommunicatorRecord.getProfiles(home).size());
        assertEquals(1, CommunicatorRecord.countDevices(home, (short) 1));
        assertEquals("Door", ((DeviceProfile) CommunicatorRecord.loadProfiles(shop, (short) 0).firstElement()).getName());
        assertFalse(CommunicatorRecord.hasDevices(shop, (short) 1));
        // Only Lamp was created with the last device() argument set to true, so it is home's
        // single bookmark and shop has none.
        assertEquals("Lamp", ((DeviceProfile) CommunicatorRecord.getBookmarks(home).firstElement()).getName());
        assertTrue(CommunicatorRecord.getBookmarks(shop).isEmpty());

        // Saving the renamed profile must replace its stored record rather than add a second one:
        // the count stays 2 and the kind-0 entry now reads "Desk lamp".
        lamp.setName("Desk lamp");
        CommunicatorRecord.saveProfile(lamp);
        assertEquals(2, CommunicatorRecord.getProfiles(home).size());
        assertEquals("Desk lamp", ((DeviceProfile) CommunicatorRecord.loadProfiles(home, (short) 0).firstElement()).getName());
    }

    @Test
    public void zoneNamesAndTicksSurviveSaving() throws Exception {
        new Phone();
        SubscriberCard home = Phone.card("Home", 0, "1234", false, false);
        // This profile is built by hand rather than through Phone.device, and is tied to the card
        // only through the card's serial.
        DeviceProfile zones = new DeviceProfile();
        zones.setKind((short) 4);
        zones.setCardSerial(home.getSerial());
        zones.getParts()[2].setName("Hall");
        zones.getParts()[2].setActive(true);
        CommunicatorRecord.saveProfile(zones);
        CommunicatorRecord[] parts =
                ((DeviceProfile) CommunicatorRecord.loadProfiles(home, (short) 4).firstElement()).getParts();
        // A part marked active before saving reads back as present. Part 0 was never touched, so
        // it loads with an empty name and not present.
        assertEquals("Hall", parts[2].getName());
        assertTrue(parts[2].isPresent());
        assertEquals("", parts[0].getName());
        assertFalse(parts[0].isPresent());
    }

    @Test
    public void theCardsClassLimitsItsDevices() throws Exception {
        new Phone();
        // A card of class 3 allows kind 1 but not kind 3, and takes one kind-0 device. After Gate
        // is added, canAdd for kind 0 turns false. A class-0 card still accepts kind 0.
        SubscriberCard small = Phone.card("Small", 3, "1234", false, false);
        assertTrue(CommunicatorRecord.hasKinds(small));
        assertTrue(CommunicatorRecord.isKindAvailable(small, (short) 1));
        assertFalse(CommunicatorRecord.isKindAvailable(small, (short) 3));
        assertTrue(CommunicatorRecord.canAdd(small, (short) 0));
        Phone.device(small, "Gate", 0, "R1", false);
        assertFalse(CommunicatorRecord.canAdd(small, (short) 0));
        assertTrue(CommunicatorRecord.canAdd(Phone.card("Home", 0, "1234", false, false), (short) 0));
    }
}
