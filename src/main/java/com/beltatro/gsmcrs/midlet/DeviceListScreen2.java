/*
 * List of SubscriberCard objects drawn by a CommunicatorCellRenderer for the given parent screen;
 * the list is its own action listener, and an action opens a ComConfigForm for the selected card.
 */
package com.beltatro.gsmcrs.midlet;

import com.beltatro.gsmcrs.AppConstants;
import com.beltatro.gsmcrs.SubscriberCard;

/**
 * List of subscriber cards; selecting one opens its configuration form.
 *
 */
public final class DeviceListScreen2 extends com.a.a.s implements com.a.a.c.c
{
   public DeviceListScreen2(ComListScreen parent)
   {
      a(new CommunicatorCellRenderer(parent));
      a_7().c(null);
      k(true);
      o(0);
      a(this);
   }
   
   public final void a(com.a.a.c.b src)
   {
      int idx = a().getSelectedIndex();
      SubscriberCard profile = (SubscriberCard) a().a(idx);
      GSMCRSMidlet.setScreen
            (new ComConfigForm(AppConstants.COM_UNSPECCONFIG_CODE,
                  profile), false);
   }
}
