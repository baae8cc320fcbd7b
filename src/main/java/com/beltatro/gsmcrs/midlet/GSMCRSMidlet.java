/*
 * Serves as the MIDlet entry point: on first start it sets up the UI library and AppContext, and
 * from then on it holds the single current screen. setScreen is the one place where screens
 * change: it clears two references on the old screen, records the new one, and adds a transition
 * only when the form code differs, then shows the new screen. The first screen gets no transition.
 * startApp returns at once if a screen already exists.
 */
package com.beltatro.gsmcrs.midlet;

import com.a.a.f.a;
import com.beltatro.gsmcrs.AppContext;

import javax.microedition.midlet.MIDlet;

public class GSMCRSMidlet extends MIDlet
 {
	 public static ExitCommand exitCommand;

	 public static MainScreen mainScreen;
	 private static BaseForm currentScreen = null;

	 public GSMCRSMidlet ()
	  {
		 GSMCRSMidlet.currentScreen = null;
	  }

	 protected void destroyApp ( boolean bUnconditional )
	  {
	  }

	 protected void pauseApp ()
	  {
	  }

	 protected void startApp ()
	  {
		 // A resume after a pause keeps the screen of the moment and what it holds.
		 if (GSMCRSMidlet.currentScreen != null)
			{
			 return;
			}
		 try
		  {
			 com.a.a.i.b (this);
			 // AppContext is created before ExitCommand and MainScreen, because both build
			 // localized text through it.
			 AppContext.createInstance (this);
			 exitCommand = new ExitCommand (this);
			 mainScreen = new MainScreen (this);
			 GSMCRSMidlet.refreshCurrentScreen (false);
		  }
		 catch (Exception e)
		  {
			 // Start-up errors are only printed. If the failure comes before a screen is set,
			 // currentScreen stays null and the next startApp repeats the whole setup.
			 e.printStackTrace ();
			 System.err.println (e.getMessage ());
		  }
	  }

	 public static void refreshCurrentScreen ( boolean transitionEffect )
	  {
		 GSMCRSMidlet.setScreen (AppContext.getInstance ().selectStartScreen (), transitionEffect);
	  }


	 public static void setScreen ( BaseForm newScreen, boolean transitionEffect )
	  {
		 if (GSMCRSMidlet.currentScreen != null)
			{
			 GSMCRSMidlet.currentScreen.a ((com.a.a.f.c) null);
			 GSMCRSMidlet.currentScreen.b ((com.a.a.f.c) null);
			}
		 BaseForm prevScreen = GSMCRSMidlet.currentScreen;
		 GSMCRSMidlet.currentScreen = newScreen;
		 // slide only when switching to a different kind of form
		 if ((prevScreen != null) && (prevScreen.getFormCode () != GSMCRSMidlet.currentScreen.getFormCode ()))
			{
			 GSMCRSMidlet.currentScreen.a (a.a (0, transitionEffect, 500, false));
			}
		 GSMCRSMidlet.currentScreen.Q ();
		 GSMCRSMidlet.currentScreen.setVisible (true);
	  }

	 static BaseForm getCurrentScreen ()
	  {
		 return GSMCRSMidlet.currentScreen;
	  }
 }
