/*
 * Lets the user pick a device profile from a list and acts on its kind. The pick is stored in
 * AppContext; kind 2 builds a request from the profile and the owner screen's card and sends it at
 * once, kind 4 opens a DeviceMenuForm, and every other kind opens a BookmarkDetailScreen, both
 * with the detail form code.
 */
package com.beltatro.gsmcrs.midlet;

import com.beltatro.gsmcrs.AppConstants;
import com.beltatro.gsmcrs.AppContext;
import com.beltatro.gsmcrs.DeviceProfile;
import com.beltatro.gsmcrs.MessageBuilder;

/**
 * Screen with device type settings
 *
 *
 */
public final class ServicesMenuScreen extends com.a.a.s implements com.a.a.c.c {

    private final DeviceListScreen owner;

    /**
     * Default Constructor
     *
     * @param deviceListScreen original caller Screen
     */
    public ServicesMenuScreen(DeviceListScreen deviceListScreen) {
        owner = deviceListScreen;

        a(new ListPanel(deviceListScreen));

        a_7().c(null);

        k(true);

        o(0);

        a(this);
    }

    /**
     * Device type selected
     *
     * @param command selected by user
     *
     */
    public final void a(com.a.a.c.b command) {
        int index = a().getSelectedIndex();
        // The profile is stored in the context before branching, because the screens opened below
        // read it from there.
        DeviceProfile profile = (DeviceProfile) a().a(index);
        AppContext.getInstance().setProfile(profile);

        // Only kind 2 sends without another screen; it uses the card kept by the owning
        // DeviceListScreen.
        if (profile.getKind() == 2) {                                     //send the request right away
            String messageText = MessageBuilder.build(profile, DeviceListScreen.getCard(owner));
            MessageBuilder.send(DeviceListScreen.getCard(owner), messageText);
        } else
        if (profile.getKind() == 4)
            GSMCRSMidlet.setScreen(new DeviceMenuForm(AppConstants.DETAIL_FORM_CODE), false);
        else
            GSMCRSMidlet.setScreen(new BookmarkDetailScreen(AppConstants.DETAIL_FORM_CODE), false);
    }
}
