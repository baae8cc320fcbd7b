/*
 * Draws each area of an AreaListScreen as one label with the value's toString() text, disabled
 * when the owner's areaEnabled flag for that row is false, and marks both label and renderer when
 * the row is selected.
 */
package com.beltatro.gsmcrs.midlet;

import com.a.a.b_2;
import com.a.a.t;
import com.a.a.h.a;

/**
 * Item renderer for enabled area screen.
 *
 */
final class EnabledCellRenderer extends b_2 
   implements com.a.a.d.c
{
   private t nameLabel;
   private final AreaListScreen owner;
   
   public EnabledCellRenderer(AreaListScreen owner)
   {
      this.owner = owner;
      nameLabel = new t();
      
      a(new a());
      
      b_2 panel = new b_2
         (new com.a.a.h.b(2));
      panel.a(nameLabel);
      a("Center", panel);
      
      a_7().F(255);
   }

   public final com.a.a.l a(com.a.a.s list, Object value, int index,
         boolean isSelected)
   {
      String area = value.toString();
      nameLabel.setText(area);
      
      // The row index goes straight into owner.areaEnabled, so that array needs an entry for every
      // row.
      nameLabel.setEnabled(owner.areaEnabled[index]);
      
      if(isSelected)
      {
         p(true);
         nameLabel.p(true);
      }
      else
      {
         p(false);
         nameLabel.p(false);
      }
      
      return this;
   }

   public final com.a.a.l a()
   {
      return this;
   }
}
