/*
 * Checks the class name at the selected index against two fixed values and passes the form's
 * credit-settings command to form.a with 2 when either matches, or to form.b otherwise.
 */
package com.beltatro.gsmcrs.midlet;

final class ComClassListener implements com.a.a.c.f
{
	private final ComConfigForm form;
	
	ComClassListener(ComConfigForm form)
	{
		this.form = form;
	}

	public void h(int selectedIndex)
	{
		if (ComConfigForm.getGsmClassChoice(form).a(selectedIndex).equals("01942") || 
			ComConfigForm.getGsmClassChoice(form).a(selectedIndex).equals("01913"))
			form.a(ComConfigForm.getCreditSettingsCommand(form), 2);
			else
			form.b(ComConfigForm.getCreditSettingsCommand(form));
	}

}
