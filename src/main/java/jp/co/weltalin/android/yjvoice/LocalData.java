/*
 * Copies bundled asset files into app storage and manages the app's private yjvoice directory and
 * its model subdirectory. Helpers report failure through return values: -1, false, or an empty
 * string for the path getters. getResourcepath builds on getLocalpath, so calling it also creates
 * the parent directory when needed.
 */
package jp.co.weltalin.android.yjvoice;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.FavoriteScrollHelper;

/**
 * デフォルトのPathへアクセスするクラス<br>
 */
public class LocalData {
    public static int copyAssetFile(Context context, String src, String dst) {
        try (InputStream is = context.getResources().getAssets().open(src);
             OutputStream os = new FileOutputStream(dst)) {
            // Copies in 100 KiB chunks, and stops at the first read that returns zero or less.
            byte[] buf = new byte[100 * 1024];
            int recv;
            while ((recv = is.read(buf)) > 0) {
                os.write(buf, 0, recv);
            }
            // Both streams close before the method returns; if closing throws IOException, the
            // result becomes -1 instead of 0.
            return 0;
        } catch (NullPointerException ne) {
            return -1;
        } catch (IOException ie) {
            return -1;
        }
    }

    public static int copyAssetFiles(Context context, String src, String dst) {
        try {
            String[] names = context.getResources().getAssets().list(src);
            // An empty asset folder counts as failure. dst must end with a separator because each
            // name is appended directly: dst "/data/x/" and name "a.bin" give "/data/x/a.bin". The
            // first failed copy returns -1 and leaves earlier copies in place.
            if (0 < names.length) {
                for (String name : names) {
                    if (copyAssetFile(context, src + "/" + name, dst + name) != 0) {
                        return -1;
                    }
                }
                return 0;
            } else {
                return -1;
            }
        } catch (NullPointerException ne) {
            return -1;
        } catch (IOException ie) {
            return -1;
        }
    }

    public static boolean deleteFile(String filePath) {
        if (null != filePath && !filePath.isEmpty()) {
            File d = new File(filePath);
            return d.delete();
        } else {
            return false;
        }
    }

    public static boolean deleteFiles(String filePath) {
        if (null != filePath && !filePath.isEmpty()) {
            File d = new File(filePath);
            if (!d.isDirectory()) {
                return d.delete();
            }
            // For a directory, only its direct entries are deleted, each as filePath plus the
            // entry name, so filePath must end with a separator. Per-file results are ignored and
            // the directory itself stays.
            String[] files = d.list();
            if (null == files) {
                return false;
            }
            for (String f : files) {
                deleteFile(filePath + f);
            }
            return true;
        } else {
            return false;
        }
    }

    public static boolean fileExists(String filePath) {
        if (null != filePath && !filePath.isEmpty()) {
            File d = new File(filePath);
            return d.exists();
        } else {
            return false;
        }
    }

    public static String getLocalpath(Context context) {
        String result = "";
        if (null != context) {
            String path = context.getFilesDir().getAbsolutePath() + "/yjvoice/";
            File d = new File(path);
            if (d.exists()) {
                result = path;
            } else {
                // mkdir creates only the last level; on failure the error is logged and the result
                // stays empty.
                if (d.mkdir()) {
                    result = path;
                } else {
                    Log.e("YJVOICE:LocalData", "error: failed in mkdir. path:" + d);
                }
            }
        }
        return result;
    }

    public static String getResourcepath(Context context) {
        String result = "";
        if (null != context) {
            String lpath = getLocalpath(context);
            if (null != lpath && !lpath.isEmpty()) {
                String path = FavoriteScrollHelper.concat(lpath, "model", "/");
                File d = new File(path);
                if (d.exists()) {
                    result = path;
                } else {
                    if (d.mkdir()) {
                        result = path;
                    } else {
                        Log.e("YJVOICE:LocalData", "error: failed in mkdir. path:" + d);
                    }
                }
            }
        }
        return result;
    }
}
