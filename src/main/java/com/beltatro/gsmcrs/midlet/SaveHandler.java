/*
 * A list whose own command handler sends a message for the device parts ticked on a
 * DeviceMenuForm. On a command it stores the selected message in AppContext and copies each slot
 * row's checkbox into the profile part that the row indexes. If any part is ticked and the
 * password check passes, it saves the profile and sends the built message with the one-based
 * numbers of the active, selected parts. With nothing ticked it shows the no-selection dialog
 * instead.
 */
package com.beltatro.gsmcrs.midlet;

import com.beltatro.gsmcrs.AppConstants;
import com.beltatro.gsmcrs.AppContext;
import com.beltatro.gsmcrs.DeviceProfile;
import com.beltatro.gsmcrs.Message;
import com.beltatro.gsmcrs.MessageBuilder;
import com.beltatro.gsmcrs.SubscriberCard;
import com.beltatro.gsmcrs.commands.CommunicatorRecord;
import com.beltatro.gsmcrs.commands.StorageException;

final  class SaveHandler extends com.a.a.s implements com.a.a.c.c
 {
	 private final DeviceMenuForm deviceMenu;

	 public SaveHandler ( DeviceMenuForm deviceMenu )
	  {
		 this.deviceMenu = deviceMenu;
		 this.a (new ComListRenderer (deviceMenu));
		 a_7 ().c (null);
		 o (0);
		 a (this);
	  }

	 public final void a ( com.a.a.c.b command )
	  {
		 DeviceProfile currentDevice = AppContext.getInstance ().getProfile ();
		 Message selectedMessage = (Message) this.a ().a (this.a ().getSelectedIndex ());
		 AppContext.getInstance ().setMessage (selectedMessage);
		 SubscriberCard card = AppContext.getInstance ().getCard ();
		 int i;
		 boolean anySelected;
		 // Copies each checkbox row's state into the profile part it indexes; anySelected ends true
		 // if any row is checked.
		 for (anySelected = false, i = 0; i < DeviceMenuForm.getSlotContainer (this.deviceMenu).getComponentCount (); i++)
			{
			 DeviceSlotRow deviceSlot;
			 boolean selected = DeviceSlotRow.getSelectionCheckbox (deviceSlot = (DeviceSlotRow) DeviceMenuForm.getSlotContainer (this.deviceMenu).a (i)).af ();
			 anySelected = anySelected || selected;
			 // The row's own index picks the part, so the rows need not be in part order. These
			 // flags change the in-memory profile even if nothing is saved afterwards.
			 currentDevice.getParts () [deviceSlot.getIndex ()].setSelected (selected);
			}
		 if (anySelected)
			{
			 try
				{
				 // If the password check fails, nothing is saved or sent.
				 if (AppContext.getInstance ().verifyPassword ())
					{
					 AppContext.getInstance ().setMessage (selectedMessage);
					 CommunicatorRecord.saveProfile (currentDevice);
					 // one-based numbers of the selected parts
					 String slotNumbers = new String ();
					 CommunicatorRecord parts [];
					 // Reads exactly nine parts, so getParts must hold at least nine. For example,
					 // if parts 0 and 2 are active and selected, slotNumbers becomes "13".
					 for (parts = currentDevice.getParts (), i = 0; i < 9; i++)
						{
						 if ((parts [i].isActive ()) && (parts [i].isSelected ()))
							{
							 slotNumbers = slotNumbers + Integer.toString (i + 1);
							}
						}
					 // Only the first of the three parameters is filled; the other two stay null.
					 String [] params = new String [3];
					 params [0] = slotNumbers;
					 MessageBuilder.send (card, MessageBuilder.build (selectedMessage, currentDevice, card, params));
					}
				}
			 catch (StorageException e)
				{
				 Dialogs.confirm (AppContext.localize ("loadDeviceErrorTitle"), AppContext.localize (e.getMessageKey ()));
				}
			}
		 else
			{
			 Dialogs.confirm (AppContext.localize (AppConstants.NO_SELECTION_TITLE), AppContext.localize (AppConstants.NO_SELECTION_TEXT));
			}
	  }
 }
