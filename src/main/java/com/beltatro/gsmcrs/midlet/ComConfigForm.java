/*
 * Shows a form for creating or editing a SubscriberCard and writes the entries back to the card
 * and to CardStore. The first constructor starts from a new card and the second fills the fields
 * from an existing one. Both register the card with AppContext, and the second reads the fields
 * right after super returns, so they must already exist by then. The component fields are created
 * in init, and execute adds labels, fields and two commands to the layout. The method a dispatches
 * on a command code: 1 validates and saves, 21 opens CreditSettingsForm, and 99 compares the
 * fields with the card before returning to ComListScreen.
 */
package com.beltatro.gsmcrs.midlet;

import com.a.a.b_2;
import com.a.a.d.a;
import com.beltatro.gsmcrs.AppConstants;
import com.beltatro.gsmcrs.AppContext;
import com.beltatro.gsmcrs.SubscriberCard;
import com.beltatro.gsmcrs.commands.CardStore;
import com.beltatro.gsmcrs.commands.StorageException;
import com.beltatro.gsmcrs.midlet.exceptions.ConfigException;

public final class ComConfigForm extends BaseForm
{
	/**
	 * Both commands are created in execute with the codes 1 and 21, and those codes are what the
	 * switch in a matches.
	 */
	private com.a.a.ah saveCommand;
	private com.a.a.ah creditSettingsCommand;

	private com.a.a.x nameField;		
	private com.a.a.x phoneNumberField;
	private com.a.a.x passwordField;
	private com.a.a.x confirmationField;
	
	private SelectionForm gsmClassItem;
	private SelectionForm languageItem;

	private com.a.a.ag enableBookmarkItem;	
	private com.a.a.ag enablePasswordItem;

	private com.a.a.d.e languageChoice;
	private com.a.a.d.e gsmClassChoice;
	
	private b_2 mainForm;

	/**
	 * The card being edited; a and saveConfiguration reload it from AppContext before using it.
	 */
	private SubscriberCard comConfig;

	/**
	 * ADD mode.
	 */
	public ComConfigForm(short prevFormCode)
	{
		super("confComForm", true, prevFormCode);

		setModified(true);

		comConfig = new SubscriberCard();

		// The blank card is registered here so the getCard calls made during save and cancel find
		// it.
		AppContext.getInstance().setCard(comConfig);

		removeCommandPanel();
	}

	/**
	 * EDIT mode.
	 */
	public ComConfigForm(short prevFormCode, SubscriberCard comConfig)
	{
		super("confComForm", false, prevFormCode);

		setModified(true);
		AppContext.getInstance().setCard(comConfig);

		this.comConfig = comConfig;

		removeCommandPanel();

		// The field is taken back from AppContext, so the form works with whatever card that
		// context holds after setCard.
		this.comConfig = AppContext.getInstance().getCard();

		nameField.setText(this.comConfig.getName());		
		phoneNumberField.setText(this.comConfig.getPhoneNumber());
		passwordField.setText(this.comConfig.getPassword());
		// The stored type is used directly as the choice index, which matches saveConfiguration
		// storing the selected index as the type.
		gsmClassChoice.f(this.comConfig.getType());
		// The stored language is a value from SubscriberCard.languages, so its position in that
		// array gives the choice index. If nothing matches, the choice keeps its initial
		// selection. If several entries match, the last one wins.
		for (int i = 0; i < SubscriberCard.languages.length; i++)
			if (SubscriberCard.languages[i] == this.comConfig.getLanguage())
				languageChoice.f(i);

		enableBookmarkItem.G(this.comConfig.isBookmarksEnabled());
		enablePasswordItem.G(this.comConfig.isPasswordEnabled());

	}

	protected final void init()
	{ 
		// Create component
		mainForm = new b_2();

		nameField = new com.a.a.x();

		phoneNumberField = new com.a.a.x();

		passwordField = new com.a.a.x();

		confirmationField = new com.a.a.x();

		String gsmClassNames[] = new String[AppConstants.gsmClassNames.length];
		for (int i = 0; i < AppConstants.gsmClassNames.length; i++)
			gsmClassNames[i] = AppConstants.gsmClassNames[i];

		gsmClassChoice = new a(gsmClassNames);

		gsmClassItem = new SelectionForm(this);
		gsmClassItem.a(gsmClassChoice);

		gsmClassItem.a(new ComClassListener(this));
		gsmClassItem.a_7().c(null);
		

		// Language names are shown in the order of AppConstants.languageKeys, and a selected index
		// is later read through SubscriberCard.languages, so both arrays must list languages in
		// the same order.
		String languageNames[] = new String[AppConstants.languageKeys.length];
		for (int i = 0; i < AppConstants.languageKeys.length; i++)
			languageNames[i] = AppContext.localize(AppConstants.languageKeys[i]);

		languageChoice = new a(languageNames);

		languageItem = new SelectionForm(this);
		languageItem.a(languageChoice);

		enableBookmarkItem = new com.a.a.ag(AppContext.localize("enableBookmark"));
		
		enablePasswordItem = new com.a.a.ag(AppContext.localize("enablePassword"));
	}

	protected final void execute()
	{
		// Create labels

		com.a.a.t nameLabel = new com.a.a.t(AppContext.localize("name") + ":");
		nameLabel.v(1);
		nameLabel.p(false);
		nameLabel.a_7().F(0);

		com.a.a.t gsmClassLabel = new com.a.a.t(AppContext
				.localize("gsmClass")
				+ ":");
		gsmClassLabel.v(1);
		gsmClassLabel.p(false);
		gsmClassLabel.a_7().F(0);

		com.a.a.t languageLabel = new com.a.a.t(AppContext.localize("language")
				+ ":");
		languageLabel.v(1);
		languageLabel.p(false);
		languageLabel.a_7().F(0);

		com.a.a.t phoneNumberLabel = new com.a.a.t(AppContext
				.localize("phoneNumber")
				+ ":");
		phoneNumberLabel.v(1);
		phoneNumberLabel.p(false);
		phoneNumberLabel.a_7().F(0);

		com.a.a.t passwordLabel = new com.a.a.t(AppContext
				.localize("userCode")
				+ ":");
		passwordLabel.v(1);
		passwordLabel.p(false);
		passwordLabel.a_7().F(0);

		com.a.a.t confirmationLabel = new com.a.a.t(AppContext
				.localize("userCodeConfirmation")
				+ ":");
		confirmationLabel.v(1);
		confirmationLabel.p(false);
		confirmationLabel.a_7().F(0);
		
		com.a.a.t creditLabel = new com.a.a.t(AppContext
				.localize("comEditCredit")
				+ ":");
		creditLabel.v(1);
		creditLabel.p(false);
		creditLabel.a_7().F(0);

		nameField.p(0);
		phoneNumberField.p(2);
		phoneNumberField.setInputMode("123");

		passwordField.p(65536);
		passwordField.setInputMode("123");

		confirmationField.p(65536);
		confirmationField.setInputMode("123");

		// The codes 1 and 21 given here must stay equal to the case labels in a.
		saveCommand = new com.a.a.ah(AppContext.localize("save"), 1);
		creditSettingsCommand = new com.a.a.ah(AppContext
				.localize("creditSettings"), 21);

		enableBookmarkItem.a_7().F(0);
		enableBookmarkItem.a_7().B(AppConstants.BACKGROUND_COLOR);

		enablePasswordItem.a_7().F(0);
		enablePasswordItem.a_7().B(AppConstants.BACKGROUND_COLOR);
		
		mainForm.a_7().F(255);
		mainForm.a_7().B(AppConstants.BACKGROUND_COLOR);

		// Assemble components
		mainForm.a(new com.a.a.h.b(2));
		mainForm.a(nameLabel);
		mainForm.a(nameField);		
		mainForm.a(gsmClassLabel);
		mainForm.a(gsmClassItem);
		mainForm.a(enableBookmarkItem);		
		mainForm.a(languageLabel);
		mainForm.a(languageItem);
		mainForm.a(phoneNumberLabel);
		mainForm.a(phoneNumberField);
		mainForm.a(enablePasswordItem);
		mainForm.a(passwordLabel);
		mainForm.a(passwordField);
		mainForm.a(confirmationLabel);
		mainForm.a(confirmationField);
		mainForm.a(creditLabel);
		
		a(new com.a.a.h.b(2));
		a(mainForm);

		// This is the same call ComClassListener makes for a matching class, so the command starts
		// out in that state before any selection.
		a(creditSettingsCommand, 2);
		a(saveCommand);
		
		C(false);
	}

	public final void a(com.a.a.c.b e)
	{
		// The code comes from the event's command. Code 99 is not created in this class, so that
		// command must come from elsewhere in the form.
		switch (e.a().H()) {

			//	-----------------------------------------------------------------------
			// saveCommand
			// -----------------------------------------------------------------------
			case 1 :

				boolean ok = Dialogs.askOkCancel(AppContext.localize("confirmationTitle"), AppContext
						.localize("confirmationComConfText"));

				// Each step runs only if the one before it succeeded, so a declined confirmation,
				// an invalid input or a failed save leaves the screen as it is.
				if (ok)
					if (validateInputs())
						if (saveConfiguration()) {

							if (hasServiceCode())
								GSMCRSMidlet.setScreen(new ComListScreen((short) 0), false);
							else
								GSMCRSMidlet.refreshCurrentScreen(false);

							try {

								// With exactly one stored card, the saved card becomes the current
								// one in AppContext. A StorageException from the count is ignored
								// because the save itself has already succeeded.
								if (CardStore.getCardCount() == 1)
									AppContext.getInstance().setCard(comConfig);
							}
							catch (StorageException ex) {
							}
						}
				break;

			//	-----------------------------------------------------------------------
			// creditSettingsCommand
			// -----------------------------------------------------------------------
			case 21 :

				boolean canAdd = true;
				// Both phone number and password must be non-empty. For example, an empty phone
				// field shows the alert and returns without touching the card.
				if (phoneNumberField.getText().equals(""))
					canAdd = false;

				if (passwordField.getText().equals(""))
					canAdd = false;

				if (!canAdd) {
					Dialogs.showAlert(AppContext.localize("parameterError"), AppContext
							.localize("comCreditErrorText"));
					return;
				}

				// The two values are copied into the card and the card is registered again, so
				// AppContext holds them when CreditSettingsForm is shown.
				comConfig.setPhoneNumber(phoneNumberField.getText());
				comConfig.setPassword(passwordField.getText());

				AppContext.getInstance().setCard(comConfig);
				
				GSMCRSMidlet.setScreen(new CreditSettingsForm(this), false);

				break;

			//	-----------------------------------------------------------------------
			// cancelCommand
			// -----------------------------------------------------------------------
			case 99 :

				// Each flag is true as soon as an earlier one is, so passwordChanged ends true if
				// any field differs. For example, with the same name and class but the bookmark
				// box toggled, bookmarkChanged and every later flag are true.
				comConfig = AppContext.getInstance().getCard();

				boolean nameChanged;
				nameChanged = !nameField.getText().equals(comConfig.getName());

				boolean gsmClassChanged;
				gsmClassChanged = nameChanged == false ? gsmClassChoice.getSelectedIndex() != comConfig
						.getType() : true;

				boolean bookmarkChanged;
				bookmarkChanged = gsmClassChanged == false ? enableBookmarkItem.af() != comConfig
						.isBookmarksEnabled() : true;

				boolean passwordEnabledChanged;
				passwordEnabledChanged = bookmarkChanged == false ? enablePasswordItem.af() != comConfig
						.isPasswordEnabled() : true;
						
				boolean languageChanged;
				// The language selection is compared through languages, the same mapping
				// saveConfiguration uses when storing it.
				languageChanged = passwordEnabledChanged == false ? SubscriberCard.languages[languageChoice.getSelectedIndex()] != comConfig.getLanguage()
						: true;				

				boolean phoneChanged;
				phoneChanged = languageChanged == false ? !phoneNumberField.getText().equals(comConfig.getPhoneNumber())
						: true;

				boolean passwordChanged;
				passwordChanged = phoneChanged == false ? !passwordField.getText().equals(comConfig.getPassword())
						: true;

				// The user is asked only when something differs; declining keeps the form open
				// with its entries.
				if (passwordChanged) {
					boolean exit = Dialogs.askOkCancel(AppContext.localize("confirmationTitle"), AppContext
							.localize("abortConfComText"));

					if (!exit)
						break;
				}

				// The form's own code is passed to ComListScreen here.
				GSMCRSMidlet.setScreen(new ComListScreen(AppConstants.COM_CONFIG_FORM_CODE), true);
				break;
		}
	}

	private boolean validateInputs()
	{
		// The checks run in order and the first ConfigException stops the rest. Its message key is
		// shown in a dialog and the method returns false. The password and its confirmation go to
		// checkCode together.
		try {
			InputValidator.checkName(nameField.getText());  
			InputValidator.checkChoice(gsmClassChoice.getSelectedIndex());  

			InputValidator.checkNumber(phoneNumberField.getText());

			InputValidator.checkCode(passwordField.getText(), confirmationField.getText());

			return true;
		}
		catch (ConfigException ce) {
			Dialogs.confirm(AppContext.localize("configurationError"), AppContext
					.localize(ce.getMessageKey()));
		}

		return false;
	}

	private boolean saveConfiguration()
	{
		byte[] storedCard = null;
		try {

			comConfig = AppContext.getInstance().getCard();
			// The card is serialized before any setter runs, so the catch block can restore every
			// field to its earlier value.
			storedCard = comConfig.toBytes();

			comConfig.setName(nameField.getText());			
			// The selected index is narrowed to short and stored as the type, which is the index
			// the EDIT constructor selects again.
			comConfig.setType((short) gsmClassChoice.getSelectedIndex());			
			comConfig.setBookmarksEnabled(enableBookmarkItem.af());			
			comConfig.setPasswordEnabled(enablePasswordItem.af());
			// The language selection index is mapped through languages, so that array must have
			// at least as many entries as languageNames.
			comConfig.setLanguage(SubscriberCard.languages[languageChoice.getSelectedIndex()]);							
			comConfig.setPhoneNumber(phoneNumberField.getText());
			comConfig.setPassword(passwordField.getText());

			// If the save fails, the card in memory gets back the values it had before.
			CardStore.save(comConfig);

			Dialogs.showAlert(AppContext.localize("savedCom"), AppContext
					.localize("savedMessageCom"));

			return true;
		}
		catch (StorageException se) {
			// The stored bytes are put back after a failed save, so the in-memory card matches
			// what was there before the attempt.
			comConfig.fromBytes(storedCard);
			Dialogs.confirm(AppContext.localize("configurationError"), AppContext
					.localize(se.getMessageKey()));
		}

		return false;
	}

	public final short getFormCode()
	{
		return AppConstants.COM_CONFIG_FORM_CODE;
	}

	// Accessors used by ComClassListener
	static com.a.a.d.e getGsmClassChoice(ComConfigForm form)
	{
		return form.gsmClassChoice;
	}

	/**
	 * Returns the command object that execute created, so ComClassListener acts on the command
	 * already on the form. The field stays null until execute has run.
	 */
	static com.a.a.ah getCreditSettingsCommand(ComConfigForm form)
	{
		return form.creditSettingsCommand;
	}
}
