/*
 * Edits the credit settings of the card held in AppContext: operator code, detail text, credit
 * level and credit mode. init builds the level and mode choices from localized constant keys and
 * hooks a CreditCodeListener to the level choice. execute lays out the labels and fields and adds
 * the save and current-settings commands. Command 1 confirms, validates, saves and returns to the
 * ComConfigForm, 23 sends a balance request, and 99 returns, asking first when a field differs
 * from the card. The static getters let CreditCodeListener reach the private fields.
 */
package com.beltatro.gsmcrs.midlet;

import com.a.a.b_2;
import com.a.a.d.a;
import com.beltatro.gsmcrs.AppConstants;
import com.beltatro.gsmcrs.AppContext;
import com.beltatro.gsmcrs.Message;
import com.beltatro.gsmcrs.MessageBuilder;
import com.beltatro.gsmcrs.SubscriberCard;
import com.beltatro.gsmcrs.midlet.exceptions.ConfigException;
import com.beltatro.gsmcrs.commands.CardStore;
import com.beltatro.gsmcrs.commands.CommandRegistry;
import com.beltatro.gsmcrs.commands.StorageException;

import java.util.Vector;

/**
 * Used to manipulate with per communicator credit settings
 */
public final class CreditSettingsForm extends BaseForm {
    private com.a.a.ah saveCommand;
    private com.a.a.ah currentSettingsCommand;
    private com.a.a.x operatorField;
    private com.a.a.x detailField;
    private NoOpCommandListener typeChoice;
    private NoOpCommandListener modeChoice;
    private com.a.a.d.e typeChoiceData;
    private com.a.a.d.e modeChoiceData;
    private b_2 fieldsPanel;
    private SubscriberCard communicator;
    private ComConfigForm returnScreen;

    /**
     * Constructor of Credit settings form
     */
    public CreditSettingsForm(ComConfigForm parentForm) {
        // BaseForm calls init and execute inside this call, so communicator and the choices are
        // filled when the body runs; returnScreen is set only afterwards, so neither init nor
        // execute may use it.
        super("creditTitle", false, (short) 0);

        this.returnScreen = parentForm;

        // Takes away the command panel that the BaseForm constructor added.
        removeCommandPanel();

        // The widgets start with the card's stored values, which the command 99 handler later
        // compares against to detect edits.
        modeChoice.f(communicator.getCreditMode());
        operatorField.setText(communicator.getCreditCode());
        detailField.setText(communicator.getCreditText());
        typeChoice.f(communicator.getCreditLevel());
    }

    protected final void init() {
        fieldsPanel = new b_2();
        operatorField = new com.a.a.x();
        detailField = new com.a.a.x();
        communicator = AppContext.getInstance().getCard();

        typeChoice = new NoOpCommandListener(this);
        String[] typesSelectData = new String[AppConstants.CREDIT_LEVEL_KEYS.length];

        // Each level key is localized into the array shown by the choice; the listener added below
        // overwrites the operator, detail and mode fields whenever the level changes.
        for (int i = 0; i < AppConstants.CREDIT_LEVEL_VALUES.length; i++) {
            typesSelectData[i] = AppContext.localize(AppConstants.CREDIT_LEVEL_KEYS[i]);
        }

        typeChoiceData = new a(typesSelectData);
        typeChoice.a(typeChoiceData);
        typeChoice.a(new CreditCodeListener(this));

        modeChoice = new NoOpCommandListener(this);
        String[] modeSelectData = new String[AppConstants.CREDIT_MODE_KEYS.length];

        for (int i = 0; i < AppConstants.CREDIT_MODE_KEYS.length; i++) {
            modeSelectData[i] = AppContext.localize(AppConstants.CREDIT_MODE_KEYS[i]);
        }

        modeChoiceData = new a(modeSelectData);

        modeChoice.a(modeChoiceData);
    }

    protected final void execute() {
        com.a.a.t operatorLabel = new com.a.a.t(AppContext.localize("creditOperatorLabel") + ":");
        operatorLabel.v(1);
        operatorLabel.p(false);
        operatorLabel.a_7().F(0);

        com.a.a.t typeLabel = new com.a.a.t(AppContext.localize("creditTypeLabel") + ":");
        typeLabel.v(1);
        typeLabel.p(false);
        typeLabel.a_7().F(0);

        com.a.a.t phoneLabel = new com.a.a.t(AppContext.localize("creditPhoneLabel") + ":");
        phoneLabel.v(1);
        phoneLabel.p(false);
        phoneLabel.a_7().F(0);

        com.a.a.t textLabel = new com.a.a.t(AppContext.localize("creditTextLabel") + ":");
        textLabel.v(1);
        textLabel.p(false);
        textLabel.a_7().F(0);

        operatorField.p(0);
        detailField.p(0);

        // The ids given here, 1 and 23, are the ones the switch in a(command) tests.
        saveCommand = new com.a.a.ah(AppContext.localize("save"), 1);
        currentSettingsCommand = new com.a.a.ah(AppContext.localize("creditCurrentSettings"), 23);

        fieldsPanel.a(new com.a.a.h.b(2));
        fieldsPanel.a(operatorLabel);
        fieldsPanel.a(typeChoice);
        fieldsPanel.a(typeLabel);
        fieldsPanel.a(modeChoice);
        fieldsPanel.a(phoneLabel);
        fieldsPanel.a(operatorField);
        fieldsPanel.a(textLabel);
        fieldsPanel.a(detailField);

        a(new com.a.a.h.b(2));
        a(fieldsPanel);
        a(currentSettingsCommand);
        a(saveCommand);
        C(false);
    }

    /**
     * Dispatches on the command id: 1 saves, 23 requests the current settings and 99 leaves the
     * form.
     */
    public final void a(com.a.a.c.b command) {
        com.a.a.ah cmd = command.a();

        switch (cmd.H()) {
            case 1: {
                boolean save = Dialogs.askOkCancel(
                        AppContext.localize("confirmationTitle"),
                        AppContext.localize("creditSaveText"));
                if (save) {
                    boolean valid = validateNumbers();

                    if (valid) {
                        boolean saved = saveCommunicator();
                        if (saved) {
                            GSMCRSMidlet.setScreen(returnScreen, false);
                        }

                    }
                }
                break;
            }
            case 23: {
                // The type-5 command list of the card is used by position: elements 0 and 1 are
                // used for saving, and element 2 is built and sent here.
                Vector messages = CommandRegistry.getCommandsByType(communicator, (short) 5);
                if (messages != null && messages.size() > 0) {
                    Message balanceMessage = (Message)messages.elementAt(2);
                    String messageText = MessageBuilder.build(balanceMessage, null, communicator, null);
                    MessageBuilder.send(communicator, messageText);
                }

                break;
            }
            case 99: {
                // The fields are compared in turn, and the first difference ends the checks. If
                // the user declines the abort prompt, the form stays open with its edits.
                boolean changed = !operatorField.getText().equals(communicator.getCreditCode());

                if (!changed) {
                    changed = modeChoice.getSelectedIndex() != communicator.getCreditMode();
                }

                if (!changed) {
                    changed = typeChoice.getSelectedIndex() != communicator.getCreditLevel();
                }

                if (!changed) {
                    changed = !detailField.getText().equals(communicator.getCreditText());
                }

                if (changed) {
                    boolean askConfirm = Dialogs.askOkCancel(
                            AppContext.localize("confirmationTitle"),
                            AppContext.localize("abortConfText"));

                    if (askConfirm) {
                        GSMCRSMidlet.setScreen(returnScreen, false);
                        break;
                    }
                } else {
                    GSMCRSMidlet.setScreen(returnScreen, false);
                    return;
                }
            }
        }
    }

    /**
     * Validate numbers user used
     *
     * @return true if all numbers are right otherwise false
     *
     */
    private boolean validateNumbers() {
        boolean valid = true;

        try {
            // The detail text is checked as a name only in mode 1. The operator text has '*' and
            // '#' replaced by '0' before the number check, so "*123#" is checked as "01230".
            if (modeChoice.getSelectedIndex() == 1) {
                InputValidator.checkName(detailField.getText());
            }

            InputValidator.checkNumber(operatorField.getText().replace('*', '0').replace('#', '0'));

        } catch (ConfigException ex) {
            valid = false;
            Dialogs.confirm(AppContext.localize("configurationError"),
                    AppContext.localize(ex.getMessageKey()));
        }

        return valid;
    }

    /**
     * Save Current communicator
     *
     * @return true if save was successful, otherwise false
     */
    private boolean saveCommunicator() {

        boolean saved = false;
        // the card's values before this save, put back if storing fails
        String creditCode = communicator.getCreditCode();
        String creditText = communicator.getCreditText();
        short creditLevel = communicator.getCreditLevel();
        short creditMode = communicator.getCreditMode();
        try {
            // The card is updated in memory before storing.
            communicator.setCreditCode(operatorField.getText());
            communicator.setCreditText(detailField.getText());
            communicator.setCreditLevel((short) typeChoice.getSelectedIndex());
            communicator.setCreditMode((short) modeChoice.getSelectedIndex());

            // If storing throws, nothing is sent and the catch block puts back the four saved
            // values, so the card in memory matches the store again.
            CardStore.save(communicator);

            Message message;
            String messageText;
            String[] specialValues;
            Vector messages = CommandRegistry.getCommandsByType(communicator, (short) 5);

            if (messages != null && messages.size() > 0) {
                // Mode 0 builds message 0 with only the credit code, and any other mode builds
                // message 1 with the code and the detail text as special values.
                if (communicator.getCreditMode() == 0) {
                    message = (Message)messages.elementAt(0);

                    specialValues = new String[1];
                    specialValues[0] = communicator.getCreditCode();
                } else {
                    message = (Message)messages.elementAt(1);

                    specialValues = new String[2];
                    specialValues[0] = communicator.getCreditCode();
                    specialValues[1] = communicator.getCreditText();
                }

                messageText = MessageBuilder.build(message, null, communicator, specialValues);
                MessageBuilder.send(communicator, messageText);
            }

            // The success alert is shown even when the card has no type-5 messages and nothing was
            // sent.
            Dialogs.showAlert(AppContext.localize("savedCom"), AppContext.localize("savedMessageCom"));
            saved = true;
        } catch (StorageException ex) {
            saved = false;
            communicator.setCreditCode(creditCode);
            communicator.setCreditText(creditText);
            communicator.setCreditLevel(creditLevel);
            communicator.setCreditMode(creditMode);
            Dialogs.confirm(AppContext.localize("configurationError"),
                    AppContext.localize(ex.getMessageKey()));
        }

        return saved;
    }

    public final short getFormCode() {
        return AppConstants.CREDIT_FORM_CODE;
    }

    static com.a.a.x getDetailField(CreditSettingsForm form) {
        return form.detailField;
    }

    static com.a.a.x getOperatorField(CreditSettingsForm form) {
        return form.operatorField;
    }

    static NoOpCommandListener getModeChoice(CreditSettingsForm form) {
        return form.modeChoice;
    }
}
