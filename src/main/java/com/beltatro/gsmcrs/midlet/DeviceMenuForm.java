/*
 * Shows the profile held by AppContext as one row per active slot, above a list of all commands
 * registered for the card and profile. The slot rows live in their own container, which
 * getSlotContainer hands to classes that hold the form. Back goes through
 * BookmarkDetailScreen.back, so it lands where the command list would.
 */
package com.beltatro.gsmcrs.midlet;

import com.a.a.b_2;
import com.a.a.d.a;
import com.beltatro.gsmcrs.AppContext;
import com.beltatro.gsmcrs.DeviceProfile;
import com.beltatro.gsmcrs.commands.CommandRegistry;
import com.beltatro.gsmcrs.commands.CommunicatorRecord;

import java.util.Enumeration;

/**
 * The partialization screen: a row per active slot of the profile, and the profile's commands.
 */
public final class DeviceMenuForm extends BaseForm {

    private b_2 slotContainer;

    public DeviceMenuForm(short code) {
        super(false, code);
    }

    protected final void init() {
    }

    protected final void execute() {
        AppContext ctx = AppContext.getInstance();
        DeviceProfile profile = ctx.getProfile();
        setTitle(profile.getName());

        slotContainer = new b_2(new com.a.a.h.b(2));
        CommunicatorRecord[] parts = profile.getParts();
        for (int i = 0; i < parts.length; i++) {
            // Each row keeps the slot's index in the profile rather than its row position: with
            // slots 0 and 2 active, the rows carry 0 and 2.
            if (parts[i].isActive())
                slotContainer.a(new DeviceSlotRow(this, parts[i], i));
        }

        a listModel = new a();
        Enumeration messages = CommandRegistry.getCommands(ctx.getCard(), profile).elements();
        while (messages.hasMoreElements()) {
            // Unlike BookmarkDetailScreen, this list does not filter the commands by isVisible.
            listModel.d(messages.nextElement());
        }

        SaveHandler commandList = new SaveHandler(this);
        commandList.a(listModel);

        a(new com.a.a.h.b(2));
        a(slotContainer);
        a(commandList);
    }

    public final void a(com.a.a.c.b command) {
        if (command.a().H() == 99)
            BookmarkDetailScreen.back();
    }

    public final short getFormCode() {
        return getServiceCode();
    }

    static b_2 getSlotContainer(DeviceMenuForm form) {
        return form.slotContainer;
    }
}
