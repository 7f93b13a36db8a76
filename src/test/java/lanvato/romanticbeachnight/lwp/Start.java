/*
 * Produces a picture of the settings screen rather than a check: it asserts nothing, so it passes
 * unless a step throws.
 */
package lanvato.romanticbeachnight.lwp;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: does the host's part. It starts wallpaperservice as the wallpaper host would, opens
 * lwpsettings as the user does, lets its first layout happen and saves the screen to
 * target/lwpsettings.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class Start {
	@Test
	public void start() throws Exception {
		// The service comes first so that its subs are registered and running when the screen
		// calls into it.
		Robolectric.buildService(wallpaperservice.class).create().startCommand(0, 1);
		lwpsettings activity = Robolectric.buildActivity(lwpsettings.class).setup().get();
		// Runs main-looper tasks queued during setup, such as layout, before the screen is drawn.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and FileOutputStream throws if there is
		// no target folder. PNG ignores the quality value.
		try (FileOutputStream out = new FileOutputStream("target/lwpsettings.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
