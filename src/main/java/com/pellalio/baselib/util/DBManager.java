/*
 * Keeps CacheBean download records in one SQLite table inside a database file whose folder is
 * chosen once, on the first getInstance call, depending on whether external storage is mounted. No
 * connection is held between calls: each public method opens the file by path with
 * openOrCreateDatabase, does its work and closes it. DB_PATH must therefore be set by getInstance
 * before any other method runs. writeData creates the table when needed and inserts rows. The read
 * methods rebuild a CacheBean from each row, and getAllCaches and getCachesAllready pass their
 * lists through clearInvalidCache, which deletes status -1 rows whose media file is not found in
 * the save folder.
 */
package com.pellalio.baselib.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.pellalio.baselib.base.BaseApp;
import com.pellalio.baselib.bean.CacheBean;
import com.pellalio.baselib.common.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * ClassName: DBManager <br/>
 * Function: 缓存数据库管理类
 */
public class DBManager {

    private static final String DB_NAME = "srxh_caches.db"; //数据库名称
    /**
     * Assigned only inside getInstance and always ends with a separator, so DB_PATH + DB_NAME is
     * the full file path; it stays null until getInstance has run once.
     */
    private static String DB_PATH;
    private static final String TABLE_NAME = "srxh_caches"; //表名
    /**
     * Created lazily in getInstance and then reused for every later call.
     */
    private static DBManager instance = null;

    /**
     * Private, so the only instance comes from getInstance, which also resolves DB_PATH.
     */
    private DBManager() {

    }

    /**
     * The instance is created and the database folder resolved only on the first call. Later calls
     * return the same object without checking storage again, so the database does not move if
     * storage changes after the first call.
     */
    public static DBManager getInstance() {

        if (instance == null) {

            instance = new DBManager();

            // With external storage mounted, the database goes under a fixed folder on that
            // storage; otherwise it goes under the app's own databases folder.
            if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {

                DB_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/mhzx/databases/";

            } else {

                // Example: with data directory "/data" and package "a.b", this gives "/data" +
                // "/data" + "/" + "a.b" + "/databases/", which is "/data/data/a.b/databases/".
                DB_PATH = File.separator + "data" + Environment.getDataDirectory().getAbsolutePath()
                        + File.separator + BaseApp.getContext().getPackageName()
                        + File.separator + "databases" + File.separator;

            }


            // The check short-circuits, so mkdirs runs only when the folder is missing, and the
            // toast appears only if creation fails. The instance is returned either way.
            File mFile = new File(DB_PATH);

            // 检测文件夹是否存在，不存在就创建文件夹
            if (mFile.exists() || mFile.mkdirs()) {} else {
                ToastUtil.getInstance().showLongToast("数据库文件夹创建失败");
            }
        }

        return instance;
    }


    //是否有数据库文件
    private boolean hasDBFile() {
        // Only checks that the file exists, not that it holds the table, which is why writeData
        // also asks tabIsExist.
        File file = new File(DB_PATH + DB_NAME);
        return file.exists();
    }

    //插入数据,如果没有本地数据库文件，创建文件
    public boolean writeData(List<CacheBean> list) {

        // There are three paths: no file, a file without the table, and a file with the table. The
        // first two both go through createDBFile, whose CREATE TABLE if not exists makes the table
        // in either case. Each success path logs a full re-read through getAllCaches, which also
        // runs clearInvalidCache and can delete status -1 rows as a side effect.
        boolean result = true;
        if (!hasDBFile()) {
            // An empty list makes every branch report failure, because both insert helpers return
            // true only after at least one row has been inserted.
            if (createDBFile(list)) {
                Log.e("database","创建数据库并插入数据:"+getAllCaches().toString());
            } else {
                result = false;
                ToastUtil.getInstance().showLongToast("创建数据库失败");
            }
        } else {

            if (tabIsExist()) {
                if (insertTable(list)) {
                    Log.e("database","插入成功:"+getAllCaches().toString());
                } else {
                    ToastUtil.getInstance().showLongToast("插入数据失败");
                    result = false;
                }
            } else {
                if (createDBFile(list)) {
                    Log.e("database","插入数据"+getAllCaches().toString());
                } else {
                    ToastUtil.getInstance().showLongToast("插入数据失败");
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * Opens or creates the file, makes the twelve-column table if it is missing, then inserts
     * every bean inside one transaction. Returns true if any insert produced a row id, so three
     * beans with one failed insert still give true. These column names must match the keys used in
     * insertTable, updateDate, updateDateList and the cursor reads.
     */
    private boolean createDBFile(List<CacheBean> cacheBeanList) {

        boolean result = false;
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + DB_NAME, null);
        db.beginTransaction();
        String create_sql = "CREATE TABLE if not exists " + TABLE_NAME
                + " (id VARCHAR(255), room_id VARCHAR(255), chinese_title VARCHAR(255), english_title VARCHAR(255), time int, history_time int, image VARCHAR(500), memory VARCHAR(255), file_path VARCHAR(255), download_url VARCHAR(255), status int, type tinyint)";

        db.execSQL(create_sql);
        for (int i = 0; i < cacheBeanList.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("id", cacheBeanList.get(i).getId());
            values.put("room_id", cacheBeanList.get(i).getRoom_id());
            values.put("chinese_title", cacheBeanList.get(i).getChinese_title());
            values.put("english_title", cacheBeanList.get(i).getEnglish_title());
            values.put("time", cacheBeanList.get(i).getTime());
            values.put("history_time", cacheBeanList.get(i).getHistory_time());
            values.put("image", cacheBeanList.get(i).getImage());
            values.put("memory", cacheBeanList.get(i).getMemory());
            values.put("file_path", cacheBeanList.get(i).getFile_path());
            values.put("download_url", cacheBeanList.get(i).getDownload_url());
            values.put("status", cacheBeanList.get(i).getStatus());
            values.put("type", cacheBeanList.get(i).getType());

            // SQLiteDatabase.insert returns the new row id, or -1 when the row could not be
            // inserted.
            if (db.insert(TABLE_NAME, null, values) > 0) {
                result = true;
            }
        }
        // Marking the transaction successful before endTransaction is what commits the inserts;
        // without this call endTransaction rolls them back. The other write methods rely on the
        // same pairing.
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        return result;
    }

    //表是否存在
    private boolean tabIsExist() {

        // Counts sqlite_master entries of type table named TABLE_NAME and reports true only for a
        // count above zero. When the file is missing it returns false without opening anything, so
        // it never creates an empty database file. An exception during the query also leaves the
        // result false.
        boolean result = false;

        if (hasDBFile()) {

            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + DB_NAME, null);
            try {

                String sql = "select count(*) as c from sqlite_master where type ='table' and name = '"
                        + TABLE_NAME + "'";
                Cursor c = db.rawQuery(sql, null);
                if (c.moveToNext()) {

                    int count = c.getInt(0);

                    if (count > 0) {
                        result = true;
                    }

                }
                c.close();
            } catch (Exception e) {
                db.close();
            }
            db.close();
            if (!result) {
                Log.e("DBManager", "表不存在");
            }
        }
        return result;
    }

    /**
     * Removes every row but keeps the table, so later writeData calls take the insert-only path.
     * The table must already exist for the delete statement to run.
     */
    public void deleteTable(){

        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + DB_NAME,
                null);
        db.beginTransaction();

        String sql = "delete from "+ TABLE_NAME;
        db.execSQL(sql);

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * The file stays after the drop, so the next writeData finds the file but not the table and
     * recreates it through createDBFile.
     */
    public void dropTable(){
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + DB_NAME,
                null);
        db.beginTransaction();

        String sql = "drop table if exists "+ TABLE_NAME;
        db.execSQL(sql);

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    //插入新的表数据
    private boolean insertTable(List<CacheBean> cacheBeanList) {
        // Same insert loop as createDBFile but without CREATE TABLE, so the table must already
        // exist; writeData calls it only after tabIsExist returns true. The table declares no key,
        // so a bean whose id is already stored is added as a second row.
        boolean result = false;
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + DB_NAME, null);
        db.beginTransaction();
        for (int i = 0; i < cacheBeanList.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("id", cacheBeanList.get(i).getId());
            values.put("room_id", cacheBeanList.get(i).getRoom_id());
            values.put("chinese_title", cacheBeanList.get(i).getChinese_title());
            values.put("english_title", cacheBeanList.get(i).getEnglish_title());
            values.put("time", cacheBeanList.get(i).getTime());
            values.put("history_time", cacheBeanList.get(i).getHistory_time());
            values.put("image", cacheBeanList.get(i).getImage());
            values.put("memory", cacheBeanList.get(i).getMemory());
            values.put("file_path", cacheBeanList.get(i).getFile_path());
            values.put("download_url", cacheBeanList.get(i).getDownload_url());
            values.put("status", cacheBeanList.get(i).getStatus());
            values.put("type", cacheBeanList.get(i).getType());
            if (db.insert(TABLE_NAME, null, values) > 0) {
                result = true;
            }
        }

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();

        return result;
    }

    //删除指定数据
    public boolean deleteDate(CacheBean bean) {
        // Removes every row whose id equals the bean's id, including duplicates, and returns true
        // if at least one row was removed.
        boolean result = false;
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + DB_NAME, null);
        db.beginTransaction();

        if (db.delete(TABLE_NAME, "id = ?", new String[]{bean.getId()}) > 0) {
            result = true;
        }

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        return result;
    }

    //删除指定数据_list
    public boolean deleteDateList(List<CacheBean> cacheBeanList) {
        // Returns true only when each bean removed at least one row, yet all deletes are committed
        // either way. Example: three beans, one with no stored row, gives num 2 and false, while
        // the other two deletions remain. An empty list gives 0 == 0, so it returns true.
        boolean result = false;
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + DB_NAME, null);
        db.beginTransaction();

        int num = 0;
        for (CacheBean bean : cacheBeanList) {
            if (db.delete(TABLE_NAME, "id = ?", new String[]{bean.getId()}) > 0) {
                num ++;
            }
        }

        if (num == cacheBeanList.size()) {
            result = true;
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        return result;
    }

    //修改指定数据
    public boolean updateDate(CacheBean bean) {
        // Overwrites all twelve columns, id included, on every row matching the bean's id. Returns
        // true if any row matched.
        boolean result = false;
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + DB_NAME, null);
        db.beginTransaction();

        ContentValues values = new ContentValues();
        values.put("id", bean.getId());
        values.put("room_id", bean.getRoom_id());
        values.put("chinese_title", bean.getChinese_title());
        values.put("english_title", bean.getEnglish_title());
        values.put("time", bean.getTime());
        values.put("history_time", bean.getHistory_time());
        values.put("image", bean.getImage());
        values.put("memory", bean.getMemory());
        values.put("file_path", bean.getFile_path());
        values.put("download_url", bean.getDownload_url());
        values.put("status", bean.getStatus());
        values.put("type", bean.getType());

        if (db.update(TABLE_NAME, values, "id = ?", new String[]{bean.getId()}) > 0) {
            result = true;
            Log.e("DBManager", bean.toString());
        }

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();

        return result;
    }

    //修改指定数据_list
    public List<CacheBean> updateDateList(List<CacheBean> update_cacheBeanList) {

        // Collects, in input order, the beans whose update matched at least one row. Beans with no
        // stored row are left out, so comparing sizes shows whether every bean was found.
        List<CacheBean> result = new ArrayList<>();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + DB_NAME, null);
        db.beginTransaction();

        for (CacheBean bean : update_cacheBeanList) {
            ContentValues values = new ContentValues();
            values.put("id", bean.getId());
            values.put("room_id", bean.getRoom_id());
            values.put("chinese_title", bean.getChinese_title());
            values.put("english_title", bean.getEnglish_title());
            values.put("time", bean.getTime());
            values.put("history_time", bean.getHistory_time());
            values.put("image", bean.getImage());
            values.put("memory", bean.getMemory());
            values.put("file_path", bean.getFile_path());
            values.put("download_url", bean.getDownload_url());
            values.put("status", bean.getStatus());
            values.put("type", bean.getType());

            if (db.update(TABLE_NAME, values, "id = ?", new String[]{bean.getId()}) > 0) {
                result.add(bean);
                Log.e("DBManager", bean.toString());
            }
        }

        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();

        return result;
    }

    //获取全部缓存数据
    public List<CacheBean> getAllCaches() {
        // Returns an empty list without opening the database when the table is missing. Otherwise
        // it reads every row and closes the cursor and database before clearInvalidCache, which
        // opens its own connections through deleteDate.
        List<CacheBean> result;
        if (!tabIsExist()) {
            result = new ArrayList<>();
        } else {
            // 得到数据库的引用
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + DB_NAME, null);
            Cursor cursor = db.rawQuery("select * from " + TABLE_NAME, null);

            result = new ArrayList<>();
            while (cursor.moveToNext()) {
                // Columns are looked up by name, so the order of columns in the table does not
                // matter to these reads.
                String id = cursor.getString(cursor.getColumnIndex("id"));
                String room_id = cursor.getString(cursor.getColumnIndex("room_id"));
                String chinese_title = cursor.getString(cursor.getColumnIndex("chinese_title"));
                String english_title = cursor.getString(cursor.getColumnIndex("english_title"));
                int time = cursor.getInt(cursor.getColumnIndex("time"));
                int hisTime = cursor.getInt(cursor.getColumnIndex("history_time"));
                String image = cursor.getString(cursor.getColumnIndex("image"));
                String memory = cursor.getString(cursor.getColumnIndex("memory"));
                String path = cursor.getString(cursor.getColumnIndex("file_path"));
                String url = cursor.getString(cursor.getColumnIndex("download_url"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                int type = cursor.getInt(cursor.getColumnIndex("type"));

                CacheBean cacheBean = new CacheBean(id, room_id, chinese_title, english_title, time, hisTime, image
                        , memory, path, url, status, type);
                result.add(cacheBean);
            }
            cursor.close();
            db.close();
            Log.e("DBManager", result.toString());

            // Only entries with status -1 are checked. Those with no matching file on disk are
            // deleted from the table and dropped from the returned list.
            result = clearInvalidCache(result);
        }
        return result;
    }

    //获取已经下载完成数据
    public List<CacheBean> getCachesAllready() {
        List<CacheBean> result;
        if (!tabIsExist()) {
            result = new ArrayList<>();
        } else {
            // 得到数据库的引用
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + DB_NAME,
                    null);
            // Status is compared with the text '-1'. Because the column is declared int, SQLite's
            // integer affinity converts that literal, so rows storing the integer -1 match.
            Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where "
                    + "status" + " = '-1'", null);

            result = new ArrayList<>();
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex("id"));
                String room_id = cursor.getString(cursor.getColumnIndex("room_id"));
                String chinese_title = cursor.getString(cursor.getColumnIndex("chinese_title"));
                String english_title = cursor.getString(cursor.getColumnIndex("english_title"));
                int time = cursor.getInt(cursor.getColumnIndex("time"));
                int hisTime = cursor.getInt(cursor.getColumnIndex("history_time"));
                String image = cursor.getString(cursor.getColumnIndex("image"));
                String memory = cursor.getString(cursor.getColumnIndex("memory"));
                String path = cursor.getString(cursor.getColumnIndex("file_path"));
                String url = cursor.getString(cursor.getColumnIndex("download_url"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                int type = cursor.getInt(cursor.getColumnIndex("type"));

                CacheBean cacheBean = new CacheBean(id, room_id, chinese_title, english_title, time, hisTime, image
                        , memory, path, url, status, type);
                result.add(cacheBean);
            }
            cursor.close();
            db.close();

            // Every row selected here has status -1, so clearInvalidCache checks each one against
            // the files on disk.
            result = clearInvalidCache(result);
        }
        return result;
    }

    //获取正在下载和等待下载数据
    public List<CacheBean> getDownloadCaches() {
        // Returns the complement of getCachesAllready: rows whose status is not -1. A row with a
        // NULL status matches neither query, because comparisons with NULL are never true in SQL.
        // No file check runs here, since clearInvalidCache acts only on status -1.
        List<CacheBean> result;
        if (!tabIsExist()) {
            result = new ArrayList<>();
        } else {
            // 得到数据库的引用
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + DB_NAME, null);
            Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where "
                    + "status" + " != '-1'", null);

            result = new ArrayList<>();
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex("id"));
                String room_id = cursor.getString(cursor.getColumnIndex("room_id"));
                String chinese_title = cursor.getString(cursor.getColumnIndex("chinese_title"));
                String english_title = cursor.getString(cursor.getColumnIndex("english_title"));
                int time = cursor.getInt(cursor.getColumnIndex("time"));
                int hisTime = cursor.getInt(cursor.getColumnIndex("history_time"));
                String image = cursor.getString(cursor.getColumnIndex("image"));
                String memory = cursor.getString(cursor.getColumnIndex("memory"));
                String path = cursor.getString(cursor.getColumnIndex("file_path"));
                String url = cursor.getString(cursor.getColumnIndex("download_url"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                int type = cursor.getInt(cursor.getColumnIndex("type"));

                CacheBean cacheBean = new CacheBean(id, room_id, chinese_title, english_title, time, hisTime, image
                        , memory, path, url, status, type);
                result.add(cacheBean);
            }
            cursor.close();
            db.close();
        }
        return result;
    }

    //获取状态为2的缓存数据
    public List<CacheBean> getDownloadindCache() {
        // SQLite treats == the same as =, so this selects rows whose status equals 2 after the
        // same affinity conversion.
        List<CacheBean> result;
        if (!tabIsExist()) {
            result = new ArrayList<>();
        } else {
            // 得到数据库的引用
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + DB_NAME, null);
            Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where "
                    + "status" + " == '2'", null);

            result = new ArrayList<>();
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex("id"));
                String room_id = cursor.getString(cursor.getColumnIndex("room_id"));
                String chinese_title = cursor.getString(cursor.getColumnIndex("chinese_title"));
                String english_title = cursor.getString(cursor.getColumnIndex("english_title"));
                int time = cursor.getInt(cursor.getColumnIndex("time"));
                int hisTime = cursor.getInt(cursor.getColumnIndex("history_time"));
                String image = cursor.getString(cursor.getColumnIndex("image"));
                String memory = cursor.getString(cursor.getColumnIndex("memory"));
                String path = cursor.getString(cursor.getColumnIndex("file_path"));
                String url = cursor.getString(cursor.getColumnIndex("download_url"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                int type = cursor.getInt(cursor.getColumnIndex("type"));

                CacheBean cacheBean = new CacheBean(id, room_id, chinese_title, english_title, time, hisTime, image
                        , memory, path, url, status, type);
                result.add(cacheBean);
            }
            cursor.close();
            db.close();
        }
        return result;
    }

    /**
     * 清理无效的数据（已下载完成但本地文件不存在的记录）
     *
     * @param cacheAllready 待检查的缓存数据
     */
    private List<CacheBean> clearInvalidCache(List<CacheBean> cacheAllready) {

        //清理数据库无效的数据
        for (int i = 0; i < cacheAllready.size(); i++) {

            // Changes the given list in place and returns that same list. Entries whose status is
            // not -1 are kept unchanged.
            if (cacheAllready.get(i).getStatus() == -1) {

                boolean isNull = true;

                // Types 0 and 1 are matched against .mp4 names in SAVE_VIDEO_PATH, and any other
                // type against .mp3 names in SAVE_MP3_PATH. The folder is listed again for each
                // status -1 entry. Matching uses contains, so title "A" is satisfied by a file
                // named "BA.mp4".
                if (cacheAllready.get(i).getType() == 0 || cacheAllready.get(i).getType() == 1) {
                    for (String videoName : getFileName(Constants.SAVE_VIDEO_PATH, false)) {
                        if (videoName.contains(cacheAllready.get(i).getChinese_title() + ".mp4")) {
                            isNull = false;
                            break;
                        }
                    }
                } else {
                    for (String mp3Name : getFileName(Constants.SAVE_MP3_PATH, true)) {
                        if (mp3Name.contains(cacheAllready.get(i).getChinese_title() + ".mp3")) {
                            isNull = false;
                            break;
                        }
                    }
                }

                if (isNull) {

                    // Deletes by id, so every stored row sharing that id is removed, not only the
                    // one that was checked.
                    deleteDate(cacheAllready.get(i));

                    cacheAllready.remove(i);

                    // remove shifts later elements left, so stepping i back keeps the next element
                    // from being skipped. Example: removing index 2 moves the old index 3 to 2,
                    // and the loop's i++ brings i back to 2.
                    i--;
                }
            }
        }
        return cacheAllready;
    }

    /**
     * Lists only the direct children of the folder, without recursion, keeping files whose
     * trimmed, lower-cased name ends with the extension chosen by isMP3; the original names are
     * returned. A missing or unreadable folder gives an empty list, which makes clearInvalidCache
     * treat every status -1 entry of that type as having no file.
     */
    private List<String> getFileName(String fileAbsolutePath, boolean isMP3) {
        List<String> vecFile = new ArrayList<>();
        File file = new File(fileAbsolutePath);
        File[] subFile = file.listFiles();
        // 目录不存在或无法读取
        if (subFile == null) {
            return vecFile;
        }

        for (File aSubFile : subFile) {
            // 判断是否为文件夹
            if (!aSubFile.isDirectory()) {
                String filename = aSubFile.getName();
                // 判断扩展名是否为mp3或mp4
                if (filename.trim().toLowerCase().endsWith(isMP3 ? ".mp3" : ".mp4")) {
                    vecFile.add(filename);
                }
            }
        }
        return vecFile;
    }
}
