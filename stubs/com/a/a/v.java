// Stand-in for the widget toolkit's dialog (obfuscated name v): a modal lcdui Form that blocks the calling thread until a command or the timeout.
package com.a.a;

import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

public class v {
    /** The lcdui screen of a dialog (tests tell a dialog by this class). */
    static final class Screen extends Form implements CommandListener, ItemStateListener {
        final Hashtable commands = new Hashtable();
        final Vector bindings = new Vector();
        com.a.a.ah chosen;

        Screen(String title) {
            super(title);
        }

        // runs on the lcdui thread (or a test's thread), never on the waiting toolkit thread
        public void commandAction(Command c, Displayable d) {
            synchronized (this) {
                if (chosen == null) chosen = (com.a.a.ah) commands.get(c);
                notifyAll();
            }
        }

        public void itemStateChanged(Item item) {
            copyBack();
        }

        /** Text typed in the dialog goes back to its text fields. */
        synchronized void copyBack() {
            for (int j = 0; j < bindings.size(); j++) {
                u.B b = (u.B) bindings.elementAt(j);
                if (b.item instanceof TextField) ((x) b.component).text = ((TextField) b.item).getString();
            }
        }
    }

    /** Command position: no effect on lcdui. */
    public static void k(String position) { }
    public static com.a.a.ah a(String title, String text, com.a.a.ah[] cmds, int type, Object icon, long timeout) { return show(title, text, null, cmds, timeout); }
    public static com.a.a.ah a(String title, l body, com.a.a.ah[] cmds) { return show(title, null, body, cmds, 0); }

    private static com.a.a.ah show(String title, String text, l body, com.a.a.ah[] cmds, long timeout) {
        Screen f = new Screen(title);
        if (text != null) f.append(new StringItem(null, text));
        if (body != null) {
            Vector leaves = new Vector();
            u.flatten(body, leaves);
            for (int j = 0; j < leaves.size(); j++) {
                u.B b = u.item((l) leaves.elementAt(j));
                u.put(b, leaves.elementAt(j) instanceof s ? u.rows((s) leaves.elementAt(j)) : null);
                f.append((Item) b.item);
                f.bindings.addElement(b);
            }
        }
        for (int j = 0; cmds != null && j < cmds.length; j++) {
            if (cmds[j] == null || cmds[j].h() == null) continue;
            Command c = new Command(cmds[j].h(), Command.SCREEN, j + 1);
            f.commands.put(c, cmds[j]);
            f.addCommand(c);
        }
        f.setCommandListener(f);
        f.setItemStateListener(f);
        Displayable previous = i.shown;
        i.setCurrent(f);
        com.a.a.ah result;
        synchronized (f) {
            long end = System.currentTimeMillis() + timeout;
            try {
                while (f.chosen == null) {
                    long wait = timeout > 0 ? end - System.currentTimeMillis() : 0;
                    if (timeout > 0 && wait <= 0) break;
                    f.wait(wait);
                }
            } catch (InterruptedException e) {
                // interrupted: return what was chosen so far
            }
            result = f.chosen;
        }
        f.copyBack();
        if (previous != null && i.shown == f) i.setCurrent(previous);
        return result;
    }
}
