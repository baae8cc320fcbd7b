/*
 * Collects up to three numeric parameters for the message held by AppContext and sends it for the
 * profile held there. init() reads the message and profile; execute() shows the device name and
 * one label and input per value the message has; a(...) validates, sends through MessageBuilder
 * and returns to BookmarkDetailScreen with the id given to the constructor.
 */
package com.beltatro.gsmcrs.midlet;

import com.a.a.ah;
import com.a.a.b_2;
import com.a.a.t;
import com.a.a.x;
import com.a.a.h.a;
import com.beltatro.gsmcrs.AppConstants;
import com.beltatro.gsmcrs.AppContext;
import com.beltatro.gsmcrs.DeviceProfile;
import com.beltatro.gsmcrs.Message;
import com.beltatro.gsmcrs.MessageBuilder;
import com.beltatro.gsmcrs.SubscriberCard;
import com.beltatro.gsmcrs.midlet.exceptions.ConfigException;
import com.beltatro.gsmcrs.midlet.exceptions.InvalidAmountException;
import com.beltatro.gsmcrs.midlet.exceptions.InvalidInputException;

public final class DeviceParameterForm extends BaseForm
   {
      /**
       * Passed to BookmarkDetailScreen after sending or leaving.
       */
      private short formId;
      private Message deviceSource;
      private ah sendCommand;
      
      private t[] labelFields;
      /**
       * Indexed by message value position; entries for values the message lacks stay null.
       */
      private x[] inputFields;
      
      // device that generated the object 
      private DeviceProfile device;

      /**
       * Bound for the arrays and for every loop over value positions in this form.
       */
      private static final int PARAMETER_COUNT = 3;

      public DeviceParameterForm(short id)
      {
         super(false, AppConstants.PARAMETER_SERVICE_CODE);
         formId = id;
         removeCommandPanel();
      }
      
      protected final void init()
      {      
         deviceSource = AppContext.getInstance().getMessage();
         device = AppContext.getInstance().getProfile();
      }
      
      protected final void execute()
      {
         // reset form title
         setFormTitle(deviceSource.getName());
         setTitle(getTitle());

         b_2 mainContainer = new b_2();
         
         t custLabel = new t
            (AppContext.localize("device") + ":");
         custLabel.u(1);
         custLabel.n(false);
         
         t custName = new t();
         custName.setText(device.getName());
         custName.u(1);
         custName.p(false);
         custName.a_7().c(com.a.a.b.c.a(1));
         
         mainContainer.a_7().F(255);
         mainContainer.a(new com.a.a.h.b(2));
       
         mainContainer.a(custLabel);
         mainContainer.a(custName);
         
         // allocate labels and input fields for the message values
         labelFields = new t[PARAMETER_COUNT];
         inputFields = new x[PARAMETER_COUNT];
         for(int i = 0; i < PARAMETER_COUNT; i++)
         {
            // Only present values get a row: with values at positions 0 and 2 there are two inputs
            // and inputFields[1] stays null.
            if(deviceSource.hasValue(i))
            {
               labelFields[i] = new t
                  (deviceSource.getKey(i));
               labelFields[i].v(1);
               labelFields[i].n(false);
               inputFields[i] = new x();
               inputFields[i].q(4);
               inputFields[i].p(2);
               inputFields[i].setInputMode("123");
               mainContainer.a(labelFields[i]);
               mainContainer.a(inputFields[i]);
            }
         }
         
         a(new a());
         a("Center", mainContainer);
         
         // actions
         sendCommand = new ah(AppContext.localize("send"), 16);
         
         a(sendCommand);
         
         super.C(false);
      }
      
      /**
       * Command 16 validates and sends, then replaces this form with the detail screen; a failed
       * validation keeps the form open. Command 99 returns to the detail screen without sending.
       */
      public final void a(com.a.a.c.b src)
      {
         switch(src.a().H())
         {
            case 16:
               if(validateParameters())
               {
                  String[] parameters = new String[PARAMETER_COUNT];
                  for(int i = 0; i < PARAMETER_COUNT; i++)
                  {
                     // Null entries are skipped, so parameters for absent values stay null in the
                     // array given to MessageBuilder.build(...).
                     if(inputFields[i] != null)
                        parameters[i] = inputFields[i].getText();
                  }
                  
                  SubscriberCard card = AppContext.getInstance().getCard();
                  MessageBuilder.send(card, MessageBuilder.build(deviceSource, device, card, parameters));
                  GSMCRSMidlet.setScreen(new BookmarkDetailScreen(formId), false);
               } 
               break;
               
            case 99:
               GSMCRSMidlet.setScreen(new BookmarkDetailScreen(formId), true);
               break;
         }
      }
      
      /**
       * Checks each position by the value type the message reports: type 2 must be a whole number
       * from 1 to 99, type 1 a decimal from 0 to 99.9, other types are not checked. The first bad
       * input throws a ConfigException subclass, shown as a dialog, and the result is false.
       */
      private boolean validateParameters()
      {
         boolean valid = true;
         
         try
         {
            for(int i = 0; i < PARAMETER_COUNT; i++)
            {
               short type = deviceSource.getValue(i);
               
               // integer value between 1 and 99
               if(type == 2)
               {
                  String value = inputFields[i].getText();
                  // Empty text or a leading space is rejected before parsing; "0" and "100" parse
                  // but fail the range, while "99" passes.
                  if(value == null || value.length() <= 0 || 
                        value.startsWith(" "))
                  {
                     throw new InvalidInputException();
                  }
                  
                  try
                  {
                     int val = Integer.parseInt(value);
                     if(val > 99 || val <= 0)
                     {
                        throw new InvalidInputException();
                     }
                     
                  }
                  catch(NumberFormatException e)
                  {
                     throw new InvalidInputException();
                  }
               }
               
               // decimal amount between 0 and 99.9
               if(type == 1)
               {
                  String value = inputFields[i].getText();
                  if(value == null || value.length() == 0 || 
                     value.startsWith(" "))
                  {
                     throw new InvalidAmountException();
                  }
                  int pos = -1;
                  // Only the first comma becomes a point: "12,5" becomes "12.5" and passes,
                  // "99,95" becomes 99.95 and fails the range, and "1,2,3" becomes "1.2,3" and
                  // fails to parse.
                  if((pos = value.indexOf(",")) != -1)
                  {
                     String whole = value.substring(0, pos);
                     String decimal = value.substring(pos + 1, 
                           value.length());
                     value = whole + "." + decimal;
                  }
                  
                  try
                  {
                     double val = Double.parseDouble(value);
                     if(val > 99.9 || val < 0)
                     {
                        throw new InvalidAmountException();
                     }
                  }
                  catch(NumberFormatException e)
                  {
                     throw new InvalidAmountException();
                  }
               }
            }
         }
         catch(ConfigException e)
         {
            Dialogs.confirm(AppContext.localize("parameterError"),
                  AppContext.localize(e.getMessageKey()));
            
            valid = false;
         }
         
         return valid;
      }
      
      public final short getFormCode()
      {
         return AppConstants.PARAMETER_FIELD_CODE;
      }
   }
