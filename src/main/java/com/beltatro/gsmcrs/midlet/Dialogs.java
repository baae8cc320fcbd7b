/*
 * Shows modal dialogs through the UI library's static dialog call. Before each one,
 * applyDialogTheme restyles the shared Dialog, DialogTitle and DialogBody styles with a title
 * colour chosen per dialog kind. confirm and askOkCancel return true only when the call hands back
 * the okCommand instance. askPassword puts an attempts label and a numeric field in a panel and
 * returns text only when OK is chosen.
 */
package com.beltatro.gsmcrs.midlet;

import com.a.a.b_2;
import com.beltatro.gsmcrs.AppConstants;
import com.beltatro.gsmcrs.AppContext;

public final class Dialogs
 {
	 /**
	  * These commands are created once, when the class loads, and the dialog results are compared
	  * against these exact instances.
	  */
	 private static com.a.a.ah okCommand = new com.a.a.ah (AppContext.localize ("ok"));
	 private static com.a.a.ah cancelCommand = new com.a.a.ah (AppContext.localize ("cancel"));
	 private static com.a.a.ah okCancelCommands[] = {cancelCommand, okCommand};
	 /**
	  * Pairs a command created with a null label with okCommand, for dialogs that offer no cancel.
	  */
	 private static com.a.a.ah nullOkCommands[] = {new com.a.a.ah (null), okCommand};

	 /**
	  * Fetches each named style, changes it and stores it back. The colours therefore stay in
	  * effect for later dialogs until the next call.
	  */
	 private static void applyDialogTheme ( int titleBgColor )
	  {
		 com.a.a.v.k ("South");
		 com.a.a.b.e dialogStyle;
		 (dialogStyle = com.a.a.b.b.a ().a ("Dialog")).c (com.a.a.b.c.a (3, titleBgColor));
		 dialogStyle.B (AppConstants.BACKGROUND_COLOR);
		 com.a.a.b.b.a ().a ("Dialog", dialogStyle);
		 com.a.a.b.e titleStyle;
		 (titleStyle = com.a.a.b.b.a ().a ("DialogTitle")).B (titleBgColor);
		 titleStyle.C (0);
		 com.a.a.b.b.a ().a ("DialogTitle", titleStyle);
		 com.a.a.b.e bodyStyle;
		 (bodyStyle = com.a.a.b.b.a ().a ("DialogBody")).B (AppConstants.BACKGROUND_COLOR);
		 bodyStyle.C (0);
		 bodyStyle.D (16777215);
		 bodyStyle.E (0);
		 com.a.a.b.b.a ().a ("DialogBody", bodyStyle);
	  }

	 public static boolean confirm ( String title, String text )
	  {
		 applyDialogTheme (16714522);
		 if (com.a.a.v.a (title, text, nullOkCommands, 0, null, 0L) == okCommand)
			{
			 return true;
			}
		 return false;
	  }

	 public static void showAlert ( String title, String message )
	  {
		 applyDialogTheme (35650);
		 com.a.a.v.a (title, message, null, 0, null, 2000L);
	  }

	 public static boolean askOkCancel ( String title, String text )
	  {
		 applyDialogTheme (16760320);
		 if (com.a.a.v.a (title, text, okCancelCommands, 0, null, 0L) == okCommand)
			{
			 return true;
			}
		 return false;
	  }

	 public static String askPassword ( short attemptsLeft, boolean askOnlyForMatch )
	  {
		 applyDialogTheme (16760320);
		 com.a.a.x passField;
		 (passField = new com.a.a.x ()).p (65536);
		 passField.setInputMode ("123");
		 com.a.a.t attemptsField;
		 (attemptsField = new com.a.a.t (AppContext.localize ("attemptsLeft") + ":" + " " + attemptsLeft)).n (false);
		 com.a.a.b.e fieldStyle;
		 (fieldStyle = attemptsField.a_7 ()).B (AppConstants.BACKGROUND_COLOR);
		 fieldStyle.C (16760320);
		 b_2 panel;
		 (panel = new b_2 ()).a (new com.a.a.h.b (2));
		 panel.a (attemptsField);
		 panel.a (passField);
		 com.a.a.ah action;
		 String password = null;
		 // When askOnlyForMatch is true, a cancel command is offered; otherwise the dialog shows
		 // the null-labelled pair.
		 if (askOnlyForMatch)
			{
			 action = com.a.a.v.a (AppContext.localize ("passwordTitle"), panel, okCancelCommands);
			}
		 else
			{
			 action = com.a.a.v.a (AppContext.localize ("passwordTitle"), panel, nullOkCommands);
			}
		 if (action == okCommand)
			{
			 if ((password = passField.getText ()) == null)
				{
				 // OK with a null field gives an empty string, so the caller can still tell OK
				 // apart from any other choice, which returns null.
				 password = new String ();
				}
			}
		 return password;
	  }

	 public static void showDialogScreen ( BaseForm dialogScreen )
	  {
		 GSMCRSMidlet.setScreen (new HelpForm (dialogScreen), false);
	  }
 }
