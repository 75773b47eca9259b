/*
 * Wraps file access on external storage. Static helpers check the card, test and delete paths, and
 * save or load bitmaps; instance methods copy a stream into a file and keep the gift category list
 * as one serialized object. The gift file lives under AppConfig.storageRoot, so those methods need
 * ApplicationManager.onCreate to have run. Read failures give null or an empty list; write
 * failures are printed rather than thrown, except in saveBitmap.
 */
package com.brivovo.wanshida.database;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.brivovo.wanshida.custom.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * SD卡存储: 图片文件缓存, 以及礼品分类列表的离线保存
 */
public class SdCardStorage
{

    private Context context;

    public SdCardStorage()
    {
    }

    public SdCardStorage(Context context)
    {
        this.context = context;
    }

    /**
     * SD卡是否可用
     */
    public static boolean isSdCardMounted()
    {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 本地文件是否存在 (网络地址返回false)
     */
    public static boolean fileExists(String path) throws IOException
    {
        // Paths starting with "http" are taken as remote addresses and report false without
        // touching the file system.
        if (path == null || path.length() == 0 || path.startsWith("http")) {
            return false;
        }
        return new File(path).exists();
    }

    public static void deleteFile(String path)
    {
        if (path != null) {
            new File(path).delete();
        }
    }

    /**
     * 保存图片到 dir/name (PNG)
     */
    public static void saveBitmap(String dir, Bitmap bmp, String name) throws IOException
    {
        // A null bitmap writes nothing; an existing file of the same name is overwritten.
        if (bmp == null) {
            return;
        }
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        OutputStream out = new FileOutputStream(new File(folder, name));
        try {
            // PNG is lossless, so the quality of 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } finally {
            // Closed in finally so the file is released even if compress or flush throws; that
            // IOException still reaches the caller.
            out.close();
        }
    }

    public static Bitmap loadBitmap(String path)
    {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 保存输入流到 dir/name
     */
    public void saveStream(String dir, String name, InputStream in)
    {
        if (in == null) {
            return;
        }
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        try {
            OutputStream out = new FileOutputStream(new File(folder, name));
            try {
                byte[] buffer = new byte[4096];
                int len;
                // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                out.close();
                // The caller's input stream is closed here as well, so it cannot be reused after
                // the call.
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static File giftFile()
    {
        return new File(AppConfig.storageRoot + File.separator + "gift", "giftlist");
    }

    /**
     * 读取保存的礼品分类
     */
    public List loadGiftCategories()
    {
        File file = giftFile();
        if (!file.exists()) {
            // A missing file gives an empty list, as does any read or cast failure below.
            return new ArrayList();
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
            try {
                return (List) in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }

    /**
     * 保存礼品分类
     */
    public void updateList(List list)
    {
        File file = giftFile();
        file.getParentFile().mkdirs();
        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
            try {
                // Copied into an ArrayList so the written object is a serializable list, whatever
                // list type the caller passed; the elements must still be serializable.
                out.writeObject(new ArrayList(list));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
