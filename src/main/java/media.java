/*
 * At most one Player is held at a time. sound first ends the current one, then builds a new one
 * from a classpath resource, and end stops, closes and drops it.
 */
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays one resource file at a time. Errors are printed, so the game goes on without sound.
 */
public class media {

    Player player;

    public void sound(String file, boolean loop) {
        end();
        try {
            InputStream is = getClass().getResourceAsStream(file);
            // Names ending in .mid and .wav get their own types; any other name is played as MPEG
            // audio.
            String type = file.endsWith(".mid") ? "audio/midi" : file.endsWith(".wav") ? "audio/x-wav" : "audio/mpeg";
            player = Manager.createPlayer(is, type);
            if (loop) {
                // A loop count of -1 repeats until end stops the player.
                player.setLoopCount(-1);
            }
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no player held this does nothing, and close still runs when stop fails.
     */
    public void end() {
        if (player != null) {
            try {
                player.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            player.close();
            player = null;
        }
    }
}
