/*
 * Appends timestamped transcript lines to a text file per session and reads stored files back.
 * init must run before getInstance returns anything. Appends go through one buffered writer that
 * stays open between calls and rolls to a new file when the day in the file name no longer
 * matches. Lines reach disk only on flushAppendBuffer, closeAppendFile or a rollover. Append,
 * flush and close share the instance lock; listing and reading don't take it, so they may miss
 * lines still in the buffer.
 */
package com.renralio.wrisound.manager;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The transcript store: files "yyyy-MM-dd_HH-mm-ss.txt" under files/records, one per session
 * (a new one when the day changes), each line "[yyyy-MM-dd HH:mm:ss] text". Appends may come
 * from any thread; reads and callbacks run on the caller's thread.
 */
public class FileManager {
    /**
     * Null until init; each init replaces it after closing the old writer.
     */
    private static FileManager instance;
    private final File dir;
    private File appendFile;
    private Writer writer;

    public interface FileOperationCallback {
        void onSuccess(String filePath);
        void onFailure(Exception e);
    }

    public interface FileContentCallback {
        void onSuccess(String content);
        void onFailure(Exception e);
    }

    public interface FileListCallback {
        void onSuccess(List<File> files);
        void onFailure(Exception e);
    }

    private FileManager(File dir) {
        this.dir = dir;
    }

    public static synchronized void init(Context context) {
        // Closes the previous instance's file so its buffered lines are written before the new
        // instance takes over.
        if (instance != null) instance.closeAppendFile();
        instance = new FileManager(new File(context.getFilesDir(), "records"));
    }

    public static synchronized FileManager getInstance() {
        return instance;
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    public synchronized void appendLineWithTimestamp(String text, FileOperationCallback callback) {
        Date now = new Date();
        try {
            // A file whose name doesn't start with today's yyyy-MM-dd is from an earlier day, so
            // it is closed and the next step starts a fresh file.
            if (appendFile != null && !appendFile.getName().startsWith(format("yyyy-MM-dd", now))) {
                closeAppendFile();
            }
            if (writer == null) {
                dir.mkdirs();
                // Named after the time of this first line. It is opened in append mode, so a
                // session starting in the same second as an earlier one adds to that file instead
                // of truncating it.
                appendFile = new File(dir, format("yyyy-MM-dd_HH-mm-ss", now) + ".txt");
                writer = new BufferedWriter(new OutputStreamWriter(
                        new FileOutputStream(appendFile, true), StandardCharsets.UTF_8));
            }
            writer.write("[" + format("yyyy-MM-dd HH:mm:ss", now) + "] " + text + "\n");
            // Success means the line is in the buffer, not yet on disk; the callback runs while
            // the lock is held.
            callback.onSuccess(appendFile.getAbsolutePath());
        } catch (IOException e) {
            callback.onFailure(e);
        }
    }

    public synchronized void flushAppendBuffer() {
        try {
            if (writer != null) writer.flush();
        } catch (IOException ignored) {
        }
    }

    /**
     * Ends the session's file; the next line starts a new one.
     */
    public synchronized void closeAppendFile() {
        try {
            // A failed close is ignored, and the fields are cleared anyway, so the next append
            // never reuses a broken writer.
            if (writer != null) writer.close();
        } catch (IOException ignored) {
        }
        writer = null;
        appendFile = null;
    }

    /**
     * The files of that day, oldest first.
     */
    public void getRecordsByDate(Date date, FileListCallback callback) {
        String day = format("yyyy-MM-dd", date);
        List<File> files = new ArrayList<>();
        File[] all = dir.listFiles();
        // A missing folder gives a null listing, which is reported as an empty list; this method
        // never calls onFailure.
        if (all != null) {
            // Files sort by path as strings, and the zero-padded date-time names make that order
            // chronological.
            Arrays.sort(all);
            for (File f : all) {
                if (f.getName().startsWith(day)) files.add(f);
            }
        }
        callback.onSuccess(files);
    }

    public void readFileContent(String path, FileContentCallback callback) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(
                new FileInputStream(path), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                // Every line, the last included, ends with '\n'. An empty file gives an empty
                // string, and a read error calls only onFailure.
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess(sb.toString());
    }
}
