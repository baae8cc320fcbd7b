/*
 * Builds the form that creates or edits a device profile and writes it to storage, optionally with
 * a second profile of kind 4 that holds nine slot communicators. Both constructors share the
 * fields built in init() and laid out in execute(); the edit constructor then fills them from the
 * profile held by AppContext and, when one is stored, from the first kind-4 profile. a(...) runs
 * confirmation, validateInput() and saveDevice() on the save command, or checks hasChanges()
 * before leaving on the other command. PrefixSelectForm reaches the form's private state through
 * the static accessors at the end.
 */
package com.beltatro.gsmcrs.midlet;

import com.a.a.ag;
import com.a.a.ah;
import com.a.a.b_2;
import com.a.a.t;
import com.a.a.x;
import com.a.a.d.a;
import com.beltatro.gsmcrs.AppConstants;
import com.beltatro.gsmcrs.AppContext;
import com.beltatro.gsmcrs.DeviceProfile;
import com.beltatro.gsmcrs.SubscriberCard;
import com.beltatro.gsmcrs.commands.CardStore;
import com.beltatro.gsmcrs.commands.CommunicatorRecord;
import com.beltatro.gsmcrs.commands.StorageException;
import com.beltatro.gsmcrs.midlet.exceptions.ConfigException;

import java.util.Vector;

/**
 * Form to create or edit a device profile.
 *
 */
public final class DeviceConfigForm extends BaseForm
{
   private ah saveCommand;
   private x nameField;
   private x idGsmField;
   private PrefixSelectForm typeChoice;
   /**
    * Elements of this model are Short kind values, so the kind is always read from the selected
    * element, never from the selected index.
    */
   private com.a.a.d.e typeList;
   private ag bookmarkCheckbox;
   private b_2 mainContainer;
   private b_2 secondContainer;
   /**
    * Holds nine CommunicatorRow children added in execute(); the constructor, validateInput(),
    * saveDevice() and hasChanges() read them by position 0 to 8 and cast them.
    */
   private b_2 slotContainer;
   private x nameField2;
   private x idGsmField2;
   private ag bookmarkCheckbox2;
   
   // global state
   private DeviceProfile device;
   /**
    * Card taken from AppContext in init(); it filters the offered kinds, enables the bookmark
    * checkboxes and is the key for finding the stored kind-4 profile.
    */
   private SubscriberCard activeCard;
   
   // ui state variables
   private boolean secondPanelVisible = false;

   /**
    * Form in creation mode - new profile.
    */
   public DeviceConfigForm(boolean createDoublePanel)
   {
      super("confDevForm", createDoublePanel, (short) 0);
      
      // mark task as not saved
      setModified(true);
      
      // The fresh profile is put into AppContext because saveDevice() and hasChanges() read the
      // profile back from the context, not from this field.
      device = new DeviceProfile();
      AppContext.getInstance().setProfile(device);
      
      super.removeCommandPanel();
   }

   /**
    * Form in edit mode - the profile held by the context.
    */
   public DeviceConfigForm()
   {
      // Edit mode expects AppContext to already hold the profile; the fields are filled right
      // after super(...), so they must exist by then.
      super("confDevForm", false, (short) 0);
      
      // mark task as not saved
      setModified(true);
      
      // retrieve the device object
      device = AppContext.getInstance().getProfile();
      
      // fill the form with existing values
      nameField.setText(device.getName());
      bookmarkCheckbox.G(device.isBookmarked());
      idGsmField.setText(device.getLabel());
      
      Vector<Short> v = new Vector<Short>();
      for(int i = 0; i < DeviceProfile.kinds.length; i++)
         v.addElement(new Short((short) i));
      typeList = new a(v);
      // The model was just rebuilt with every kind 0 to n-1, so each element equals its index and
      // f(kind) selects the stored kind: kind 3 selects index 3, which holds Short 3.
      typeList.f(device.getKind());
      typeChoice.a(typeList);
      
      // the type can only be chosen when a profile is created
      typeChoice.setEnabled(false);
      
      // Kind 3 is the kind that gets a slot profile in saveDevice(), so the second panel is shown
      // and the flag read by isSecondPanelVisible() is set to match.
      if(device.getKind() == 3)
      {
         secondContainer.setVisible(true);
         secondPanelVisible = true;
      }
      
      // load the optional slot profile
      if(CommunicatorRecord.hasDevices
            (activeCard, (short) 4))
      {
         // A load failure only shows a dialog; the slot fields then stay empty and the form still
         // opens.
         try
         {
            Vector devices = CommunicatorRecord.loadProfiles
               (activeCard, (short) 4);
            // Only the first stored kind-4 profile is shown; saveDevice() and hasChanges() use the
            // same first element.
            DeviceProfile ugaProfile = (DeviceProfile) devices.firstElement();
            
            nameField2.setText(ugaProfile.getName());
            bookmarkCheckbox2.G(ugaProfile.isBookmarked());
            idGsmField2.setText(ugaProfile.getLabel());
            
            CommunicatorRecord[] parts = ugaProfile.getParts();
            // Needs the stored profile to have at least nine parts, one per slot row.
            for(int i = 0; i < 9; i++)
               ((CommunicatorRow) slotContainer.a(i)).setCommunicator
                  (parts[i]);
         }
         catch (StorageException e)
         {
            Dialogs.confirm(AppContext.localize("loadDeviceErrorTitle"), 
                  AppContext.localize(e.getMessageKey()));
         }
      }
      
      super.removeCommandPanel();
   }
   
   /**
    * Creates the fields before layout. Only kinds the card reports as available go into the type
    * model, so in creation mode an element's value can differ from its index: with kinds 0 and 2
    * available, index 1 holds Short 2.
    */
   protected final void init()
   {  
      // main container
      mainContainer = new b_2();
      
      nameField = new x();
      
      idGsmField = new x();
      
      activeCard = AppContext.getInstance().getCard();
      
      typeChoice = new PrefixSelectForm(this);
      Vector<Short> v = new Vector<Short>();
      
      // only offer the device types available for the card
      if(CommunicatorRecord.hasKinds(activeCard))
      {
         for(int i = 0; i < DeviceProfile.kinds.length; i++)
         {
            if(CommunicatorRecord.isKindAvailable(activeCard, (short) i))
               v.addElement(new Short((short) i));
         }
         typeList = new a(v);
         typeChoice.a(typeList);
         Short kind = (Short) typeList.a
            (typeList.getSelectedIndex());
         // The label shows the kind of the initially selected element, not the index.
         typeChoice.showLabel(kind.shortValue());
      }
      
      bookmarkCheckbox = new ag(AppContext.localize("enableBookmark"));
      
      // bookmark checkbox of the slot profile
      bookmarkCheckbox2 =
         new ag(AppContext.localize("enableBookmark"));
      
      // second container
      // (contains the slot profile fields and the slot rows)
      secondContainer = new b_2();
      
      // slot container
      slotContainer = new b_2();
      
      nameField2 = new x();
      
      idGsmField2 = new x();
      
      
      typeChoice.showDefaultLabel();
   }

   /**
    * Lays out the fields from init(): name, type, bookmark and GSM id in the main container, then
    * the slot profile fields and nine slot rows in the second container, which stays hidden unless
    * secondPanelVisible is set.
    */
   protected final void execute()
   {
      // first container
      
      t nameLabel = new t
         (AppContext.localize("name") + ":");
      nameLabel.v(1);
      nameLabel.p(false);
      nameLabel.a_7().F(0);
      
      t inDevReferLabel = new t
            (AppContext.localize("name") + ":");
      inDevReferLabel.v(1);
      inDevReferLabel.p(false);
      inDevReferLabel.a_7().F(0);
      
      t typeLabel = new t
         (AppContext.localize("typeDevice") + ":");
      typeLabel.v(1);
      typeLabel.p(false);
      typeLabel.a_7().F(0);
      
      t idGsmLabel = new t
      (AppContext.localize("idGsm") + ":");
      idGsmLabel.v(1);
      idGsmLabel.p(false);
      idGsmLabel.a_7().F(0);
      
      t inDevIdGsmLabel = new t
         (AppContext.localize("idGsm") + ":");
      inDevIdGsmLabel.v(1);
      inDevIdGsmLabel.p(false);
      inDevIdGsmLabel.a_7().F(0);
      
      t partializedLabel = new t
         (AppContext.localize("saiPartialized"));
      partializedLabel.v(1);
      partializedLabel.p(false);
      partializedLabel.a_7().F(0);
      
      nameField.p(0);
      idGsmField.p(0);
      
      
      saveCommand = new ah
         (AppContext.localize("save"), 1);
      
      
      // container set up
      mainContainer.a_7().F(255);
      mainContainer.a_7().B(AppConstants.BACKGROUND_COLOR);
      mainContainer.a(new com.a.a.h.b(2));
      mainContainer.a(nameLabel);
      mainContainer.a(nameField);
      mainContainer.a(typeLabel);
      mainContainer.a(typeChoice);
      
      // The bookmark checkboxes can only be edited while the card has bookmarks enabled.
      bookmarkCheckbox.setEnabled(activeCard.isBookmarksEnabled());
      bookmarkCheckbox2.setEnabled(activeCard.isBookmarksEnabled());
      
      bookmarkCheckbox.a_7().F(0);
      bookmarkCheckbox.a_7().B(AppConstants.BACKGROUND_COLOR);
      mainContainer.a(bookmarkCheckbox);
      mainContainer.a(idGsmLabel);
      mainContainer.a(idGsmField);
      
      a(new com.a.a.h.b(2));
      a(mainContainer);
      
      // slot profile
      DeviceProfile ugaProfile = new DeviceProfile();
      secondContainer.a_7().F(255);
      secondContainer.a_7().B(AppConstants.BACKGROUND_COLOR);
      secondContainer.a(new com.a.a.h.b(2));
      secondContainer.a(partializedLabel);
      secondContainer.a(inDevReferLabel);
      secondContainer.a(nameField2);
      secondContainer.a(bookmarkCheckbox2);
      secondContainer.a(inDevIdGsmLabel);
      secondContainer.a(idGsmField2);
      // slot container
      slotContainer.a(new com.a.a.h.b(2));
      
      for(int i = 0; i < 9; i++){
    	  
          // Rows start from the empty parts of a new profile, each with this form and its slot
          // index 0 to 8; the edit constructor later puts the stored communicators into them.
          slotContainer.a(new CommunicatorRow(this, ugaProfile.getParts()[i], i));
    	  	
      }
         

      secondContainer.a(slotContainer);
      a(secondContainer);
      
      // Follows the flag, which setSecondPanelVisible(...) and the edit constructor can change.
      secondContainer.setVisible(secondPanelVisible);
      
      a(saveCommand);
      
      super.C(false);
   }   

   /**
    * Command 1 confirms, validates and saves; command 99 leaves, asking first only when
    * hasChanges() finds edits. After a save or a confirmed leave the context profile is cleared
    * and DeviceListScreen opens when the state is not the default and devices are stored for it.
    */
   public final void a(com.a.a.c.b cmd) {
	   
	   ah c = cmd.a();   
	
	   SubscriberCard card = AppContext.getInstance().getCard();
	   short state = AppContext.getInstance().getState();
	
	   try { 
		   switch(c.H())
		   {
		   case 1:{
			   // The question comes first and validation runs only after the user confirms,
			   // because && stops at the first false.
			   if(Dialogs.askOkCancel(AppContext.localize("confirmationTitle"), 
   						AppContext.localize("confirmationDevConfText")) &&
   						validateInput()){
				   if (saveDevice()) {
					   // The context profile is cleared only after a successful save; on failure
					   // the form keeps the user's input.
					   AppContext.getInstance().setProfile(null);  					   
					   
					   int no = CommunicatorRecord.countDevices(card, state);  

					   if (state != AppConstants.DEFAULT_STATE
							   && no > 0) {
						   // there are existing devices
						   // display list
						   GSMCRSMidlet.setScreen(new DeviceListScreen(), false);					   							   
					   }else {
						   // AreaListScreen gets true when exactly one card is stored.
						   boolean ownerless = CardStore.getCardCount() == 1;
						   
						   GSMCRSMidlet.setScreen(new AreaListScreen(ownerless), false);
					   }		   
				   }

			   }

			   break;
		   }
		   
		   case 99:
         		// With unsaved edits the user must confirm; Cancel keeps the form open with
         		// nothing changed.
         		if (hasChanges()) {
        		 if (Dialogs.askOkCancel(AppContext.localize("confirmationTitle"), 
        					AppContext.localize("abortConfDevText"))) {

        			 AppContext.getInstance().setProfile(null);

        			 int no = CommunicatorRecord.countDevices(card, state);
        			 if (state != AppConstants.DEFAULT_STATE
        					 && no > 0) {
        				 // there are existing devices
        				 // display list
        				 GSMCRSMidlet.setScreen(new DeviceListScreen(), true);

        				 // Returning here skips the refresh below.
        				 return;
        			 } 

        			 // Default state, or no stored devices: the current screen is refreshed
        			 // instead of opening the list.
        			 GSMCRSMidlet.refreshCurrentScreen(true);  
               	} 
			   } else {
    			 int no = CommunicatorRecord.countDevices(card, state);
    			 if (state != AppConstants.DEFAULT_STATE
    					 && no > 0) {
    				 // there are existing devices
    				 // display list
    				 GSMCRSMidlet.setScreen(new DeviceListScreen(), true);

    				 return;
    			 } 

    			 GSMCRSMidlet.refreshCurrentScreen(true);  
			   }
		   }
	   } catch (StorageException e) {
		   // A StorageException raised in this handler ends here as a dialog, with no screen
		   // change.
		   Dialogs.confirm(AppContext.localize("loadDeviceErrorTitle"), 
				   AppContext.localize(e.getMessageKey()));
	   }
   }
   
   /**
    * Checks in order and stops at the first ConfigException, shown as a dialog before returning
    * false. A slot counts as used when its communicator isPresent(); each used slot's name, then
    * the slot profile name, is checked.
    */
   private boolean validateInput()
   {
      try
      {
         // validate apparatus name
         InputValidator.checkName(nameField.getText());
         
         // validate slot naming
         
         // check the slot panel was used
         boolean slotUsed = false;
         for(int i = 0; i < 9; i++)
         {
            CommunicatorRecord comm = ((CommunicatorRow) slotContainer.a(i)).getCommunicator();
            if(comm.isPresent())
            {
               slotUsed = true;
               // check communicator name
               InputValidator.checkName(comm.getName());
            }
         }
         
         if (slotUsed) {
        	// check the slot profile name
             InputValidator.checkName(nameField2.getText());
		 }
         
         // A slot profile name typed while all nine slots are empty is rejected with its own
         // dialog.
         if(!slotUsed && !nameField2.getText().equals(""))
         {
             Dialogs.confirm(AppContext.localize
                     (AppConstants.NO_SLOT_TITLE_KEY), AppContext.localize
                     (AppConstants.NO_SLOT_TEXT_KEY));
             return false;
         }
         
         // check type
         short type = ((Short) typeList.a
            (typeList.getSelectedIndex())).shortValue();
         InputValidator.checkChoice(type);
      }  
      catch(ConfigException e)
      {
         Dialogs.confirm(AppContext.localize("configurationError"), 
               AppContext.localize(e.getMessageKey()));
         return false;
      }
      
      return true;
   }
   
   /**
    * Writes the context profile from the main fields with parts cleared, then for kind 3 on a card
    * of type 0 writes the kind-4 slot profile. A failure in the second save leaves the first
    * stored but still returns false.
    */
   private boolean saveDevice()
   {
      boolean saved = false;

      try
      {
    	 // save the new device file
         DeviceProfile ap = AppContext.getInstance().getProfile();
         ap.setName(nameField.getText());
         short kind = ((Short) typeList.a
            (typeList.getSelectedIndex())).shortValue();
         ap.setKind(kind);
         ap.setBookmarked(bookmarkCheckbox.af());
         ap.setLabel(idGsmField.getText());
         ap.setCardSerial(AppContext.getInstance().getCard().getSerial());
         // Slot communicators are never kept on the main profile, only on the kind-4 profile.
         ap.setParts(null);
         CommunicatorRecord.saveProfile(ap);
         
         // save the slot profile
         if(kind == 3 &&
        		 activeCard.getType() == 0)
         {
            boolean slotUsed = false;
            // All nine rows are copied, used or not, so each slot keeps its array position.
            CommunicatorRecord[] parts = new CommunicatorRecord[9];
			for (int i = 0; i < 9; i++) {
				CommunicatorRecord comm = ((CommunicatorRow) slotContainer
						.a(i)).getCommunicator();
				parts[i] = comm;
				if (comm.isPresent()) {
					slotUsed = true;
				}
			}
			
            // only saved when at least one slot is filled
            if(slotUsed)
            {
               Vector devices = CommunicatorRecord.loadProfiles
               (activeCard, (short) 4);

               // Updates the first stored kind-4 profile when one exists, else a new one.
               DeviceProfile ugaProfile;
               if(devices == null || devices.isEmpty())
                  ugaProfile = new DeviceProfile();
               else
                  ugaProfile = (DeviceProfile) devices.firstElement();
               
               ugaProfile.setName(nameField2.getText());
               ugaProfile.setKind((short) 4);
               ugaProfile.setParts(parts);
               ugaProfile.setBookmarked(bookmarkCheckbox2.af());
               ugaProfile.setLabel(idGsmField2.getText());
               ugaProfile.setCardSerial(AppContext.getInstance().getCard().getSerial());
               CommunicatorRecord.saveProfile(ugaProfile);
            }
         }
          
         // confirm the save
         Dialogs.showAlert(AppContext.localize("savedDev"), 
               	AppContext.localize("savedMessageDev"));
         // Set only after both saves and the alert, so any StorageException leaves false.
         saved = true;
      }
      catch(StorageException e)
      {
         Dialogs.confirm(AppContext.localize("configurationError"), 
               AppContext.localize(e.getMessageKey()));
      }
      
      return saved;
   }
   
   public final short getFormCode()
   {
      return AppConstants.DEVICE_CONFIG_CODE;
   }
   
   /**
    * Compares the fields with the context profile through one || chain. For kind 3 on a card of
    * type 0 it also compares the slot profile fields and the nine slot names with the first stored
    * kind-4 profile; when none is stored they are not compared.
    */
   private boolean hasChanges() 
   {
	   DeviceProfile profile = AppContext.getInstance().getProfile();
	   boolean changed = false;
	   
	   changed = !nameField.getText().equals(profile.getName());
	   
	   changed = changed || ((Short) typeList.a
	         (typeList.getSelectedIndex())).shortValue() != profile.getKind();
	   
	   changed = changed || bookmarkCheckbox.af() != profile.isBookmarked();   
   	   
	   changed = changed || !idGsmField.getText().
       equals(profile.getLabel());
	   
	   if (profile.getKind() == 3 &&
  			activeCard.getType() == 0) {

	   // optional slot profile
	   try {
		   Vector devices = CommunicatorRecord.loadProfiles
		   (activeCard, (short) 4);

		   if(devices != null && !devices.isEmpty())
		   {
	
			   DeviceProfile ugaProfile = (DeviceProfile) devices.firstElement();
			   
		       changed = changed || !nameField2.getText().equals(ugaProfile.getName());
		       
		       changed = changed || bookmarkCheckbox2.af() != ugaProfile.isBookmarked();
		
		       changed = changed || !idGsmField2.getText().
		       equals(ugaProfile.getLabel());
		       
		       //check communicators  
		       for (int i = 0; i < 9; i++)
		       {
		          String value = ((CommunicatorRow) slotContainer.a(i)).getCommunicator().getName();
		          changed = changed || value == null? true:
		        	  !value.
		          equals(ugaProfile.getParts()[i].getName());
		       } 
	      } 
	   } catch (StorageException e) {
	          // A load failure is only printed; the result then rests on the main fields alone.
	          e.printStackTrace();
	   }
	}

      return changed;     
 }
  

   // Accessors used by PrefixSelectForm
   static SubscriberCard getActiveCard(DeviceConfigForm form)
   {
      return form.activeCard;
   }

   static b_2 getSecondContainer(DeviceConfigForm form)
   {
      return form.secondContainer;
   }

   static boolean isSecondPanelVisible(DeviceConfigForm form)
   {
      return form.secondPanelVisible;
   }

   /**
    * Only changes the flag; the container's own visibility is set separately through
    * getSecondContainer(...).
    */
   static void setSecondPanelVisible(DeviceConfigForm form, boolean visible)
   {
      form.secondPanelVisible = visible;
   }

   static x getIdGsmField(DeviceConfigForm form)
   {
      return form.idGsmField;
   }

   static x getIdGsmField2(DeviceConfigForm form)
   {
      return form.idGsmField2;
   }
}
