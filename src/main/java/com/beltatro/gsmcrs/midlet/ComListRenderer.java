package com.beltatro.gsmcrs.midlet;

import com.a.a.b_2;
import com.a.a.h.a;
import com.beltatro.gsmcrs.AppContext;
import com.beltatro.gsmcrs.Message;

/**
 * Renders a list entry as a single centered label that follows the selection state.
 */
final class ComListRenderer extends b_2 implements com.a.a.d.c
{
	/**
	 * One label is reused for every row, so each call to the renderer overwrites the text set by
	 * the previous one.
	 */
	private com.a.a.t label;
	
	public ComListRenderer(BaseForm form)
	{
		// Create the label
		label = new com.a.a.t();
		
		// Set layout
		a(new a()); 
		
		// Create panel
		b_2 panel = new b_2(new com.a.a.h.b(2));
		
		panel.a(label);

		// Assemble panel
		a("Center", panel);
		
		a_7().F(255);
	}
	
	public com.a.a.l a(com.a.a.s list, Object value, int index, boolean isSelected)
	{
		Message message = (Message)value;
		// The message name is used as a localization key, not shown as it is.
		label.setText(AppContext.localize(message.getName()));
		
		// The selection state is set on both the panel and the label, so the highlight covers the
		// whole row.
		if (isSelected)
		{
			this.p(true);
			label.p(true);
		}
		else
		{
			this.p(false);
			label.p(false);
		}
		
		// The same component is returned for each row, so callers must draw it before asking for
		// the next row.
		return this;
	}
	
	public com.a.a.l a()
	{
		return this;
	}
}
