/*
 * A list whose cells are drawn by a StringCellRenderer tied to a ComConfigForm. It passes itself
 * to a(...), and its command handler does nothing.
 */
package com.beltatro.gsmcrs.midlet;

import com.a.a.e_2;

final class SelectionForm extends e_2 implements com.a.a.c.c
 {
	 public SelectionForm ( ComConfigForm communicatorScreen )
	  {
		 this.a (new StringCellRenderer (communicatorScreen));
		 this.a_7 ().F (255);
		 this.k (true);
		 this.a (this);
		 a_7 ().c (null);
	  }

	 public final void a ( com.a.a.c.b command )
	  {
	  }
 }
