package com.beltatro.gsmcrs.midlet;

import com.beltatro.gsmcrs.AppContext;
import com.beltatro.gsmcrs.SubscriberCard;

/**
 * Shows list of communicator screens
 *
 */
final class CommunicatorListScreen extends com.a.a.s implements com.a.a.c.c {
    /**
     * Default constructor
     * @param form source form
     */
    public CommunicatorListScreen(CommunicatorsForm form) {

        // Each row is drawn by the item panel tied to the owning form.
        a(new ItemPanel(form));

        a_7().c(null);

        k(true);

        o(0);

        a(this);
    }

    /**
     * On command selected
     * @param command which command selected
     */
    public final void a(com.a.a.c.b command) {
        int index = a().getSelectedIndex();
        // The list holds SubscriberCard objects; the chosen card becomes the current card for the
        // next screen.
        SubscriberCard card = (SubscriberCard) a().a(index);
        AppContext.getInstance().setCard(card);
        // The next screen is chosen by the context from the card just set.
        GSMCRSMidlet.setScreen(AppContext.getInstance().selectCardScreen(), false);
    }
}
