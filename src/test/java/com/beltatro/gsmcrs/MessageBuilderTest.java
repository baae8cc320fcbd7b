/*
 * Takes commands from CommandRegistry for a card with code 1234 in English and checks the texts
 * MessageBuilder.build makes from them. The card code, the device id and the parameters fill a
 * command's slots in turn. Credit commands are built without a device, and a scenario has a
 * shorter build that uses its first command.
 */
package com.beltatro.gsmcrs;

import static org.junit.Assert.assertEquals;

import com.beltatro.gsmcrs.commands.CommandRegistry;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/** The texts built from CommandRegistry's message shapes. */
public class MessageBuilderTest {

    @BeforeClass
    public static void texts() throws Exception {
        Phone.texts();
    }

    private static SubscriberCard card() {
        SubscriberCard card = new SubscriberCard();
        card.setPassword("1234");
        card.setLanguage((short) 1);
        return card;
    }

    private static DeviceProfile device(int kind, String id) {
        DeviceProfile device = new DeviceProfile();
        device.setKind((short) kind);
        device.setLabel(id);
        return device;
    }

    /**
     * Finds a command by name among those for the device's kind, failing the test with that name
     * if none matches.
     */
    private static Message command(DeviceProfile device, String name) {
        Vector commands = CommandRegistry.getCommands(card(), device);
        for (int i = 0; i < commands.size(); i++)
            if (((Message) commands.elementAt(i)).getName().equals(name))
                return (Message) commands.elementAt(i);
        throw new AssertionError(name);
    }

    @Test
    public void onePartFillsCodeDeviceAndTrailingParameters() {
        DeviceProfile relay = device(0, "GR3");
        assertEquals("1234.GR3.ON", MessageBuilder.build(command(relay, "activeCommand"), relay, card(), null));
        DeviceProfile climate = device(1, "C1");
        // Unused trailing parameters may be null: MAN takes only 21, while TIMEDMAN takes 21 and
        // 3.
        assertEquals("1234.C1.MAN.21", MessageBuilder.build(command(climate, "manualCommand"), climate, card(),
                new String[] {"21", null, null}));
        assertEquals("1234.C1.TIMEDMAN.21.3", MessageBuilder.build(command(climate, "timedManualCommand"),
                climate, card(), new String[] {"21", "3", null}));
        DeviceProfile zones = device(4, "SAIPAR");
        // The zone command carries its own SAIPAR id, so only the code and the single parameter
        // 134 are filled.
        assertEquals("1234.SAIPAR.ON.134", MessageBuilder.build(command(zones, "activeCommand"), zones, card(),
                new String[] {"134", null, null}));
    }

    @Test
    public void severalPartsTakeOneParameterEach() {
        DeviceProfile climate = device(1, "C1");
        // The temperatures command repeats the device id and a T part three times, taking one
        // parameter each: 20, 18 and 16 go to T1, T2 and T3.
        assertEquals("1234.C1.T1.20.C1.T2.18.C1.T3.16", MessageBuilder.build(
                command(climate, "temperaturesCommand"), climate, card(), new String[] {"20", "18", "16"}));
    }

    @Test
    public void creditCommandsNeedNoDevice() {
        // Type 5 lists the credit commands in order: the call setting, the SMS setting with number
        // and text, and the query that takes no parameters.
        Vector credit = CommandRegistry.getCommandsByType(card(), (short) 5);
        assertEquals("1234.SIMCREDITSET.C.404",
                MessageBuilder.build((Message) credit.elementAt(0), null, card(), new String[] {"404"}));
        assertEquals("1234.SIMCREDITSET.S.40916.PRE CRE SIN", MessageBuilder.build((Message) credit.elementAt(1),
                null, card(), new String[] {"40916", "PRE CRE SIN"}));
        assertEquals("1234.?SIMCREDITSET", MessageBuilder.build((Message) credit.elementAt(2), null, card(), null));
    }

    @Test
    public void aScenarioRunsItsFirstCommand() {
        // Without a command given, a scenario builds its first command, ON.
        assertEquals("1234.SC1.ON", MessageBuilder.build(device(2, "SC1"), card()));
    }
}
