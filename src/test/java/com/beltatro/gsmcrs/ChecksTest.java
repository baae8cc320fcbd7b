/*
 * Calls InputValidator's static checks directly, with no emulator. Each test asserts the message
 * key of the ConfigException a check throws, or null when the input passes. The tests cover names,
 * phone numbers, a code with its confirmation, and a choice index.
 */
package com.beltatro.gsmcrs;

import static org.junit.Assert.assertEquals;

import com.beltatro.gsmcrs.midlet.InputValidator;
import com.beltatro.gsmcrs.midlet.exceptions.ConfigException;

import org.junit.Test;

/** The input checks the communicator and credit forms rest on. */
public class ChecksTest {

    private interface Check {
        void run() throws ConfigException;
    }

    /**
     * Turns a check into one value: the failing ConfigException's message key, or null when run
     * returns normally. This lets a single assertEquals cover both outcomes.
     */
    private static String fails(Check check) {
        try {
            check.run();
            return null;
        } catch (ConfigException e) {
            return e.getMessageKey();
        }
    }

    @Test
    public void nameMustNotBeEmpty() {
        assertEquals("emptyNameError", fails(() -> InputValidator.checkName("")));
        assertEquals(null, fails(() -> InputValidator.checkName("Home")));
    }

    @Test
    public void numberTakesDigitsOnly() {
        assertEquals("emptyNumberError", fails(() -> InputValidator.checkNumber("")));
        assertEquals("invalidNumberError", fails(() -> InputValidator.checkNumber("333 123")));
        assertEquals("invalidNumberError", fails(() -> InputValidator.checkNumber("*123#")));
        assertEquals(null, fails(() -> InputValidator.checkNumber("3331234567")));
    }

    @Test
    public void codeAndConfirmationMustBeEqualDigits() {
        assertEquals("emptyCodeError", fails(() -> InputValidator.checkCode("1234", "")));
        // Emptiness is reported before format, and format before a mismatch: 12a4 equals its
        // confirmation yet still fails as invalid.
        assertEquals("invalidCodeError", fails(() -> InputValidator.checkCode("12a4", "12a4")));
        assertEquals("codeMismatchError", fails(() -> InputValidator.checkCode("1234", "1235")));
        assertEquals(null, fails(() -> InputValidator.checkCode("1234", "1234")));
    }

    @Test
    public void choiceMustBeAnEntry() {
        assertEquals("noChoiceError", fails(() -> InputValidator.checkChoice(-1)));
        // -1 and 4 both fail while 3 passes, which bounds the accepted indices from above at 3.
        assertEquals("noChoiceError", fails(() -> InputValidator.checkChoice(4)));
        assertEquals(null, fails(() -> InputValidator.checkChoice(3)));
    }
}
