/*
 * Keeps the app's local SQLite data: catalogue classes, ads, welcome pages and membership card
 * levels fetched from a server, plus the user's profile, social bindings, cart, collection,
 * product details and image paths. No schema is built here, because onCreate is empty; the tables
 * come from the database file that copyDatabaseFromAssets copies out of the app assets. Most
 * public methods open the database through the helper, do their work and close it before
 * returning, and the next getWritableDatabase or getReadableDatabase call opens it again. Server
 * sync follows one pattern: a private check method returns 0 (stored and current), 1 (stored but
 * different) or 2 (absent), and the matching save method then skips, updates or inserts,
 * downloading images to files or blobs as needed. User data passes through the static
 * AppUtils.userInfo object, which the load methods fill and the save methods persist.
 */
package com.brivovo.wanshida.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.brivovo.wanshida.custom.AppConfig;
import com.brivovo.wanshida.custom.AppUtils;
import com.brivovo.wanshida.custom.DebugLog;
import com.brivovo.wanshida.model.AdItem;
import com.brivovo.wanshida.model.CardDetail;
import com.brivovo.wanshida.model.CardInfo;
import com.brivovo.wanshida.model.CardItem;
import com.brivovo.wanshida.model.CartItem;
import com.brivovo.wanshida.model.CollectionItem;
import com.brivovo.wanshida.model.DishDetail;
import com.brivovo.wanshida.model.DishImage;
import com.brivovo.wanshida.model.FirstClass;
import com.brivovo.wanshida.model.ProductSpec;
import com.brivovo.wanshida.model.UserInfo;
import com.brivovo.wanshida.model.WelcomePage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatabaseHelper extends SQLiteOpenHelper {

	private final String tag = DatabaseHelper.class.getSimpleName();
	/**
	 * Static, so copyDatabaseFromAssets writes to the directory set by the most recent
	 * constructor, whichever instance calls it. The value ends with a separator so that dbName can
	 * be appended directly.
	 */
	private static String dbPath;
	/**
	 * Used as the file name SQLiteOpenHelper opens and as the target name in
	 * copyDatabaseFromAssets; the asset name is spelled out separately there.
	 */
	private static String dbName = "keshangtong.db";
	private final Context context;
	/**
	 * Both image directories end with a separator because paths are built by plain concatenation,
	 * such as welcomeDir + picname. The same string is stored in the tables and compared again by
	 * the check methods.
	 */
	private static final String welcomeDir = AppConfig.storageRoot
			+ File.separator + "welcome" + File.separator;
	private static final String membershipDir = AppConfig.storageRoot
			+ File.separator + "memebershipcard" + File.separator;
	/**
	 * Counts only getWritableDatabase calls, across all instances; getReadableDatabase calls are
	 * not counted. It only feeds the log line in the override.
	 */
	private static int openCount = 0;

	public DatabaseHelper(Context context) {
		// Version 1 is passed and onCreate and onUpgrade do nothing, so the helper never builds or
		// migrates tables itself.
		super(context, dbName, null, 1);
		this.context = context;
		// The copy target is the directory SQLiteOpenHelper opens dbName from, and
		// copyDatabaseFromAssets appends dbName to it.
		dbPath = context.getDatabasePath(dbName).getParent() + File.separator;
	}

	/**
	 * 转义为SQL字符串字面量，null 写作 'null'
	 */
	private static String sqlQuote(Object value) {
		// sqlEscapeString wraps the text in single quotes and doubles any embedded quote, so
		// O'Neil becomes 'O''Neil'. Callers splice the result straight into raw WHERE and VALUES
		// strings handed to DbUtil.
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * 判断文件名解析后是否位于指定目录之内
	 */
	private static boolean isInsideDir(String dir, String name) {
		// Returns false for a null name or a canonicalisation failure, and every caller treats
		// false as a reason to skip both the image file and the table row.
		if (name == null) {
			return false;
		}
		try {
			String base = new File(dir).getCanonicalPath();
			String target = new File(dir, name).getCanonicalPath();
			// The appended separator makes the test strict. With dir /x/welcome/, name a.png
			// resolves to /x/welcome/a.png and passes, while ../a.png resolves to /x/a.png and
			// fails. An empty name resolves to the directory itself, which lacks the trailing
			// separator and also fails.
			return target.startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Compares the stored ad with the server copy. It returns 0 when every field matches and an
	 * image blob is present, 1 when the row exists but differs, and 2 when there is no row or its
	 * adid is 0. Only the first row is inspected, because every branch breaks out of the loop.
	 */
	private synchronized int checkAdState(int adId, String title, String picUrl,
			String adUrl, int adType, String updateTime, long imgDate) {
		SQLiteDatabase db = this.getReadableDatabase();
		// adId is an int, so splicing it as a quoted literal needs no escaping.
		Cursor cursor = db.query("productads", null, "adid" + "='" + adId + "'",
				null, null, null, null, null);
		int state = 2;
		try {
			// On an empty cursor moveToFirst leaves the cursor after the last row, so the loop is
			// skipped and state stays 2, which sends saveAds to its insert branch.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				if (cursor.getInt(cursor.getColumnIndex("adid")) == 0) {
					state = 2;
					break;
				}
				if (cursor.getInt(cursor.getColumnIndex("adid")) != 0) {
					// title and adUrl are trimmed before comparison but picUrl is not. update_time
					// goes through TextUtils.equals, so a null on either side does not throw. A
					// null stored pic_url, title or ad_url, or a null title or adUrl argument,
					// throws inside the try; the catch leaves state at 2.
					if (cursor.getString(cursor.getColumnIndex("pic_url"))
							.equals(picUrl)
							&& cursor.getString(cursor.getColumnIndex("title"))
									.equals(title.trim())
							&& cursor.getString(cursor.getColumnIndex("ad_url"))
									.equals(adUrl.trim())
							&& cursor.getInt(cursor.getColumnIndex("ad_type")) == adType
							&& TextUtils.equals(cursor
									.getString(cursor
											.getColumnIndex("update_time")), updateTime)
							&& cursor
									.getLong(cursor.getColumnIndex("imgDate")) == imgDate
							&& cursor.getBlob(cursor.getColumnIndex("pic_bytes")) != null) {
						state = 0;
						break;
					} else {
						state = 1;
						break;
					}
				}
			}
			// The return inside the try still runs the finally block, so the cursor and the
			// database are closed on both the normal path and the exception path.
			return state;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return state;
	}

	/**
	 * 保存二级菜单信息
	 * 
	 * @param firstClassId
	 * @param secondClassId
	 * @param title
	 * @param updateTime
	 * @param orderBy
	 */
	public void saveSecondClass(int firstClassId, int secondClassId,
			String title, String updateTime, int orderBy) {
		// 0 writes nothing, 1 updates the row keyed by secondClassId and 2 inserts it. Each branch
		// opens and closes its own writable database after the check has closed its readable one.
		int result = checkSecondClassState(firstClassId, secondClassId, title);
		switch (result) {
		case 0:
			DebugLog.printMessage("二级菜单完整信息，不需要更新----------------");
			break;
		case 1:
			DebugLog.printMessage("二级菜单id存在, 更新内容~~~~~~~~~~~~~~~~~~~"
					+ firstClassId);
			SQLiteDatabase db = this.getWritableDatabase();
			try {
				ContentValues values = new ContentValues();
				values.put("firstclassid", firstClassId);
				values.put("title", title);
				values.put("orderBy", orderBy);
				// The update changes firstclassid, title and orderBy. update_time keeps its stored
				// value.
				db.update("productclasssecond", values,
						"secondclassid = ?",
						new String[] { String.valueOf(secondClassId) });
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (db != null) {
					db.close();
				}
			}
			break;
		case 2:
			DebugLog.printMessage("二级菜单id不存在，添加新的内容-------------------"
					+ firstClassId);
			db = this.getWritableDatabase();
			try {
				// pic_url and pic_bytes are inserted as SQL NULL. All values are bound as
				// parameters, so title and updateTime need no escaping.
				db.execSQL(
						"insert into productclasssecond(firstclassid,secondclassid,title,pic_url,pic_bytes,update_time,orderBy) values(?,?,?,?,?,?,?)",
						new Object[] { firstClassId, secondClassId, title,
								null, null, updateTime, orderBy });
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (db != null) {
					db.close();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 判断二级菜单是否已经存在
	 * 
	 * @param firstClassId
	 * @param secondClassId
	 * @param title
	 * @return 0 不需要更新，1 需要更新，2 不存在
	 */
	private int checkSecondClassState(int firstClassId, int secondClassId,
			String title) {
		// Returns 0 when the row with this secondclassid has the same parent and title, 1 when the
		// row exists but either differs, and 2 when there is no row or its id is 0.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db
				.query("productclasssecond", null, "secondclassid" + "='"
						+ secondClassId + "'", null, null, null, null);
		int state = 2;
		try {
			// An empty result skips the loop and keeps state at 2.
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {
				if (cursor.getInt(cursor.getColumnIndex("secondclassid")) == 0) {
					state = 2;
					break;
				}
				// The title argument is trimmed, but saveSecondClass stores it untrimmed. A title
				// such as ' Tea ' therefore never equals its stored copy, and every save of it
				// reports 1.
				if (cursor.getInt(cursor.getColumnIndex("secondclassid")) == secondClassId
						&& cursor.getInt(cursor.getColumnIndex("firstclassid")) == firstClassId
						&& cursor.getString(cursor.getColumnIndex("title"))
								.equals(title.trim())) {
					state = 0;
					break;
				} else if (cursor.getInt(cursor
						.getColumnIndex("secondclassid")) == secondClassId
						&& cursor.getInt(cursor.getColumnIndex("firstclassid")) != firstClassId
						|| !cursor.getString(cursor.getColumnIndex("title"))
								.equals(title.trim())) {

					state = 1;
					break;
				} else {
					state = 2;
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return state;
	}

	/**
	 * 保存一级菜单信息
	 * 
	 * @param firstClassId
	 * @param hasChild
	 * @param title
	 * @param picUrl
	 * @param updateTime
	 * @param imgDate
	 * @param orderBy
	 */
	public void saveFirstClass(int firstClassId, int hasChild, String title,
			String picUrl, String updateTime, long imgDate, int orderBy) {
		// Only imgDate, hasChild and title are checked, so a changed picUrl or orderBy alone
		// yields 0 and is not written.
		int result = checkFirstClassState(firstClassId, hasChild, title,
				imgDate);
		switch (result) {
		case 0:
			DebugLog.printMessage("一级菜单完整信息，不需要更新-----------");
			break;
		case 1:
			DebugLog.printMessage("一级菜单id存在 ,更新内容-------------"
					+ firstClassId);
			SQLiteDatabase db = this.getWritableDatabase();
			try {
				ContentValues values = new ContentValues();
				values.put("haschild", hasChild);
				values.put("title", title);
				values.put("pic_url", picUrl);
				values.put("imgDate", imgDate);
				values.put("orderBy", orderBy);
				// Only haschild, title, pic_url, imgDate and orderBy change. update_time, image
				// bytes and the local path keep their stored values.
				db.update("productclassfirst", values,
						"firstclassid = ?",
						new String[] { String.valueOf(firstClassId) });
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (db != null) {
					db.close();
				}
			}
			break;
		case 2:
			DebugLog.printMessage("一级菜单id不存在,添加新的内容------------------"
					+ firstClassId);
			db = this.getWritableDatabase();
			try {
				// secondclassid, pic_bytes and pic_sdcard_path are stored as empty strings, not
				// NULL, so getFirstClasses reads "" as the local path of a newly inserted class.
				db.execSQL(
						"insert into productclassfirst(firstclassid,secondclassid,haschild,title,pic_url,pic_bytes,pic_sdcard_path,update_time,imgDate,orderBy) values(?,?,?,?,?,?,?,?,?,?)",
						new Object[] { firstClassId, "", hasChild, title,
								picUrl, "", "", updateTime, imgDate, orderBy });
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (db != null) {
					db.close();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Returns 0 when the stored imgDate, haschild and title equal the arguments, 1 when a row with
	 * this id differs, and 2 when no row exists or its id is 0. Unlike the second-level check, the
	 * title is compared untrimmed.
	 */
	private int checkFirstClassState(int firstClassId, int hasChild,
			String title, long imgDate) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db
				.query("productclassfirst", null, "firstclassid" + "='"
						+ firstClassId + "'", null, null, null, null, null);
		int state = 2;
		try {
			// getCount runs the query, so the logged total is the number of rows with this
			// firstclassid, normally 0 or 1.
			DebugLog.logDebug(tag, "游标集总数为：" + cursor.getCount());
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				if (cursor.getInt(cursor.getColumnIndex("firstclassid")) == 0) {
					state = 2;
					break;
				}
				if (cursor.getInt(cursor.getColumnIndex("firstclassid")) != 0) {
					if (cursor.getLong(cursor.getColumnIndex("imgDate")) == imgDate
							&& cursor
									.getInt(cursor.getColumnIndex("haschild")) == hasChild
							&& cursor.getString(cursor.getColumnIndex("title"))
									.equals(title)) {
						if (cursor.getInt(cursor.getColumnIndex("haschild")) == hasChild
								&& cursor
										.getString(
												cursor.getColumnIndex("title"))
										.equals(title)
								&& cursor.getLong(cursor
										.getColumnIndex("imgDate")) == imgDate) {
							state = 0;
							break;
						} else {
							state = 2;
							break;
						}
					} else {
						state = 1;
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return state;
	}

	/**
	 * 保存会员卡等级信息
	 * 
	 * @param cardLevel
	 * @param title
	 * @param imgUrl
	 * @param imgDate
	 * @param content
	 */
	public void saveMembershipCard(int cardLevel, String title, String imgUrl,
			long imgDate, String content) {
		// 判断此id的数据是否已经存在
		int result = checkMembershipCardState(cardLevel, title, imgUrl,
				imgDate, content);
		
		switch (result) {
		case 0:
			DebugLog.printMessage("该会员卡已存在，不需要更新。。。。。。。。");
			break;
		case 1:
			DebugLog.printMessage("cardLevel存在 更新内容~~~~~~~~~~~~~~~~~~~" + cardLevel);

			// The title doubles as the image file name under membershipDir. An empty imgUrl skips
			// the download, but the row update below still runs.
			if (imgUrl != null && !"".equals(imgUrl)) {
				// A title that would resolve outside membershipDir leaves the whole switch, so
				// neither the file nor the row is touched.
				if (!isInsideDir(membershipDir, title)) {
					break;
				}
				try {
					DebugLog.printMessage("case 1:cardLevel存在 图片url不为空 更新内容~~~~~~~~~~~~~~~~~~~"
							+ cardLevel);

					// The old file is deleted before the download. If the download then throws,
					// the catch only logs it and the row is still updated; the missing file makes
					// the next check return 1 through fileExists.
					if (SdCardStorage
							.fileExists(membershipDir + title) == true) {
						SdCardStorage
								.deleteFile(membershipDir + title);
					}
					Bitmap bitmap = AppUtils
							.downloadBitmap(AppConfig.imageBaseUrl
									+ imgUrl);
					SdCardStorage.saveBitmap(membershipDir, bitmap, title);

				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			SQLiteDatabase db = this.getWritableDatabase();
			try {
				ContentValues values = new ContentValues();
				values.put("title", title);
				values.put("img_url", imgUrl);
				values.put("imgDate", imgDate);
				// The path is rebuilt from the untrimmed title, the same string
				// checkMembershipCardState compares against.
				values.put("pic_sdcard_path", membershipDir + title);
				values.put("imgDate", imgDate);
				values.put("content", content);
				
				db.update("membershipcard", values,
						"cardLevel = ?",
						new String[] { String.valueOf(cardLevel) });
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (db != null) {
					db.close();
				}
			}
			break;
		case 2:
			DebugLog.printMessage("cardLevel不存在，添加新的内容~~~~~~~~~~~~~~~~~~~"
					+ cardLevel);
			try {
				// Unlike case 1, a card without an image URL is never inserted.
				if (imgUrl != null && !"".equals(imgUrl)) {
					DebugLog.printMessage("case 2:cardLevel不存在，图片url不为空 添加新的内容~~~~~~~~~~~~~~~~~~~~"
							+ cardLevel);
					if (!isInsideDir(membershipDir, title)) {
						break;
					}

					Bitmap bitmap = AppUtils
							.downloadBitmap(AppConfig.imageBaseUrl
									+ imgUrl);
					SdCardStorage.saveBitmap(membershipDir, bitmap, title);
				} else {
					DebugLog.printMessage("case 2:cardLevel不存在，图片url为空 不添加新的内容~~~~~~~~~~~~~~~~~~~~"
							+ cardLevel);
					break;
				}

			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Reached after a successful save or after a download exception that was only logged,
			// so the inserted path may point to a file that was never written.
			db = this.getWritableDatabase();
			try {
				db.execSQL(
						"insert into membershipcard(cardLevel,title,img_url,pic_sdcard_path,imgDate,content) values(?,?,?,?,?,?)",
						new Object[] { cardLevel, title, imgUrl,
								membershipDir + title, imgDate, content });
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (db != null) {
					db.close();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Returns 0 only when img_url, the trimmed title, imgDate, content and the stored path all
	 * match and the image file exists, so a deleted file leads to a fresh download in case 1. A
	 * stored cardLevel of 0, or one that differs, gives 2; any other mismatch gives 1.
	 */
	private int checkMembershipCardState(int cardLevel, String title,
			String imgUrl, long imgDate, String content) {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query("membershipcard", null,
				"cardLevel" + "='" + cardLevel + "'", null, null, null,
				null, null);
		int state = 2;
		try {
			DebugLog.logDebug(tag, "cardLevel=" + cardLevel + " / 数量"
					+ cursor.getCount());
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				if (cursor.getInt(cursor.getColumnIndex("cardLevel")) == 0) {
					state = 2;
					break;
				}

				if (cursor.getInt(cursor.getColumnIndex("cardLevel")) != 0) {
					if (cursor.getInt(cursor.getColumnIndex("cardLevel")) == cardLevel) {
						// A null stored img_url or path, or a null title or content argument,
						// throws; the catch keeps state at 2, so saveMembershipCard takes its
						// insert branch.
						if (cursor.getString(cursor.getColumnIndex("img_url"))
								.equals(imgUrl)
								&& cursor
										.getString(cursor
												.getColumnIndex("title"))
										.equals(title.trim())
								&& cursor
										.getLong(cursor
												.getColumnIndex("imgDate")) == imgDate
								&& content.equals(cursor.getString(cursor
										.getColumnIndex("content")))
								&& cursor.getString(
										cursor.getColumnIndex("pic_sdcard_path"))
										.equals(membershipDir + title)
							
								&& SdCardStorage
										.fileExists(membershipDir + title) == true) {
							state = 0;
							break;
						} else {
							state = 1;
							break;
						}
					} else {
						state = 2;
						break;
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return state;
	}

	/**
	 * 判断欢迎页信息是否存在
	 * 
	 * @param welcomepageId
	 * @param picname
	 * @param pic_url
	 * @param imgDate
	 * @return 0 不需要更新，1 需要更新，2 不存在
	 */
	private int checkWelcomePageState(String welcomepageId,
			String picname, String pic_url, long imgDate) {
		// welcomepageId is bound as a parameter. The stored welcomeid then selects one of five
		// identical comparison blocks: 1 is the splash page and 2 to 5 are the carousel pages
		// named in the log lines.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query("welcomepage", null, "welcomeid = ?",
				new String[] { String.valueOf(welcomepageId) }, null, null, null);
		int state = 2;
		try {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				if (cursor.getInt(cursor.getColumnIndex("welcomeid")) == 0) {
					state = 2;
					break;
				}
				if (cursor.getInt(cursor.getColumnIndex("welcomeid")) == 1) {
					// Each block returns 0 only when imgDate, picname, pic_url and the stored
					// pics_sdcard_path match the arguments and welcomeDir + picname exists as a
					// file; any difference gives 1. A null stored value throws, and the catch
					// leaves 2.
					if (cursor.getLong(cursor.getColumnIndex("imgDate")) == imgDate
							&& cursor.getString(cursor.getColumnIndex("picname"))
									.equals(picname)
							&& cursor
									.getString(cursor.getColumnIndex("pic_url"))
									.equals(pic_url)
									&& cursor
											.getString(
													cursor.getColumnIndex("pics_sdcard_path"))
											.equals(welcomeDir + picname)
							&& SdCardStorage.fileExists(welcomeDir + picname) == true) {
						DebugLog.logDebug(tag, "开机界面数据已存在,不需要更新");
						state = 0;
						break;
					} else {
						DebugLog.logDebug(tag, "开机界面数据更新");
						state = 1;
						break;
					}
				}
				if (cursor.getInt(cursor.getColumnIndex("welcomeid")) == 2) {
					if (cursor.getString(cursor.getColumnIndex("picname"))
							.equals(picname)
							&& cursor.getLong(cursor.getColumnIndex("imgDate")) == imgDate
							&& cursor
									.getString(cursor.getColumnIndex("pic_url"))
									.equals(pic_url)
									&& cursor
											.getString(
													cursor.getColumnIndex("pics_sdcard_path"))
											.equals(welcomeDir + picname)
							&& SdCardStorage.fileExists(welcomeDir + picname) == true) {
						DebugLog.logDebug(tag, "轮播界面1数据已存在,不需要更新");
						state = 0;
						break;
					} else {
						DebugLog.logDebug(tag, "轮播界面1更新");
						state = 1;
						break;
					}
				}
				if (cursor.getInt(cursor.getColumnIndex("welcomeid")) == 3) {
					if (cursor.getString(cursor.getColumnIndex("picname"))
							.equals(picname)
							&& cursor.getLong(cursor.getColumnIndex("imgDate")) == imgDate
							&& cursor
									.getString(cursor.getColumnIndex("pic_url"))
									.equals(pic_url)
									&& cursor
											.getString(
													cursor.getColumnIndex("pics_sdcard_path"))
											.equals(welcomeDir + picname)
							&& SdCardStorage.fileExists(welcomeDir + picname) == true) {
						DebugLog.logDebug(tag, "轮播界面2数据已存在,不需要更新");
						state = 0;
						break;
					} else {
						DebugLog.logDebug(tag, "轮播界面2更新");
						state = 1;
						break;
					}
				}
				if (cursor.getInt(cursor.getColumnIndex("welcomeid")) == 4) {
					if (cursor.getString(cursor.getColumnIndex("picname"))
							.equals(picname)
							&& cursor.getLong(cursor.getColumnIndex("imgDate")) == imgDate
							&& cursor
									.getString(cursor.getColumnIndex("pic_url"))
									.equals(pic_url)
									&& cursor
											.getString(
													cursor.getColumnIndex("pics_sdcard_path"))
											.equals(welcomeDir + picname)
							&& SdCardStorage.fileExists(welcomeDir + picname) == true) {
						DebugLog.logDebug(tag, "轮播界面3数据已存在,不需要更新");
						state = 0;
						break;
					} else {
						DebugLog.logDebug(tag, "轮播界面3更新");
						state = 1;
						break;
					}
				}
				if (cursor.getInt(cursor.getColumnIndex("welcomeid")) == 5) {
					if (cursor.getString(cursor.getColumnIndex("picname"))
							.equals(picname)
							&& cursor.getLong(cursor.getColumnIndex("imgDate")) == imgDate
							&& cursor
									.getString(cursor.getColumnIndex("pic_url"))
									.equals(pic_url)
									&& cursor
											.getString(
													cursor.getColumnIndex("pics_sdcard_path"))
											.equals(welcomeDir + picname)
							&& SdCardStorage.fileExists(welcomeDir + picname) == true) {
						DebugLog.logDebug(tag, "轮播界面4数据已存在,不需要更新");
						state = 0;
						break;
					} else {
						DebugLog.logDebug(tag, "轮播界面4更新");
						state = 1;
						break;
					}
				}
				// 其他编号按不存在处理
				state = 2;
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return state;
	}

	public void saveWelcomePage(String welcomepageId, int isnew, String picname,
			long imgDate, String pic_url) {
		// isnew is not part of the check, so a change to isnew alone yields 0 and is not saved.
		int result = checkWelcomePageState(welcomepageId, picname,
				pic_url, imgDate);
		switch (result) {
		case 0:
			break;
		case 1:
			try {
				// With an empty pic_url the file step is skipped, and the update below writes only
				// isnew and imgDate.
				if (pic_url != null && !"".equals(pic_url)) {
					// This break leaves the whole switch, so a rejected picname updates neither
					// the file nor the row.
					if (!isInsideDir(welcomeDir, picname)) {
						break;
					}
					Bitmap bitmap = AppUtils
							.downloadBitmap(AppConfig.imageBaseUrl
									+ pic_url);
					// 图片下载失败时不更新数据库
					if (bitmap == null) {
						break;
					}
					// 如果存在就删除
					if (SdCardStorage.fileExists(welcomeDir
							+ picname) == true) {
						SdCardStorage.deleteFile(welcomeDir+ picname);
					}
					// 将Bitmap保存到本地
					SdCardStorage.saveBitmap(welcomeDir, bitmap, picname);
				}

			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Also reached when the download threw, because the catches above only log. picname is
			// not among the updated columns, so the row keeps its stored picname.
			SQLiteDatabase db = this.getWritableDatabase();
			try {
				ContentValues values = new ContentValues();
				values.put("isnew", isnew);
				values.put("imgDate", imgDate);
				if (pic_url != null && !"".equals(pic_url)) {
					values.put("pic_url", pic_url);
					values.put("pics_sdcard_path", welcomeDir + picname);
				}
				db.update("welcomepage", values, 
						"welcomeid = ?", 
						new String[] { String.valueOf(welcomepageId) });
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (db != null) {
					db.close();
				}
			}
			break;
		case 2:
			try {
				// 没有图片地址或图片下载失败时不添加
				if (pic_url == null || "".equals(pic_url)) {
					break;
				}
				if (!isInsideDir(welcomeDir, picname)) {
					break;
				}
				Bitmap bitmap = AppUtils
						.downloadBitmap(AppConfig.imageBaseUrl
								+ pic_url);
				if (bitmap == null) {
					break;
				}
				SdCardStorage.saveBitmap(welcomeDir, bitmap,
						picname);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Runs after a saved bitmap or after a logged exception. The inserted path is
			// welcomeDir + picname whether or not the file was written.
			db = this.getWritableDatabase();
			try {
				db.execSQL(
						"insert into welcomepage(welcomeid,isnew,picname,imgDate,pic_url,pics_sdcard_path) values(?,?,?,?,?,?)",
						new Object[] { welcomepageId, isnew, picname, imgDate,
								pic_url, welcomeDir + picname });
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (db != null) {
					db.close();
				}
			}
			break;
		default:
			break;
		}

	}

	/**
	 * where is raw SQL passed through to DbUtil.query, so callers must quote text values
	 * themselves, as saveUserExtraInfo does with sqlQuote. The method only checks whether any _id
	 * comes back, and it closes the database before returning.
	 */
	public boolean hasRow(String tableName, String where) {
		boolean result = false;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = DbUtil.query(db, tableName, "_id", where);
		try {
			if (cursor != null && cursor.getCount() > 0) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
		return result;
	}

	/**
	 * Deletes every collection row for this product; productId is an int, so it is spliced
	 * unquoted.
	 */
	public void removeCollection(int productId) {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			DbUtil.delete(db, "collection", "productid="+productId);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
	}

	/**
	 * Fills the QQ fields of the existing AppUtils.userInfo. In the empty-result branch the write
	 * to info has no catch, so that object must already be set. Columns are read by position 3 to
	 * 8, matching the VALUES order built in saveQqBinding: row id, userid, email, open id, access
	 * token, expiry, refresh token, scope and uid.
	 */
	public void loadQqBinding(String userId) {
		SQLiteDatabase db = this.getWritableDatabase();
		UserInfo info = AppUtils.userInfo;

		Cursor cursor = DbUtil.query(db, "bindqqweiboinfo", "*",  "userid=" + sqlQuote(userId));
		// A non-empty cursor is closed in the finally below, an empty one here.
		if (cursor.getCount() == 0) {
			DebugLog.logVerbose(tag, "用户没有绑定QQ微博");
			info.bindQq = false;
			cursor.close();
			db.close();
		} else {
			DebugLog.logVerbose(tag, "用户已绑定QQ微博，读取数据...");
			try {
				// With several rows for the user, the last row's values are the ones kept.
				while (cursor.moveToNext()) {
					info.bindQq = true;
					// Fields saved while null were stored by sqlQuote as the quoted text null, so
					// they read back as that four-letter string, not as Java null.
					info.qqOpenId = cursor.getString(3);
					info.qqAccessToken = cursor.getString(4);
					info.qqExpireTime = cursor.getString(5);
					info.qqRefreshToken = cursor.getString(6);
					info.qqScope = cursor.getString(7);
					info.qqUid = cursor.getString(8);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				if (db != null && db.isOpen()) {
					db.close();
				}
			}
		}
	}

	/**
	 * The two columns are selected by name, so index 0 is sinatoken and index 1 is sinaexprisein
	 * whatever the table layout. Read failures are ignored, and the fields keep whatever the loop
	 * had set.
	 */
	public void loadSinaBinding(String userId) {
		SQLiteDatabase db = this.getWritableDatabase();
		UserInfo info = AppUtils.userInfo;

		Cursor cursor = DbUtil.query(db, "bindsinaweiboinfo", "sinatoken,sinaexprisein",
				"userid=" + sqlQuote(userId));
		if (cursor.getCount() == 0) {
			DebugLog.logVerbose(tag, "用户没有绑定Sina微博");
			info.bindSina = false;
			cursor.close();
			db.close();
		} else {
			DebugLog.logVerbose(tag, "用户已绑定Sina微博，读取数据...");
			try {
				while (cursor.moveToNext()) {
					info.bindSina = true;
					info.sinaToken = cursor.getString(0);
					info.sinaExpireIn = cursor.getString(1);
				}
			} catch (Exception e) {
				// 读取失败时直接返回
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				if (db != null && db.isOpen()) {
					db.close();
				}
			}
		}
	}

	/**
	 * AppUtils.userInfo is replaced only when a row exists. With no row, the previous user
	 * object stays in place.
	 */
	public void loadUserInfo(String userId) {
		SQLiteDatabase db = this.getWritableDatabase();
		UserInfo info = null;

		Cursor cursor = DbUtil.query(db, "userinfo", "*",  "userid=" + sqlQuote(userId));
		try {
			// Columns 1 to 20 are read by position and index 0 is skipped, so this order must
			// follow the userinfo table definition that saveUserInfo fills by column name.
			while (cursor.moveToNext()) {
				info = new UserInfo();
				// The shared reference is published before its fields are filled, so an exception
				// partway through a row leaves a partly filled UserInfo in AppUtils.userInfo.
				AppUtils.userInfo = info;
				info.userId = cursor.getString(1);
				info.email = cursor.getString(2);
				info.password = cursor.getString(3);
				info.integral = cursor.getInt(4);
				info.phone = cursor.getString(5);
				info.bindWoo = cursor.getInt(6) == 1 ? true : false;
				info.wooUsername = cursor.getString(7);
				info.wooPassword = cursor.getString(8);
				info.wooIntegral = cursor.getInt(9);
				info.nickname = cursor.getString(10);
				info.sex = cursor.getString(11);
				info.birthday = cursor.getString(12);
				info.profession = cursor.getString(13);
				info.marriage = cursor.getString(14);
				info.education = cursor.getString(15);
				info.hobby = cursor.getString(16);
				info.city = cursor.getString(17);
				info.signature = cursor.getString(18);
				info.bindSina = cursor.getInt(19) == 1 ? true : false;
				info.bindQq = cursor.getInt(20) == 1 ? true : false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
	}

	/**
	 * Applies server change flags to a local product table. updateType 0 keeps the row, 1 deletes
	 * it, 3 deletes and re-adds it, and any other value deletes it. workFlag decides where a type
	 * 3 product is re-added: 1 to shopcart, 2 to collection, anything else nowhere. The re-add
	 * target does not depend on tableName.
	 */
	public void updateProducts(List products, String tableName, int workFlag) {
		SQLiteDatabase db = null;
		try {
			for (int i = 0; i < products.size(); i++) {
				// The database is fetched again on every iteration because addToCart and
				// addCollection close it when they finish.
				db = this.getWritableDatabase();
				DishDetail dish = (DishDetail) products.get(i);
				int productId = dish.productId;
				if (dish.updateType == 0) {
					DebugLog.logVerbose(tag, "商品没有变化,productid=" + productId);
				} else {
					if (dish.updateType == 1) {
						DebugLog.logVerbose(tag, "商品下架了,productid=" + productId);
						DbUtil.delete(db, tableName, "productid="+productId);
					} else {
						DbUtil.delete(db, tableName, "productid="+productId);
						if (dish.updateType == 3) {
							DebugLog.logVerbose(tag, "商品更新了,productid=" + productId);
							if (workFlag == 1) {
								addToCart(dish);
							}
							if (workFlag == 2) {
								addCollection(dish);
							}
						} else {
							DebugLog.logVerbose(tag, "商品删除了,productid=" + productId);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
	}

	/**
	 * Replaces any cart row for the product with a new row whose count is 1, hasscan is "0" and
	 * isonline is 1. Adding a product that sits in the cart with count 4 therefore resets it to 1.
	 */
	public void addToCart(DishDetail dish) {
		int productId = dish.productId;
		SQLiteDatabase db = this.getWritableDatabase();

		try {
			DbUtil.delete(db, "shopcart", "productid="+productId);
					
			ContentValues values = new ContentValues();
			values.put("productid", dish.productId);
			values.put("title", dish.productName);
			values.put("price", dish.price);
			values.put("count", 1);
			values.put("content", dish.content);
			values.put("hasscan", "0");
			values.put("update_time", dish.updateTime);
			values.put("isonline", 1);
			db.insert("shopcart", null, values);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
	}
	public void removeFromCart(int productId) {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			DbUtil.delete(db, "shopcart", "productid=" + productId);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
	}

	/**
	 * Caps the collection at ten rows: when exactly ten exist, the row the cursor returns first is
	 * deleted before the insert. An existing row for the same product is not removed here, so
	 * updateProducts deletes by product id before calling this.
	 */
	public void addCollection(DishDetail dish) {
		DebugLog.logVerbose(tag, "添加收藏...");
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = DbUtil.query(db, "collection", "_id", null);
		DebugLog.logVerbose(tag, "我的收藏原有商品总数：" + cursor.getCount());
		if (cursor.getCount() == 10) {
			cursor.moveToNext();
			int id = cursor.getInt(0);
			DbUtil.delete(db, "collection", "_id="+id);
			DebugLog.logVerbose(tag, "我的收藏，删除最早的一个商品，_id=" + id);
		}

		try {
			ContentValues values = new ContentValues();
			values.put("productid", dish.productId);
			values.put("title", dish.productName);
			values.put("price", dish.price);
			values.put("content", dish.content);
			values.put("update_time", dish.updateTime);
			values.put("isonline", 1);
			values.put("showprice", dish.showPrice == true ? 1 : 0);
			db.insert("collection", null, values);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
	}

	/**
	 * Delete-then-insert keeps a single productdetail row per product id. loadProductDetail later
	 * reads that row by column position.
	 */
	public void saveProductDetail(DishDetail dish) {
		int productId = dish.productId;
		SQLiteDatabase db = this.getWritableDatabase();

		try {
			DbUtil.delete(db, "productdetail", "productid="+productId);

			ContentValues values = new ContentValues();
			values.put("productid", dish.productId);
			values.put("name", dish.productName);
			values.put("current_price", dish.price);
			values.put("org_price", dish.orgPrice);
			values.put("content", dish.content);
			values.put("update_time", dish.updateTime);
			values.put("showprice", dish.showPrice ? 1 : 0);
			db.insert("productdetail", null, values);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
	}

	/**
	 * Rebuilds the QQ binding row for AppUtils.userInfo: the user's old row is deleted, then a
	 * positional VALUES list is inserted. The leading null fills the first column, and the other
	 * eight values must stay in the column order that loadQqBinding reads by index.
	 */
	public void saveQqBinding() {
		SQLiteDatabase db = this.getWritableDatabase();
		UserInfo info = AppUtils.userInfo;

		try {
			DbUtil.delete(db, "bindqqweiboinfo", "userid=" + sqlQuote(info.userId));
			String sql = "null" + "," + sqlQuote(info.userId) + "," + sqlQuote(info.email)
					+ "," + sqlQuote(info.qqOpenId) + "," + sqlQuote(info.qqAccessToken)
					+ "," + sqlQuote(info.qqExpireTime) + ","
					+ sqlQuote(info.qqRefreshToken) + "," + sqlQuote(info.qqScope) + ","
					+ sqlQuote(info.qqUid);
			DebugLog.logVerbose(tag, "store qq,userid:" + info.userId);
			DbUtil.insert(db, "bindqqweiboinfo", sql);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
	}

	/**
	 * Same delete-then-insert pattern as saveQqBinding, with four values after the leading null:
	 * userid, email, token and expiry.
	 */
	public void saveSinaBinding() {
		SQLiteDatabase db = this.getWritableDatabase();
		UserInfo info = AppUtils.userInfo;

		try {
			DbUtil.delete(db, "bindsinaweiboinfo", "userid=" + sqlQuote(info.userId));
			String sql = "null"
					+ ","
					+ sqlQuote(info.userId)
					+ ","
					+ sqlQuote(info.email)
					+ ","
					+ sqlQuote(info.sinaToken)
					+ ","
					+ sqlQuote(info.sinaExpireIn);
			DebugLog.logVerbose(tag, "store sina,userid:" + info.userId);
			DbUtil.insert(db, "bindsinaweiboinfo", sql);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
	}

	/**
	 * Delete-then-insert leaves one userinfo row for this user id. Booleans are stored as 1 or 0,
	 * the encoding loadUserInfo decodes with == 1.
	 */
	public void saveUserInfo() {
		SQLiteDatabase db = this.getWritableDatabase();
		UserInfo info = AppUtils.userInfo;

		try {
			DbUtil.delete(db, "userinfo", "userid=" + sqlQuote(info.userId));
			
			ContentValues values = new ContentValues();
			values.put("userid", info.userId);
			values.put("useremail", info.email);
			values.put("userpassword", info.password);
			values.put("integral", info.integral);
			values.put("phonenumber", info.phone);
			values.put("bindwoo", info.bindWoo == true ? 1 : 0);
			values.put("woousername", info.wooUsername);
			values.put("woopassword", info.wooPassword);
			values.put("woointegral", info.wooIntegral);
			values.put("nickname", info.nickname);
			values.put("sex", info.sex);
			values.put("birthday", info.birthday);
			values.put("profession", info.profession);
			values.put("marriage", info.marriage);
			values.put("education", info.education);
			values.put("hobby", info.hobby);
			values.put("city", info.city);
			values.put("signature", info.signature);
			values.put("bindsinaweibo", info.bindSina == true ? 1 : 0);
			values.put("bindqqweibo", info.bindQq == true ? 1 : 0);
			db.insert("userinfo", null, values);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
	}

	/**
	 * Each ad is checked and written separately, and every step opens and closes the database.
	 * Image bytes are downloaded from AppConfig.imageBaseUrl + picUrl and stored in the pic_bytes
	 * blob, not as a file.
	 */
	public void saveAds(ArrayList<AdItem> ads) {
		int len = ads.size();
		for (int i = 0; i < len; i++) {
			int adid = ads.get(i).id;
			String title = ads.get(i).title;
			String picUrl = ads.get(i).picUrl;
			String adUrl = ads.get(i).linkInfo;
			int adType = ads.get(i).type;
			String updateTime = ads.get(i).updateTime;
			long imgDate = ads.get(i).imgDate;

			int result = checkAdState(adid, title, picUrl, adUrl, adType,
					updateTime, imgDate);

			switch (result) {
			case 0:
				DebugLog.printMessage("广告信息已存在，不需要更新。。。。。。。。");
				break;
			case 1:
				DebugLog.printMessage("adid存在 更新内容~~~~~~~~~~~~~~~~~~~"
						+ adid);
				SQLiteDatabase db = this.getWritableDatabase();
				try {
					ContentValues values = new ContentValues();
					values.put("title", title);
					values.put("pic_url", picUrl);
					values.put("ad_url", adUrl);
					// The download runs while the writable database is open, and its result goes
					// straight into the update.
					values.put("pic_bytes", AppUtils.downloadImageBytes(
									AppConfig.imageBaseUrl + picUrl));
					values.put("ad_type", adType);
					values.put("update_time", updateTime);
					values.put("imgDate", imgDate);
					db.update("productads", values,
							"adid = ?",
							new String[] { String.valueOf(adid) });
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (db != null) {
						db.close();
					}
				}
				break;
			case 2:
				DebugLog.printMessage("adid不存在，添加新的内容~~~~~~~~~~~~~~~~~~~~"
						+ adid);
				db = this.getWritableDatabase();
				try {
					db.execSQL(
							"insert into productads(adid,title,pic_url,ad_url,pic_bytes,ad_type,update_time,imgDate) values(?,?,?,?,?,?,?,?)",
							new Object[] {
									adid,
									title,
									 picUrl,
									 adUrl,
									 AppUtils
											.downloadImageBytes(AppConfig.imageBaseUrl
													+ picUrl),
									 adType,
									 updateTime, imgDate });
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (db != null) {
						db.close();
					}
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Reconciles local cart rows with the server list. Products on both sides take the online
	 * count, local products missing online are deleted, and online products not stored locally are
	 * not added. Example: local {5:2, 7:1} with online {5:3} sets product 5 to count 3 and deletes
	 * product 7.
	 */
	public void syncShopCart(List<CartItem> onlineItems) {
		SQLiteDatabase db = this.getWritableDatabase();
		List<Integer> removeItems = new ArrayList<Integer>();
		String cols = "productid,count";
		Cursor cursor = DbUtil.query(db, "shopcart", cols, null);
		try {
			while (cursor.moveToNext()) {
				int productId = cursor.getInt(0);
				int count = cursor.getInt(1);

				boolean localNotExist = true;
				// A linear scan for each local row; the first online entry with the same product
				// id decides the outcome.
				for (int i = 0; i < onlineItems.size(); i++) {
					if (onlineItems.get(i).getProductId() != productId){
						continue;
					}
					localNotExist = false;
					if (onlineItems.get(i).getCount() != count) {
						DebugLog
								.logVerbose(tag, "productId=" + productId + "," + "数量发生了变化，新的数量为:"
										+ onlineItems.get(i).getCount());
						DbUtil.update("shopcart", db, "count="+onlineItems.get(i).getCount(), 
								"productid="+productId);
					} else {
						DebugLog.logVerbose(tag, "productId=" + productId + ",数据没有变化");
					}
					break;
				}
				if (localNotExist) {
					DebugLog.logVerbose(tag, "productId=" + productId + ",已经从购物车删除");
					removeItems.add(productId);
				}
			}
			// Deletions wait until the cursor loop has ended, so no rows are removed from the
			// table while the open cursor is reading it.
			for (int i = 0; i < removeItems.size(); i++) {
				DbUtil.delete(db, "shopcart", "productid="+removeItems.get(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
	}

	/**
	 * set is a raw SQL SET clause passed unchanged to DbUtil.update, so callers must write column
	 * names and quote any text values themselves.
	 */
	public void saveUserExtraInfo(String userId, int integral, String set) {
		DebugLog.logVerbose(tag, "更新用户扩展表,userid:" + userId);

		SQLiteDatabase db = null;
		try {
			String where = "userid=" + sqlQuote(userId);
			// hasRow opens and closes its own database, so the writable handle is only taken after
			// it returns.
			if (hasRow("userextrainfo", where)) {
				DebugLog.logVerbose(tag, "userExtraInfo已存在，更新数据,set:" + set);
				db = this.getWritableDatabase();
				DbUtil.update("userextrainfo", db, set, where);
			} else {
				DebugLog.logVerbose(tag, "userExtraInfo不存在，添加一条新数据");
				db = this.getWritableDatabase();
				// The positional defaults are: row id, userid, 'no', 0, 0, integral, 0, 0, 0, 0.
				// The column order must match the table definition exactly.
				DbUtil.insert(db, "userextrainfo", "null" + "," + sqlQuote(userId)
						+ ",'" + "no" + "'" + "," + 0 + "," + 0 + ","
						+ integral + "," + 0 + "," + 0 + "," + 0 + ","
						+ 0);
				// The new row then takes the given values, as an existing row would.
				DbUtil.update("userextrainfo", db, set, where);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
	}

	/**
	 * Returns a new DishDetail even when no row exists, with every field, productId included, left
	 * at its default. Columns 2 to 7 are read by position in the productdetail table's column
	 * order.
	 */
	public DishDetail loadProductDetail(int productId) {
		DishDetail dish = new DishDetail();
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = DbUtil.query(db, "productdetail", "*", "productid='" + productId + "'");
		try {
			while (cursor.moveToNext()) {
				dish.productId = productId;
				dish.productName = cursor.getString(2);
				dish.price = cursor.getString(3);
				dish.orgPrice = cursor.getString(4);
				dish.content = cursor.getString(5);
				dish.updateTime = cursor.getString(6);
				dish.showPrice = cursor.getInt(7) == 1 ? true : false;
				// Image paths come from the idtopaths table through a separate query for each row
				// found.
				dish.picSdPaths = getImagePaths(productId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
		return dish;
	}

	/**
	 * Returns the stored local paths for a product in cursor order, or an empty list.
	 * getCollections and getCartItems take element 0 as the product's picture.
	 */
	private List getImagePaths(int productId) {
		List paths = new ArrayList();
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = DbUtil.query(db, "idtopaths", "sdcardpath", "productid="+productId);
		try {
			while (cursor.moveToNext()) {
				paths.add(cursor.getString(0));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
		return paths;
	}

	/**
	 * Reads columns 3 to 9 by position. For a row created by saveUserExtraInfo with integral 120
	 * and a set clause that leaves these columns alone, this gives notCompleteOrder 0,
	 * exchangeGift 0, currentIntegral 120, totalIntegral 0, cardLevel 0 and both card numbers as
	 * the text 0. Index 2, inserted as 'no', is not read.
	 */
	public CardDetail loadUserExtraInfo(String userId) {
		CardDetail cardDetail = new CardDetail();

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = DbUtil.query(db, "userextrainfo", "*", "userid=" + sqlQuote(userId));
		try {
			while (cursor.moveToNext()) {
				cardDetail.notCompleteOrder = cursor.getInt(3);
				cardDetail.exchangeGift = cursor.getInt(4);
				cardDetail.currentIntegral = cursor.getInt(5);
				cardDetail.totalIntegral = cursor.getInt(6);
				cardDetail.cardLevel = cursor.getInt(7);
				cardDetail.cardNumber = cursor.getString(8);
				cardDetail.oldCardNumber = cursor.getString(9);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
		return cardDetail;
	}

	/**
	 * Returns before opening the database when both lists are empty. Removals run before inserts,
	 * so an image that is re-downloaded with an unchanged updatetime loses its old row and keeps
	 * the new one.
	 */
	public void syncProductImages(int productId, List removeImages, List downloadedImages) {
		if (removeImages.size() <= 0 && downloadedImages.size() <= 0) {
			DebugLog.logVerbose(tag, "商品详情，图片没有变化，无需打开数据库");
			return;
		}
		SQLiteDatabase db = this.getWritableDatabase();

		try {
			for (int i = 0; i < removeImages.size(); i++) {
				DbUtil.delete(db, "idtopaths",
						"productid=" + productId + " and updatetime="
								+ ((DishImage) removeImages.get(i)).updateTime);
			}
			for (int i = 0; i < downloadedImages.size(); i++) {
				// The values are positional: a null first column, the product id, the quoted local
				// path, the quoted full URL, and the unquoted numeric updatetime. Because
				// AppConfig.imageBaseUrl is prepended here, getImageEntries returns full URLs, not
				// the relative ones passed in.
				DbUtil.insert(db, "idtopaths",
						"null" + "," + productId + ","
								+ sqlQuote(((DishImage) downloadedImages.get(i)).sdcardPath)
								+ "," + sqlQuote(AppConfig.imageBaseUrl
								+ ((DishImage) downloadedImages.get(i)).url)
								+ ","
								+ ((DishImage) downloadedImages.get(i)).updateTime
								);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
	}

	/**
	 * Returns one DishImage for each stored row, holding the path, URL and updatetime that
	 * syncProductImages writes; the list is empty when the product has none.
	 */
	public List getImageEntries(int productId) {
		List paths = new ArrayList();
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = DbUtil.query(db, "idtopaths", "sdcardpath,picurl,updatetime", "productid="+productId);
		try {
			while (cursor.moveToNext()) {
				DishImage image = new DishImage();
				image.sdcardPath = cursor.getString(0);
				image.url = cursor.getString(1);
				image.updateTime = cursor.getLong(2);
				paths.add(image);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
		return paths;
	}

	/**
	 * Writes the binding only to the current user's database row; the in-memory AppUtils.userInfo
	 * fields are not changed here.
	 */
	public void bindWoo(String username, String password) {
		SQLiteDatabase db = this.getWritableDatabase();
		UserInfo info = AppUtils.userInfo;

		ContentValues values = new ContentValues();
		values.put("bindwoo", 1);
		values.put("woousername", username);
		values.put("woopassword", password);
		try {
			db.update("userinfo", values, "userid=" + sqlQuote(info.userId), null);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
	}

	/**
	 * Overwrites the database file with the bundled asset copy, creating the directory first.
	 * onCreate builds no tables, so this file provides the schema and the initial rows. Any
	 * IOException becomes an Error, which the catch (Exception) blocks elsewhere do not catch.
	 */
	public void copyDatabaseFromAssets() {
		try {
			InputStream assestDatabase = context.getAssets().open(
					"keshangtong.db");
			File file = new File(dbPath);
			if (!file.exists()) {
				file.mkdirs();
			}
			String path = dbPath + dbName;
			OutputStream localDatabase = new FileOutputStream(path);

			byte[] buffer = new byte[1024];
			int len;
			// read returns -1 at the end of the stream, which ends the loop; each chunk of up to
			// 1024 bytes is written as soon as it is read.
			while ((len = assestDatabase.read(buffer)) > 0) {
				localDatabase.write(buffer, 0, len);
			}
			localDatabase.flush();
			localDatabase.close();
			assestDatabase.close();
		} catch (IOException e) {
			e.printStackTrace();
			throw new Error("Error copying database");
		}
	}

	/**
	 * Builds the second-level ProductSpec list for one first-level class in cursor order. It ends
	 * with close(), which closes the helper's open database, not a local handle.
	 */
	private ArrayList getSecondClasses(int firstClassId) {
		SQLiteDatabase db = this.getReadableDatabase();
		String[] args = { String.valueOf(firstClassId) };
		ArrayList list = new ArrayList();
		Cursor cursor = db.query("productclasssecond", null,
				"firstclassid = ?", args, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			ProductSpec item = new ProductSpec();
			item.firstClassId = firstClassId;
			item.id = cursor.getInt(cursor.getColumnIndex("secondclassid"));
			item.title = cursor.getString(cursor.getColumnIndex("title"));
			item.updateTime = cursor.getString(cursor.getColumnIndex("update_time"));
			list.add(item);
			cursor.moveToNext();
		}
		cursor.close();
		close();
		return list;
	}

	/**
	 * Fills the CardInfo only when exactly one row has this level. With no row, or with several,
	 * the object comes back with default fields.
	 */
	public CardInfo loadMembershipCard(String cardLevel) {
		CardInfo card = new CardInfo();
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.query("membershipcard", null, "cardLevel = ?",
				new String[] { String.valueOf(cardLevel) }, null, null, null, null);
		cursor.moveToFirst();
		if (cursor.getCount() == 1) {
			card.cardLevel = cursor.getInt(cursor.getColumnIndex("cardLevel"));
			card.levelName = cursor.getString(cursor.getColumnIndex("title"));
			card.cardPrivilege = cursor.getString(cursor.getColumnIndex("content"));
			card.picSdcardPath = cursor.getString(cursor.getColumnIndex("pic_sdcard_path"));
		}
		if (cursor != null) {
			cursor.close();
		}
		if (db != null) {
			db.close();
		}
		return card;
	}

	/**
	 * Reads collection columns 1 to 7 by position and takes each product's first stored image
	 * path. A product without an idtopaths row makes get(0) throw; the catch then ends the loop,
	 * and the items gathered so far are returned.
	 */
	public List getCollections() {
		List list = new ArrayList();
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = DbUtil.query(db, "collection", "*", null);
		try {
			while (cursor.moveToNext()) {
				CollectionItem item = new CollectionItem();
				int productId = item.productId = cursor.getInt(1);
				item.title = cursor.getString(2);
				item.price = cursor.getString(3);
				item.content = cursor.getString(4);
				item.updateTime = cursor.getString(5);
				item.isOnline = cursor.getInt(6) == 1;
				item.showPrice = cursor.getInt(7) == 1;
				item.picSdcardPath = (String) getImagePaths(productId).get(0);
				list.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
		return list;
	}

	/**
	 * Each map holds the product id as a string and its update_time, the pair used for comparison
	 * with server data.
	 */
	public List getCollectionUpdateTimes() {
		List list = new ArrayList();
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = DbUtil.query(db, "collection", "productid,update_time", null);
		try {
			while (cursor.moveToNext()) {
				Map map = new HashMap();
				map.put("productid", String.valueOf(cursor.getInt(0)));
				map.put("update_time", cursor.getString(1));
				list.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
		return list;
	}

	/**
	 * Reads shopcart columns 1 to 8 by position. As in getCollections, a product without any image
	 * path ends the loop early through the exception from get(0).
	 */
	public List getCartItems() {
		List list = new ArrayList();
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = DbUtil.query(db, "shopcart", "*", null);
		try {
			while (cursor.moveToNext()) {
				CartItem item = new CartItem();
				int productId = cursor.getInt(1);
				item.setProductId(productId);
				item.setTitle(cursor.getString(2));
				item.setPrice(cursor.getString(3));
				item.setCount(cursor.getInt(4));
				item.setContent(cursor.getString(5));
				item.setHasScan(cursor.getString(6));
				item.setUpdateTime(cursor.getString(7));
				item.setOnline(cursor.getInt(8) == 1);
				item.setPicSdcardPath((String) getImagePaths(productId).get(0));
				list.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
		return list;
	}

	/**
	 * Every getWritableDatabase call in the class goes through this override. The log shows the
	 * count before it is incremented, so the first call logs 0.
	 */
	@Override
	public SQLiteDatabase getWritableDatabase() {
		DebugLog.logVerbose(tag, "db is open,count:" + openCount++);
		return super.getWritableDatabase();
	}

	/**
	 * Same shape as getCollectionUpdateTimes, but for the shopcart table.
	 */
	public List getCartUpdateTimes() {
		List list = new ArrayList();
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = DbUtil.query(db, "shopcart", "productid,update_time", null);
		try {
			while (cursor.moveToNext()) {
				Map map = new HashMap();
				map.put("productid", String.valueOf(cursor.getInt(0)));
				map.put("update_time", cursor.getString(1));
				list.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
		return list;
	}

	/**
	 * 是否有轮播页（welcomeid 大于 1）
	 */
	public boolean hasCarouselPages() {
		// True when any row with welcomeid greater than 1 has a non-zero id. The loop visits every
		// row instead of stopping at the first match.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query("welcomepage", null, "welcomeid > ?",
				new String[] { "1" }, null, null, null);
		boolean result = false;
		try {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				if (cursor.getInt(cursor.getColumnIndex("welcomeid")) != 0) {
					result = true;
				}
				cursor.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return result;
	}

	/**
	 * 取除开机界面（welcomeid 为 1）以外的欢迎页
	 */
	public ArrayList getCarouselPages() {
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList list = new ArrayList();
		Cursor cursor = db.query("welcomepage", null, null, null, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			if (!cursor.getString(cursor.getColumnIndex("welcomeid")).equals("1")) {
				WelcomePage page = new WelcomePage();
				page.id = cursor.getString(cursor.getColumnIndex("welcomeid"));
				page.isNew = cursor.getInt(cursor.getColumnIndex("isnew"));
				page.picName = cursor.getString(cursor.getColumnIndex("picname"));
				page.imgDate = cursor.getLong(cursor.getColumnIndex("imgDate"));
				page.imageUrl = cursor.getString(cursor.getColumnIndex("pic_url"));
				page.picSdcardPath = cursor.getString(cursor.getColumnIndex("pics_sdcard_path"));
				list.add(page);
			}
			cursor.moveToNext();
		}
		cursor.close();
		close();
		return list;
	}

	/**
	 * 取开机界面图片的本地路径
	 */
	public String getSplashImagePath() {
		// Returns the last non-null pics_sdcard_path among rows with welcomeid 1, or null when
		// there is none.
		String[] args = { "1" };
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query("welcomepage", null, "welcomeid = ?", args,
				null, null, null);
		String path = null;
		try {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				if (cursor.getString(cursor.getColumnIndex("pics_sdcard_path")) != null) {
					path = cursor.getString(cursor.getColumnIndex("pics_sdcard_path"));
				}
				cursor.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return path;
	}

	/**
	 * True if any stored first-level class has a non-zero id.
	 */
	public boolean hasFirstClasses() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query("productclassfirst", null, null, null, null,
				null, null, null);
		boolean result = false;
		try {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				if (cursor.getInt(cursor.getColumnIndex("firstclassid")) != 0) {
					result = true;
				}
				cursor.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return result;
	}

	/**
	 * Lists first-level classes by orderBy, highest first, and attaches each class's second-level
	 * list through getSecondClasses.
	 */
	public ArrayList getFirstClasses() {
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList list = new ArrayList();
		Cursor cursor = db.query("productclassfirst", null, null, null, null,
				null, "orderBy DESC");
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			FirstClass item = new FirstClass();
			item.id = cursor.getInt(cursor.getColumnIndex("firstclassid"));
			item.state = cursor.getInt(cursor.getColumnIndex("haschild"));
			item.url = cursor.getString(cursor.getColumnIndex("pic_url"));
			item.name = cursor.getString(cursor.getColumnIndex("title"));
			item.picSdcardPath = cursor.getString(cursor.getColumnIndex("pic_sdcard_path"));
			item.updateTime = cursor.getString(cursor.getColumnIndex("update_time"));
			item.items = getSecondClasses(item.id);
			list.add(item);
			cursor.moveToNext();
		}
		cursor.close();
		close();
		return list;
	}

	/**
	 * Empties both class tables, so the next saveFirstClass and saveSecondClass calls find no rows
	 * and insert everything again.
	 */
	public void clearClasses() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DELETE FROM productclassfirst;");
		db.execSQL("DELETE FROM productclasssecond;");
		db.close();
	}

	/**
	 * True if any stored ad has a non-zero adid.
	 */
	public boolean hasAds() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query("productads", null, null, null, null, null, null);
		boolean result = false;
		try {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				if (cursor.getInt(cursor.getColumnIndex("adid")) != 0) {
					result = true;
				}
				cursor.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return result;
	}

	/**
	 * SQLiteOpenHelper calls this only when it creates a new file. Nothing is created here, so
	 * every table has to come from the file written by copyDatabaseFromAssets.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	/**
	 * The version is fixed at 1 in the constructor, so no migration step runs.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Returns every stored ad, including its image blob, in query order.
	 */
	public ArrayList getAds() {
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList list = new ArrayList();
		Cursor cursor = db.query("productads", null, null, null, null, null,
				null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			AdItem ad = new AdItem();
			ad.id = cursor.getInt(cursor.getColumnIndex("adid"));
			ad.title = cursor.getString(cursor.getColumnIndex("title"));
			ad.picUrl = cursor.getString(cursor.getColumnIndex("pic_url"));
			ad.linkInfo = cursor.getString(cursor.getColumnIndex("ad_url"));
			ad.picBytes = cursor.getBlob(cursor.getColumnIndex("pic_bytes"));
			ad.type = cursor.getInt(cursor.getColumnIndex("ad_type"));
			ad.updateTime = cursor.getString(cursor.getColumnIndex("update_time"));
			ad.imgDate = cursor.getLong(cursor.getColumnIndex("imgDate"));
			list.add(ad);
			cursor.moveToNext();
		}
		cursor.close();
		close();
		return list;
	}

	/**
	 * True when the membershipcard table holds at least one row.
	 */
	public boolean hasMembershipCards() {
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.query("membershipcard", null, null, null, null, null, null);
		boolean result = cursor.getCount() > 0;
		if (cursor != null) {
			cursor.close();
		}
		if (db != null) {
			db.close();
		}
		return result;
	}

	/**
	 * cardLevel is converted to a string for CardItem, the same form loadMembershipCard accepts as
	 * its argument.
	 */
	public ArrayList getMembershipCards() {
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList list = new ArrayList();
		Cursor cursor = db.query("membershipcard", null, null, null, null,
				null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			CardItem card = new CardItem();
			card.cardLevel = String.valueOf(cursor.getInt(cursor.getColumnIndex("cardLevel")));
			card.title = cursor.getString(cursor.getColumnIndex("title"));
			card.imgUrl = cursor.getString(cursor.getColumnIndex("img_url"));
			card.imgDate = cursor.getLong(cursor.getColumnIndex("imgDate"));
			card.picSdcardPath = cursor.getString(cursor.getColumnIndex("pic_sdcard_path"));
			card.content = cursor.getString(cursor.getColumnIndex("content"));
			list.add(card);
			cursor.moveToNext();
		}
		cursor.close();
		close();
		return list;
	}

}
