/*
 * Lists the messages of the selected device and acts on the one picked. A kind-three profile sends
 * the message only after a password check; otherwise, a message with any of values 0 to 2 opens a
 * DeviceParameterForm, and one without such values is built and sent at once to the current card.
 * The chosen message is always stored in AppContext first, and the other screens read it from
 * there.
 */
package com.beltatro.gsmcrs.midlet;

import com.beltatro.gsmcrs.AppContext;
import com.beltatro.gsmcrs.DeviceProfile;
import com.beltatro.gsmcrs.Message;
import com.beltatro.gsmcrs.MessageBuilder;
import com.beltatro.gsmcrs.SubscriberCard;

/**
 * The Screen showing all Messages available for selected device
 */
final class HomeMenuScreen extends com.a.a.s implements com.a.a.c.c {
    private final BookmarkDetailScreen owner;

    /**
     * Default Constructor
     *
     * @param detailScreen related Bookmark detail Screen
     */
    public HomeMenuScreen(BookmarkDetailScreen detailScreen) {
        owner = detailScreen;

        a(new ComListRenderer(detailScreen));
        a_7().c(null);

        o(0);

        a(this);
    }

    /**
     * Sends the selected message or opens its parameter form
     *
     * @param command button on which user pressed
     */
    public final void a(com.a.a.c.b command) {
        DeviceProfile profile = AppContext.getInstance().getProfile();

        // The selected row is stored in AppContext before any branch, because the password check
        // and the parameter form read it back from the context.
        int index = a().getSelectedIndex();
        Message message = (Message) a().a(index);
        AppContext.getInstance().setMessage(message);

        // For kind three, the message, profile and card are reread from the context after
        // verifyPassword, and nothing is sent when it returns false.
        if (profile.isKindThree()) {
            AppContext ctx = AppContext.getInstance();
            boolean sendIt = ctx.verifyPassword();

            if (sendIt) {
                message = ctx.getMessage();
                profile = ctx.getProfile();
                SubscriberCard card = ctx.getCard();
                String messageText = MessageBuilder.build(message, profile, card, null);
                MessageBuilder.send(ctx.getCard(), messageText);
            }
        } else

        if (message.hasValue(0)
            || message.hasValue(1)
            || message.hasValue(2)) {

            // Value presence decides the path: if any of slots 0, 1 or 2 holds a value, the user
            // must fill parameters first, and the form gets the owner screen's kind.
            GSMCRSMidlet.setScreen(new DeviceParameterForm(BookmarkDetailScreen.getKind(owner)), false);

        } else {

            SubscriberCard card = AppContext.getInstance().getCard();
            String messageText = MessageBuilder.build(message, profile, card, null);
            MessageBuilder.send(card, messageText);
        }
    }

}
