package com.beltatro.gsmcrs;

import com.beltatro.gsmcrs.commands.CardStore;
import com.beltatro.gsmcrs.commands.CommunicatorRecord;
import com.beltatro.gsmcrs.midlet.GSMCRSMidlet;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.MicroEmulator;
import org.microemu.RecordStoreManager;
import org.microemu.app.launcher.Launcher;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.util.MemoryRecordStoreManager;

/**
 * Test helper: runs the real MIDlet in process on MicroEmulator's lcdui without a window, and
 * presses, types and reads its screens as a user would.
 */
public final class Phone implements MicroEmulator {

    /**
     * Upper bound in milliseconds for each wait. The waits poll every 20 ms and fail with the
     * current screen's text.
     */
    private static final long WAIT = 10000;

    /**
     * Volatile because the test thread sets it while MIDlet threads open the store.
     */
    private volatile boolean storeFails;
    private final MemoryRecordStoreManager store = new MemoryRecordStoreManager() {
        // Every open throws while storeFails is set, so any access that opens the store fails.
        public RecordStore openRecordStore(String name, boolean create) throws RecordStoreNotFoundException {
            if (storeFails)
                throw new RecordStoreNotFoundException("the store fails");
            return super.openRecordStore(name, create);
        }
    };
    private final Map<String, String> jad = new HashMap<String, String>();
    private final File smsLog;
    private GSMCRSMidlet midlet;
    private volatile boolean destroyed;

    public Phone() throws Exception {
        // "Key: value" lines are split at the first colon, so values containing colons stay whole.
        // Lines with no colon, or starting with one, are skipped.
        for (String line : Files.readAllLines(new File("GSMCRS.jad").toPath())) {
            int colon = line.indexOf(':');
            if (colon > 0)
                jad.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
        }
        // A fresh empty log for each Phone: sent() reads this file, so each test starts with no
        // messages.
        smsLog = File.createTempFile("sms", ".log");
        System.setProperty("gsmcrs.sms.log", smsLog.getPath());
        // A new Phone brings a new in-memory store, while restarts through start() share it.
        store.init(this);
        // From here on, the MIDlet's stores, JAD properties, resources and destroy notice all come
        // through this Phone.
        MIDletBridge.setMicroEmulator(this);
        // The device is set only once per JVM, and later Phones reuse it.
        if (DeviceFactory.getDevice() == null) {
            EmulatorContext ctx = new EmulatorContext() {
                private final NoUiDisplayComponent component = new NoUiDisplayComponent();
                private final J2SEInputMethod inputMethod = new J2SEInputMethod();
                private final J2SEDeviceDisplay display = new J2SEDeviceDisplay(this);
                private final J2SEFontManager fontManager = new J2SEFontManager();

                public org.microemu.DisplayComponent getDisplayComponent() { return component; }
                public org.microemu.device.InputMethod getDeviceInputMethod() { return inputMethod; }
                public org.microemu.device.DeviceDisplay getDeviceDisplay() { return display; }
                public org.microemu.device.FontManager getDeviceFontManager() { return fontManager; }
                public InputStream getResourceAsStream(String name) { return Phone.class.getResourceAsStream(name); }
                public boolean platformRequest(String url) { return false; }
            };
            DeviceFactory.setDevice(DeviceImpl.create(ctx, Phone.class.getClassLoader(),
                    DeviceImpl.DEFAULT_LOCATION, J2SEDevice.class));
        }
    }

    /** The app's texts without a started MIDlet; CommandRegistry localises its labels when it loads. */
    public static void texts() throws Exception {
        // The new Phone sets up the bridge and store before AppContext is created over a MIDlet
        // that is never started.
        AppContext.createInstance(new Phone().midlet = new GSMCRSMidlet());
    }

    /** Starts (or restarts) the MIDlet over the same stored data. */
    public void start() throws Exception {
        // A restart keeps the data, because the store belongs to the Phone, not to the MIDlet.
        midlet = new GSMCRSMidlet();
        final GSMCRSMidlet started = midlet;
        Display.getDisplay(midlet); // made here once: two threads asking at once may make two
        // startApp may wait in a dialog (the user code of a single card), as on the phone
        new Thread() {
            public void run() {
                try {
                    // Exceptions are only printed, so a failed start shows up as a wait timing
                    // out.
                    MIDletBridge.getMIDletAccess(started).startApp();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /** Pauses and resumes the MIDlet, as the phone does around a call. */
    public void resume() throws Exception {
        MIDletBridge.getMIDletAccess(midlet).pauseApp();
        MIDletBridge.getMIDletAccess(midlet).startApp();
        // Gives the resumed MIDlet time to show its screen again.
        Thread.sleep(400);
    }

    /** From now on the stored data can (not) be read or written. */
    public void storeFails(boolean fails) {
        storeFails = fails;
    }

    /** Saves the current form and confirms while the store fails, then closes the error shown. */
    public void saveWhileTheStoreFails() throws Exception {
        // The store fails only from the save up to the error screen, and works again before that
        // screen is closed.
        storeFails(true);
        press("Save");
        waitFor("Confirm");
        press("OK");
        waitFor("Configuration error");
        storeFails(false);
        press("OK");
    }

    public Displayable screen() {
        return midlet == null ? null : Display.getDisplay(midlet).getCurrent();
    }

    /** Waits until the current screen has this title, and returns it. */
    public Displayable waitFor(String title) throws InterruptedException {
        long end = System.currentTimeMillis() + WAIT;
        while (System.currentTimeMillis() < end) {
            Displayable d = screen();
            // The title must match exactly, not just contain the text.
            if (d != null && title.equals(d.getTitle()))
                return d;
            Thread.sleep(20);
        }
        throw new AssertionError("no screen \"" + title + "\"; now: " + text());
    }

    /** Waits until the current screen shows this text somewhere (title, items or commands). */
    public void waitText(String part) throws InterruptedException {
        long end = System.currentTimeMillis() + WAIT;
        while (System.currentTimeMillis() < end) {
            if (text().contains(part))
                return;
            Thread.sleep(20);
        }
        throw new AssertionError("no text \"" + part + "\"; now: " + text());
    }

    /** The current screen as text: title, items (entries of choices) and commands. */
    public String text() {
        Displayable d = screen();
        if (d == null)
            return "<none>";
        StringBuilder sb = new StringBuilder("[" + d.getTitle() + "]");
        if (d instanceof Form) {
            Form f = (Form) d;
            for (int i = 0; i < f.size(); i++) {
                Item item = f.get(i);
                if (item instanceof StringItem)
                    sb.append(" '").append(((StringItem) item).getText()).append("'");
                else if (item instanceof TextField)
                    sb.append(" <").append(((TextField) item).getString()).append(">");
                else if (item instanceof ChoiceGroup)
                    sb.append(" ").append(entries((Choice) item));
            }
        } else if (d instanceof Choice) {
            sb.append(" ").append(entries((Choice) d));
        }
        for (Command c : commands(d))
            sb.append(" {").append(c.getLabel()).append("}");
        return sb.toString();
    }

    private static String entries(Choice c) {
        StringBuilder sb = new StringBuilder("(");
        for (int i = 0; i < c.size(); i++)
            sb.append(i > 0 ? "|" : "").append(c.isSelected(i) ? "*" : "").append(c.getString(i));
        return sb.append(")").toString();
    }

    /** Presses the command with this label on the current screen. */
    public void press(String label) throws Exception {
        Displayable d = screen();
        for (Command c : commands(d)) {
            if (label.equals(c.getLabel())) {
                // Calls the screen's listener directly on the test thread, as a key press would.
                listener(d).commandAction(c, d);
                return;
            }
        }
        throw new AssertionError("no command \"" + label + "\"; now: " + text());
    }

    /** Highlights the row with this text in the current list screen and selects it. */
    public void select(String row) throws Exception {
        javax.microedition.lcdui.List list = list(row);
        // Selects the row, then fires SELECT_COMMAND, as pressing the centre key on a row would.
        list.setSelectedIndex(index(list, row), true);
        listener(list).commandAction(javax.microedition.lcdui.List.SELECT_COMMAND, list);
    }

    /** Highlights the row with this text in the current list screen. */
    public void highlight(String row) throws Exception {
        javax.microedition.lcdui.List list = list(row);
        list.setSelectedIndex(index(list, row), true);
        // Fires no command; the pause lets the app react to the new highlight, for example by
        // changing its commands.
        Thread.sleep(400);
    }

    /**
     * Waits for a list that holds the row, since screens change on other threads.
     */
    private javax.microedition.lcdui.List list(String row) throws InterruptedException {
        long end = System.currentTimeMillis() + WAIT;
        while (System.currentTimeMillis() < end) {
            Displayable d = screen();
            if (d instanceof javax.microedition.lcdui.List) {
                javax.microedition.lcdui.List list = (javax.microedition.lcdui.List) d;
                for (int i = 0; i < list.size(); i++)
                    if (list.getString(i).equals(row))
                        return list;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no row \"" + row + "\"; now: " + text());
    }

    private static int index(Choice choice, String entry) {
        for (int i = 0; i < choice.size(); i++)
            if (choice.getString(i).equals(entry))
                return i;
        throw new AssertionError("no entry " + entry + " in " + entries(choice));
    }

    /** Types into the n-th text field (0 based) of the current form. */
    public void type(int n, String text) throws Exception {
        Form f = (Form) screen();
        // n counts only text fields, skipping labels and choices in between.
        TextField field = (TextField) items(f, TextField.class).get(n);
        field.setString(text);
        // In lcdui, setString does not notify the form's listener, so the change is reported here
        // as a user edit would be.
        changed(f, field);
    }

    /** Chooses an entry of the n-th choice (combo or check box) of the current form. */
    public void choose(int n, String entry, boolean selected) throws Exception {
        Form f = (Form) screen();
        ChoiceGroup group = (ChoiceGroup) items(f, ChoiceGroup.class).get(n);
        // Passing false only clears an entry in a multiple choice; an exclusive or popup choice
        // always keeps one selected.
        group.setSelectedIndex(index(group, entry), selected);
        Field type = ChoiceGroup.class.getDeclaredField("choiceType");
        type.setAccessible(true);
        // MicroEmulator tells the form of no pick in a popup (combo box)
        if (type.getInt(group) == Choice.POPUP)
            Thread.sleep(400);
        else
            changed(f, group);
    }

    public void choose(int n, String entry) throws Exception {
        choose(n, entry, true);
    }

    private static List<Item> items(Form f, Class<?> type) {
        List<Item> found = new ArrayList<Item>();
        for (int i = 0; i < f.size(); i++)
            if (type.isInstance(f.get(i)))
                found.add(f.get(i));
        return found;
    }

    /**
     * Reads the form's private listener field and reports the item to it, as lcdui does for a user
     * change.
     */
    private static void changed(Form f, Item item) throws Exception {
        Field field = Form.class.getDeclaredField("itemStateListener");
        field.setAccessible(true);
        ((javax.microedition.lcdui.ItemStateListener) field.get(f)).itemStateChanged(item);
    }

    /** Chooses a row of the n-th choice of the current form and presses Select. */
    public void pick(int n, String entry) throws Exception {
        choose(n, entry);
        press("Select");
    }

    /** Stores a card as the communicator form would (number 3331234567, English). */
    public static SubscriberCard card(String name, int type, String code, boolean bookmarks, boolean askCode)
            throws Exception {
        SubscriberCard card = new SubscriberCard();
        card.setName(name);
        card.setType((short) type);
        card.setLanguage((short) 1);
        card.setPhoneNumber("3331234567");
        card.setPassword(code);
        card.setBookmarksEnabled(bookmarks);
        card.setPasswordEnabled(askCode);
        CardStore.save(card);
        return card;
    }

    /** Stores a device of the card as the device form would. */
    public static DeviceProfile device(SubscriberCard card, String name, int kind, String id, boolean bookmarked)
            throws Exception {
        DeviceProfile device = new DeviceProfile();
        device.setName(name);
        device.setKind((short) kind);
        device.setLabel(id);
        device.setBookmarked(bookmarked);
        // Links the device to the card by serial, so pass a card that card() has stored.
        device.setCardSerial(card.getSerial());
        CommunicatorRecord.saveProfile(device);
        return device;
    }

    /** Waits until the MIDlet has told the host it is closing. */
    public void waitDestroyed() throws InterruptedException {
        // notifyDestroyed sets the flag; this only polls it until WAIT runs out.
        for (long end = System.currentTimeMillis() + WAIT; !destroyed; Thread.sleep(20))
            if (System.currentTimeMillis() > end)
                throw new AssertionError("not closed; now: " + text());
    }

    /** Text messages sent so far, one line "SMS to number: text" each. */
    public List<String> sent() throws Exception {
        List<String> lines = new ArrayList<String>();
        // Rereads the whole log each time, so the list holds every message since this Phone was
        // made.
        BufferedReader in = new BufferedReader(new FileReader(smsLog));
        for (String line; (line = in.readLine()) != null;)
            lines.add(line);
        in.close();
        return lines;
    }

    @SuppressWarnings("unchecked")
    private static List<Command> commands(Displayable d) {
        try {
            // getCommands and getCommandListener are not public in lcdui, so they are reached by
            // reflection.
            Method m = Displayable.class.getDeclaredMethod("getCommands");
            m.setAccessible(true);
            // A copy, so the loops are unaffected if the app changes the screen's commands
            // meanwhile.
            return new ArrayList<Command>((Vector<Command>) m.invoke(d));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static CommandListener listener(Displayable d) throws Exception {
        Method m = Displayable.class.getDeclaredMethod("getCommandListener");
        m.setAccessible(true);
        return (CommandListener) m.invoke(d);
    }

    // MicroEmulator: the stored data, the JAD's properties and the classpath's resources

    public RecordStoreManager getRecordStoreManager() { return store; }
    public Launcher getLauncher() { return null; }
    public String getAppProperty(String key) { return jad.get(key); }
    public InputStream getResourceAsStream(String name) { return Phone.class.getResourceAsStream(name); }
    public void notifyDestroyed(MIDletContext context) { destroyed = true; }
    public void destroyMIDletContext(MIDletContext context) { }
    /**
     * 1 allows every permission, so the MIDlet never waits on a permission prompt.
     */
    public int checkPermission(String permission) { return 1; }
    public boolean platformRequest(String url) { return false; }
}
