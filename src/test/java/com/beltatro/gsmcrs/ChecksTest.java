package com.beltatro.gsmcrs;

import static org.junit.Assert.assertEquals;

import com.a.a.a_2;
import com.beltatro.gsmcrs.midlet.exceptions.ConfigException;

import org.junit.Test;

/** The input checks the communicator and credit forms rest on. */
public class ChecksTest {

    private interface Check {
        void run() throws ConfigException;
    }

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
        assertEquals("emptyNameError", fails(() -> a_2.a("")));
        assertEquals(null, fails(() -> a_2.a("Home")));
    }

    @Test
    public void numberTakesDigitsOnly() {
        assertEquals("emptyNumberError", fails(() -> a_2.b("")));
        assertEquals("invalidNumberError", fails(() -> a_2.b("333 123")));
        assertEquals("invalidNumberError", fails(() -> a_2.b("*123#")));
        assertEquals(null, fails(() -> a_2.b("3331234567")));
    }

    @Test
    public void codeAndConfirmationMustBeEqualDigits() {
        assertEquals("emptyCodeError", fails(() -> a_2.a("1234", "")));
        assertEquals("invalidCodeError", fails(() -> a_2.a("12a4", "12a4")));
        assertEquals("codeMismatchError", fails(() -> a_2.a("1234", "1235")));
        assertEquals(null, fails(() -> a_2.a("1234", "1234")));
    }

    @Test
    public void choiceMustBeAnEntry() {
        assertEquals("noChoiceError", fails(() -> a_2.c(-1)));
        assertEquals("noChoiceError", fails(() -> a_2.c(4)));
        assertEquals(null, fails(() -> a_2.c(3)));
    }
}
