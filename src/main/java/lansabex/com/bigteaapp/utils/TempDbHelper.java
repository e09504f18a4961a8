/*
 * Opens a local SQLite database "temp.db" at version 1. On first creation it makes a records table
 * with an autoincrement id and a name column.
 */
package lansabex.com.bigteaapp.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TempDbHelper extends SQLiteOpenHelper {

    private static  String DB_NAME="temp.db";
    private static Integer DB_VERSION=1;

    public TempDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    //创建表
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String sql1="create table records(id integer primary key autoincrement,name varchar(200))";
        sqLiteDatabase.execSQL(sql1);
    }

    /**
     * The method is empty, so raising DB_VERSION leaves the existing table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
