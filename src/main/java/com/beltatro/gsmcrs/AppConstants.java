package com.beltatro.gsmcrs;

/**
 * Constants of the application: form codes, states, localisation keys and JAD property names.
 */
public final class AppConstants {

	// form codes (HelpForm shows the text "help" + code)
	public static final short COMMUNICATORS_FORM_CODE = 1;
	/**
	 * Codes must stay distinct, and changing one changes its help text key: the area list, code 9,
	 * shows "help9".
	 */
	public static final short COM_CONFIG_FORM_CODE = 2;
	public static final short CREDIT_FORM_CODE = 3;
	public static final short DEVICE_CONFIG_CODE = 4;
	public static final short FORM_DEVICE_LIST = 5;
	public static final short DETAIL_FORM_CODE = 6;
	public static final short PARAMETER_FIELD_CODE = 7;
	public static final short HELP_FORM_CODE = 8;
	public static final short AREA_LIST_CODE = 9;
	public static final short BOOKMARK_LIST_CODE = 10;
	public static final short COM_LIST_CODE = 11;

	// service codes: the form that opened a form
	public static final short PARAMETER_SERVICE_CODE = DETAIL_FORM_CODE;
	/**
	 * Equal to COM_LIST_CODE (11), so a form opened from the communicator list cannot tell the two
	 * apart.
	 */
	public static final short COM_UNSPECCONFIG_CODE = COM_LIST_CODE;
	/**
	 * Follows the form codes, so it never equals any of 1 to 11.
	 */
	public static final short EDIT_MODE = 12;

	// no area (device kind) chosen
	public static final short DEFAULT_STATE = -1;

	/**
	 * 24-bit RGB white.
	 */
	public static final int BACKGROUND_COLOR = 0xFFFFFF;

	// one key per device kind: relays, climate, scenarios, alarm
	public static final String[] STATE_TITLES = {"relaysTitle", "climateTitle", "scenariosTitle", "alarmTitle"};
	/**
	 * Parallel to STATE_TITLES: index i of both arrays is device kind i, so both keep the same
	 * length and order.
	 */
	public static final String[] ITEM_LABELS = {"relayItem", "climateItem", "scenarioItem", "alarmItem"};

	// class names of card types 0..3 (shown as they are)
	public static final String[] gsmClassNames = {"01942", "Class B", "Class C", "01913"};

	// message languages 0, 1, 5 (SubscriberCard.languages)
	public static final String[] languageKeys = {"italian", "english", "spanish"};

	// credit presets of CreditCodeListener, then "other"
	public static final String[] CREDIT_LEVEL_KEYS = {"creditPreset1", "creditPreset2", "creditPreset3", "creditOther"};
	/**
	 * Index i pairs with CREDIT_LEVEL_KEYS[i]; both arrays keep the same length.
	 */
	public static final short[] CREDIT_LEVEL_VALUES = {0, 1, 2, 3};

	// credit request modes: 0 call, 1 SMS
	public static final String[] CREDIT_MODE_KEYS = {"creditModeCall", "creditModeSms"};

	// JAD application properties
	public static final String LOCALE_PROPERTY = "GSMCRS-Locale";
	public static final String THEME_PROPERTY = "GSMCRS-Theme";

	// dialog keys
	public static final String NO_SLOT_TITLE_KEY = "noSlotTitle";
	public static final String NO_SLOT_TEXT_KEY = "noSlotText";
	public static final String NO_SELECTION_TITLE = "noSelectionTitle";
	public static final String NO_SELECTION_TEXT = "noSelectionText";

	private AppConstants() {
	}
}
