/*
 * Asks for a player name of up to 8 characters to go with a score. OK builds a message string from
 * the name and score and runs a SendMessageItem with the midlet's score service number on its own
 * thread. Then OK returns to the menu, while cancel only returns to the menu. As a
 * MessageListener, the form keeps the payload of any received text or binary message in
 * msgReceived.
 */
import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

public class FormHighScore extends Form implements GoldItem, CommandListener, MessageListener{

	Midlet midlet;
	StringItem info;
	TextField names;
	int score;
	/* For message */
    String msgReceived = "no Message";
    MessageConnection serverConn;
	public Command okCommand;
	public Command cancelCommand;

	public FormHighScore(Midlet midlet, int score) {
		super("Top điểm cao");
		this.midlet = midlet;
		// The name is limited to 8 characters.
		names = new TextField("Tên bạn :", null, 8, TextField.ANY);
		this.score = score;
		info = new StringItem("", "Bạn muốn so sánh điểm với hệ thống với phí 5000đ!");
		append(info);
		append(names);
		okCommand = new Command("Đồng ý", Command.BACK, 0);
		cancelCommand = new Command("Hủy bỏ", Command.EXIT, 0);
		addCommand(cancelCommand);
		addCommand(okCommand);
		addCommand(cancelCommand);
		setCommandListener(this);
	}

	public void setGold() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public void commandAction(Command c, Displayable d) {
		if (c == okCommand) {
			SendMessageItem sendSMS = new SendMessageItem("9092" + names.getString() + "+4+" + score + "+", midlet.serviceNum_score, this);
			// The send runs on a separate thread, so the menu is shown at once without waiting for
			// the send to finish.
			new Thread(sendSMS).start();
			try {
				midlet.setSunNetCV();
			}catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		if (c == cancelCommand) {
			try {
				midlet.setSunNetCV();
			}catch (IOException ex) {
				ex.printStackTrace();
			}
		}
	}

	public void notifyIncomingMessage(MessageConnection conn) {
		Message msg = null;
		try {
			// If receive fails, msgReceived holds the exception text and msg stays null, so
			// neither branch below runs.
			msg = conn.receive();
		} catch(Exception e) {
			msgReceived=e.toString();
			System.out.println("processMessage.receive "+e);
		}
		if( msg instanceof TextMessage) {
			TextMessage tmsg = (TextMessage)msg;
			msgReceived = tmsg.getPayloadText();
		}
		else if( msg instanceof BinaryMessage) {
			BinaryMessage bmsg = (BinaryMessage)msg;
			byte[] data = bmsg.getPayloadData();
			// The payload bytes are decoded with the platform default charset.
			msgReceived = new String(data);
		}
	}

}
