// Stand-in for the widget toolkit's form (obfuscated name u), drawn with MIDP lcdui.
package com.a.a;

import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

public class u extends b_2 {
    /** One shown leaf component and its lcdui item (or the IMPLICIT List screen). */
    static final class B {
        l component;
        Object item;
        Object last; // value last put into or read from the lcdui item
    }

    /** A form's command that runs the action listeners of the list it holds (MicroEmulator's menu shows no item command). */
    static final Command SELECT = new Command("Select", Command.ITEM, 1);
    static final Font OFF = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_SMALL);

    private String title;
    private final Vector commands = new Vector();          // ah, in order
    private final Vector commandListeners = new Vector();  // com.a.a.c.c
    Displayable screen;
    private Vector bindings = new Vector();
    private Vector shownCommands = new Vector();           // ah on the screen
    private Vector shownLcdui = new Vector();              // their lcdui Commands
    private Hashtable lcdui = new Hashtable();             // ah -> Command, of the shown commands
    private final Events events = new Events();
    private s selectList;                                  // the list that SELECT acts on

    public void setTitle(String title) { this.title = title; }

    public void a(ah cmd) {
        if (!commands.contains(cmd)) commands.addElement(cmd);
    }

    public void a(ah cmd, int index) {
        if (!commands.contains(cmd)) commands.insertElementAt(cmd, Math.max(0, Math.min(index, commands.size())));
    }

    public void b(ah cmd) {
        commands.removeElement(cmd);
    }

    public void l_2() {
        commands.removeAllElements();
    }

    public void c(com.a.a.c.c listener) {
        commandListeners.addElement(listener);
    }

    /** Scrollable: no effect on lcdui. */
    public void C(boolean scrollable) { }
    /** Scrollable: no effect on lcdui. */
    public void e(boolean scrollable) { }
    /** Incoming transition: no effect on lcdui. */
    public void a(com.a.a.f.c transition) { }
    /** Outgoing transition: no effect on lcdui. */
    public void b(com.a.a.f.c transition) { }
    public l c_7() { return center; }

    /** Builds (or brings up to date) the lcdui screen. */
    public void Q() {
        sync();
    }

    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible) {
            if (screen == null) sync();
            i.show(this);
        }
    }

    // ---- building the lcdui screen ----

    static void flatten(l c, Vector out) {
        if (!c.visible) return;
        if (c instanceof b_2) {
            b_2 k = (b_2) c;
            for (int j = 0; j < k.children.size(); j++) flatten((l) k.children.elementAt(j), out);
        } else {
            out.addElement(c);
        }
    }

    private static String str(String s) { return s == null ? "" : s; }

    /** The first label or text area of a component, itself included. */
    private static l labelOf(l c) {
        if (c instanceof t || c instanceof p) return c;
        if (c instanceof b_2) {
            b_2 k = (b_2) c;
            for (int j = 0; j < k.children.size(); j++) {
                l f = labelOf((l) k.children.elementAt(j));
                if (f != null) return f;
            }
        }
        return null;
    }

    private static String label(l c) {
        l f = c == null ? null : labelOf(c);
        return f == null ? null : f instanceof t ? ((t) f).text : ((p) f).text;
    }

    private static String cell(s list, int index, boolean selected) {
        Object value = list.model.a(index);
        String s = null;
        if (list.renderer != null) {
            l c = list.renderer.a(list, value, index, selected);
            s = label(c);
            list.off[index] = c != null && labelOf(c) != null && !labelOf(c).enabled;
        }
        return s != null ? s : String.valueOf(value);
    }

    /** Row texts from the list's renderer; the selected row is rendered last (renderers change commands). */
    static String[] rows(s list) {
        if (list.model == null) return new String[0];
        int n = list.model.getSize(), sel = list.model.getSelectedIndex();
        String[] r = new String[n];
        list.off = new boolean[n];
        for (int j = 0; j < n; j++) if (j != sel) r[j] = cell(list, j, false);
        if (sel >= 0 && sel < n) r[sel] = cell(list, sel, true);
        return r;
    }

    static B item(l c) {
        B b = new B();
        b.component = c;
        if (!c.enabled && (c instanceof p || c instanceof ag || c instanceof s)) {
            b.item = new StringItem(null, ""); // a disabled field shows its value, read-only
        } else if (c instanceof x) {
            int password = (((x) c).constraint & TextField.PASSWORD) != 0 ? TextField.PASSWORD : 0;
            b.item = new TextField(null, "", Math.max(32, str(((x) c).text).length()), TextField.ANY | password);
        } else if (c instanceof ag) {
            b.item = new ChoiceGroup(null, Choice.MULTIPLE);
        } else if (c instanceof s) {
            b.item = new ChoiceGroup(null, c instanceof e_2 ? Choice.POPUP : Choice.EXCLUSIVE);
        } else {
            b.item = new StringItem(null, "");
        }
        return b;
    }

    /** Puts the component's current values into its lcdui item; rows are the list's row texts. */
    static void put(B b, String[] rows) {
        l c = b.component;
        if (b.item instanceof StringItem) {
            StringItem si = (StringItem) b.item;
            String s = c instanceof s ? ((s) c).getSelectedIndex() < 0 ? "" : rows[((s) c).getSelectedIndex()]
                    : c instanceof ag ? (((ag) c).checked ? "[x] " : "[ ] ") + str(((ag) c).text)
                    : c instanceof p ? ((p) c).text : label(c);
            if (!str(s).equals(si.getText())) si.setText(str(s));
        } else if (c instanceof x) {
            String s = str(((x) c).text);
            if (!s.equals(b.last)) {
                TextField f = (TextField) b.item;
                if (f.getMaxSize() < s.length()) f.setMaxSize(s.length());
                f.setString(s);
                b.last = s;
            }
        } else if (c instanceof ag) {
            ChoiceGroup g = (ChoiceGroup) b.item;
            String s = str(((ag) c).text);
            if (g.size() == 0) g.append(s, null);
            else if (!s.equals(g.getString(0))) g.set(0, s, null);
            Boolean on = ((ag) c).checked ? Boolean.TRUE : Boolean.FALSE;
            if (!on.equals(b.last)) {
                g.setSelectedIndex(0, on.booleanValue());
                b.last = on;
            }
        } else if (c instanceof s) {
            Choice ch = (Choice) b.item;
            int sel = ((s) c).getSelectedIndex();
            boolean in = sel >= 0 && sel < rows.length;
            boolean rebuild = ch.size() != rows.length;
            // MicroEmulator's IMPLICIT List never clears a row's selected flag: rebuild when an old one stays set
            for (int j = 0; !rebuild && in && ch instanceof List && j < rows.length; j++) rebuild = ch.isSelected(j) != (j == sel);
            if (rebuild) {
                ch.deleteAll();
                for (int j = 0; j < rows.length; j++) ch.append(rows[j], null);
            } else {
                for (int j = 0; j < rows.length; j++) if (!rows[j].equals(ch.getString(j))) ch.set(j, rows[j], null);
            }
            // a row whose label is disabled shows in small italics
            for (int j = 0; j < rows.length; j++) {
                if (((s) c).off[j] != (ch.getFont(j) == OFF)) ch.setFont(j, ((s) c).off[j] ? OFF : Font.getDefaultFont());
            }
            if (rebuild || !new Integer(sel).equals(b.last)) {
                if (in) ch.setSelectedIndex(sel, true);
                b.last = new Integer(sel);
            }
        } else {
        }
    }

    /** Brings the lcdui screen up to date: content, rows (selected last), then title and commands. */
    void sync() {
        synchronized (i.LOCK) {
            Vector leaves = new Vector();
            for (int j = 0; j < children.size(); j++) flatten((l) children.elementAt(j), leaves);
            int n = leaves.size();
            String[][] rows = new String[n][];
            for (int j = 0; j < n; j++) if (leaves.elementAt(j) instanceof s) rows[j] = rows((s) leaves.elementAt(j));
            Object first = n == 1 ? leaves.elementAt(0) : null;
            boolean asList = first != null && first == center && first instanceof s && !(first instanceof e_2);
            boolean same = screen != null && asList == (screen instanceof List) && n == bindings.size();
            for (int j = 0; same && j < n; j++) same = ((B) bindings.elementAt(j)).component == leaves.elementAt(j);
            Displayable old = screen;
            if (!same) {
                bindings = new Vector();
                if (asList) {
                    if (!(screen instanceof List)) screen = new List(title, Choice.IMPLICIT);
                    B b = new B();
                    b.component = (l) first;
                    b.item = screen;
                    bindings.addElement(b);
                } else {
                    if (!(screen instanceof Form)) screen = new Form(title);
                    Form f = (Form) screen;
                    f.deleteAll();
                    f.setItemStateListener(events);
                    f.removeCommand(SELECT);
                    selectList = null;
                    for (int j = 0; j < n; j++) {
                        B b = item((l) leaves.elementAt(j));
                        f.append((Item) b.item);
                        bindings.addElement(b);
                        if (b.item instanceof ChoiceGroup && b.component instanceof s && !(b.component instanceof e_2)) {
                            selectList = (s) b.component;
                            f.addCommand(SELECT);
                        }
                    }
                }
                if (screen != old) {
                    screen.setCommandListener(events);
                    shownCommands = new Vector();
                    shownLcdui = new Vector();
                }
            }
            for (int j = 0; j < n; j++) put((B) bindings.elementAt(j), rows[j]);
            String t = screen.getTitle();
            if (title == null ? t != null : !title.equals(t)) screen.setTitle(title);
            Vector want = new Vector();
            for (int j = 0; j < commands.size(); j++) {
                ah a = (ah) commands.elementAt(j);
                if (a.h() != null) want.addElement(a);
            }
            boolean sameCommands = want.size() == shownCommands.size();
            for (int j = 0; sameCommands && j < want.size(); j++) {
                sameCommands = want.elementAt(j) == shownCommands.elementAt(j)
                        && ((ah) want.elementAt(j)).h().equals(((Command) shownLcdui.elementAt(j)).getLabel());
            }
            if (!sameCommands) {
                for (int j = 0; j < shownLcdui.size(); j++) screen.removeCommand((Command) shownLcdui.elementAt(j));
                shownLcdui = new Vector();
                Hashtable kept = new Hashtable();
                for (int j = 0; j < want.size(); j++) {
                    ah a = (ah) want.elementAt(j);
                    Command k = (Command) lcdui.get(a);
                    if (k == null || !k.getLabel().equals(a.h())) k = new Command(a.h(), a.H() == 99 ? Command.BACK : Command.SCREEN, j + 1);
                    kept.put(a, k);
                    screen.addCommand(k);
                    shownLcdui.addElement(k);
                }
                lcdui = kept;
                shownCommands = want;
            }
            if (old != null && screen != old && i.current == this && i.shown == old) i.setCurrent(screen);
        }
    }

    // ---- lcdui events, run on the toolkit's event thread ----

    /** Follows the user's highlight on an IMPLICIT List screen and the choices in combo boxes
     *  (MicroEmulator tells no item state change for a popup's pick); true if one moved. */
    boolean poll() {
        boolean moved = false;
        for (int j = 0; j < bindings.size(); j++) {
            B b = (B) bindings.elementAt(j);
            if (screen instanceof List || b.component instanceof e_2) moved = edit(b, false) || moved;
        }
        return moved;
    }

    private B find(Object item) {
        for (int j = 0; j < bindings.size(); j++) {
            B b = (B) bindings.elementAt(j);
            if (b.item == item) return b;
        }
        return null;
    }

    /** Copies a user's edit of the lcdui item into its component and tells the listeners; true if it changed. */
    private boolean edit(B b, boolean stateChanged) {
        l c = b.component;
        if (b.item instanceof StringItem) return false;
        if (c instanceof x) {
            x f = (x) c;
            String s = ((TextField) b.item).getString();
            if (s.equals(b.last)) return false;
            int oldLength = str(f.text).length();
            f.text = s;
            b.last = s;
            Vector ls = (Vector) f.listeners.clone();
            for (int j = 0; j < ls.size(); j++) ((com.a.a.c.a) ls.elementAt(j)).a(oldLength, s.length());
            return true;
        }
        if (c instanceof ag) {
            Boolean on = ((ChoiceGroup) b.item).isSelected(0) ? Boolean.TRUE : Boolean.FALSE;
            if (on.equals(b.last)) return false;
            ((ag) c).checked = on.booleanValue();
            b.last = on;
            return true;
        }
        if (c instanceof s) {
            int k = ((Choice) b.item).getSelectedIndex();
            boolean changed = k >= 0 && !new Integer(k).equals(b.last);
            if (changed) {
                b.last = new Integer(k);
                ((s) c).model.f(k);
            }
            if (c instanceof e_2 && (changed || stateChanged)) act((s) c);
            return changed;
        }
        return false;
    }

    private static void act(s list) {
        com.a.a.c.b e = new com.a.a.c.b(null);
        Vector ls = (Vector) list.actionListeners.clone();
        for (int j = 0; j < ls.size(); j++) ((com.a.a.c.c) ls.elementAt(j)).a(e);
    }

    private void handle(int kind, Object o) {
        if (kind == 1) { // item state changed
            B b = find(o);
            if (b != null) edit(b, true);
            return;
        }
        // a command acts on what the user sees: edits and the highlighted row first
        for (int j = 0; j < bindings.size(); j++) edit((B) bindings.elementAt(j), false);
        if (o == SELECT && selectList != null) { // a list's select inside a form
            act(selectList);
            return;
        }
        if (o == List.SELECT_COMMAND && screen instanceof List) {
            act((s) ((B) bindings.elementAt(0)).component);
            return;
        }
        int at = shownLcdui.indexOf(o);
        if (at < 0) return;
        ah cmd = (ah) shownCommands.elementAt(at);
        com.a.a.c.b e = new com.a.a.c.b(cmd);
        cmd.a(e);
        Vector ls = (Vector) commandListeners.clone();
        for (int j = 0; j < ls.size(); j++) ((com.a.a.c.c) ls.elementAt(j)).a(e);
    }

    /** lcdui listeners: called on the lcdui thread (or a test's thread); the work is queued to the toolkit's thread. */
    private final class Events implements CommandListener, ItemStateListener {
        private void post(final int kind, final Object o) {
            i.post(new Runnable() {
                public void run() {
                    handle(kind, o);
                }
            });
        }

        public void commandAction(Command c, Displayable d) {
            post(0, c);
        }

        public void itemStateChanged(Item item) {
            post(1, item);
        }
    }
}
