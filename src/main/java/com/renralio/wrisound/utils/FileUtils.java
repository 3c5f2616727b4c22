/*
 * Resolves and creates the app's storage folders and fixed file paths, and provides helpers to
 * write text, copy, delete, measure and turn a Uri into a File. External paths come from the
 * app-specific external files directory of the global application context, and internal ones from
 * its private files directory. getExternalDir and getInternalStorage create the folder when needed
 * and return its path with a trailing slash, and the fixed-path getters build on them. Failures
 * are logged and returned as false or null rather than thrown.
 */
package com.renralio.wrisound.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.renralio.wrisound.app.AppApplication;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtils {
    private static final String TAG = "FileUtils";

    public static boolean hasExternalStorage() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && AppApplication.getGlobalContext().getExternalFilesDir(null) != null;
    }

    public static String getExternalDir(String childDir) {
        File dir = AppApplication.getGlobalContext().getExternalFilesDir(childDir);
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // An unavailable external directory gives an empty string rather than null; otherwise the
        // trailing slash lets callers append a file name directly.
        return dir != null ? dir.getAbsolutePath() + "/" : "";
    }

    public static String getInternalStorage(String childDir) {
        File dir = new File(AppApplication.getGlobalContext().getFilesDir(), childDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + "/";
    }

    public static boolean saveText(String fileName, String content) {
        return saveTextToDir(null, fileName, content);
    }

    public static boolean saveTextToDir(String dirName, String fileName, String content) {
        File file;
        // A null or empty dirName writes to the root of the external files directory and creates
        // nothing; a named one goes through getExternalDir, which creates the folder first.
        if (dirName != null && !dirName.isEmpty()) {
            file = new File(getExternalDir(dirName), fileName);
        } else {
            file = new File(AppApplication.getGlobalContext().getExternalFilesDir(null), fileName);
        }

        BufferedWriter writer = null;
        try {
            // FileWriter truncates an existing file, so each save replaces the whole content
            // instead of appending.
            writer = new BufferedWriter(new FileWriter(file));
            writer.write(content);
            writer.close();
            return true;
        } catch (IOException e) {
            Log.e(TAG, "保存文件失败", e);
            return false;
        } finally {
            // The finally block closes the writer when write throws; after a successful write it
            // was already closed once above.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean copyFile(File sourceFile, String targetPath) {
        File target = new File(targetPath);
        File parent = target.getParentFile();
        // Missing parent folders are created first, because FileOutputStream cannot open a file
        // inside a folder that does not exist.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }

        try (FileInputStream in = new FileInputStream(sourceFile);
             FileOutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[1024];
            int len;
            // Copies in 1024-byte chunks until read signals end of file, so a 2500-byte source is
            // written as 1024, 1024 and 452 bytes. An existing target is overwritten.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            Log.e(TAG, "文件复制失败", e);
            return false;
        }
    }

    public static String getPathDirPaintHistory() {
        return getInternalStorage("paints");
    }

    /**
     * The file name is fixed, so each share overwrites the previous temporary image.
     */
    public static String getPathPaintShareTemp() {
        File dir = new File(getExternalDir("paints"));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + "/paint_share.png";
    }

    public static String getExceptionLogDir() {
        File dir = new File(getExternalDir("logs"));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String newExceptionLogPath() {
        // The millisecond timestamp keeps log names distinct unless two are made in the same
        // millisecond.
        return getExceptionLogDir() + "/exception_" + System.currentTimeMillis() + ".log";
    }

    public static String getSynthesizeCacheFile() {
        File dir = new File(getExternalDir("cache"));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + "/synthesize_cache.pcm";
    }

    public static File getAppRootDir() {
        return AppApplication.getGlobalContext().getExternalFilesDir(null);
    }

    public static File createImageFile(boolean crop) {
        File imageFile = null;
        try {
            // Only the File object is built and nothing is written to disk. Names have one-second
            // resolution, so two calls in the same second with the same crop flag return the same
            // path.
            String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = crop ? "IMG_" + timestamp + "_CROP.jpg" : "IMG_" + timestamp + ".jpg";
            File imageDir = new File(getAppRootDir(), "Pictures");
            if (!imageDir.exists()) {
                imageDir.mkdirs();
            }
            imageFile = new File(imageDir, imageFileName);
        } catch (Exception e) {
            Log.e(TAG, "创建图片文件失败", e);
        }
        return imageFile;
    }

    public static File getFileFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // file: Uris map directly to their path, content: Uris are resolved through the MediaStore
        // DATA column, and any other scheme returns null.
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    // getColumnIndexOrThrow throws when the provider has no DATA column. The catch
                    // below then leads to null, as do an empty cursor and a null path.
                    String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
                    if (filePath != null) {
                        return new File(filePath);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "从URI获取文件失败", e);
            }
        }
        return null;
    }

    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        // Children are deleted first because a directory can only be deleted once it is empty.
        // Their results are ignored, so a child that remains shows up as false from the final
        // delete.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    public static long getFileSize(File file) {
        long size = 0;
        if (file == null || !file.exists()) {
            return 0;
        }

        // The total is the sum of file lengths found by recursion; directory entries add nothing,
        // and a null or missing file counts as 0.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    size += getFileSize(child);
                }
            }
        } else {
            size = file.length();
        }
        return size;
    }
}
