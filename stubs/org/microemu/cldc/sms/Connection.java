/*
 * Stand-in for the phone network's SMS service, which can't be had here. MicroEmulator's
 * Connector.open("sms://...") loads this class. It works inside one JVM: "sms://:PORT" opens a
 * connection that receives on PORT (opening a PORT again takes it over); "sms://NUMBER" or
 * "sms://NUMBER:PORT" opens one that sends. A message sent to an address with a PORT that is open
 * here is queued there, and that connection's listener is told on another thread. Every message
 * sent is printed as "SMS to ADDRESS: text" and kept in sent. No reply is made up.
 */
package org.microemu.cldc.sms;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection {

	/** The lines printed for the messages sent, oldest first. */
	public static final Vector sent = new Vector();

	private static final Hashtable servers = new Hashtable();

	private String address;
	private String port;
	private final Vector queue = new Vector();
	private MessageListener listener;

	public javax.microedition.io.Connection open(String name) throws IOException {
		address = name.substring("sms://".length());
		if (address.startsWith(":")) {
			port = address.substring(1);
			servers.put(port, this);
		}
		return this;
	}

	public Message newMessage(String type) {
		return TEXT_MESSAGE.equals(type) ? (Message) new Text(address) : new Binary(address);
	}

	public void send(Message msg) throws IOException {
		Sms sms = (Sms) msg;
		String line = "SMS to " + sms.address + ": " + sms.text();
		System.out.println(line);
		sent.addElement(line);
		int colon = sms.address.indexOf(':');
		Connection server = colon < 0 ? null : (Connection) servers.get(sms.address.substring(colon + 1));
		if (server != null) {
			server.deliver(sms);
		}
	}

	private synchronized void deliver(Message msg) {
		queue.addElement(msg);
		notifyAll();
		final MessageListener told = listener;
		if (told != null) {
			new Thread() {
				public void run() {
					told.notifyIncomingMessage(Connection.this);
				}
			}.start();
		}
	}

	public synchronized Message receive() throws IOException {
		while (queue.isEmpty()) {
			try {
				wait();
			} catch (InterruptedException e) {
				throw new IOException(e.toString());
			}
		}
		Message msg = (Message) queue.firstElement();
		queue.removeElementAt(0);
		return msg;
	}

	public void setMessageListener(MessageListener listener) {
		this.listener = listener;
	}

	public void close() {
		if (port != null && servers.get(port) == this) {
			servers.remove(port);
		}
	}

	private abstract static class Sms implements Message {
		final String address;

		Sms(String address) {
			this.address = address;
		}

		abstract String text();
	}

	private static class Text extends Sms implements TextMessage {
		private String text;

		Text(String address) {
			super(address);
		}

		public String getPayloadText() {
			return text;
		}

		public void setPayloadText(String data) {
			text = data;
		}

		String text() {
			return text;
		}
	}

	private static class Binary extends Sms implements BinaryMessage {
		private byte[] data;

		Binary(String address) {
			super(address);
		}

		public byte[] getPayloadData() {
			return data;
		}

		public void setPayloadData(byte[] data) {
			this.data = data;
		}

		String text() {
			return new String(data);
		}
	}
}
