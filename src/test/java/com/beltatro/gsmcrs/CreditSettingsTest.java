/*
 * Drives the communicator form into credit settings and back. It checks when the Credit settings
 * command exists and how choosing a preset fills the number and SMS text. It also checks that only
 * a confirmed save that succeeds sends the SIMCREDITSET message and stores text and level on the
 * card. A failed store and a Back without saving send nothing, and the last step sends the query
 * form.
 */
package com.beltatro.gsmcrs;

import static org.junit.Assert.assertEquals;

import com.beltatro.gsmcrs.commands.CardStore;

import java.util.Arrays;

import org.junit.Test;

public class CreditSettingsTest {

    @Test
    public void setsTheCreditSettingsOfACommunicator() throws Exception {
        Phone phone = new Phone();
        Phone.device(Phone.card("Home", 0, "1234", false, false), "Lamp", 0, "GR3", false);
        phone.start();
        phone.waitFor("Areas");
        phone.press("Settings");
        phone.select("Home");
        phone.waitText("{Credit settings} {Save}");
        // Class B's form has no Credit settings command, and choosing 01913 brings it back, so the
        // command follows the class.
        phone.choose(0, "Class B");
        phone.waitText("{Help} {Save}");
        phone.choose(0, "01913");
        phone.waitText("{Credit settings} {Save}");

        // An empty phone number blocks opening credit settings with an Invalid value screen, which
        // returns to the Communicator form without a press.
        phone.type(1, "");
        phone.press("Credit settings");
        phone.waitFor("Invalid value");
        phone.waitFor("Communicator");
        phone.type(1, "3331234567");
        phone.press("Credit settings");
        phone.waitFor("Credit settings");

        // The 404 preset selects Call and fills number 404 with no text, while Other clears the
        // number and keeps the type as it was.
        phone.choose(0, "404 (call)");
        phone.waitText("(*Call|SMS) 'Number:' <404> 'SMS text:' <>");
        phone.choose(0, "Other");
        phone.waitText("(*Call|SMS) 'Number:' <> 'SMS text:' <>");
        // An Other entry of type SMS with a number but no text is refused at save time with a
        // Configuration error.
        phone.choose(1, "SMS");
        phone.type(0, "40916");
        phone.press("Save");
        phone.waitFor("Confirm");
        phone.press("OK");
        phone.waitFor("Configuration error");
        phone.press("OK");
        phone.waitFor("Credit settings");

        // The 40916 preset selects SMS and fills the text PRE CRE SIN, and the stored card then
        // holds that text and level 1.
        phone.choose(0, "40916 (SMS)");
        phone.waitText("(Call|*SMS) 'Number:' <40916> 'SMS text:' <PRE CRE SIN>");
        phone.press("Save");
        phone.waitFor("Confirm");
        phone.press("OK");
        phone.waitFor("Saved");
        phone.waitFor("Communicator");
        SubscriberCard stored = (SubscriberCard) CardStore.loadCards().firstElement();
        assertEquals("PRE CRE SIN", stored.getCreditText());
        assertEquals(1, stored.getCreditLevel());

        phone.press("Credit settings");
        phone.waitText("<40916> 'SMS text:' <PRE CRE SIN>");
        phone.choose(0, "404 (call)");
        // a failed save leaves the card as stored, so leaving still asks
        phone.saveWhileTheStoreFails();
        phone.waitFor("Credit settings");
        phone.press("Back");
        phone.waitFor("Confirm");
        phone.press("Cancel");
        phone.waitFor("Credit settings");
        phone.press("Save");
        phone.waitFor("Confirm");
        phone.press("OK");
        phone.waitFor("Saved");
        phone.waitFor("Communicator");
        phone.press("Credit settings");
        phone.waitFor("Credit settings");
        // Current settings adds the query text, while choosing Other and leaving with OK only asks
        // for confirmation and sends nothing more.
        phone.press("Current settings");
        phone.choose(0, "Other");
        phone.press("Back");
        phone.waitFor("Confirm");
        phone.press("OK");
        phone.waitFor("Communicator");
        // The failed save sent nothing, so three texts remain: the SMS setting, the call setting
        // and the query.
        assertEquals(Arrays.asList(
                "SMS to 3331234567: 1234.SIMCREDITSET.S.40916.PRE CRE SIN",
                "SMS to 3331234567: 1234.SIMCREDITSET.C.404",
                "SMS to 3331234567: 1234.?SIMCREDITSET"), phone.sent());
    }
}
