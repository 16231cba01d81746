/*
 * Exercises FileUtils against a JUnit temporary folder and the Robolectric app's storage. It
 * covers text and byte reads and writes, moves, stream copies, zip detection, the cache, temp and
 * internal folders, and safe names. The return conventions it pins down: writeStringToFile and
 * moveFile return false on refusal, readFileBytes and getCachedFile return null, and a failed
 * copyStreamToFile prints to System.err.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writesAndReadsTextAndBytes() throws Exception {
        File file = new File(this.folder.getRoot(), "a.txt");
        // Empty text is refused, and the refused write leaves no file, so reading it back gives
        // null; a null file is also refused.
        assertFalse(FileUtils.writeStringToFile(file, ""));
        assertFalse(FileUtils.writeStringToFile(null, "x"));
        assertNull(FileUtils.readFileBytes(file));

        // A non-ASCII character must survive the round trip, so writing and reading use the same
        // encoding.
        assertTrue(FileUtils.writeStringToFile(file, "first ü"));
        assertEquals("first ü", FileUtils.readFileAsString(file));

        FileUtils.writeString(file, "second");
        assertEquals("second", FileUtils.readFileAsString(file));
        // Only one entry is left in the folder, so overwriting leaves no temporary or backup file
        // beside the target.
        assertEquals(1, this.folder.getRoot().list().length);

        File nested = new File(this.folder.getRoot(), "d/b.bin");
        // The parent folder d does not exist yet, so writeBytesSafely must create it.
        FileUtils.writeBytesSafely(nested, new byte[]{1, 2});
        assertArrayEquals(new byte[]{1, 2}, FileUtils.readFileBytes(nested));
    }

    @Test
    public void movesAndCopiesAndReportsAFailedCopy() throws Exception {
        File from = new File(this.folder.getRoot(), "from");
        File to = new File(this.folder.getRoot(), "to");
        FileUtils.writeBytesDirect(from, new byte[]{7});
        assertTrue(FileUtils.moveFile(from, to));
        // The second move fails because the source is already gone.
        assertFalse(FileUtils.moveFile(from, to));
        assertArrayEquals(new byte[]{7}, FileUtils.readFileBytes(to));
        File moved = new File(this.folder.getRoot(), "missing/to");
        // The target's parent folder missing does not exist, so moveFile creates it.
        assertTrue(FileUtils.moveFile(to, moved));
        assertFalse(to.exists());
        assertArrayEquals(new byte[]{7}, FileUtils.readFileBytes(moved));

        File copy = new File(this.folder.getRoot(), "new/copy");
        assertTrue(FileUtils.copyStreamToFile(new ByteArrayInputStream(new byte[]{3, 4}), copy));
        assertArrayEquals(new byte[]{3, 4}, FileUtils.readFileBytes(copy));

        // System.err is swapped to capture the failure message and restored in finally, so later
        // tests still print normally.
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream saved = System.err;
        System.setErr(new PrintStream(err, true));
        try {
            // The target is a directory, so the copy cannot open it and returns false.
            assertFalse(FileUtils.copyStreamToFile(new ByteArrayInputStream(new byte[]{1}), this.folder.getRoot()));
        } finally {
            System.setErr(saved);
        }
        assertTrue(err.toString().contains(SCR_CRTR.SE.decode(new byte[]{}, 46)));
    }

    @Test
    public void tellsAZipFromOtherFiles() throws Exception {
        File zip = new File(this.folder.getRoot(), "a.zip");
        // Closing the ZipOutputStream writes the zip's central directory; without that the file
        // would not be a complete archive.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("e"));
            out.write(1);
        }
        assertTrue(FileUtils.isValidZipFile(zip));
        File text = new File(this.folder.getRoot(), "a.txt");
        FileUtils.writeStringToFile(text, "no zip");
        assertFalse(FileUtils.isValidZipFile(text));
    }

    @Test
    public void appFoldersLieInTheAppsStorage() throws Exception {
        File storage = FileUtils.getStorageDir();
        assertTrue(storage.isDirectory());
        // The storage folder must exist and sit directly inside the base cache folder, with the
        // temp folder one level below it.
        assertEquals(FileUtils.getBaseCacheDir(), storage.getParentFile());
        File temp = FileUtils.getTempDir();
        assertEquals(storage, temp.getParentFile());
        // The cache subfolder is entry 174 of the PRI table inside the cache folder of the Context
        // that CoreApplication stored in AppHolder.
        assertEquals(new File(AppHolder.Holder.getInstance().getContext().getCacheDir(),
                SCR_CRTR.PRI.decode(new byte[]{}, 174)), FileUtils.getCacheSubDir());

        File cached = new File(temp, "key");
        FileUtils.writeStringToFile(cached, "v");
        // The timestamp is set back to 1000 ms so the test can see getCachedFile move it later
        // when it returns the file.
        cached.setLastModified(1000L);
        assertEquals(cached, FileUtils.getCachedFile("key"));
        assertTrue(cached.lastModified() > 1000L);
        // An empty key gives null rather than the temp folder itself.
        assertNull(FileUtils.getCachedFile(""));

        File internal = FileUtils.getInternalDir();
        assertTrue(internal.isDirectory());
        assertTrue(FileUtils.getInternalSubDir().isDirectory());
        // getInternalFile("n") resolves to a file named by entry 96 of the SE table inside the
        // folder n under the internal folder.
        assertEquals(new File(new File(internal, "n"), SCR_CRTR.SE.decode(new byte[]{}, 96)),
                FileUtils.getInternalFile("n"));
    }

    @Test
    public void makesNamesSafe() {
        // The slash and the space each become one underscore.
        assertEquals("a_b_c.txt", FileUtils.toSafeName("a/b c.txt"));
        assertNull(FileUtils.toSafeName(null));
    }
}
