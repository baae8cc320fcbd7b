/*
 * Holds application-wide state as a lazily created singleton: the selected subscriber card, device
 * profile, pending message and a state code, plus localized strings and a theme loaded once from
 * bundled resources. createInstance must run first, because getInstance and localize both read the
 * static instance. selectStartScreen picks the first screen from the number of stored cards. For a
 * single card it hands over to selectCardScreen, whose password loop has the same form as
 * verifyPassword. Both loops mark the card confirmed on a match and count wrong entries down
 * through the card until it locks.
 */
package com.beltatro.gsmcrs;

import com.a.a.g.a;
import com.beltatro.gsmcrs.commands.CardStore;
import com.beltatro.gsmcrs.commands.CommunicatorRecord;
import com.beltatro.gsmcrs.commands.StorageException;
import com.beltatro.gsmcrs.midlet.AreaListScreen;
import com.beltatro.gsmcrs.midlet.BaseForm;
import com.beltatro.gsmcrs.midlet.BookmarkScreen;
import com.beltatro.gsmcrs.midlet.CommunicatorsForm;
import com.beltatro.gsmcrs.midlet.ComConfigForm;
import com.beltatro.gsmcrs.midlet.DeviceConfigForm;
import com.beltatro.gsmcrs.midlet.Dialogs;
import com.beltatro.gsmcrs.midlet.GSMCRSMidlet;
import com.beltatro.gsmcrs.midlet.errors.LockedException;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

public final class AppContext {
    
    private SubscriberCard card;
    private DeviceProfile profile;
    private Message message;
	private short state;
    
	/**
	 * Set once by createInstance and never replaced; getInstance returns null until then.
	 */
	private static AppContext instance;
	
    private a[] resources;
	private Hashtable strings;
	private String locale;
	private String themeName;
    
    /**
     * Returns null instead of throwing when the resource is missing or fails to load, so one bad
     * file leaves only its own slot empty.
     */
    private static a loadResource(String resourcePath) {
    	a res = null;
    	try {
    		InputStream resin = AppContext.class.getResourceAsStream(resourcePath);
    		res = a.a_3(resin);
    		resin.close();
    	} catch (Exception e) {
    		res = null;
    	}
    	return res;
    }
    
    /**
     * The result keeps the order of resPaths, which the constructor relies on: index 0 is read for
     * the theme and index 1 for localized strings.
     */
    private static a[] loadResources(String[] resPaths) {
    	a[] resArray = new a[resPaths.length];
    	for(int i = 0; i < resPaths.length; i++) {
    		resArray[i] = loadResource(resPaths[i]);
    	}
    	return resArray;
    }
    
    /**
     * Only the first call's midlet is used; later calls return the existing instance unchanged.
     */
    public static AppContext createInstance(GSMCRSMidlet midlet){
        if(AppContext.instance == null){
        	AppContext.instance = new AppContext(midlet);
        }
       return AppContext.instance;
    }
    
    public static AppContext getInstance() {
    	return AppContext.instance;
    }

    private AppContext(GSMCRSMidlet midlet){
    	state = AppConstants.DEFAULT_STATE;
    	
        resources = loadResources(new String[]{"/vimar.res", "/localize.res"});
        // The locale and theme name come from application properties and select the table inside
        // each resource.
        locale = midlet.getAppProperty(AppConstants.LOCALE_PROPERTY);
        themeName = midlet.getAppProperty(AppConstants.THEME_PROPERTY);

        // Any failure here is ignored, so construction completes even without localized strings.
        try {
    		this.strings = resources[1].a("localize", this.locale);
        } catch (Exception e) {}

        // Theme lookup and both follow-up calls share one try block, so a failure at any step
        // silently skips the remaining ones.
        try {
        	Hashtable theme = resources[0].a(this.themeName);
        	com.a.a.b.b.a().a(theme);
        	com.a.a.b.b.a().a_3().g(true);
        } catch (Exception e) {}

        card = null;
        profile = null;
        message = null;
    }
    
    /**
     * Returns null for a key that is not present, and also while no instance exists.
     */
    public static String localize(String key) {
    	if (AppContext.instance != null) {
	    	if (AppContext.instance.strings.containsKey(key)) {
	    		return AppContext.instance.strings.get(key).toString();
	    	}
    	}
    	return null;
    }

	public final SubscriberCard getCard() {
		return card;
	}

	public final void setCard(SubscriberCard card) {
		this.card = card;
	}

	public final DeviceProfile getProfile() {
		return profile;
	}

	public final void setProfile(DeviceProfile profile) {
		this.profile = profile;
	}

	/**
	 * Clears the card and profile first so no earlier selection carries over; a storage failure
	 * returns null. Example: with exactly one stored card it becomes the current card and the
	 * screen comes from selectCardScreen; with three cards the communicators list is returned.
	 */
	public final BaseForm selectStartScreen() {
		BaseForm screen = null;
		//reset stored members
		this.card = null;
		this.profile = null;
		
		try {
			Vector cards = CardStore.loadCards();
			int cardQt = cards.size();
			if(cardQt == 0) {
				screen = new ComConfigForm((short)0);
			}
	
			if(cardQt == 1) {
				this.card = (SubscriberCard)cards.elementAt(0);
				screen = selectCardScreen();
			}
	
			if(cardQt > 1) {
				screen = new CommunicatorsForm();
			}
		} catch (StorageException e) {
			e.printStackTrace();
		}
		
		return screen;
	}
	
	/**
	 * Needs the current card set beforehand. With no profiles the device setup form is returned.
	 * Otherwise the password loop runs until the code matches, the dialog is cancelled
	 * (communicators list) or the card locks. A matching or unneeded code leads to bookmarks when
	 * they are enabled and present, otherwise to the area list.
	 */
	public final BaseForm selectCardScreen() {
		BaseForm screen = null;

		try {
			int cardCount = CardStore.getCardCount();
			int profileCount = CommunicatorRecord.getProfiles(this.card).size();
			int bookmarkCount = CommunicatorRecord.getBookmarks(this.card).size();
			boolean singleCard = (cardCount == 1);
			if (profileCount == 0) {
				screen = new DeviceConfigForm(singleCard);
			} else {
				boolean targetReached = (!this.card.isPasswordEnabled() || this.card.isConfirmed()); // no password to ask for
				// Starts non-null so the loop body runs at least once when a code is needed.
				String enteredPassword = new String();
				try {
					while (!targetReached && enteredPassword != null) {
						// The second argument is true only when more than one card is stored.
						enteredPassword = Dialogs.askPassword(this.card.getTriesLeft(), (cardCount > 1));
						if (enteredPassword != null) {
							// a cleared code (after too many wrong ones) matches no entry
							targetReached = this.card.getPassword().length() > 0 && this.card.getPassword().equalsIgnoreCase(enteredPassword);
							if (targetReached) {
								this.card.setConfirmed(true);
								this.card.resetTries();
							} else {
								Dialogs.confirm(
									AppContext.localize("wrongPasswordTrialTitle"), 
									AppContext.localize("passwordIncorrectError")
								);
								this.card.consumeTry();
							}
						} else {
							screen = new CommunicatorsForm();
						}
					}
				}catch (LockedException e) {
					if(cardCount == 1) {
						screen = new ComConfigForm(AppConstants.EDIT_MODE, this.card);
					} else {
						screen = new CommunicatorsForm();
					}
				}
				// False after a cancel or a lock, so the screen chosen there is kept.
				if(targetReached) {
					if(this.card.isBookmarksEnabled() && bookmarkCount > 0) {
						screen = new BookmarkScreen(singleCard);
					} else {
						screen = new AreaListScreen(singleCard);
					}
				}
			}
		} catch (StorageException e) {
			e.printStackTrace();
		}
		
		return screen;
	}
	
	public final short getState() {
		return state;
	}

	public final void setState(short state) {
		this.state = state;
	}

	public final Message getMessage() {
		return message;
	}

	public final void setMessage(Message message) {
		this.message = message;
	}

	/**
	 * Same dialog loop as selectCardScreen, but it always passes true for the list option and
	 * returns a result instead of a screen. It is true only after a case-insensitive match with a
	 * non-empty stored code. A cancel returns false; a lock shows the message named by the
	 * exception's key and returns false.
	 */
	public final boolean verifyPassword() {
		boolean verified = false;
		String enteredPassword = new String();
		try {
			while (!verified && enteredPassword != null) {
				enteredPassword = Dialogs.askPassword(this.card.getTriesLeft(), true);
				if (enteredPassword != null) {
					verified = this.card.getPassword().length() > 0 && this.card.getPassword().equalsIgnoreCase(enteredPassword);
					if (verified) {
						this.card.setConfirmed(true);
						this.card.resetTries();
					} else {
						Dialogs.confirm(
							AppContext.localize("wrongPasswordTrialTitle"), 
							AppContext.localize("passwordIncorrectError")
						);
						this.card.consumeTry();
					}
				} else {
					verified = false;
				}
			}
		} catch (LockedException e) {
			Dialogs.confirm(
					AppContext.localize("wrongPasswordTrialTitle"), 
					AppContext.localize(e.getMessageKey())
				);
		}
		return verified;
	}
}
