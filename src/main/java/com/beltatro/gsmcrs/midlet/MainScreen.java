package com.beltatro.gsmcrs.midlet;

import com.beltatro.gsmcrs.AppContext;

/**
 * The back command (id 99) that every non-child form gets; each form handles it in its own
 * command listener.
 */
public final class MainScreen extends com.a.a.ah {

    public MainScreen(GSMCRSMidlet midlet) {
        // Id 99 is what every form's listener tests for to go back.
        super(AppContext.localize("back"), 99);
    }
}
