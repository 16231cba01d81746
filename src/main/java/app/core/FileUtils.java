/*
 * Static helpers for reading and writing files as bytes or as text, checking zip validity, moving
 * and copying files, and resolving cache and private directories from the context held by
 * AppHolder. Writes come in two styles: boolean methods that swallow IOException, and void methods
 * that throw and silently skip null or empty data. writeBytesSafely writes a new file directly,
 * but replaces an existing one by writing a temp file and renaming it. Directory getters create
 * their folders on demand with mkdirs and do not check its result.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipFile;

public class FileUtils {
    public static final String TAG = SCR_CRTR.SE.decode(new byte[]{}, 255);

    public static String toSafeName(String str) {
        return NameSanitizer.sanitize(str);
    }

    /**
     * Returns false for a null file or an empty string (TextUtils.isEmpty treats null as empty);
     * otherwise encodes with the charset from Encodings.Utf8 and overwrites the file.
     */
    public static boolean writeStringToFile(File file, String str) {
        if (file == null || TextUtils.isEmpty(str)) {
            return false;
        }
        return writeBytesIfPossible(file, str.getBytes(Encodings.Utf8.CHARSET));
    }

    /**
     * Uses the same guard as writeStringToFile, but returns silently and lets write errors from
     * writeBytesSafely propagate.
     */
    public static void writeString(File file, String str) throws Exception {
        if (file == null || TextUtils.isEmpty(str)) {
            return;
        }
        writeBytesSafely(file, str.getBytes(Encodings.Utf8.CHARSET));
    }

    /**
     * Returns null when the file is absent or cannot be read; decodes with the same charset the
     * write helpers use.
     */
    public static String readFileAsString(File file) {
        byte[] bytes = readFileBytes(file);
        if (bytes != null) {
            return new String(bytes, Encodings.Utf8.CHARSET);
        }
        return null;
    }

    /**
     * Returns null for a null or missing file, or on IOException; any other Throwable closes the
     * stream and is rethrown. The buffer is sized from available() and filled by a single read
     * call.
     */
    public static byte[] readFileBytes(File absFile) {
        FileInputStream fis = null;
        byte[] result = null;
        if (absFile != null && absFile.exists()) {
            try {
                fis = new FileInputStream(absFile);
                result = new byte[fis.available()];
                fis.read(result);
            } catch (IOException e) {
                result = null;
            } catch (Throwable th) {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e2) {
                    }
                }
                throw th;
            }
            // Reached after success or an IOException; the close is quiet so it cannot replace the
            // result.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e3) {
                }
            }
        }
        return result;
    }

    /**
     * Opening with ZipFile parses the archive's directory, so any exception, including a missing
     * file, yields false.
     */
    public static boolean isValidZipFile(File zipPath) {
        try {
            ZipFile zipFile = new ZipFile(zipPath);
            zipFile.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Creates or truncates the file and returns true only if write and flush both succeed;
     * try-with-resources closes the stream either way.
     */
    public static boolean writeBytesIfPossible(File absFile, byte[] data) {
        if (absFile == null || data == null) {
            return false;
        }
        try (FileOutputStream fos = new FileOutputStream(absFile)) {
            fos.write(data);
            fos.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Does nothing for null or empty data; parent directories are created first so both write
     * paths below can open the file.
     */
    public static void writeBytesSafely(File absFile, byte[] data) throws Exception {
        if (absFile == null || data == null || data.length == 0) {
            return;
        }
        File absDir = absFile.getParentFile();
        if (absDir != null) {
            absDir.mkdirs();
        }
        if (!absFile.exists()) {
            writeBytesDirect(absFile, data);
            return;
        }
        // The temp name joins the target name, the current thread's name and nanoTime, so
        // concurrent writers get distinct files in the same directory; the rename then moves the
        // new content onto the target.
        File tempFile = new File(absDir, absFile.getName() + SCR_CRTR.PRI.decode(new byte[]{}, 120) + Thread.currentThread().getName() + SCR_CRTR.SE.decode(new byte[]{}, 223) + System.nanoTime());
        writeBytesDirect(tempFile, data);
        tempFile.renameTo(absFile);
    }

    /**
     * Throws on any I/O failure; finally closes the stream even when write throws.
     */
    public static void writeBytesDirect(File absFile, byte[] data) throws Exception {
        if (absFile == null || data == null || data.length == 0) {
            return;
        }
        BufferedOutputStream bOut = null;
        try {
            bOut = new BufferedOutputStream(new FileOutputStream(absFile));
            bOut.write(data);
            bOut.flush();
        } finally {
            if (bOut != null) {
                bOut.close();
            }
        }
    }

    /**
     * Tries a rename first; if that fails (for example across file systems), it copies the bytes
     * and deletes the source, returning true only when both succeed.
     */
    public static boolean moveFile(File fromFile, File toFile) {
        if (fromFile == null || toFile == null || !fromFile.exists()) {
            return false;
        }
        if (!fromFile.renameTo(toFile)) {
            try {
                // copyStreamToFile closes the FileInputStream passed to it.
                return copyStreamToFile(new FileInputStream(fromFile), toFile) && fromFile.delete();
            } catch (FileNotFoundException e) {
                return false;
            }
        }
        return true;
    }

    /**
     * Copies in 16 KB chunks until read returns 0 or -1. Returns false if the parent directory
     * cannot be made or any Throwable occurs, in which case the target path is printed. Both
     * streams, including the caller's input stream, are closed in finally.
     */
    public static boolean copyStreamToFile(InputStream inputStream, File out) {
        if (inputStream == null || out == null) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            File absDir = out.getParentFile();
            // A null parent means a bare relative name, so no directory is needed.
            if (absDir == null || absDir.exists() || absDir.mkdirs()) {
                fos = new FileOutputStream(out);
                byte[] buffer = new byte[16384];
                while (true) {
                    int r = inputStream.read(buffer);
                    if (r <= 0) {
                        break;
                    }
                    fos.write(buffer, 0, r);
                }
                return true;
            }
            return false;
        } catch (Throwable th) {
            Diagnostics.Printer.print(String.format(SCR_CRTR.SE.decode(new byte[]{}, 46), out.getAbsolutePath()));
            return false;
        } finally {
            closeInputQuietly(inputStream);
            closeOutputQuietly(fos);
        }
    }

    public static void closeInputQuietly(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Exception e) {
            }
        }
    }

    public static void closeOutputQuietly(OutputStream fos) {
        if (fos != null) {
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
    }

    public static File getStorageDir() {
        File baseCacheDir = getBaseCacheDir();
        File f = new File(baseCacheDir, SCR_CRTR.SE.decode(new byte[]{}, 26));
        if (!f.exists()) {
            f.mkdirs();
        }
        return f;
    }

    public static File getBaseCacheDir() {
        File externalCacheDir = AppHolder.Holder.getInstance().getContext().getApplicationContext().getExternalCacheDir();
        File cacheDir = AppHolder.Holder.getInstance().getContext().getApplicationContext().getCacheDir();
        // Prefers the external cache directory and falls back to the internal cache when the
        // external one is null.
        return externalCacheDir == null ? cacheDir : externalCacheDir;
    }

    /**
     * Unlike the neighbouring getters, this one does not create the folder.
     */
    public static File getCacheSubDir() {
        Context ctx = AppHolder.Holder.getInstance().getContext();
        return new File(ctx.getCacheDir(), SCR_CRTR.PRI.decode(new byte[]{}, 174));
    }

    /**
     * Returns a File for the key inside getTempDir whether or not it exists, or null for an empty
     * key, a missing directory or any exception; a file that exists has its modification time set
     * to now.
     */
    public static File getCachedFile(String cacheKey) {
        try {
            File cachedFile = null;
            File tempDir = getTempDir();
            if (!TextUtils.isEmpty(cacheKey) && tempDir != null && tempDir.exists()) {
                cachedFile = new File(tempDir, cacheKey);
                if (cachedFile.exists()) {
                    cachedFile.setLastModified(System.currentTimeMillis());
                }
            }
            return cachedFile;
        } catch (Exception e) {
            Logger.logError(TAG, SCR_CRTR.PRI.decode(new byte[]{}, 93), e);
            return null;
        }
    }

    public static File getTempDir() {
        File storage = getStorageDir();
        if (storage == null) {
            return null;
        }
        File result = new File(storage, SCR_CRTR.PRI.decode(new byte[]{}, 45));
        if (!result.exists()) {
            result.mkdirs();
        }
        return result;
    }

    public static File getInternalDir() {
        Context ctx = AppHolder.Holder.getInstance().getContext();
        // Context.getDir creates this private directory if it does not exist yet.
        return ctx.getDir(SCR_CRTR.SE.decode(new byte[]{}, 79), Context.MODE_PRIVATE);
    }

    public static File getInternalSubDir() {
        File f = new File(getInternalDir(), SCR_CRTR.SE.decode(new byte[]{}, 149));
        if (!f.exists()) {
            f.mkdirs();
        }
        return f;
    }

    /**
     * Builds the path from getInternalPathFile(str) plus a fixed file name; nothing is created on
     * disk.
     */
    public static File getInternalFile(String str) {
        String path = getInternalPathFile(str).getAbsolutePath() + File.separator + SCR_CRTR.SE.decode(new byte[]{}, 96);
        return new File(path);
    }

    public static File getInternalPathFile(String str) {
        // str is appended as-is, so any separators in it lead to deeper paths.
        String path = getInternalDir().getAbsolutePath() + File.separator + str;
        return new File(path);
    }
}
