/*
 * Loads every stored card into a list and adds a command that creates a new communicator. A read
 * failure shows a dialog with the StorageException's key instead of the list.
 */
package com.beltatro.gsmcrs.midlet;

import com.a.a.d.a;
import com.beltatro.gsmcrs.AppConstants;
import com.beltatro.gsmcrs.AppContext;
import com.beltatro.gsmcrs.commands.CardStore;
import com.beltatro.gsmcrs.commands.StorageException;

import java.util.Enumeration;

/**
 * Lists the stored communicators for configuration; selecting one edits it.
 */
public final class ComListScreen extends BaseForm {

    public ComListScreen(short code) {
        super("comListTitle", false, code);
    }

    protected final void init() {
    }

    protected final void execute() {
        try {
            a listModel = new a();
            // Cards come back sorted by rank, then by serial, so the rows follow the order that
            // moveBefore and moveAfter set.
            Enumeration cards = CardStore.loadCards().elements();
            while (cards.hasMoreElements()) {
                listModel.d(cards.nextElement());
            }

            a(new com.a.a.ah(AppContext.localize("newCommunicator"), 5));

            DeviceListScreen2 cardList = new DeviceListScreen2(this);
            cardList.a(listModel);

            a(new com.a.a.h.a());
            e(false);
            a("Center", cardList);
        } catch (StorageException ex) {
            Dialogs.confirm(
                    AppContext.localize("loadComErrorTitle"),
                    AppContext.localize(ex.getMessageKey()));
        }
    }

    public final void a(com.a.a.c.b command) {
        switch (command.a().H()) {
            case 5:
                // The new form gets COM_LIST_CODE as its opener, the value that AppConstants also
                // names COM_UNSPECCONFIG_CODE.
                GSMCRSMidlet.setScreen(new ComConfigForm(getFormCode()), false);
                break;
            case 99:
                GSMCRSMidlet.refreshCurrentScreen(true);
                break;
        }
    }

    public final short getFormCode() {
        return AppConstants.COM_LIST_CODE;
    }
}
