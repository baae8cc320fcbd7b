package com.beltatro.gsmcrs.midlet;

import com.a.a.b_2;
import com.a.a.c.a;
import com.beltatro.gsmcrs.commands.CommunicatorRecord;

/**
 * Shows communicator in edit mode
 *
 */
public final class CommunicatorRow extends b_2 implements a {

    private com.a.a.t indexLabel;
    private com.a.a.x nameField;
    private com.a.a.ag activeCheckBox;
    private CommunicatorRecord communicator;
    /**
     * Minus one means no row index yet; the constructor sets the real index before filling the
     * row.
     */
    private int index = -1;

    /**
     * Default constructor of edit field
     * @param screen Screen where row is located
     * @param communicator data which should be rendered
     * @param index row index
     */
    public CommunicatorRow(DeviceConfigForm screen, CommunicatorRecord communicator, int index) {
        indexLabel = new com.a.a.t();
        nameField = new com.a.a.x();
        activeCheckBox = new com.a.a.ag();
        this.communicator = null;
        this.index = -1;
        n(false);
        activeCheckBox.n(false);
        nameField.n(true);
        // Must be set before setCommunicator, which prints the index.
        this.index = index;
        setCommunicator(communicator);

        a(new com.a.a.h.a());
        a("West", indexLabel);
        a("Center", nameField);
        a("East", activeCheckBox);

        a_7().F(0);
        activeCheckBox.a_7().F(0);
        indexLabel.a_7().F(0);
        // Registers this row to hear text changes so the checkbox follows the name.
        nameField.c(this);
    }

    /**
     * Initialize communicator data for field render
     * @param communicator data which should be rendered
     */
    protected final void setCommunicator(CommunicatorRecord communicator) {
        this.communicator = communicator;
        // Row numbers show from 1, so index 0 is labelled "1".
        indexLabel.setText(index + 1 + "");
        activeCheckBox.G(communicator.isActive());
        nameField.setText(communicator.getName());
    }

    /**
     * Get data from field in edit mode
     * @return the communicator updated from the row
     */
    protected final CommunicatorRecord getCommunicator() {
        // Writes the edits back into the same record object and returns it.
        communicator.setName(nameField.getText());
        communicator.setActive(activeCheckBox.af());
        return communicator;
    }

    /**
     * Called when String in input is changed; marks the row active when the name is not empty
     * @param oldLength not used
     * @param newLength not used
     */
    public final void a(int oldLength, int newLength) {
        String value = nameField.getText();
        // A non-empty name turns the checkbox on and an empty one turns it off, overriding any
        // manual choice.
        if (!value.equals("")) {
            activeCheckBox.G(true);
        } else {
            activeCheckBox.G(false);
        }
    }
}
