package com.beltatro.gsmcrs.midlet;

import com.a.a.e_2;

/**
 * Selector of the credit settings form whose action listener does nothing.
 *
 */
final class NoOpCommandListener extends e_2 implements com.a.a.c.c
{
   /**
    * The renderer is bound to the settings form, while this selector's own action handler does
    * nothing.
    */
   public NoOpCommandListener(CreditSettingsForm parent)
   {
      a(new StringCellRenderer(parent));
      k(true);
      a(this);
      a_7().c(null);
   }

   public final void a(com.a.a.c.b src)
   {
      ;
   }
}
