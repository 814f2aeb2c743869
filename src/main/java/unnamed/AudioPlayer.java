/*
 * Plays a short WAV clip from the audio resource folder and can also vibrate; the owner's "sound"
 * and "vibra" settings gate each action. The first play with sound on starts a background thread,
 * and its run loads, realizes and starts the player. After that, play restarts the existing player
 * and vibrates directly on the caller's thread. Any media or vibration failure is swallowed.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class AudioPlayer implements Runnable {

  private GameCanvas owner;
  private String url;
  private Thread thread;
  private Player player;
  /**
   * Vibration length in milliseconds. The first constructor stores -1, and any value of zero or
   * less turns vibration off because both paths test vibrateMs > 0.
   */
  private int vibrateMs;

  /**
   * Shared by all instances and checked by path before a new player is created.
   */
  private static Hashtable cache = new Hashtable();

  public AudioPlayer(GameCanvas owner, String name) {
    // Stored without an extension; initPlayer appends ".wav".
    url = new StringBuffer().append("/miki/brass/core/util/audio/").append(name).toString();
    this.owner = owner;
    thread = null;
    player = null;
    vibrateMs = -1;
  }

  public AudioPlayer(GameCanvas owner, String name, int vibrateMs) {
    url = new StringBuffer().append("/miki/brass/core/util/audio/").append(name).toString();
    this.owner = owner;
    thread = null;
    player = null;
    this.vibrateMs = vibrateMs;
  }

  private static Player loadPlayer(String path) throws IOException, MediaException {
    if (cache.containsKey(path))
      return (Player) cache.get(path);

    InputStream inputStream = path.getClass().getResourceAsStream(path);
    return Manager.createPlayer(inputStream, "audio/x-wav");
  }

  private void initPlayer() {
    // On IOException or MediaException the player is left null.
    try {
      player = AudioPlayer.loadPlayer(new StringBuffer().append(url).append(".wav").toString());
    }
    catch (IOException ioexception) {
    }
    catch (MediaException mediaexception) {
    }
  }

  // the first call loads and starts the clip on a background thread
  public final void play() {
    // If sound is off on the first call, no thread is made and only the vibration branch can act.
    // A later call made with sound on then starts the thread.
    if (thread == null && isSoundOn()) {
      thread = new Thread(this);
      thread.start();
    }
    else {
      try {
        if (player != null && isSoundOn())
          player.start();

        if (vibrateMs > 0 && isVibraOn())
          owner.display.vibrate(vibrateMs);
      }
      catch (Exception exception) {
      }
    }
  }

  public final void run() {
    try {
      if (player == null && isSoundOn()) {
        initPlayer();
        player.realize();
        player.start();
      }
      if (vibrateMs > 0 && isVibraOn())
        owner.display.vibrate(vibrateMs);
    }
    catch (Exception exception) {
    }
  }

  /**
   * When there are no settings, sound counts as on. A stored value of 1 or more means on, and 1 is
   * passed as the default.
   */
  private boolean isSoundOn() {
    if (owner.getSettings() != null) {
      return owner.getSettings().getInt("sound", 1) >= 1;
    }
    else {
      return true;
    }
  }

  private boolean isVibraOn() {
    if (owner.getSettings() != null) {
      return owner.getSettings().getInt("vibra", 1) >= 1;
    }
    else {
      return true;
    }
  }

}
