/*
 * Static helpers and state shared across the app: one loading dialog, screen metrics, JSON
 * fetching over one lazily built HTTP client, image download and screen-sized decoding, local
 * syncing of product pictures, and input checks. screenWidth and screenHeight stay 0 until
 * assigned elsewhere, and while they are 0 the decoders skip downsampling. fetchJson and
 * postFormForJson are synchronized on the class, so they run one at a time over the shared
 * httpClient; cancelGetRequest is not synchronized and can abort the GET that fetchJson has in
 * flight. Downloaded image bytes pass through readStreamToBytes and then one of the two-pass
 * decoders.
 */
package com.brivovo.wanshida.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivovo.tianxile.R;
import com.brivovo.wanshida.model.DishDetail;
import com.brivovo.wanshida.model.DishImage;
import com.brivovo.wanshida.model.PictureDiff;
import com.brivovo.wanshida.model.UserInfo;
import com.brivovo.wanshida.database.DatabaseHelper;
import com.brivovo.wanshida.database.SdCardStorage;
import com.brivovo.wanshida.dialog.ProgressDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用工具类
 * 
 */
public final class AppUtils
{
    /**
     * The one dialog shown by showLoadingDialog; it stays non-null from creation until
     * dismissLoadingDialog succeeds, and a non-null value is reused by later show calls.
     */
    public static ProgressDialog loadingDialog = null;
    public static UserInfo userInfo;
    /**
     * Screen size assigned outside this class; 0 means unknown, which turns off sampling in the
     * bitmap decoders.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static String shopPhone;
    public static float density;
    public static int densityDpi;
    public static int statusBarHeight;
    public static String logTag = "Utility";
    public static boolean isLoading = false;
    public static boolean isRunning = false;
    public static boolean isDownloading = false;

    /**
     * Built on the first fetchJson or postFormForJson call with 10-second connect and socket
     * timeouts, then reused by both.
     */
    private static HttpClient httpClient = null;
    /**
     * Holds the GET that fetchJson is running so cancelGetRequest can abort it; null when no GET
     * is in progress.
     */
    private static HttpGet currentGetRequest;
    /**
     * Incremented by each fetchJson and postFormForJson call and printed before the increment, so
     * the first call logs 1.
     */
    private static int jsonRequestCount = 1;


    /**
     * 结束对话框
     * 
     */
    public static void dismissLoadingDialog()
    {
        // Exceptions from dismiss are printed and swallowed; if dismiss throws, the reset to null
        // below is skipped and the same dialog object stays stored.
        try
        {
            if (loadingDialog != null)
            {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * 显示短时提示
     * 
     * @param message 提示的消息
     * @param context 上下文
     */
    public static void showToast(Context context, String message)
    {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示一个长时间提示
     * 
     * @param message 提示消息
     * @param context The calling context
     */
    public static void showLongToast(String message, Context context)
    {
        // Uses the application context, so the toast does not hold on to the calling activity.
        Toast.makeText(context.getApplicationContext(), message, 3000).show();
    }


    /**
     * 显示加载对话框
     * 
     * @param activity 父容器
     */
    public static void showLoading(Activity activity)
    {
        showLoadingDialog(activity);
    }


    /**
     * 修改商品详情中图片的显示
     * 
     * @param context 上下文
     * @param detail 商品详情
     */
    public static void updateProductPictures(Context context, DishDetail detail)
    {
        // Pictures are matched by full URL (imageBaseUrl plus the server's relative url, against
        // the stored url) and by updateTime; each of the two nested scans below makes old size
        // times new size comparisons.
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        SdCardStorage sdCardStorage = new SdCardStorage();
        int id = detail.productId;
        databaseHelper.saveProductDetail(detail);
        List<DishImage> oldPictures = databaseHelper.getImageEntries(id);
        List<DishImage> newPictures = detail.pics;

        DebugLog.printMessage("oldPics:" + oldPictures);
        DebugLog.printMessage("newPics:" + newPictures);

        List<DishImage> toDelete = new ArrayList<>();
        List<DishImage> toAdd = new ArrayList<>();

        // An old picture with no match goes to toDelete; for example a stored imageBaseUrl +
        // "a.jpg" with updateTime 5 and a new "a.jpg" with updateTime 6 do not match, so the old
        // one is deleted here and the new one is downloaded after the second scan.
        for (int index = 0; index < oldPictures.size(); index++)
        {
            boolean exists = false;
            for (int i = 0; i < newPictures.size(); i++)
            {
                // Only if both the name and the ID are the same are they the same picture
                if ((AppConfig.imageBaseUrl + newPictures.get(i).url).equals(oldPictures.get(index).url) && newPictures.get(i).updateTime == oldPictures.get(index).updateTime)
                {
                    exists = true;
                    break;
                }

            }
            if (!exists)
            {
                toDelete.add(oldPictures.get(index));
            }
        }

        // Mirror of the scan above: a new picture with no stored match goes to toAdd, while
        // unchanged pictures end up in neither list and keep their files.
        for (int index = 0; index < newPictures.size(); index++)
        {
            boolean exists = false;
            for (int i = 0; i < oldPictures.size(); i++)
            {
                // Only if both the name and the ID are the same are they the same picture
                if ((AppConfig.imageBaseUrl + newPictures.get(index).url).equals(oldPictures.get(i).url) && newPictures.get(index).updateTime == oldPictures.get(i).updateTime)
                {
                    exists = true;
                    break;
                }

            }
            if (!exists)
            {
                toAdd.add(newPictures.get(index));
            }
        }
        PictureDiff diff = new PictureDiff(toDelete, toAdd);
        toDelete = diff.imageToDelete;
        toAdd = diff.imageToAdd;

        DebugLog.logVerbose(logTag, "更新商品详情的图片。删除图片：" + toDelete.size() + ",添加图片：" + toAdd.size());

        // 在此处删除和添加图片
        for (int i = 0; i < toDelete.size(); i++)
        {
            // Each removed picture's file is deleted at the sdcardPath recorded for it locally.
            SdCardStorage.deleteFile(toDelete.get(i).sdcardPath);
        }
        String folder = AppConfig.storageRoot + File.separator + "product";
        for (int i = 0; i < toAdd.size(); i++)
        {
            // Files are named by the current time in milliseconds under the product folder, and
            // the full path is written back into the DishImage so syncProductImages stores it.
            String fileName = String.valueOf(System.currentTimeMillis());
            // openImageStream returns null on a non-200 response or an I/O error, and that null is
            // handed to saveStream unchanged.
            sdCardStorage.saveStream(folder, fileName, openImageStream(AppConfig.imageBaseUrl + toAdd.get(i).url));
            toAdd.get(i).sdcardPath = folder + File.separator + fileName;
        }

        // 更新本地数据库
        databaseHelper.syncProductImages(id, toDelete, toAdd);
    }

    /**
     * 从Url获取图片
     * 
     * @param uri
     * @return InputStream
     */
    private static InputStream openImageStream(String uri)
    {
        // Returns the body stream of a GET with 5-second connect and 10-second read timeouts, or
        // null for any status other than 200 or any exception; the stream is left open for the
        // caller to read.
        InputStream stream = null;
        try
        {
            URL url = new URL(uri);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5000);// 连接5秒超时
            conn.setReadTimeout(10000);// 读取10秒超时
            if (conn.getResponseCode() == 200)
            {
                stream = conn.getInputStream();
            }
        } catch (MalformedURLException e)
        {
            e.printStackTrace();
        } catch (ProtocolException e)
        {
            e.printStackTrace();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
        return stream;
    }

    /**
     * 高亮显示文本框内符合条件的字符串
     * 
     * @param textView
     * @param start start index
     * @param end end index
     */
    public static void highlightText(TextView textView, int start, int end)
    {
        // The text is rebuilt from its plain string, so spans already on the view are dropped and
        // only this red span remains. start and end must satisfy 0 <= start <= end <= length or
        // setSpan throws; for "Hello" with 0 and 2, "He" turns red.
        String text = textView.getText().toString();
        int color = Color.RED;
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(color), start, end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * 解析json，如果不为空，显示提示消息
     * 
     * @param result json数据
     * @param context A context to operate
     */
    public static void showMessageFromJson(String result, Context context)
    {
        try
        {
            // result must hold a JSON object; an array or malformed text is printed as a
            // JSONException and shows nothing. isNull is true both for a missing key and for a
            // JSON null, so neither shows a toast.
            JSONObject json = new JSONObject(result);

            if (!json.isNull("message"))
            {
                showToast(context, json.getString("message"));
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否为默认图标
     * 
     * @param context 上下文
     * @param imageView 要判断的图片控件
     * @return true表示是默认图标
     */
    public static boolean isDefaultIcon(Context context, ImageView imageView)
    {
        // Delegates to compareWithDefaultIcon, so an ImageView with no drawable also counts as
        // default.
        return compareWithDefaultIcon(context, imageView);
    }

    /**
     * 判断某个版本是否比另一个版本更新,1.1.1与2.1.1这种格式
     * 
     * @param oldVersion 当前版本
     * @param newVersion 要比较的版本
     * @return true 在newVersion比oldVersion新的时候返回，否则返回false
     */
    public static boolean isVersionNewer(String oldVersion, String newVersion)
    {
        // oldVersion must not be null; a null newVersion or an identical string returns false at
        // once. Parts split on dots are compared as integers from left to right, so "1.9" against
        // "1.10" gives true because 10 > 9, and "1.1.0" against "1.1" gives false because every
        // padded part is equal. A part that is not a number makes Integer.valueOf throw
        // NumberFormatException, which is not caught here.
        boolean isNew = false;
        if (newVersion == null || oldVersion.equals(newVersion))
        {
            return isNew;
        }
        String[] oldArray = oldVersion.split("\\.");
        String[] newArray = newVersion.split("\\.");
        int len = Math.max(oldArray.length, newArray.length);
        // A missing part counts as 0, so "1.1.5" is newer than "1.1".
        for (int i = 0; i < len; i++)
        {
            int newPart = i < newArray.length ? Integer.valueOf(newArray[i]) : 0;
            int oldPart = i < oldArray.length ? Integer.valueOf(oldArray[i]) : 0;
            // 第一个不同的部分决定版本的先后
            if (newPart > oldPart)
            {
                isNew = true;
                break;
            }
            if (newPart < oldPart)
            {
                break;
            }
        }
        return isNew;
    }


    /**
     * 从输入流中读取所有byte到数组，然后关闭输入流。
     * 
     * @param inputStream
     * @return 读取失败时返回null
     */
    private static byte[] readStreamToBytes(InputStream inputStream) {
        // Copies the stream in 4 KB chunks into memory and closes it on success. A null stream
        // fails on the first read, and that or any other exception is printed and becomes a null
        // return; downloadImageBytes relies on this for non-200 responses.
        byte[] bytes=null;
        try
        {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len = -1;
            while ((len = inputStream.read(buffer)) != -1)
            {
                outStream.write(buffer, 0, len);
            }
            outStream.close();
            inputStream.close();
            return outStream.toByteArray() ;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return bytes;
    }


    /**
     * 从Bytes中解析Bitmap
     * 
     * @param bytes
     * @return
     */
    private static Bitmap decodeBitmapFromBytes(byte[] bytes) {
        // The first decode with inJustDecodeBounds only fills outWidth and outHeight; the second
        // decodes pixels with the chosen inSampleSize. The larger of the two ceiling ratios is
        // used so both sides fit the screen: 2000x1000 on a 1080x1920 screen gives ceil(1.85)=2
        // and ceil(0.52)=1, so inSampleSize is 2, which BitmapFactory may round down to a power of
        // two. Undecodable bytes leave outWidth at -1, give factors of 0 and a null bitmap; an
        // OutOfMemoryError also yields null.
        Bitmap bitmap=null;
        if (bytes==null)
        {
            return null;
        }
        try
        {
            int readBytes = bytes.length;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, readBytes, options);

            // Images larger than the screen are sampled down to about screen size.
            // Before the screen size is known (0) nothing is sampled.
            int widthFactor = screenWidth > 0 ? (int) Math.ceil(options.outWidth / (float) screenWidth) : 1;
            int heightFactor = screenHeight > 0 ? (int) Math.ceil(options.outHeight / (float) screenHeight) : 1;

            if (widthFactor > 1 || heightFactor > 1)
            {
                if (widthFactor > heightFactor)
                {
                    options.inSampleSize = widthFactor;
                } else
                {
                    options.inSampleSize = heightFactor;
                }
            }
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, readBytes, options);
        } catch (Exception e)
        {
            e.printStackTrace();
        } catch (OutOfMemoryError e)
        {
            DebugLog.printMessage("内存溢出了");
        }
        return bitmap;
    }

    /**
     * 解码图片缓存到对象中
     */
    public static Bitmap decodeSampledBitmap(byte[] bytes) {

        // Same two-pass, screen-bounded decode as decodeBitmapFromBytes, offered publicly for
        // callers that already hold the bytes; null bytes, undecodable data and OutOfMemoryError
        // all give null.
        Bitmap bitmap = null;
        if (bytes == null)
        {
            return null;
        }
        try
        {
            int readBytes = bytes.length;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, readBytes, options);

            // Before the screen size is known (0) nothing is sampled.
            int widthFactor = screenWidth > 0 ? (int) Math.ceil(options.outWidth / (float) screenWidth) : 1;
            int heightFactor = screenHeight > 0 ? (int) Math.ceil(options.outHeight / (float) screenHeight) : 1;

            if (widthFactor > 1 || heightFactor > 1)
            {
                if (widthFactor > heightFactor)
                {
                    options.inSampleSize = widthFactor;
                } else
                {
                    options.inSampleSize = heightFactor;
                }
            }
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, readBytes, options);
        } catch (Exception e)
        {
            e.printStackTrace();
        } catch (OutOfMemoryError e)
        {
            DebugLog.printMessage("内存溢出了");
        }
        return bitmap;
    }

    /**
     * 下载图片，返回对应的bitmap()
     * 
     * @param urlString 图片位置
     * @return Bitmap
     */
    public static Bitmap downloadBitmap(String urlString)
    {
        // Returns null whenever the download fails, because decodeBitmapFromBytes returns null for
        // null bytes; this OutOfMemoryError catch covers the download step, since the decoder
        // catches its own.
        Bitmap bitmap = null;
        try
        {
            bitmap = decodeBitmapFromBytes(downloadImageBytes(urlString));
        } catch (OutOfMemoryError e)
        {
            DebugLog.logError(logTag, "getBitmapFromUrl(String url)内存溢出");
        }

        return bitmap;
    }

    /**
     * 下载图片的全部数据
     * 
     * @param urlString 图片位置
     * @return 图片数据，失败时返回null
     */
    public static byte[] downloadImageBytes(String urlString)
    {
        // The URL is printed first; a non-200 status passes null to readStreamToBytes, which
        // yields null, and any exception while connecting also gives null.
        byte[] bytes;
        try
        {
            DebugLog.printMessage(urlString);
            HttpURLConnection conn = (HttpURLConnection) new URL(urlString).openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(5000);// 连接5秒超时
            conn.setReadTimeout(10000);// 读取10秒超时
            bytes = readStreamToBytes(conn.getResponseCode() == 200 ? conn.getInputStream() : null);
        } catch (Exception e)
        {
            e.printStackTrace();
            bytes = null;
        }
        return bytes;
    }

    /**
     * 缩放图片大小
     * 
     * @param originalDrawable 要缩放的图片
     * @param width 缩放后的宽度
     * @param height 缩放后的高度
     * @return 缩放后的图片
     */
    public static Bitmap drawableToScaledBitmap(Drawable originalDrawable, int width, int height)
    {
        // The scale is the smaller of width/bmpWidth and height/bmpHeight, so the result keeps its
        // aspect ratio and fits inside width x height: 800x600 into 400x400 gives 0.5 and 0.667,
        // hence 400x300. A scale above 1 enlarges the image.
        if (originalDrawable == null)
        {
            return null;
        }

        Bitmap oldbmp = null;
        Bitmap newbmp = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inInputShareable = true;
        options.inPurgeable = true;

        // Only BitmapDrawable and NinePatchDrawable are handled; for any other type oldbmp stays
        // null and getWidth below throws NullPointerException.
        if (originalDrawable instanceof BitmapDrawable)
        {
            DebugLog.logVerbose(logTag, "The drawable is BitmapDrawable");
            oldbmp = ((BitmapDrawable) originalDrawable).getBitmap();
        } else if (originalDrawable instanceof NinePatchDrawable)
        {
            DebugLog.logVerbose(logTag, "The drawable is NinePatchDrawable");
            int dw = originalDrawable.getIntrinsicWidth();
            int dh = originalDrawable.getIntrinsicHeight();

            // A nine-patch is rendered once at its intrinsic size; an opaque one uses RGB_565,
            // which has no alpha and takes 2 bytes per pixel instead of 4.
            Bitmap.Config bitmapConfig = originalDrawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
            // 建立对应的bitmap
            oldbmp = Bitmap.createBitmap(dw, dh, bitmapConfig);
            Canvas canvas = new Canvas(oldbmp);
            // 建立对应bitmap的画布
            originalDrawable.setBounds(0, 0, dw, dh);
            // 把drawable内容画到画布中
            originalDrawable.draw(canvas);
        }

        int bmpWidth = oldbmp.getWidth();
        int bmpHeight = oldbmp.getHeight();

        float widthScale = (float) width / bmpWidth;
        float heightScale = (float) height / bmpHeight;
        float scale = widthScale < heightScale ? widthScale : heightScale;

        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 缩放图片动作
        matrix.postScale(scale, scale);
        // 创建新图片
        newbmp = Bitmap.createBitmap(oldbmp, 0, 0, bmpWidth, bmpHeight, matrix, true);

        return newbmp;
    }

    /**
     * 初始化并显示加载对话框
     * 
     * @param activity 父容器
     */
    public static void showLoadingDialog(Activity activity)
    {
        // Any exception from building or showing the dialog is printed and swallowed, so the
        // caller gets no signal that nothing appeared.
        try
        {
            // An existing dialog is shown again as it is, so the activity argument only matters
            // when no dialog is stored yet.
            if (loadingDialog == null)
            {
                loadingDialog = new ProgressDialog(activity);
                // The recorded screen size is written into the window's layout attributes before
                // the first show.
                WindowManager.LayoutParams attributes = loadingDialog.getWindow().getAttributes();
                attributes.height = screenHeight;
                attributes.width = screenWidth;
            }
            loadingDialog.show();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 获取json数据
     * 
     * @param url 请求地址
     * @return String json数据
     */
    public static synchronized String fetchJson(String url) throws ClientProtocolException, IOException
    {
        // Returns the JSON cut out of the body by extractJsonPayload, which is null for an empty
        // body, a non-200 status or a body without brackets.
        DebugLog.printMessage("jsonCount:" + (jsonRequestCount++));
        String json = "";
        String result = "";
        HttpResponse response = null;
        HttpEntity httpEntity = null;

        if (httpClient == null)
        {
            httpClient = new DefaultHttpClient();
            httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
            httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 10000);
        }

        // Stored in the field so that cancelGetRequest can abort it from another thread while
        // execute is blocked.
        currentGetRequest = new HttpGet(url);
        try
        {// 获取string数据
            response = httpClient.execute(currentGetRequest);

            if (response.getStatusLine().getStatusCode() == 200)
            {
                httpEntity = response.getEntity();
                // A 200 response without an entity leaves result empty, which extracts to null.
                if (httpEntity != null)
                {
                    result = EntityUtils.toString(httpEntity, HTTP.UTF_8);
                } else
                {
                    DebugLog.logError(logTag, "httpEntity==null");
                }
                // The request is aborted once the body is read; the finally block aborts it again
                // and clears the field.
                currentGetRequest.abort();
                json = extractJsonPayload(result);
            } else
            {
                // A non-200 status goes through extraction of an empty string and therefore
                // returns null.
                json = extractJsonPayload("");
            }
        } catch (SocketTimeoutException e)
        {
            // 超时后重试一次
            try
            {
                // The same request object is executed a second time. On this retry another
                // IOException is passed on to the caller.
                response = httpClient.execute(currentGetRequest);
                // On the retry, a non-200 status extracts the still-empty result and returns null.
                if (response.getStatusLine().getStatusCode() == 200)
                {
                    httpEntity = response.getEntity();
                    result = EntityUtils.toString(httpEntity, HTTP.UTF_8);
                    json = extractJsonPayload(result);
                } else
                {
                    json = extractJsonPayload(result);
                }
            } catch (IOException ex)
            {
                throw ex;
            }
        } catch (Exception e)
        {
            // Every other failure, such as an abort by cancelGetRequest, lands here and returns
            // the extraction of result instead of throwing, which is null while result is still
            // empty.
            e.printStackTrace();
            DebugLog.printMessage("exception==>获取数据异常");
            json = extractJsonPayload(result);
        } finally
        {
            if (currentGetRequest != null)
            {
                // Clearing the field makes a later cancelGetRequest do nothing once this call has
                // finished.
                currentGetRequest.abort();
                currentGetRequest = null;
            }
        }
        return json;
    }

    /**
     * 截取返回结果中的json数组或json对象部分
     * 
     * @param result 服务器返回的字符串
     * @return json字符串，失败时返回null
     */
    private static String extractJsonPayload(String result) {
        // Keeps the text from whichever of '[' or '{' comes first up to the last ']' or '}'
        // respectively, dropping any wrapper: for cb([1,2]); the array branch returns [1,2], and
        // for x{"a":[1]} the '{' comes first, so the whole object is kept. Null or empty input
        // returns null.
        DebugLog.logVerbose(logTag, logTag + " before strOA,result:" + result);
        if (result != null && result.length() > 0)
        {
            try
            {
                int arrayStart = result.indexOf("[");
                int objectStart = result.indexOf("{");
                String json;
                // If the closing bracket is missing, lastIndexOf gives -1 and the end index
                // becomes 0: a bracket at position 0 yields "", and any later start makes
                // substring throw, which returns null.
                if (arrayStart != -1 && (arrayStart < objectStart || objectStart == -1))
                {
                    json = result.substring(arrayStart, result.lastIndexOf("]") + 1);
                } else
                {
                    // With neither bracket the index is -1 and substring throws; the catch then
                    // turns this into a null return.
                    json = result.substring(objectStart, result.lastIndexOf("}") + 1);
                }
                return json;
            } catch (Exception e)
            {
                DebugLog.logError(logTag, "strOA 字符串截取异常!");
                e.printStackTrace();
            }
        }

        DebugLog.logError(logTag, "获取数据异常:json==null");
        return null;
    }

    /**
     * 判断是否为默认图标
     * 
     * @param imageView 要进行比较的图片控件
     * @param context A context to operate
     * @return true if the ImageView has no drawable or shows the default icon
     */
    private static boolean compareWithDefaultIcon(Context context, ImageView imageView)
    {
        // No drawable counts as the default icon. Drawables loaded from the same resource share
        // one ConstantState through the resources cache, so equal states identify the default icon
        // without comparing pixels. A null state from the shown drawable throws inside the try and
        // leaves the result true.
        boolean isDefault = true;

        if (imageView.getDrawable() != null)
        {
            try
            {
                Drawable.ConstantState shownState = imageView.getDrawable().getConstantState();
                Drawable defaultDrawable = context.getResources().getDrawable(R.drawable.default_icon);
                Drawable.ConstantState defaultState = defaultDrawable.getConstantState();
                isDefault = shownState.equals(defaultState);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        } 
        return isDefault;
    }
    
    /**
     *  放弃当前的GET请求
     */
    public static void cancelGetRequest(){
        // Not synchronized, so it can run while fetchJson holds the class lock; the abort makes
        // the blocked execute fail and fetchJson then returns null. POST requests use a local
        // HttpPost and are not reached from here.
        if (currentGetRequest != null)
        {
            currentGetRequest.abort();
            currentGetRequest = null;
        }
    }
    /**
     * 以POST表单方式获取json数据
     * 
     * @param url 请求地址
     * @return String json数据
     */
    public static synchronized String postFormForJson(String url, List<NameValuePair> paramList) throws IOException
    {
        // Shares the client, the class lock and the counter with fetchJson but has no retry;
        // returns the extracted JSON for a 200 response and null for any other status or an
        // encoding failure.
        DebugLog.printMessage("jsonCount:" + (jsonRequestCount++));
        String result = null;
        if (httpClient == null)
        {
            httpClient = new DefaultHttpClient();
            httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
            httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 10000);
        }
        HttpPost httpPost = new HttpPost(url);
        HttpResponse response = null;

        try
        {
            // 设置
            UrlEncodedFormEntity postData = new UrlEncodedFormEntity(paramList, HTTP.UTF_8);
            // The parameters go into the request body form-encoded as UTF-8.
            httpPost.setEntity(postData);
            response = httpClient.execute(httpPost);
            if (response!=null)
            {
                if (response.getStatusLine().getStatusCode() == 200)
                {
                    HttpEntity httpEntity = response.getEntity();
                    String body = EntityUtils.toString(httpEntity, HTTP.UTF_8);
                    result = extractJsonPayload(body);
                }
            } 
        } catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        } catch (IOException e)
        {
            // Network failures are passed on to the caller.
            throw e;
        } finally
        {
            // Runs on every path, including a rethrown IOException, and ends the request on the
            // shared client.
            httpPost.abort();
        }
        return result;
    }

    /**
     * 检查电话号码是否有效
     * 
     * @param purePhone
     * @return true=有效
     */
    public static boolean isValidPhoneNumber(String purePhone)
    {
        // At most two passes: the text is tested against 11 digits starting with 13, 14, 15 or 18;
        // if that fails and the text is "86" or "+86" followed by 11 characters, the prefix is cut
        // and the test repeats, and anything else returns false. "8613812345678" passes on the
        // second pass; "+8617012345678" is cut to "17012345678", fails, then matches neither
        // prefix rule. A null argument throws NullPointerException.
        boolean result = false;

        for (boolean isValid = false; !isValid;)
        {
            Pattern computePattern = Pattern.compile("^(13|14|15|18)\\d{9}$");// 匹配

            isValid = computePattern.matcher(purePhone).matches();

            // 如果无效，先判断是否有前缀
            if (!isValid)
            {
                if (purePhone.startsWith("86") && purePhone.length() == 13)
                {// 86
                    purePhone = purePhone.substring(2, purePhone.length());
                }
                else if (purePhone.startsWith("+86") && purePhone.length() == 14)
                {// +8613/+8614/+8615/+8618
                    purePhone = purePhone.substring(3, purePhone.length());
                } else
                {
                    // 没有前缀或者长度不对，则直接判定无效
                    return false;
                }
                // 去掉前缀后重新验证
            } else
            {
                // 有效的手机号码
                return true;
            }
        }
        return result;
    }

    /**
     * 验证邮箱
     * 
     * @param email 邮箱地址
     * @return true如果是合法的邮箱
     */
    public static boolean isValidEmail(String email)
    {
        boolean valid = false;
        if (email.contains("@"))
        {
            if (email.contains(".com") || email.contains(".cn") || email.contains(".net"))
            {
                valid = true;
            }
        }
       return valid;
    }

    /**
     * 判断一个字符串是否为字母或者数字组成
     * 
     * @param text
     * @return true表示尺符合格式
     */
    public static boolean isAlphanumeric(String text)
    {
        // The pattern must cover the whole text and allows zero characters, so "" returns true;
        // only ASCII letters and digits count, so Chinese characters return false.
        return text.matches("[a-zA-Z0-9]*");
    }

    /**
     * 判断是否包含特殊符号:包括英文符号和中文符号如！……（）？。，“”·-=《》：；
     * 
     * @param text
     * @return true表示包含特殊符号
     */
    public static boolean containsSpecialChar(String text)
    {
        // \p{Punct} covers only ASCII punctuation, which is why full-width marks are checked
        // separately below. Because '.' does not match line terminators, text containing a newline
        // fails the regex even with ASCII punctuation, and only the list below can make it true.
        String regex = ".*\\p{Punct}.*";
        if (text.matches(regex))
        {
            return true;
        }else {
            // 判断是否包含中文的标点符号
            String chinesePunctuation[]={"！","……","（","）","？","。","，","“","”","·","-","=","《","》","：","；"};
            // "……" is matched only as the pair of ellipsis characters, so a single "…" does not
            // count; "-" and "=" are already covered by the regex.
            for (int i = 0; i < chinesePunctuation.length; i++)
            {
                if (text.contains(chinesePunctuation[i]))
                {
                    return true;
                }
            }
            return false;
		}
    }

    /**
     * 商品更新时间转换
     * 
     * @param updateTime 更新时间
     * @return 转换后的时间
     */
    public static String formatUpdateTime(String updateTime)
    {
        // Null or empty input returns null. Parsing and formatting with the same pattern
        // normalises the text: parse stops after the minutes and ignores any trailing seconds, and
        // the default lenient mode rolls out-of-range fields over, such as month 13 into January
        // of the next year. Text that cannot be parsed is printed as an exception and gives null.
        DebugLog.logVerbose(logTag, "商品更新时间:" + updateTime);
        String result = null;
        if (TextUtils.isEmpty(updateTime))
        {
            DebugLog.logError(logTag, "商品的更新时间为空！");
            return result;
        }
        try
        {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            result = dateFormat.format(dateFormat.parse(updateTime));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }
    
}
