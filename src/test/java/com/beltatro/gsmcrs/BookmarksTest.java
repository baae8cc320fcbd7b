/*
 * Drives the MIDlet through the Phone helper over one card with bookmarks enabled and three
 * devices, two of them bookmarked. It checks that start opens a Bookmarks list of just those two.
 * Moving to the scenario row turns Open into Activate, and only that activation sends a text.
 */
package com.beltatro.gsmcrs;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class BookmarksTest {

    @Test
    public void opensTheBookmarkedDevicesOfACard() throws Exception {
        Phone phone = new Phone();
        SubscriberCard card = Phone.card("Home", 0, "1234", true, false);
        Phone.device(card, "Lamp", 0, "GR3", true);
        Phone.device(card, "Living", 1, "C1", false);
        Phone.device(card, "Night", 2, "SC1", true);
        phone.start();
        phone.waitText("[Bookmarks] (*Lamp|Night) {Exit} {Help} {Settings} {Areas} {Open} {Next}");
        phone.press("Next");
        phone.waitText("[Bookmarks] (Lamp|*Night) {Exit} {Help} {Settings} {Areas} {Activate} {Previous}");
        phone.press("Activate");
        Thread.sleep(300);
        phone.highlight("Lamp");
        phone.waitText("{Areas} {Open} {Next}");
        phone.select("Lamp");
        phone.waitFor("Lamp");
        phone.press("Back");
        phone.waitFor("Bookmarks");
        phone.press("Areas");
        phone.waitText("[Areas] (*Relays|Climate|Scenarios|Alarm) {Exit}");
        // Opening a relay and switching screens send nothing, so the scenario's activation,
        // code.id.ON, is the only text.
        assertEquals(Arrays.asList("SMS to 3331234567: 1234.SC1.ON"), phone.sent());
    }
}
