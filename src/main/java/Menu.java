/*
 * Building the menu starts the looping music and a thread that repaints every 100 ms until isPlay
 * turns false. paint passes each button's index, the current select and the xTouch and yTouch
 * arrays to DrawManage.drawButton. pointerPressed then reads those arrays as each button's
 * top-left corner, and both keys and touch end in choose.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Two buttons, play and exit, chosen by UP, DOWN and FIRE or by touch. It repaints on its own
 * thread while isPlay is true, and loops the music from the start.
 */
public class Menu extends Canvas implements Runnable {

    /**
     * The layout in paint and the hit test in pointerPressed both use these sizes, so they must
     * change together.
     */
    static final int BUTTON_WIDTH = 80, BUTTON_HEIGHT = 24;

    Midlet midlet;
    public boolean isPlay = true;
    DrawManage dm;
    String[] sButton = { "Chơi", "Thoát" };
    int[] xTouch = new int[2];
    int[] yTouch = new int[2];
    int select;

    public Menu(Midlet midlet) {
        this.midlet = midlet;
        dm = new DrawManage(getWidth(), getHeight());
        dm.setFont(Font.getDefaultFont());
        midlet.playSound("/music.mid", true);
        new Thread(this).start();
    }

    public void run() {
        while (isPlay) {
            repaint();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }
        }
    }

    protected void paint(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, getWidth(), getHeight());
        for (int i = 0; i < sButton.length; i++) {
            // Buttons are centred and 34 px apart: on a 240 by 320 screen, x is 80 and y is 136,
            // then 170.
            dm.drawButton(g, (getWidth() - BUTTON_WIDTH) / 2, getHeight() / 2 - BUTTON_HEIGHT + i * (BUTTON_HEIGHT + 10),
                    BUTTON_WIDTH, BUTTON_HEIGHT, sButton[i], xTouch, yTouch, i, select);
        }
    }

    protected void keyPressed(int keyCode) {
        int action = getGameAction(keyCode);
        if (action == UP || action == DOWN) {
            // With two buttons, UP and DOWN both toggle: 0 becomes 1, and 1 becomes 0.
            select = (select + 1) % sButton.length;
            repaint();
        } else if (action == FIRE) {
            choose(select);
        }
    }

    protected void pointerPressed(int x, int y) {
        for (int i = 0; i < sButton.length; i++) {
            // The bounds are half-open, so a touch at exactly xTouch plus 80 misses the button.
            if (x >= xTouch[i] && x < xTouch[i] + BUTTON_WIDTH && y >= yTouch[i] && y < yTouch[i] + BUTTON_HEIGHT) {
                choose(i);
            }
        }
    }

    void choose(int index) {
        if (index == 0) {
            // The menu music is stopped before gameStart changes the screen.
            midlet.stopSound();
            try {
                midlet.gameStart();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        } else {
            midlet.exit();
        }
    }
}
