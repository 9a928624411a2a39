/*
 * startMidlet boots the game headless once. Each test builds on the screen and stored turns the
 * previous one left, so renaming a test changes the order and can break the tests after it. The
 * SMS tests check org.microemu.cldc.sms.Connection.sent to see what the game sent.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;
import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.cldc.sms.Connection;

/** The MIDlet runs once in MicroEmulator; the tests go through it in name order, exit last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MidletTest {

	static Midlet midlet;

	@BeforeClass
	public static void startMidlet() throws Exception {
		// Records are kept in memory, so each run starts from an empty store and its default data.
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "Midlet" });
		waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof Midlet);
		midlet = (Midlet) MIDletBridge.getCurrentMIDlet();
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls 200 times at 50 ms, about 10 seconds, before asserting.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean());
	}

	static void press(Canvas canvas, int gameAction) {
		// The canvas maps the game action to its key code, and the emulator's display routes that
		// code to the current screen.
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(canvas.getKeyCode(gameAction));
	}

	static int storedTurns() throws Exception {
		// Setting -1 first makes it visible when loadScores leaves countPlay unset.
		midlet.rmsGame.countPlay = -1;
		midlet.rmsGame.loadScores();
		return midlet.rmsGame.countPlay;
	}

	@Test
	public void a_startShowsSplashThenMenuWithMusic() throws Exception {
		waitFor(() -> midlet.display != null && midlet.display.getCurrent() instanceof SunnetFlash);
		waitFor(() -> midlet.display.getCurrent() instanceof Menu);
		Field music = Midlet.class.getDeclaredField("music");
		music.setAccessible(true);
		assertEquals(Player.STARTED, ((media) music.get(midlet)).player.getState());
		// A missing resource must not throw; media only prints the error.
		midlet.playSound("/missing.mid", false);
	}

	@Test
	public void b_savedTurnsAreStored() throws Exception {
		// Trace: the default is 5, minus 2 gives 3, a true flag with 1 gives 4, and reset gives 5
		// again.
		assertEquals(5, storedTurns());
		midlet.rmsGame.saveStage(2, false);
		assertEquals(3, storedTurns());
		midlet.rmsGame.saveStage(1, true);
		assertEquals(4, storedTurns());
		midlet.rmsGame.reset();
		assertEquals(5, storedTurns());
	}

	@Test
	public void c_menuPlayByTouchStartsGame() throws Exception {
		Menu menu = midlet.menu;
		// Waits until paint has filled in the touch coordinates.
		waitFor(() -> menu.xTouch[0] > 0);
		MIDletBridge.getMIDletAccess().getDisplayAccess().pointerPressed(menu.xTouch[0] + 1, menu.yTouch[0] + 1);
		waitFor(() -> midlet.display.getCurrent() instanceof MyGameCanvas);
	}

	@Test
	public void d_gameEndsInPopupThenHighScoreForm() throws Exception {
		midlet.gameStart();
		MyGameCanvas game = midlet.mgc;
		long end = System.currentTimeMillis() + 60000;
		while (!game.over && System.currentTimeMillis() < end) {
			// The first ball is met with the basket 16 px to its left, which centres the 8 px ball
			// in the 40 px basket. After that the basket waits at the opposite edge so later balls
			// miss, the turns run out and the score stays 10.
			int away = game.ballX < game.getWidth() / 2 ? game.getWidth() - MyGameCanvas.BASKET_WIDTH : 0;
			game.basketX = game.score == 0 ? game.ballX - 16 : away;
			Thread.sleep(5);
		}
		assertTrue(game.over);
		assertEquals(10, game.score);
		assertEquals(0, midlet.rmsGame.countPlay);
		press(game, Canvas.FIRE);
		waitFor(() -> midlet.display.getCurrent() instanceof FormHighScore);
		assertEquals(10, midlet.formHS.score);
	}

	@Test
	public void e_highScoreCancelSendsNothing() throws Exception {
		midlet.setHS(50);
		int sent = Connection.sent.size();
		// Cancel must drop formHS and return to the menu without sending anything.
		midlet.formHS.commandAction(midlet.formHS.cancelCommand, midlet.formHS);
		assertNull(midlet.formHS);
		waitFor(() -> midlet.display.getCurrent() instanceof Menu);
		assertEquals(sent, Connection.sent.size());
	}

	@Test
	public void f_highScoreOkSendsScoreAndKeepsReplies() throws Exception {
		midlet.setHS(120);
		FormHighScore form = midlet.formHS;
		form.names.setString("AN");
		form.commandAction(form.okCommand, form);
		// The sent line fixes number as 8785, which is also the port the form now listens on.
		waitFor(() -> Connection.sent.contains("SMS to 8785: 9092AN+4+120+"));
		waitFor(() -> midlet.display.getCurrent() instanceof Menu);

		// Sending to port 8785 reaches the form's server connection, whose listener must put the
		// payload into msgReceived.
		MessageConnection conn = (MessageConnection) Connector.open("sms://0900:8785");
		TextMessage text = (TextMessage) conn.newMessage(MessageConnection.TEXT_MESSAGE);
		text.setPayloadText("Top 3");
		conn.send(text);
		waitFor(() -> form.msgReceived.equals("Top 3"));
		// A binary payload must arrive as the same text.
		BinaryMessage binary = (BinaryMessage) conn.newMessage(MessageConnection.BINARY_MESSAGE);
		binary.setPayloadData("Top 2".getBytes());
		conn.send(binary);
		waitFor(() -> form.msgReceived.equals("Top 2"));
		conn.close();
	}

	@Test
	public void g_menuExitByKeysEndsMidlet() throws Exception {
		Menu menu = midlet.menu;
		// DOWN moves select to the exit button and FIRE chooses it; the test then waits for
		// display to become null.
		press(menu, Canvas.DOWN);
		press(menu, Canvas.FIRE);
		waitFor(() -> midlet.display == null);
	}
}
