// Stand-in for the B4A runtime's MediaPlayerWrapper: an android MediaPlayer.
package anywheresoftware.b4a.objects;

import android.media.MediaPlayer;

public class MediaPlayerWrapper {
	private MediaPlayer player;

	public void Initialize() {
		player = new MediaPlayer();
	}

	public MediaPlayer getObject() {
		return player;
	}

	public void SetVolume(float Left, float Right) {
		player.setVolume(Left, Right);
	}
}
