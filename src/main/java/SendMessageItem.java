import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Sends text by SMS to number, after opening the form's server connection on the port named by
 * number, so that the reply reaches the form.
 */
public class SendMessageItem implements Runnable {

	String text;
	String number;
	FormHighScore form;

	public SendMessageItem(String text, String number, FormHighScore form) {
		this.text = text;
		this.number = number;
		this.form = form;
	}

	public void run() {
		try {
			form.serverConn = (MessageConnection) Connector.open("sms://:" + number);
			form.serverConn.setMessageListener(form);
			MessageConnection conn = (MessageConnection) Connector.open("sms://" + number);
			TextMessage msg = (TextMessage) conn.newMessage(MessageConnection.TEXT_MESSAGE);
			msg.setPayloadText(text);
			conn.send(msg);
			conn.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
