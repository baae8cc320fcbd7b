/*
 * Chooses a prefix for the device configuration form and shows it in that form's id field. Picking
 * a value writes the card's first prefix for that value into the field; value 3 on a type-0 card
 * also shows the second container, installs a new kind-4 profile and fills the second id field
 * with a fixed label. The class reads and changes the owner's state only through static accessors
 * of DeviceConfigForm.
 */
package com.beltatro.gsmcrs.midlet;

import com.a.a.e_2;
import com.beltatro.gsmcrs.AppContext;
import com.beltatro.gsmcrs.DeviceProfile;
import com.beltatro.gsmcrs.SubscriberCard;

final class PrefixSelectForm extends e_2 implements com.a.a.c.c {
    private final DeviceConfigForm owner;

    public PrefixSelectForm(DeviceConfigForm configForm) {
        owner = configForm;

        a(new TextListItem(configForm));

        a_7().F(255);

        k(true);

        a(this);

        a_7().c(null);
    }

    public final void a(com.a.a.c.b command) {
        // The list items are Short values, and the value, not the row index, is passed to
        // showLabel and tested below.
        Short value = (Short) a().a(getSelectedIndex());
        showLabel(value.shortValue());

        // Only the value 3 on a card of type 0 shows the second panel and swaps in a fresh kind-4
        // profile; every other case hides the panel.
        if (value.shortValue() == 3) {
            if (DeviceConfigForm.getActiveCard(owner).getType() == 0) {
                if (!DeviceConfigForm.isSecondPanelVisible(owner)) {
                    DeviceConfigForm.getSecondContainer(owner).setVisible(true);
                    DeviceConfigForm.setSecondPanelVisible(owner, true);
                }
                DeviceProfile profile = new DeviceProfile();
                profile.setKind((short) 4);
                AppContext.getInstance().setProfile(profile);
                showDefaultLabel();
                return;
            }
        }

        DeviceConfigForm.getSecondContainer(owner).setVisible(false);
        DeviceConfigForm.setSecondPanelVisible(owner, false);
    }

    /**
     * Takes element 0 of the card's prefix array for this index, sets it as the field text and
     * passes its length to x before repainting.
     */
    public final void showLabel(short index) {
        SubscriberCard card = AppContext.getInstance().getCard();
        String value = SubscriberCard.getPrefixes(card, index) [0];
        DeviceConfigForm.getIdGsmField(owner).setText(value);
        DeviceConfigForm.getIdGsmField(owner).x(value.length());
        DeviceConfigForm.getIdGsmField(owner).repaint();
    }

    /**
     * The second id field gets a fixed text; only the value-3 branch calls this.
     */
    public final void showDefaultLabel() {
        DeviceConfigForm.getIdGsmField2(owner).setText("SAIPAR");
    }
}
