/*
 * Stand-in for the WMA (JSR 120) interface of the same name, which no registry serves here.
 * It holds only what the game and its tests call.
 */
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {

	String TEXT_MESSAGE = "text";
	String BINARY_MESSAGE = "binary";

	Message newMessage(String type);

	void send(Message msg) throws IOException;

	Message receive() throws IOException;

	void setMessageListener(MessageListener listener) throws IOException;
}
