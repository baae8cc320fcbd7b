/*
 * Builds a screen that lists the stored profiles of the current card for the current state, and
 * handles the commands offered on it. execute reads the card and state from AppContext, loads the
 * profiles through CommunicatorRecord and fills a list model. It adds the bookmark, delete, edit
 * and run commands only when that list is non-empty, and the new-device command only when
 * CommunicatorRecord.canAdd allows it. The command handler dispatches on the command number and
 * reads card and deviceType, so it relies on execute having set those fields first. Delete and
 * edit act on the row selected in the list model.
 */
package com.beltatro.gsmcrs.midlet;

import com.beltatro.gsmcrs.AppConstants;
import com.beltatro.gsmcrs.AppContext;
import com.beltatro.gsmcrs.DeviceProfile;
import com.beltatro.gsmcrs.MessageBuilder;
import com.beltatro.gsmcrs.SubscriberCard;
import com.beltatro.gsmcrs.commands.CardStore;
import com.beltatro.gsmcrs.commands.CommunicatorRecord;
import com.beltatro.gsmcrs.commands.StorageException;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

public final class DeviceListScreen extends BaseForm
 {
	 private com.a.a.ah newDeviceCommand;
	 private com.a.a.ah deleteCommand;
	 private com.a.a.ah runCommand;
	 private com.a.a.ah addBookmarkCommand;
	 private com.a.a.ah editCommand;
	 private SubscriberCard card;
	 /**
	  * State read from AppContext. It indexes AppConstants.STATE_TITLES and picks the profile kind
	  * to load; the value 2 switches the delete, edit and run labels to scenario wording.
	  */
	 private short deviceType;

	 public DeviceListScreen ()
	  {
		 super (false, (short) 0);
	  }

	 protected final void init ()
	  {
	  }

	 protected final void execute ()
	  {
		 try
			{
			 this.card = AppContext.getInstance ().getCard ();
			 this.deviceType = AppContext.getInstance ().getState ();
			 setFormTitle (AppConstants.STATE_TITLES [this.deviceType]);
			 this.setTitle (this.getTitle ());
			 // A StorageException from any load lands in the catch below, so the form keeps its
			 // title but gets no list or commands.
			 Vector storedDevices = CommunicatorRecord.loadProfiles (this.card, this.deviceType);
			 // cards of type 0 also list the first profile of kind 4
			 if (this.deviceType == 3)
				{
				 if (this.card.getType () == 0)
					{
					 Vector apacsSettings;
					 // A null or empty result adds nothing, and only its first element is
					 // appended, so the list grows by at most one entry.
					 if ((apacsSettings = CommunicatorRecord.loadProfiles (this.card, (short) 4)) != null)
						{
						 if (!apacsSettings.isEmpty ())
							{
							 storedDevices.addElement (apacsSettings.firstElement ());
							}
						}
					}
				}
			 Enumeration devices = storedDevices.elements ();
			 // The model is filled in enumeration order, so its indexes match storedDevices; the
			 // handler looks up the selected profile by that index.
			 com.a.a.d.a listModel = new com.a.a.d.a ();
			 while (devices.hasMoreElements ())
				{
				 listModel.d (devices.nextElement ());
				}
			 boolean noDevices = storedDevices.isEmpty ();
			 // The bookmark command appears only when the list is not empty and the card has
			 // bookmarks enabled.
			 if ((!noDevices) && (this.card.isBookmarksEnabled ()))
				{
				 // The numbers given to the commands here (11, 2, 4, 5, 3) are the case values
				 // that the command handler switches on.
				 this.addBookmarkCommand = new com.a.a.ah (AppContext.localize ("addBookmark"), 11);
				 this.a (this.addBookmarkCommand);
				}
			 if (!noDevices)
				{
				 if (this.deviceType == 2)
					{
					 this.deleteCommand = new com.a.a.ah (AppContext.localize ("deleteScenario"), 2);
					}
				 else
					{
					 this.deleteCommand = new com.a.a.ah (AppContext.localize ("deleteDevice"), 2);
					}
				 this.a (this.deleteCommand);
				}
			 if (!noDevices)
				{
				 if (this.deviceType == 2)
					{
					 this.editCommand = new com.a.a.ah (AppContext.localize ("editScenario"), 4);
					}
				 else
					{
					 this.editCommand = new com.a.a.ah (AppContext.localize ("editDevice"), 4);
					}
				 this.a (this.editCommand);
				}
			 // Unlike the other commands, this one depends only on canAdd, so it can appear on an
			 // empty list.
			 if (CommunicatorRecord.canAdd (this.card, this.deviceType))
				{
				 this.newDeviceCommand = new com.a.a.ah (AppContext.localize ("newDevice"), 5);
				 this.a (this.newDeviceCommand);
				}
			 if (!noDevices)
				{
				 if (this.deviceType == 2)
					{
					 this.runCommand = new com.a.a.ah (AppContext.localize ("activeCommand"), 3);
					}
				 else
					{
					 this.runCommand = new com.a.a.ah (AppContext.localize ("run"), 3);
					}
				 this.a (this.runCommand);
				}
			 ServicesMenuScreen listContainer;
			 (listContainer = new ServicesMenuScreen (this)).a (listModel);
			 this.a (new com.a.a.h.a ());
			 this.e (false);
			 this.a ("Center", listContainer);
			}
		 catch (StorageException e)
			{
			 // On a storage failure, a dialog shows the exception's localized message key.
			 Dialogs.confirm (AppContext.localize ("loadDeviceErrorTitle"), AppContext.localize (e.getMessageKey ()));
			}
	  }

	 public final short getFormCode ()
	  {
		 return AppConstants.FORM_DEVICE_LIST;
	  }

	 public final void a ( com.a.a.c.b command )
	  {
		 try
			{
			 ServicesMenuScreen devicesMenu = (ServicesMenuScreen) c_7 ();
			 // Case 99 matches no command built in execute; the other cases are run 3, edit 4, new
			 // 5, delete 2 and bookmark 11.
			 switch (command.a ().H ())
				{
				case 3:
				{
				 devicesMenu.a (command);
				 break;
				}
				case 4:
				{
				 int deviceIndex = devicesMenu.a ().getSelectedIndex ();
				 DeviceProfile deviceProfile = (DeviceProfile) devicesMenu.a ().a (deviceIndex);
				 // For a type-0 card, the kind-4 entry that execute appended is swapped for the
				 // first kind-3 profile before editing.
				 if ((this.card.getType () == 0) && (deviceProfile.getKind () == 4))
					{
					 deviceProfile = (DeviceProfile) CommunicatorRecord.loadProfiles (this.card, (short) 3).firstElement ();
					}
				 AppContext.getInstance ().setProfile (deviceProfile);
				 GSMCRSMidlet.setScreen (new DeviceConfigForm (), false);
				 break;
				}
				case 5:
				{
				 // A new device opens the config form without storing any profile in AppContext
				 // first.
				 GSMCRSMidlet.setScreen (new DeviceConfigForm (false), false);
				 break;
				}
				case 2:
				{
				 if (Dialogs.askOkCancel (AppContext.localize ("deleteDevTitle"), AppContext.localize ("deleteDevText")))
					{
					 int deviceIndex = devicesMenu.a ().getSelectedIndex ();
					 // deleteStoredDevice shows its own error dialog and returns false, and then
					 // no navigation happens.
					 boolean isDeleted = DeviceListScreen.deleteStoredDevice ((DeviceProfile) devicesMenu.a ().a (deviceIndex));
					 if (isDeleted)
						{
						 // If devices of this type remain, the list is rebuilt. Otherwise the
						 // state is reset and the app goes to card selection if the card still has
						 // profiles, or to a fresh config form if it has none.
						 if (CommunicatorRecord.countDevices (this.card, this.deviceType) != 0)
							{
							 GSMCRSMidlet.setScreen (new DeviceListScreen (), false);
							 // This break leaves the whole switch, so the fallback screens below
							 // are skipped.
							 break;
							}
						 if (CommunicatorRecord.getProfiles (this.card).size () != 0)
							{
							 AppContext.getInstance ().setState (AppConstants.DEFAULT_STATE);
							 GSMCRSMidlet.setScreen (AppContext.getInstance ().selectCardScreen (), false);
							}
						 else
							{
							 AppContext.getInstance ().setState (AppConstants.DEFAULT_STATE);
							 GSMCRSMidlet.setScreen (new DeviceConfigForm (true), false);
							}
						}
					}
				 break;
				}
				case 11:
				{
				 if (Dialogs.askOkCancel (AppContext.localize ("addDevBookmarkTitle"), AppContext.localize ("addDevBookmarkText")))
					{
					 int deviceIndex = devicesMenu.getSelectedIndex ();
					 DeviceProfile deviceProfile;
					 (deviceProfile = (DeviceProfile) devicesMenu.a ().a (deviceIndex)).setBookmarked (true);
					 // Persists the bookmark flag. A storage error here is reported by the catch
					 // at the end of the method.
					 CommunicatorRecord.saveProfile (deviceProfile);
					}
				 break;
				}
				case 99:
				{
				 // A single stored card passes true to AreaListScreen; this is the only navigation
				 // here that requests the transition effect.
				 if (CardStore.getCardCount () == 1)
					{
					 GSMCRSMidlet.setScreen (new AreaListScreen (true), true);
					}
				 else
					{
					 GSMCRSMidlet.setScreen (new AreaListScreen (false), true);
					}
				 break;
				}
				}
			}
		 catch (StorageException e)
			{
			 Dialogs.confirm (AppContext.localize ("loadComErrorTitle"), AppContext.localize (e.getMessageKey ()));
			}
	  }

	 /**
	  * Deletes the profile's record from the devices store and returns true, or shows an error
	  * dialog and returns false. Any failure while opening or deleting is printed and rethrown as
	  * StorageException. The finally block runs even when openStore failed, and then it passes
	  * null to closeStore. An empty store skips the delete but still reports success.
	  */
	 private static boolean deleteStoredDevice ( DeviceProfile deviceProfile )
	  {
		 boolean isDeleted = false;
		 try
			{
			 RecordStore deviceRecordStore = null;
			 try
				{
				 if ((deviceRecordStore = MessageBuilder.openStore ("devices")).getNumRecords () != 0)
					{
					 deviceRecordStore.deleteRecord (deviceProfile.getRecordId ());
					}
				}
			 catch (Exception defaultEx)
				{
				 System.err.println (defaultEx);
				 throw new StorageException ();
				}
			 finally
				{
				 MessageBuilder.closeStore (deviceRecordStore);
				}
			 isDeleted = true;
			}
		 catch (StorageException e)
			{
			 Dialogs.confirm (AppContext.localize ("deleteErrorTitle"), AppContext.localize (e.getMessageKey ()));
			}
		 return isDeleted;
	  }

	 static SubscriberCard getCard ( DeviceListScreen listScreen )
	  {
		 return listScreen.card;
	  }
 }
