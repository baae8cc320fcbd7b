package com.beltatro.gsmcrs.midlet;

import com.beltatro.gsmcrs.AppContext;

/**
 * The help command of a form; it opens the help screen of that form.
 */
public final class OptionsPanel extends com.a.a.ah {

    private final BaseForm form;

    public OptionsPanel(BaseForm form, com.a.a.c.c listener) {
        // Id 98; the form is kept so that its own help is shown.
        super(AppContext.localize("help"), 98);
        this.form = form;
    }

    public final void a(com.a.a.c.b command) {
        Dialogs.showDialogScreen(form);
    }
}
