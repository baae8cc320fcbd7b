/*
 * Lists the commands registered for the card and the profile held by AppContext, leaving out those
 * whose isVisible is false, with the profile's name as the title. Back, and the static back that
 * DeviceMenuForm also calls, picks the return screen from the context state.
 */
package com.beltatro.gsmcrs.midlet;

import com.a.a.d.a;
import com.beltatro.gsmcrs.AppConstants;
import com.beltatro.gsmcrs.AppContext;
import com.beltatro.gsmcrs.Message;
import com.beltatro.gsmcrs.commands.CommandRegistry;

import java.util.Enumeration;

/**
 * The commands of the device held by the context; choosing one sends it or asks its parameters.
 */
public final class BookmarkDetailScreen extends BaseForm {

    public BookmarkDetailScreen(short code) {
        super(false, code);
    }

    protected final void init() {
    }

    protected final void execute() {
        AppContext ctx = AppContext.getInstance();
        setTitle(ctx.getProfile().getName());

        a listModel = new a();
        Enumeration messages = CommandRegistry.getCommands(ctx.getCard(), ctx.getProfile()).elements();
        while (messages.hasMoreElements()) {
            Message message = (Message) messages.nextElement();
            // A hidden command stays registered but gets no row.
            if (message.isVisible())
                listModel.d(message);
        }

        HomeMenuScreen commandList = new HomeMenuScreen(this);
        commandList.a(listModel);

        a(new com.a.a.h.a());
        e(false);
        a("Center", commandList);
    }

    public final void a(com.a.a.c.b command) {
        if (command.a().H() == 99)
            back();
    }

    /**
     * Returns to the device list of the chosen area, else to the card's screen.
     */
    static void back() {
        // BookmarkScreen and AreaListScreen set DEFAULT_STATE, while AreaListScreen.openArea
        // stores the kind index. A device reached from the bookmarks therefore returns to the
        // card's screen, and one reached from an area returns to that area's list.
        if (AppContext.getInstance().getState() != AppConstants.DEFAULT_STATE)
            GSMCRSMidlet.setScreen(new DeviceListScreen(), true);
        else
            GSMCRSMidlet.setScreen(AppContext.getInstance().selectCardScreen(), true);
    }

    public final short getFormCode() {
        // The form code is the service code, not a fixed one; BookmarkScreen opens this form with
        // DETAIL_FORM_CODE.
        return getServiceCode();
    }

    static short getKind(BookmarkDetailScreen screen) {
        return screen.getServiceCode();
    }
}
