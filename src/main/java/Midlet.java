/*
 * Entry point that owns the Display and switches screens: a splash canvas at start, then the menu,
 * the game canvas and the high-score form. Each switch method drops the previous instance, builds
 * a fresh one, makes it current and requests garbage collection. It also holds a media player
 * shared for sounds and loads the saved play count through RecordGames at startup.
 */
import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Midlet extends MIDlet {
    Display display;
    Menu menu;
    MyGameCanvas mgc;
	FormHighScore formHS;
    static SunnetFlash sf;
    private media music;
	String serviceNum_score = "8785";
	String serviceNum_gold = "8785";
	RecordGames rmsGame;
    public void startApp() {
        // Any startup exception is swallowed, so a failing record store can leave rmsGame unloaded
        // while the splash stays shown.
        try {
            display = Display.getDisplay(this);
            sf = new SunnetFlash(this);
            display.setCurrent(sf);
            if (music == null) {
                // The player is created only once, so a later startApp call reuses it.
                music = new media();
            }
            rmsGame = new RecordGames("SaveGame");
            rmsGame.loadScores();
        } catch (Exception ex) {
        }
    }

    public void setSunNetCV() throws IOException {
		formHS = null;
        if(menu != null) {
            menu.isPlay = false;
            menu = null;
        }
        menu = new Menu(this);
        menu.setFullScreenMode(true);
        display.setCurrent(menu);
        Runtime.getRuntime().gc();
    }

    public void gameStart() throws IOException {
		if( mgc != null ) {
            // The previous game canvas is stopped before a new one is created and started.
            mgc.stop();
            mgc = null;
        }
        mgc = new MyGameCanvas(this);
        mgc.setFullScreenMode(true);
        mgc.start();
        display.setCurrent(mgc);
        Runtime.getRuntime().gc();
    }

	public void setHS(int score) {
		if(formHS != null) {
            formHS = null;
        }
        formHS = new FormHighScore(this, score);
		display.setCurrent(formHS);
        Runtime.getRuntime().gc();
	}

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        display = null;
        if(menu != null) {
            menu = null;
        }
        if(mgc != null) {
            mgc = null;
        }
        if (sf != null) {
            sf = null;
        }
        if (music != null) {
            // The media player is ended before the application is destroyed.
            stopSound();
            menu = null;
        }
        notifyDestroyed();
        Runtime.getRuntime().gc();
    }
    public void exit() {
        destroyApp(true);
        notifyDestroyed();
    }
    public void playSound(String file, boolean loop) {
        // Sound calls do nothing when no media player exists.
        if (music != null) {
            music.sound(file, loop);
        }
    }
    public void stopSound() {
        if (music != null) {
            music.end();
        }
    }
}
