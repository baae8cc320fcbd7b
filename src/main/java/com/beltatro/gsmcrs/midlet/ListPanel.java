/*
 * Serves as the cell renderer for the device list. For each row it reuses one panel and label: it
 * sets the label to the profile's name, marks both as selected or not, and returns itself. The
 * constructor does not use its DeviceListScreen argument.
 */
package com.beltatro.gsmcrs.midlet;

import com.a.a.b_2;
import com.a.a.h.a;
import com.beltatro.gsmcrs.DeviceProfile;

public final class ListPanel extends b_2 implements com.a.a.d.c
 {
	 private com.a.a.t labelItem = new com.a.a.t ();

	 public ListPanel ( DeviceListScreen deviceListScreen )
	  {
		 this.a (new a ());
		 b_2 c;
		 (c = new b_2 (new com.a.a.h.b (2))).a (labelItem);
		 this.a ("Center", c);
		 a_7 ().F (255);
	  }

	 public final com.a.a.l a ( com.a.a.s list, Object element, int index, boolean isSelected )
	  {
		 DeviceProfile dp = (DeviceProfile) element;
		 labelItem.setText (dp.getName ());
		 if (isSelected)
			{
			 p (true);
			 labelItem.p (true);
			}
		 else
			{
			 p (false);
			 labelItem.p (false);
			}
		 return this;
	  }

	 public final com.a.a.l a ()
	  {
		 return this;
	  }
 }
