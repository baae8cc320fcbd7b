package com.beltatro.gsmcrs.midlet;

import com.beltatro.gsmcrs.AppContext;

/**
 * The settings command of a form; it opens the list of communicators to configure.
 */
public final class CommandPanel extends com.a.a.ah {

    public CommandPanel(BaseForm form) {
        super(AppContext.localize("settings"), 97);
    }

    public final void a(com.a.a.c.b command) {
        // Service code 0 is none of the form codes.
        GSMCRSMidlet.setScreen(new ComListScreen((short) 0), false);
    }
}
