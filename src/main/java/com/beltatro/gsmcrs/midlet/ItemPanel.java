package com.beltatro.gsmcrs.midlet;

import com.a.a.b_2;
import com.a.a.h.a;
import com.beltatro.gsmcrs.SubscriberCard;

public final class ItemPanel extends b_2 implements com.a.a.d.c
 {
	 private final CommunicatorsForm navigator;
	 private com.a.a.t labelItem;

	 public ItemPanel ( CommunicatorsForm subscriberCardScreen )
	  {
		 this.navigator = subscriberCardScreen;
		 this.labelItem = new com.a.a.t ();
		 this.a (new a ());
		 b_2 c;
		 (c = new b_2 (new com.a.a.h.b (2))).a (labelItem);
		 this.a ("Center", c);
		 a_7 ().F (255);
	  }

	 public final com.a.a.l a ( com.a.a.s list, Object element, int index, boolean isSelected )
	  {
		 SubscriberCard card = (SubscriberCard) element;
		 labelItem.setText (card.getName ());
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
		 // Rendering the selected row also enables the previous and next commands. For index 0 of
		 // a list of 3, previous is off and next is on.
		 boolean hasPrevious = index > 0;
		 boolean hasNext = index < (list.a ().getSize () - 1);
		 if (isSelected)
			 CommunicatorsForm.updateCommands (navigator, hasPrevious, hasNext);
		 return this;
	  }

	 public final com.a.a.l a ()
	  {
		 return this;
	  }
 }
