/*
 * Takes over uncaught exceptions for the whole process and records a crash report. init must run
 * first: it stores the context and installs this object as the default handler, keeping the
 * previous one. On a crash, uncaughtException fills the shared deviceInfo map with the app version
 * and the Build constants. It then starts a CrashToastThread and calls writeCrashLog, which writes
 * the map and the stack trace to a text file in the crash folder on external storage and passes
 * the path to dumpLogFile to echo it to logcat. When a throwable was given, the process is then
 * killed after a three-second pause.
 */
package com.brivovo.wanshida.database;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序,并记录错误报告.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * Created on the first getInstance call and returned by every later one.
	 */
	private static CrashHandler instance;

	/**
	 * Lines at the top of each crash file; entries are only added or overwritten by key, never
	 * cleared.
	 */
	private Map<String,String> deviceInfo=new HashMap<String,String>();

	/**
	 * Handler that was installed before init; it is consulted only when uncaughtException receives
	 * a null throwable.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;

	/**
	 * Hyphens in the time part keep the stamp free of colons, since it becomes part of the file
	 * name.
	 */
	private DateFormat dateFormat=new SimpleDateFormat(
			"yyyy-MM-dd HH-mm-ss", Locale.CHINA);

	/**
	 * Must be set by init before any crash is handled, because uncaughtException and dumpLogFile
	 * both use it.
	 */
	Context context;

	private CrashHandler() {  
	}

	public static CrashHandler getInstance() {
		if(instance==null){
			instance=new CrashHandler();
		}
		return instance;
	}

	public void init(Context ctx){
		context=ctx;
		// Saving the previous handler before replacing it is what allows the hand-off below;
		// calling init twice would save this object itself as the previous handler.
		defaultHandler=Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * uncaughtException回调函数中，我们可以进行对异常信息的分析和收集,以及对异常进行处理.
	 * 这里，我们只收集异常和设备的一些信息,并将收集内容以键值对的形式保存到Map中.
	 * 然后我们将键值对转换成String,写到本地文件中.
	 */
	@Override
	public void uncaughtException(Thread thread,Throwable ex){
		// Becomes true whenever ex is non-null, so the previous handler only ever sees a null
		// throwable.
		boolean handled=false;
		if(ex!=null){
			//收集设备参数信息
			try{
				PackageManager packageManager=context.getPackageManager();
				PackageInfo packageInfo=packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
				if(packageInfo!=null){
					String versionName=packageInfo.versionName==null?"null":packageInfo.versionName;
					String versionCode=packageInfo.versionCode+"";
					deviceInfo.put("versionName", versionName);
					deviceInfo.put("versionCode", versionCode);
				}
			}catch (PackageManager.NameNotFoundException e){
				Log.e("CrashHandler","an error occured when collect package info",e);
			}
			// Reads every static field of Build by reflection, such as MODEL, and stores it under
			// the field's name; get(null) works because the fields are static, and a null value
			// makes toString throw, which is logged and the field skipped.
			Field[] fields=Build.class.getDeclaredFields();
			for(Field field : fields){
				try{
					field.setAccessible(true);
					deviceInfo.put(field.getName(),field.get(null).toString());
				}catch (Exception e) {
					Log.e("CrashHandler","an error occured when collect crash info",e);
				}
			}
			// The report is written on this thread right after the other thread starts, before the
			// pause below.
			new CrashToastThread(this).start();
			writeCrashLog(ex);
			handled=true;
		}
		// With a null throwable and no previous handler, control also reaches the else branch, so
		// the process is still killed.
		if(!handled&&defaultHandler!=null){
			defaultHandler.uncaughtException(thread, ex);
		}else{
			try{
				// Leaves the thread started above three seconds to run before the process ends.
				Thread.sleep(3000);
			}catch (InterruptedException e){
				Log.e("CrashHandler","error : ",e);
			}
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		}
	}

	/**
	 * Echoes a written crash file to logcat line by line under the tag "error", reading it as
	 * UTF-8, and also starts a LogReader thread on a second reader over the same file. If the file
	 * is absent, it only shows a short toast.
	 */
	private void dumpLogFile(String path){
		if(new File(path).exists()){
			BufferedReader reader=null;
			FileInputStream fileInputStream=null;
			try{
				fileInputStream=new FileInputStream(path);
				reader=new BufferedReader(new InputStreamReader(fileInputStream, "UTF-8"));
				new Thread(new LogReader(this,new BufferedReader(new FileReader(path)))).start();
				String line=null;
				while((line=reader.readLine()) != null){
					Log.e("error", line);
				}
			}catch(FileNotFoundException e){
				e.printStackTrace();
			}catch(IOException e){
				e.printStackTrace();
			}finally{
				try{
					reader.close();
					fileInputStream.close();
				}catch (IOException e){
					e.printStackTrace();
				}
			}
		}else{
			Toast.makeText(context, "日志文件不存在！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 保存错误信息到文件中
	 *@param ex
	 *@return  返回文件名称
	 */
	private String writeCrashLog(Throwable ex){
		// Report layout: one "key=value" line per deviceInfo entry in HashMap order, then the
		// stack trace text.
		StringBuffer sb=new StringBuffer();
		for(Map.Entry<String,String> entry : deviceInfo.entrySet()){
			String key=entry.getKey();
			String value=entry.getValue();
			sb.append(key+"="+value+"\n");
		}
		StringWriter writer=new StringWriter();
		PrintWriter printWriter=new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		// Walks the cause chain and appends each cause's trace after the main one.
		for(Throwable cause=ex.getCause();cause!=null;cause=cause.getCause()){
			cause.printStackTrace(printWriter);
		}
		printWriter.close();
		String result=writer.toString();
		sb.append(result);
		String fileName=null;
		try{
			long timestamp=System.currentTimeMillis();
			String time=dateFormat.format(new Date());
			// Name pattern is "crash-yyyy-MM-dd HH-mm-ss <millis>.txt"; the millisecond count
			// keeps two crashes in the same second apart.
			fileName="crash-"+time+" "+timestamp+".txt";
			// Nothing is written when external storage is not mounted, yet the name is still
			// returned.
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				String path=Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"crash";
				File dir=new File(path);
				if(!dir.exists()){
					dir.mkdirs();
				}
				FileOutputStream fos=new FileOutputStream(path+File.separator+fileName);
				fos.write(sb.toString().getBytes());
				fos.close();
				dumpLogFile(path+File.separator+fileName);
			}
			return fileName;
		}catch(Exception e){
			Log.e("CrashHandler","an error occured while writing file...",e);
		}
		// Reached only when building the name or writing the file threw.
		return null;
	}

}
