// Stand-in for the widget toolkit's display (obfuscated name i): remembers the MIDlet's lcdui Display and runs the toolkit's own event thread.
package com.a.a;

import java.util.Vector;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class i {
    static final Object LOCK = new Object();
    private static MIDlet midlet;
    static u current;            // the form shown (or under a dialog)
    static Displayable shown;    // the lcdui screen last made current by the toolkit
    private static Vector queue;

    /** Starts the toolkit for the MIDlet: a fresh event queue and event thread. */
    public static void b(MIDlet m) {
        midlet = m;
        Display.getDisplay(m);
        current = null;
        shown = null;
        final Vector q = new Vector();
        queue = q; // an older event thread ends when it sees the new queue (one blocked in a dialog stays blocked)
        Thread thread = new Thread("toolkit events") {
            public void run() {
                loop(q);
            }
        };
        thread.setDaemon(true);
        thread.start();
    }

    /** Hands an lcdui event to the event thread. */
    static void post(Runnable r) {
        Vector q = queue;
        if (q == null) {
            r.run();
            return;
        }
        synchronized (q) {
            q.addElement(r);
            q.notifyAll();
        }
    }

    private static void loop(Vector q) {
        while (queue == q) {
            Runnable r = null;
            try {
                synchronized (q) {
                    if (q.isEmpty()) q.wait(150);
                    if (!q.isEmpty()) {
                        r = (Runnable) q.elementAt(0);
                        q.removeElementAt(0);
                    }
                }
            } catch (InterruptedException e) {
                continue;
            }
            try {
                if (r != null) r.run();
                u f = current;
                // after a listener: show what it changed; while idle: follow the highlighted row
                if (f != null && (r != null || f.poll())) f.sync();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    static void show(u form) {
        current = form;
        setCurrent(form.screen);
    }

    static void setCurrent(Displayable d) {
        shown = d;
        // asked each time: MicroEmulator's getDisplay is not thread-safe, a racing first call may replace the Display
        if (midlet != null && d != null) Display.getDisplay(midlet).setCurrent(d);
    }
}
