/*
 * Lists the stored subscriber cards and lets the user run one or move it up or down in the stored
 * order. execute loads the cards from CardStore into a list model shown by a
 * CommunicatorListScreen and registers three commands, and their ids 3, 12 and 13 drive the switch
 * in a(command). A successful move replaces the screen with a new CommunicatorsForm, so the list
 * is read again from the store. Storage failures only show a dialog. updateCommands removes the
 * three commands and re-adds a subset of them.
 */
package com.beltatro.gsmcrs.midlet;

import com.a.a.d.a;
import com.beltatro.gsmcrs.AppConstants;
import com.beltatro.gsmcrs.AppContext;
import com.beltatro.gsmcrs.SubscriberCard;
import com.beltatro.gsmcrs.commands.CardStore;
import com.beltatro.gsmcrs.commands.StorageException;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Show all communicators and allow to change their order
 *
 */
public final class CommunicatorsForm extends BaseForm {

    private com.a.a.ah runCommand;
    private com.a.a.ah moveBeforeCommand;
    private com.a.a.ah moveAfterCommand;

    /**
     * Default constructor
     */
    public CommunicatorsForm() {
        // The isChild flag makes BaseForm add the exit command instead of the main screen command,
        // and service code 0 makes hasServiceCode return false.
        super("showComunicatorsTitle", true, (short) 0);
    }

    /**
     * Nothing is prepared here; BaseForm calls execute right after init, and execute builds every
     * component.
     */
    protected final void init() {

    }

    protected final void execute() {
        try {
            // If loading throws, the commands and the list are never added, and the form shows
            // only the error dialog.
            Vector cards = CardStore.loadCards();
            Enumeration elements = cards.elements();
            a listModel = new a();

            while (elements.hasMoreElements()) {
                listModel.d(elements.nextElement());
            }

            // These ids must match the cases in a(command): 13 moves after, 12 moves before and 3
            // runs.
            moveAfterCommand = new com.a.a.ah(AppContext.localize("moveAfter"), 13);
            a(moveAfterCommand);
            moveBeforeCommand = new com.a.a.ah(AppContext.localize("moveBefore"), 12);
            a(moveBeforeCommand);
            runCommand = new com.a.a.ah(AppContext.localize("run"), 3);
            a(runCommand);

            CommunicatorListScreen communicatorList = new CommunicatorListScreen(this);
            communicatorList.a(listModel);

            a(new com.a.a.h.a());
            e(false);
            a("Center", communicatorList);
        } catch (StorageException ex) {
            Dialogs.confirm(
                    AppContext.localize("loadComErrorTitle"),
                    AppContext.localize(ex.getMessageKey()));
        }
    }

    /**
     * Dispatches on the id of the chosen command; run is handed to the list screen, which stores
     * the selected card in AppContext and opens that card's screen.
     */
    public final void a(com.a.a.c.b command) {
        try {
            com.a.a.ah cmd = command.a();
            CommunicatorListScreen listScreen = (CommunicatorListScreen) c_7();

            switch (cmd.H()) {
                case 3:
                    listScreen.a(command);
                    break;
                case 12:
                    // Row 0 has no predecessor, so nothing happens; for example, with index 2
                    // selected, card 2 is stored before card 1 and the form is rebuilt.
                    int cid = listScreen.a().getSelectedIndex();
                    if (cid != 0) {
                        SubscriberCard currentCard = (SubscriberCard) listScreen.a().a(cid);
                        SubscriberCard previousCard = (SubscriberCard) listScreen.a().a(cid - 1);
                        CardStore.moveBefore(currentCard, previousCard);
                        GSMCRSMidlet.setScreen(new CommunicatorsForm(), false);
                    }
                    break;
                case 13:
                    int ind = listScreen.a().getSelectedIndex();
                    // The last row has no successor; with 4 cards, index 3 is skipped, while index
                    // 1 moves card 1 after card 2.
                    if (ind != listScreen.a().getSize() - 1) {
                        SubscriberCard cardBefore = (SubscriberCard) listScreen.a().a(ind);
                        SubscriberCard cardAfter = (SubscriberCard) listScreen.a().a(ind + 1);
                        CardStore.moveAfter(cardBefore, cardAfter);
                        GSMCRSMidlet.setScreen(new CommunicatorsForm(), false);
                    }
                    break;
            }
        } catch (StorageException ex) {
            Dialogs.confirm(
                    AppContext.localize("loadComErrorTitle"),
                    AppContext.localize(ex.getMessageKey()));
        }
    }

    public final short getFormCode() {
        return AppConstants.COMMUNICATORS_FORM_CODE;
    }

    /**
     * Update panel with move down/up button commands
     *
     * @param first whether the move-before command is offered
     * @param last whether the move-after command is offered
     */
    static void updateCommands(CommunicatorsForm form, boolean first, boolean last) {
        // All three commands are removed before re-adding, which keeps their order fixed. When
        // both flags are false, no branch runs and the commands stay as they are.
        if (first && last) {
            form.b(form.moveAfterCommand);
            form.b(form.moveBeforeCommand);
            form.b(form.runCommand);

            form.a(form.moveAfterCommand);
            form.a(form.moveBeforeCommand);
            form.a(form.runCommand);
        }

        if (first && !last) {
            form.b(form.moveAfterCommand);
            form.b(form.moveBeforeCommand);
            form.b(form.runCommand);

            form.a(form.moveBeforeCommand);
            form.a(form.runCommand);
        }

        if (!first && last) {
            form.b(form.moveAfterCommand);
            form.b(form.moveBeforeCommand);
            form.b(form.runCommand);

            form.a(form.moveAfterCommand);
            form.a(form.runCommand);
        }
    }
}
