/*
 * Shows one row per device kind and opens a kind's device list only when the card's limit for that
 * kind is above zero. execute clears the chosen area, then builds the enabled flags and the titles
 * under the same index. Selection runs openArea, which stores the chosen kind as the context state
 * before switching to DeviceListScreen, so the device list can read the kind from there.
 */
package com.beltatro.gsmcrs.midlet;

import com.a.a.d.a;
import com.beltatro.gsmcrs.AppConstants;
import com.beltatro.gsmcrs.AppContext;
import com.beltatro.gsmcrs.SubscriberCard;
import com.beltatro.gsmcrs.commands.CommunicatorRecord;

/**
 * The device kinds of the card as areas; an area the card's class allows opens its device list.
 */
public final class AreaListScreen extends BaseForm {

    boolean[] areaEnabled;

    private com.a.a.s areaList;

    public AreaListScreen(boolean singleCard) {
        super("areaListTitle", singleCard, (short) 0);
    }

    protected final void init() {
    }

    protected final void execute() {
        SubscriberCard card = AppContext.getInstance().getCard();
        // no area is chosen while the areas are shown
        AppContext.getInstance().setState(AppConstants.DEFAULT_STATE);

        // Index i is both the row and the device kind, so the flags and STATE_TITLES must keep the
        // same order and length.
        areaEnabled = new boolean[AppConstants.STATE_TITLES.length];
        a listModel = new a();
        for (int i = 0; i < areaEnabled.length; i++) {
            areaEnabled[i] = CommunicatorRecord.isKindAvailable(card, (short) i);
            listModel.d(AppContext.localize(AppConstants.STATE_TITLES[i]));
        }

        areaList = new com.a.a.s();
        areaList.a(new EnabledCellRenderer(this));
        areaList.a(listModel);
        areaList.a(new com.a.a.c.c() {
            public void a(com.a.a.c.b command) {
                openArea();
            }
        });

        a(new com.a.a.h.a());
        e(false);
        a("Center", areaList);
    }

    private void openArea() {
        int index = areaList.a().getSelectedIndex();
        // Choosing a disabled area does nothing, and the state stays DEFAULT_STATE.
        if (areaEnabled[index]) {
            AppContext.getInstance().setState((short) index);
            GSMCRSMidlet.setScreen(new DeviceListScreen(), false);
        }
    }

    public final void a(com.a.a.c.b command) {
        // Id 99 is the back command that MainScreen builds.
        if (command.a().H() == 99) {
            GSMCRSMidlet.refreshCurrentScreen(true);
        }
    }

    public final short getFormCode() {
        return AppConstants.AREA_LIST_CODE;
    }
}
