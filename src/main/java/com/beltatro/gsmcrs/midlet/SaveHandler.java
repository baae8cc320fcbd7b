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
		 int deviceIndex;
		 DeviceProfile currentDevice = AppContext.getInstance ().getProfile ();
		 Message selectedMessage = (Message) this.a ().a (deviceIndex = this.a ().getSelectedIndex ());
		 AppContext.getInstance ().setMessage (selectedMessage);
		 SubscriberCard deviceList = AppContext.getInstance ().getCard ();
		 int i;
		 boolean setDefault;
		 // Copies each checkbox row's state into the profile part it indexes; setDefault ends true
		 // if any row is checked.
		 for (setDefault = false, i = 0; i < DeviceMenuForm.getSlotContainer (this.deviceMenu).getComponentCount (); i++)
			{
			 DeviceSlotRow deviceSlot;
			 boolean isNotDefault = DeviceSlotRow.getBookmarkCheckbox (deviceSlot = (DeviceSlotRow) DeviceMenuForm.getSlotContainer (this.deviceMenu).a (i)).af ();
			 setDefault = setDefault || isNotDefault;
			 currentDevice.getParts () [deviceSlot.getIndex ()].setSelected (isNotDefault);
			}
		 if (setDefault)
			{
			 try
				{
				 // Saving and sending happen only after the password check succeeds.
				 if (AppContext.getInstance ().verifyPassword ())
					{
					 AppContext.getInstance ().setMessage (selectedMessage);
					 CommunicatorRecord.saveProfile (currentDevice);
					 // one-based numbers of the selected parts
					 String deviceIds = new String ();
					 CommunicatorRecord bookmarked [];
					 // Assumes at least nine parts. Active, selected parts 1, 3 and 4 give the
					 // string "134".
					 for (bookmarked = currentDevice.getParts (), i = 0; i < 9; i++)
						{
						 if ((bookmarked [i].isActive ()) && (bookmarked [i].isSelected ()))
							{
							 deviceIds = deviceIds + Integer.toString (i + 1);
							}
						}
					 // Only the first slot is filled; the other two stay null for the message
					 // builder.
					 String [] deviceId = new String [3];
					 deviceId [0] = deviceIds;
					 MessageBuilder.send (deviceList, MessageBuilder.build (selectedMessage, currentDevice, deviceList, deviceId));
					}
				}
			 catch (StorageException StorageException)
				{
				 Dialogs.confirm (AppContext.localize ("loadDeviceErrorTitle"), AppContext.localize (StorageException.getMessageKey ()));
				}
			}
		 else
			{
			 // Nothing is sent when no row is checked; the user is told instead.
			 Dialogs.confirm (AppContext.localize (AppConstants.NO_SELECTION_TITLE), AppContext.localize (AppConstants.NO_SELECTION_TEXT));
			}
	  }
 }
