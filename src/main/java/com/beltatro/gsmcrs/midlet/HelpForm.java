package com.beltatro.gsmcrs.midlet;

import com.a.a.h.a;
import com.beltatro.gsmcrs.AppConstants;
import com.beltatro.gsmcrs.AppContext;

/**
 * Shows user help according to selected screen
 */
public final class HelpForm extends BaseForm {

    private com.a.a.p helpText;

    /**
     * Default constructor
     *
     * @param callerForm source from where command was taken for help
     */
    public HelpForm(BaseForm callerForm) {
        super("helpDialogTitle", false, callerForm);

        // The help text key is built from the caller's form code, so each form needs a matching
        // "help" plus code entry.
        String helpKey = AppContext.localize("help" + callerForm.getFormCode());
        helpText = new com.a.a.p(helpKey);
        helpText.r(false);
        helpText.r(10);
        e(false);

        a(new a());
        a("Center", helpText);

        l_2();

        // Replaces the command given by the base constructor, so this form always shows the main
        // screen command.
        a(GSMCRSMidlet.mainScreen);
    }

    /**
     * Returns back to form whichever was caller form
     *
     * @param command not used
     */
    public final void a(com.a.a.c.b command) {
        // Returns to the form passed in as the caller, which the base constructor stored as the
        // parent.
        GSMCRSMidlet.setScreen(getParentForm(), true);
    }

    protected final void init() {
    }

    protected final void execute() {
    }

    public final short getFormCode() {
        return AppConstants.HELP_FORM_CODE;
    }
}
