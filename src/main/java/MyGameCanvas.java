/*
 * start resets the stored turns and runs run on a new thread. Every 30 ms, run reads the keys,
 * moves the basket, drops the ball 8 px, settles a landing and draws the frame itself with
 * flushGraphics. The loop ends when stop clears running or when rmsGame.countPlay reaches zero.
 * Only the second case draws the score popup and sets over, and only after that do FIRE or a touch
 * on the popup button pass score to midlet.setHS.
 */
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * A basket at the bottom catches one falling ball at a time. A catch adds 10 to the score, a miss
 * costs a turn. When no turn is left, a popup shows the score and its button opens the high-score
 * form.
 */
public class MyGameCanvas extends GameCanvas implements Runnable {

    static final int BASKET_WIDTH = 40, BASKET_HEIGHT = 8, BALL = 8, BUTTON_WIDTH = 60, BUTTON_HEIGHT = 20;

    Midlet midlet;
    Random random = new Random();
    boolean running, over;
    int score, basketX, ballX, ballY;
    int[] xTouch = new int[1];
    int[] yTouch = new int[1];

    public MyGameCanvas(Midlet midlet) {
        // Passing false keeps key events flowing to keyPressed, which the popup's FIRE relies on.
        super(false);
        this.midlet = midlet;
    }

    public void start() {
        try {
            midlet.rmsGame.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
        running = true;
        new Thread(this).start();
    }

    public void stop() {
        running = false;
    }

    public void run() {
        Graphics g = getGraphics();
        g.setFont(Font.getDefaultFont());
        basketX = (getWidth() - BASKET_WIDTH) / 2;
        newBall();
        // The loop reads the turns from rmsGame, which a missed ball lowers through saveStage.
        while (running && midlet.rmsGame.countPlay > 0) {
            int keys = getKeyStates();
            if ((keys & LEFT_PRESSED) != 0) {
                basketX = Math.max(0, basketX - 6);
            }
            if ((keys & RIGHT_PRESSED) != 0) {
                // The basket moves 6 px a frame and is clamped so it stays fully on screen.
                basketX = Math.min(getWidth() - BASKET_WIDTH, basketX + 6);
            }
            ballY += 8;
            // The ball lands once its bottom reaches the basket's top: with a height of 320, that
            // is at ballY 304, after 38 steps.
            if (ballY + BALL >= getHeight() - BASKET_HEIGHT) {
                // Any horizontal overlap counts as a catch: with basketX at 100, a ballX from 93
                // to 139 is caught.
                if (ballX + BALL > basketX && ballX < basketX + BASKET_WIDTH) {
                    score += 10;
                } else {
                    try {
                        midlet.rmsGame.saveStage(1, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                newBall();
            }
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(0xff, 0xff, 0xff);
            g.drawString("Điểm: " + score + "  Lượt: " + midlet.rmsGame.countPlay, 2, 2, Graphics.LEFT | Graphics.TOP);
            g.fillArc(ballX, ballY, BALL, BALL, 0, 360);
            g.setColor(0, 0x80, 0xff);
            g.fillRect(basketX, getHeight() - BASKET_HEIGHT, BASKET_WIDTH, BASKET_HEIGHT);
            flushGraphics();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
            }
        }
        // A stop before the turns run out skips the popup and leaves over false.
        if (running) {
            DrawManage dm = new DrawManage(getWidth(), getHeight());
            dm.setFont(Font.getDefaultFont());
            dm.drawPopup(g, getWidth() * 3 / 4, getHeight() / 3, BUTTON_WIDTH, BUTTON_HEIGHT, "Điểm của bạn: " + score,
                    new String[] { "Đồng ý" }, 1, 0, xTouch, yTouch, new int[] { 0 }, 0);
            flushGraphics();
            over = true;
        }
    }

    void newBall() {
        // Using the width minus BALL as the bound keeps the whole ball inside the screen.
        ballX = random.nextInt(getWidth() - BALL);
        ballY = 0;
    }

    protected void keyPressed(int keyCode) {
        if (over && getGameAction(keyCode) == FIRE) {
            midlet.setHS(score);
        }
    }

    protected void pointerPressed(int x, int y) {
        if (over && x >= xTouch[0] && x < xTouch[0] + BUTTON_WIDTH && y >= yTouch[0] && y < yTouch[0] + BUTTON_HEIGHT) {
            midlet.setHS(score);
        }
    }
}
