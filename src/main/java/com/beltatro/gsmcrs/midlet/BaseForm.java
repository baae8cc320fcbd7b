package com.beltatro.gsmcrs.midlet;

import com.beltatro.gsmcrs.AppContext;

/**
 * All forms of midlet must inherit from this class
 *
 */
public abstract class BaseForm extends com.a.a.u implements com.a.a.c.c {

    private short serviceCode;

    private CommandPanel commandPanel;
    private OptionsPanel optionsPanel;
    private boolean child;
    private BaseForm parentForm;
    private String title;
    private boolean modified;


    /**
     * Default constructor of form
     *
     * @param formTitle  title of the form
     * @param isChild    not used
     * @param parent     parent form which gives the service code
     */
    public BaseForm(String formTitle, boolean isChild, BaseForm parent) {
        this.title = formTitle;
        this.parentForm = parent;
        // The service code is copied from the parent's form code, so the parent must be non-null
        // and already built.
        this.serviceCode = parent.getFormCode();
        this.child = false;
        setTitle(AppContext.localize(title));
        // init runs before the panels are added and execute after, so subclasses can create fields
        // in init and place them in execute.
        init();
        a(GSMCRSMidlet.mainScreen);
        optionsPanel = new OptionsPanel(this, this);
        a(optionsPanel);
        commandPanel = new CommandPanel(this);
        a(commandPanel);
        execute();
        // Registers the form as its own command listener last, after every subclass hook has run.
        c(this);
    }

    /**
     * Alternative constructor
     * @param referenceKey reference key in resource bundle
     * @param isChild      true to use the exit command instead of the main screen command
     * @param code         service code
     */
    public BaseForm(String referenceKey, boolean isChild, short code) {
        this.title = referenceKey;
        this.serviceCode = code;
        this.child = isChild;
        setTitle(AppContext.localize(title));
        init();
        // A child form gets the exit command instead of the main screen command, and isChild
        // reports this choice.
        a(!isChild ? GSMCRSMidlet.mainScreen : GSMCRSMidlet.exitCommand);
        optionsPanel = new OptionsPanel(this, this);
        a(optionsPanel);
        commandPanel = new CommandPanel(this);
        a(commandPanel);
        execute();
        c(this);
    }

    /**
     * Other type of constructor
     * @param isChild not used
     * @param code service code
     */
    public BaseForm(boolean isChild, short code) {
        this.serviceCode = code;
        this.child = false;
        // This constructor sets no title and leaves the parent form null.
        C(true);
        init();
        a(GSMCRSMidlet.mainScreen);
        optionsPanel = new OptionsPanel(this, this);
        a(optionsPanel);
        commandPanel = new CommandPanel(this);
        a(commandPanel);
        execute();
        c(this);
    }

    /**
     * Initialize form components
     */
    protected abstract void init();

    /**
     * Execute form initialization after it is created
     */
    protected abstract void execute();

    public final String getTitle() {
        return AppContext.localize(title);
    }

    public final void setFormTitle(String formTitle) {
        this.title = formTitle;
    }

    public final boolean isModified() {
        return modified;
    }

    /**
     * Always sets the flag to true, whatever argument is passed.
     */
    public final void setModified(boolean modified) {
        this.modified = true;
    }

    public final boolean hasServiceCode() {
        // Zero means no service code; forms built with the short constructors and code 0 report
        // false.
        return serviceCode != 0;
    }

    public final short getServiceCode() {
        return serviceCode;
    }

    /**
     * Returns current form code
     * @return short constant
     */
    public abstract short getFormCode();

    /**
     * Remove command panel from form
     */
    public final void removeCommandPanel() {
        b(commandPanel);
    }

    /**
     * Check whether form was created with the exit command
     *
     * @return true if form is a child form otherwise false
     */
    public final boolean isChild() {
        return child;
    }

    /**
     * Get current parent form
     * @return the parent
     */
    public final BaseForm getParentForm() {
        return parentForm;
    }
}
