/*
 * Runs the timed manual form of one climate zone through a table of temperature and hours pairs.
 * For each rejected pair the form must show its range message, which is then closed before the
 * form is left. Each accepted pair sends at once and returns to the device.
 */
package com.beltatro.gsmcrs;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/** The parameter form's checks: whole numbers 1..99, decimals 0..99.9 with a comma. */
public class ParameterChecksTest {

    private static final String AMOUNT = "Enter a value from 0 to 99.9.";
    private static final String WHOLE = "Enter a whole number from 1 to 99.";

    @Test
    public void acceptsOnlyValuesInRange() throws Exception {
        Phone phone = new Phone();
        Phone.device(Phone.card("Home", 0, "1234", false, false), "Living", 1, "C1", false);
        phone.start();
        phone.select("Climate");
        phone.select("Living");
        // Each row holds the temperature, the hours and the expected message, or null when the
        // pair must be sent. 99,95 lies past 99.9, while 1.5 and a leading space fail the
        // whole-number check.
        String[][] cases = {
            {"", "3", AMOUNT}, {"99,95", "3", AMOUNT}, {"-1", "3", AMOUNT}, {"1,2,3", "3", AMOUNT},
            {"20", "", WHOLE}, {"20", "100", WHOLE}, {"20", "1.5", WHOLE}, {"20", " 3", WHOLE},
            {"99,9", "99", null}, {"0", "1", null},
        };
        for (String[] c : cases) {
            phone.select("Timed manual");
            phone.waitFor("Timed manual");
            phone.type(0, c[0]);
            phone.type(1, c[1]);
            phone.press("Send");
            // A rejected row closes the message and backs out of the form, so every row ends on
            // the device's screen.
            if (c[2] != null) {
                phone.waitText("[Invalid value] '" + c[2] + "'");
                phone.press("OK");
                phone.waitFor("Timed manual");
                phone.press("Back");
            }
            phone.waitFor("Living");
        }
        // Only the two accepted rows reach the log, each with the temperature as typed.
        assertEquals(Arrays.asList("SMS to 3331234567: 1234.C1.TIMEDMAN.99,9.99",
                "SMS to 3331234567: 1234.C1.TIMEDMAN.0.1"), phone.sent());
    }
}
