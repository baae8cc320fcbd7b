/*
 * An exit command that asks for confirmation when fired and then ends the MIDlet. The question
 * text depends on whether the current screen reports unsaved changes.
 */
package com.beltatro.gsmcrs.midlet;

import com.beltatro.gsmcrs.AppContext;

public final class ExitCommand extends com.a.a.ah implements com.a.a.c.c
 {
	 private final GSMCRSMidlet midlet;

	 public ExitCommand ( GSMCRSMidlet midlet )
	  {
		 super (AppContext.localize ("exit"), 100);
		 this.midlet = midlet;
	  }

	 public final void a ( com.a.a.c.b command )
	  {
		 String confirmationTitle = AppContext.localize ("confirmationTitle");
		 String confirmationText;
		 if (GSMCRSMidlet.getCurrentScreen ().isModified ())
			{
			 confirmationText = AppContext.localize ("abortConfText");
			}
		 else
			{
			 confirmationText = AppContext.localize ("exitText");
			}
		 if (Dialogs.askOkCancel (confirmationTitle, confirmationText))
			{
			 // destroyApp runs first; notifyDestroyed then tells the platform that the MIDlet has
			 // ended.
			 this.midlet.destroyApp (true);
			 this.midlet.notifyDestroyed ();
			}
	  }

	 public final String h ()
	  {
		 return AppContext.localize ("exit");
	  }

	 public final String toString ()
	  {
		 return AppContext.localize ("exit");
	  }
 }
