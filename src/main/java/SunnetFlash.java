import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The splash: the game's name on a plain background. After about two seconds, or at a key, it
 * shows the menu once.
 */
public class SunnetFlash extends Canvas implements Runnable {

    Midlet midlet;
    boolean shown;

    public SunnetFlash(Midlet midlet) {
        this.midlet = midlet;
        new Thread(this).start();
    }

    public void run() {
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
        }
        showMenu();
    }

    protected void keyPressed(int keyCode) {
        showMenu();
    }

    synchronized void showMenu() {
        if (shown) {
            return;
        }
        shown = true;
        try {
            midlet.setSunNetCV();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    protected void paint(Graphics g) {
        g.setColor(0, 0x80, 0xff);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0xff, 0xff, 0xff);
        g.drawString("Hứng Bóng", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.BASELINE);
    }
}
