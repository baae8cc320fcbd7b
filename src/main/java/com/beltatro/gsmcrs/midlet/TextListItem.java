/*
 * A label that serves as a list cell renderer. For each element it shows the localized text of the
 * AppConstants.ITEM_LABELS key found at the element's Short value. The constructor copies three
 * colours from a freshly built default list's style; its DeviceConfigForm argument is unused.
 */
package com.beltatro.gsmcrs.midlet;

import com.a.a.e_2;
import com.beltatro.gsmcrs.AppConstants;
import com.beltatro.gsmcrs.AppContext;

final class TextListItem extends com.a.a.t implements com.a.a.d.c
 {
	 public TextListItem ( DeviceConfigForm deviceConfigScreen )
	  {
		 // copy the colours of a default list entry
		 com.a.a.b.e listStyle = new e_2 ().a_7 ();
		 com.a.a.b.e selStyle;
		 (selStyle = this.a_7 ()).C (listStyle.J ());
		 selStyle.E (listStyle.L ());
		 selStyle.B (listStyle.I ());
	  }

	 public final com.a.a.l a ( com.a.a.s list, Object element, int index, boolean isSelected )
	  {
		 // The element must be a Short within the range of ITEM_LABELS; for example, Short 2 reads
		 // ITEM_LABELS[2].
		 String key = AppConstants.ITEM_LABELS [((Short) element).shortValue ()];
		 this.setText (AppContext.localize (key));
		 if (isSelected)
			{
			 this.p (true);
			}
		 else
			{
			 this.p (false);
			}
		 return this;
	  }

	 public final com.a.a.l a ()
	  {
		 // This form returns the same label, with its text emptied and marked selected.
		 this.setText ("");
		 this.p (true);
		 return this;
	  }
 }
