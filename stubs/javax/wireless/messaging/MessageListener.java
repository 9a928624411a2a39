/*
 * Stand-in for the WMA (JSR 120) interface of the same name, which no registry serves here.
 * It holds only what the game and its tests call.
 */
package javax.wireless.messaging;

public interface MessageListener {

	void notifyIncomingMessage(MessageConnection conn);
}
