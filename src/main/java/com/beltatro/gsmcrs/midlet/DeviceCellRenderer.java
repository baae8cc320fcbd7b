package com.beltatro.gsmcrs.midlet;

import com.a.a.b_2;
import com.a.a.t;
import com.a.a.h.a;
import com.beltatro.gsmcrs.DeviceProfile;

/**
 * Cell renderer for device profiles. It also updates the owner's commands
 * for the selected row.
 *
 */
public final class DeviceCellRenderer extends b_2 
   implements com.a.a.d.c
{
   private final BookmarkScreen owner;
   
   private t nameLabel;
   // last selected index seen
   private int selectedIndex;
   
   public DeviceCellRenderer(BookmarkScreen owner)
   {
      this.owner = owner;
      
      nameLabel = new t();
      selectedIndex = 0;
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
      DeviceProfile profile = (DeviceProfile) value;
      
      nameLabel.setText(profile.getName());
      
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
      
      // The owner's run command is refreshed for the selected row, only when the selection moves.
      int s = list.a().getSelectedIndex();
      if(isSelected && selectedIndex != s)
      {
         selectedIndex = s;
         owner.refreshRunCommand
         (profile.isKindTwo());
      }
      
      // show commands depending on position in the list 
      boolean navLeft = index > 0;
      // Right navigation is off for the last row and left navigation is off for the first; the
      // owner is updated when the selected row renders.
      boolean navRight = index < list.a().getSize() - 1;
      if(isSelected)
         owner.refreshCommands(navLeft, navRight);
      
      return this;
   }

   public final com.a.a.l a()
   {
      return this;
   }
}
