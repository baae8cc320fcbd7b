/*
 * Lists the card's bookmarked profiles in the order getProfiles returns them, which is record id
 * order, and runs the selected one. execute clears the chosen area first, so the device screens
 * opened from here come back to the card's screen. It then builds the areas, previous, next and
 * run commands. runSelected puts the profile in AppContext before it sends or switches screens. A
 * store failure shows a dialog instead of the list.
 */
package com.beltatro.gsmcrs.midlet;

import com.a.a.d.a;
import com.beltatro.gsmcrs.AppConstants;
import com.beltatro.gsmcrs.AppContext;
import com.beltatro.gsmcrs.DeviceProfile;
import com.beltatro.gsmcrs.MessageBuilder;
import com.beltatro.gsmcrs.SubscriberCard;
import com.beltatro.gsmcrs.commands.CommunicatorRecord;
import com.beltatro.gsmcrs.commands.StorageException;

import java.util.Enumeration;

/**
 * Home screen of a card: its bookmarked devices, run like in the device list.
 */
public final class BookmarkScreen extends BaseForm {

    private com.a.a.ah runCommand;
    private com.a.a.ah previousCommand;
    private com.a.a.ah nextCommand;
    private com.a.a.s bookmarkList;

    public BookmarkScreen(boolean singleCard) {
        super("bookmarksTitle", singleCard, (short) 0);
    }

    protected final void init() {
    }

    protected final void execute() {
        try {
            // no area is chosen, so the device screens come back here
            AppContext.getInstance().setState(AppConstants.DEFAULT_STATE);
            Enumeration bookmarks = CommunicatorRecord.getBookmarks(AppContext.getInstance().getCard()).elements();
            a listModel = new a();
            while (bookmarks.hasMoreElements()) {
                listModel.d(bookmarks.nextElement());
            }

            a(new com.a.a.ah(AppContext.localize("areas"), 6));
            previousCommand = new com.a.a.ah(AppContext.localize("previous"), 14);
            nextCommand = new com.a.a.ah(AppContext.localize("next"), 15);
            // The first row decides the run label: isKindTwo true gives the "activeCommand" label
            // used for scenarios, otherwise "run".
            refreshRunCommand(((DeviceProfile) listModel.a(0)).isKindTwo());

            bookmarkList = new com.a.a.s();
            bookmarkList.a(new DeviceCellRenderer(this));
            bookmarkList.a(listModel);
            bookmarkList.a(new com.a.a.c.c() {
                public void a(com.a.a.c.b command) {
                    runSelected();
                }
            });

            a(new com.a.a.h.a());
            e(false);
            a("Center", bookmarkList);
        } catch (StorageException ex) {
            // A read failure stops the build before any list or command is installed; the dialog
            // shows the StorageException key "storageError".
            Dialogs.confirm(
                    AppContext.localize("loadDeviceErrorTitle"),
                    AppContext.localize(ex.getMessageKey()));
        }
    }

    public final void a(com.a.a.c.b command) {
        switch (command.a().H()) {
            case 3:
                runSelected();
                break;
            case 6:
                GSMCRSMidlet.setScreen(new AreaListScreen(isChild()), false);
                break;
            case 14:
                // Ids 14 and 15 are the previous and next commands built in execute.
                bookmarkList.a().f(bookmarkList.a().getSelectedIndex() - 1);
                break;
            case 15:
                bookmarkList.a().f(bookmarkList.a().getSelectedIndex() + 1);
                break;
            case 99:
                GSMCRSMidlet.refreshCurrentScreen(true);
                break;
        }
    }

    /**
     * Opens the selected device as the device list does: a scenario is sent at once.
     */
    private void runSelected() {
        SubscriberCard card = AppContext.getInstance().getCard();
        // The profile goes into the context first, because BookmarkDetailScreen and DeviceMenuForm
        // read it back with getProfile.
        DeviceProfile profile = (DeviceProfile) bookmarkList.a().a(bookmarkList.a().getSelectedIndex());
        AppContext.getInstance().setProfile(profile);
        // Kind 2 sends the scenario SMS at once, built from the device's first registered command
        // with no parameters, and stays on this screen. Kind 4 opens DeviceMenuForm, and every
        // other kind opens the command list. If no command is registered, build returns null and
        // send only prints an error.
        if (profile.getKind() == 2)
            MessageBuilder.send(card, MessageBuilder.build(profile, card));
        else if (profile.getKind() == 4)
            GSMCRSMidlet.setScreen(new DeviceMenuForm(AppConstants.DETAIL_FORM_CODE), false);
        else
            GSMCRSMidlet.setScreen(new BookmarkDetailScreen(AppConstants.DETAIL_FORM_CODE), false);
    }

    /**
     * The help text for this form is "help" plus this code, so "help10".
     */
    public final short getFormCode() {
        return AppConstants.BOOKMARK_LIST_CODE;
    }

    /**
     * Labels the run command for a scenario or another device, as the device list does.
     */
    final void refreshRunCommand(boolean scenario) {
        b(runCommand);
        // Id 3 is the run command that the command listener handles.
        runCommand = new com.a.a.ah(AppContext.localize(scenario ? "activeCommand" : "run"), 3);
        a(runCommand);
    }

    /**
     * Offers the previous and next commands that the position of the selected row allows.
     */
    final void refreshCommands(boolean left, boolean right) {
        b(previousCommand);
        b(nextCommand);
        if (left)
            a(previousCommand);
        if (right)
            a(nextCommand);
    }
}
