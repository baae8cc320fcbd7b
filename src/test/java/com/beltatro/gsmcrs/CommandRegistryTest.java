/*
 * Builds bare SubscriberCard and DeviceProfile objects with only class, language and kind set,
 * asks CommandRegistry for their commands, and compares them through a compact text of name, text
 * and visibility. Each <!> in a text is a slot that a built message fills with the code, the id or
 * a parameter. The tests show relay texts following the language, climate texts following the
 * class, and zone and credit commands depending on both kind and class.
 */
package com.beltatro.gsmcrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beltatro.gsmcrs.commands.CommandRegistry;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/** Command lookups by the card's class and language and the device's kind. */
public class CommandRegistryTest {

    /**
     * Command texts resolve only after Phone.texts has created the app context, so this runs once
     * before any test.
     */
    @BeforeClass
    public static void texts() throws Exception {
        Phone.texts();
    }

    private static Vector commands(int type, int language, int kind) {
        SubscriberCard card = new SubscriberCard();
        card.setType((short) type);
        card.setLanguage((short) language);
        DeviceProfile device = new DeviceProfile();
        device.setKind((short) kind);
        return CommandRegistry.getCommands(card, device);
    }

    /**
     * Joins each Message as name=text, appends (hidden) to invisible ones, and separates entries
     * with single spaces; an empty vector gives an empty string.
     */
    private static String texts(Vector commands) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < commands.size(); i++) {
            Message m = (Message) commands.elementAt(i);
            sb.append(m.getName()).append('=').append(m.getText()).append(m.isVisible() ? "" : "(hidden)").append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void relayCommandsFollowTheLanguage() {
        // Languages 0, 1 and 5 give STATO, STATUS and ESTADO for the status command, while ON and
        // OFF stay the same across classes 0, 3 and 1.
        assertEquals("statusCommand=<!>.<!>.STATO activeCommand=<!>.<!>.ON disableCommand=<!>.<!>.OFF",
                texts(commands(0, 0, 0)));
        assertEquals("statusCommand=<!>.<!>.STATUS activeCommand=<!>.<!>.ON disableCommand=<!>.<!>.OFF",
                texts(commands(3, 1, 0)));
        assertEquals("statusCommand=<!>.<!>.ESTADO activeCommand=<!>.<!>.ON disableCommand=<!>.<!>.OFF",
                texts(commands(1, 5, 0)));
    }

    @Test
    public void climateCommandsFollowTheClass() {
        // Under class 0 the manual command ends in a value slot and hasValue(0) is true; under
        // class 2 both the slot and the value are dropped.
        Message manual = (Message) commands(0, 1, 1).elementAt(1);
        assertEquals("manualCommand=<!>.<!>.MAN.<!>", texts(commands(0, 1, 1)).split(" ")[1]);
        assertTrue(manual.hasValue(0));
        Vector small = commands(2, 1, 1);
        assertEquals("manualCommand=<!>.<!>.MAN", texts(small).split(" ")[1]);
        assertFalse(((Message) small.elementAt(1)).hasValue(0));
    }

    @Test
    public void zoneAndCreditCommandsAreHiddenAndCreditNeedsItsClasses() {
        // Kind 4 commands carry their own SAIPAR id and a trailing slot and are not visible, and
        // class 1 gets none of them.
        assertEquals("activeCommand=<!>.SAIPAR.ON.<!>(hidden) disableCommand=<!>.SAIPAR.OFF.<!>(hidden)",
                texts(commands(0, 1, 4)));
        assertTrue(commands(1, 1, 4).isEmpty());
        SubscriberCard card = new SubscriberCard();
        card.setLanguage((short) 1);
        // Type 0 on a default-class card yields four commands, while type 5, the credit commands,
        // yields none for class 2.
        assertEquals(4, CommandRegistry.getCommandsByType(card, (short) 0).size());
        card.setType((short) 2);
        assertTrue(CommandRegistry.getCommandsByType(card, (short) 5).isEmpty());
    }
}
