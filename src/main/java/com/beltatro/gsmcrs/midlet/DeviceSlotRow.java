/*
 * Shows one slot as a row: its 1-based number on the left, the communicator name in the centre and
 * a checkbox on the right set from the communicator's selected flag.
 */
package com.beltatro.gsmcrs.midlet;

import com.a.a.ag;
import com.a.a.b_2;
import com.a.a.t;
import com.beltatro.gsmcrs.commands.CommunicatorRecord;

/**
 * Row showing a slot number, a communicator name and a checkbox.
 * Exposes getIndex() to retrieve the index.
 *
 */
public final class DeviceSlotRow extends b_2
{
   private t indexLabel;
   private t nameLabel;
   private ag selectionCheckbox;
   /**
    * Slot position from the constructor; the label shows index + 1, so index 0 shows "1".
    */
   private int index;
   
   public DeviceSlotRow(DeviceMenuForm container,
         CommunicatorRecord communicator, int index)
   {
      indexLabel = new t();
      nameLabel = new t();
      selectionCheckbox = new ag();
      this.index = -1;
      n(false);
      selectionCheckbox.n(true);
      nameLabel.n(false);
      
      this.index = index;
      indexLabel.setText((this.index + 1) + "");
      selectionCheckbox.G(communicator.isSelected());
      nameLabel.setText(communicator.getName());
      
      a(new com.a.a.h.a());
      a("West", indexLabel);
      a("Center", nameLabel);
      a("East", selectionCheckbox);
      a_7().F(0);
      selectionCheckbox.a_7().F(0);
      indexLabel.a_7().F(0);
   }

 
   /**
    * Showing or hiding the row does the same to its three children; only when showing is a new
    * com.a.a.e.b(0, 0) set first.
    */
   public final void setVisible(boolean visible)
   {
      if(visible)
         a(new com.a.a.e.b(0, 0));
      super.setVisible(visible);
      selectionCheckbox.setVisible(visible);
      nameLabel.setVisible(visible);
      indexLabel.setVisible(visible);
   }

   /**
    * Passes the enabled state to the three children as well as the row.
    */
   public final void setEnabled(boolean enabled)
   {
      super.setEnabled(enabled);
      selectionCheckbox.setEnabled(enabled);
      nameLabel.setEnabled(enabled);
      indexLabel.setEnabled(enabled);
   }
   
   public final int getIndex()
   {
      return index;
   }

   /**
    * Static accessor to the checkbox for other classes in this package.
    */
   static ag getSelectionCheckbox(DeviceSlotRow row)
   {
      return row.selectionCheckbox;
   }
}
