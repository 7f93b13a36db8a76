// Stand-in for the B4A runtime's File: text files in a folder.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class File {
	/** The app's own files folder. */
	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().toString();
	}

	/**
	 * Looks only on disk, unlike B4A's own File, which also finds files among the app's assets.
	 */
	public static boolean Exists(String Dir, String FileName) {
		return new java.io.File(Dir, FileName).exists();
	}

	public static String ReadString(String Dir, String FileName) throws IOException {
		return new String(Files.readAllBytes(Paths.get(Dir, FileName)), StandardCharsets.UTF_8);
	}

	public static void WriteString(String Dir, String FileName, String Text) throws IOException {
		Files.write(Paths.get(Dir, FileName), Text.getBytes(StandardCharsets.UTF_8));
	}
}
