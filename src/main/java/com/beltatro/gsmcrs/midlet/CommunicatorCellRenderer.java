/*
 * Renders each SubscriberCard row of a list by writing the card's name into one label inside a
 * nested panel, then returns itself as the cell component, so a single renderer instance is reused
 * for every row.
 */
package com.beltatro.gsmcrs.midlet;

import com.a.a.b_2;
import com.a.a.h.a;
import com.beltatro.gsmcrs.SubscriberCard;

/**
 * I am used to render communicators in list form
 *
 */
public final class CommunicatorCellRenderer extends b_2 implements com.a.a.d.c {

    private com.a.a.t nameLabel;

    /**
     * Default constructor
     * @param form form for rendering
     */
    public CommunicatorCellRenderer(ComListScreen form) {
        nameLabel = new com.a.a.t();

        a(new a());

        b_2 namePanel = new b_2(new com.a.a.h.b(2));
        namePanel.a(nameLabel);
        a("Center", namePanel);

        a_7().F(255);
    }

    /**
     * The selection flag is passed to p on both the panel and the name label, so the highlight
     * follows the row on each call; value must be a SubscriberCard or the cast fails.
     */
    public final com.a.a.l a(com.a.a.s list, Object value, int index, boolean selected) {
        SubscriberCard card = (SubscriberCard) value;
        nameLabel.setText(card.getName());

        if (selected) {
            p(true);
            nameLabel.p(true);
        } else {
            p(false);
            nameLabel.p(false);
        }

        return this;
    }

    public final com.a.a.l a() {
        return this;
    }

}
