/*
 * Manages one SQLite table of phrases, each row holding the text, a seen flag and a flag marking
 * it as user-added (personal) rather than seeded from resources. The helper creates the table when
 * absent and seeds it from the frasesIniciales string array. It also marks a phrase seen, clears
 * the seen flag per group, and deletes personal phrases by text. Methods besides the lifecycle
 * callbacks work on a SQLiteDatabase passed in by the caller. Booleans are stored as 1 and 0,
 * which the selection arguments "0" and "1" match.
 */
package com.seldazo.chistesadultos.bbdd;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.seldazo.chistesadultos.R;

public class MiBaseDatos extends SQLiteOpenHelper {

    private static final String TEXT_TYPE = " TEXT";
    private static final String BOOLEAN_TYPE = " BOOLEAN";
    private static final String COMMA_SEP = ",";
    /**
     * Builds CREATE TABLE chistesAdultos (_id INTEGER PRIMARY KEY AUTOINCREMENT, frase TEXT, visto
     * BOOLEAN, personal BOOLEAN ). BOOLEAN gives the flag columns numeric affinity, so text
     * arguments "0" and "1" in selections compare equal to the stored 0 and 1.
     */
    private static final String SQL_CREATE_ENTRIES = "CREATE TABLE " + Estructura.TABLE_NAME + " (" +
            Estructura._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + Estructura.COLUMN_NAME_FRASE + TEXT_TYPE + "," +
            Estructura.COLUMN_NAME_VISTO + BOOLEAN_TYPE +
            COMMA_SEP + Estructura.COLUMN_NAME_PERSONAL + BOOLEAN_TYPE +
            " )";
    private static final String SQL_DELETE_ENTRIES = "DROP TABLE IF EXISTS " + Estructura.TABLE_NAME;
    public static final String DATABASE_NAME = "FrasesAdultos.db";
    /**
     * Source of the frasesIniciales array read when seeding, kept for the helper's lifetime.
     */
    private Resources res;
    /**
     * Always opens DATABASE_NAME; the version passed in (1 from every shown caller) drives
     * SQLiteOpenHelper's create, upgrade and downgrade callbacks.
     */
    public MiBaseDatos(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,Resources resources) {
        super(context, DATABASE_NAME, factory, version);
        res = resources;
    }
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The guard lets this run on a database that already has the table, as onUpgrade does,
        // without failing on a duplicate CREATE TABLE.
        if(!isTableExists(Estructura.TABLE_NAME,false,sqLiteDatabase))
            sqLiteDatabase.execSQL(SQL_CREATE_ENTRIES);
    }

    /**
     * Keeps existing rows: a version change only ensures the table exists and drops nothing.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        onCreate(sqLiteDatabase);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }
    /**
     * New rows start unseen; personal true marks a user-added phrase and false a seeded one.
     */
    public void aniadirRegistro(String frase,SQLiteDatabase bbdd,Boolean personal){
        ContentValues valoresIniciales = new ContentValues();
        valoresIniciales.put(Estructura.COLUMN_NAME_FRASE,frase);
        valoresIniciales.put(Estructura.COLUMN_NAME_VISTO,false);
        valoresIniciales.put(Estructura.COLUMN_NAME_PERSONAL,personal);
        bbdd.insert(Estructura.TABLE_NAME,null,valoresIniciales);
    }
    /**
     * Matches with LIKE '%name%', so any table whose name contains tableName counts; for example,
     * a table named chistesAdultos2 would also return true. With openDb false the given database
     * is queried as is, and both shown callers pass false.
     */
    public boolean isTableExists(String tableName, boolean openDb, SQLiteDatabase sqLiteDatabase) {
        if(openDb) {
            if(sqLiteDatabase == null || !sqLiteDatabase.isOpen()) {
                sqLiteDatabase = getReadableDatabase();
            }

            // Reopens so the query runs on a read-only handle when the one obtained is writable.
            if(!sqLiteDatabase.isReadOnly()) {
                sqLiteDatabase.close();
                sqLiteDatabase = getReadableDatabase();
            }
        }

        try (Cursor cursor = sqLiteDatabase.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name like ?",
                new String[]{"%" + tableName + "%"})) {
            if(cursor!=null) {
                if(cursor.getCount()>0) {
                    return true;
                }
            }

            return false;
        }
    }
    /**
     * Inserts the array entries past the count of stored non-personal rows; e.g. 40 entries and 0
     * rows inserts all 40, 45 entries and 40 rows inserts the last 5, and 40 and 40 inserts none.
     */
    public void aniadirFrasesIniciales(SQLiteDatabase sqLiteDatabase){
        if(!isTableExists(Estructura.TABLE_NAME,false,sqLiteDatabase))
            sqLiteDatabase.execSQL(SQL_CREATE_ENTRIES);

        String[] frasesIniciales = res.getStringArray(R.array.frasesIniciales);
        // Only non-personal rows are counted, so user-added phrases don't shift which array
        // entries are treated as already inserted.
        int cuenta = obtenerCountFrasesGlobales(sqLiteDatabase);
        if(frasesIniciales!=null && frasesIniciales.length>cuenta){
            for (int i = cuenta; i < frasesIniciales.length; i++) {
                aniadirRegistro(frasesIniciales[i],sqLiteDatabase,false);
            }
        }
    }
    /**
     * count(*) yields exactly one row, so the result is the number of rows with personal = 0, or 0
     * if the cursor comes back empty.
     */
    public int obtenerCountFrasesGlobales(SQLiteDatabase sqLiteDatabase){
        int cuenta = 0;
        try (Cursor cursorCuenta = sqLiteDatabase.rawQuery("select count(*) from "
                        + Estructura.TABLE_NAME + " where " + Estructura.COLUMN_NAME_PERSONAL + " = 0",
                null)) {

            if(cursorCuenta!=null) {
                if (cursorCuenta.getCount() > 0) {
                    if (cursorCuenta.moveToNext()) {
                        Log.d("cuenta", "resutlado 0 :" + cursorCuenta.getInt(0));
                        cuenta = cursorCuenta.getInt(0);
                    }
                }
            }
        }
        return cuenta;
    }
    /**
     * Marks every row whose text equals frase as seen, personal or not; duplicates of the same
     * text are all updated.
     */
    public void actualizarEstadoFrase(SQLiteDatabase sqLiteDatabase, String frase) {
        //Primero seleccionamos sobre la frase dada que ya esta leida
        ContentValues data = new ContentValues();
        data.put(Estructura.COLUMN_NAME_VISTO, true);
        String selection = Estructura.COLUMN_NAME_FRASE + " = ?";
        String[] selectionArgs = {frase};

        sqLiteDatabase.update(
                Estructura.TABLE_NAME,
                data,
                selection,
                selectionArgs);
    }
    /**
     * Clears the seen flag only on seeded rows (personal = 0); resetearEstadoFraseLocal does the
     * same for personal rows.
     */
    public void resetearEstadoFrase(SQLiteDatabase sqLiteDatabase){
        ContentValues data = new ContentValues();
        data.put(Estructura.COLUMN_NAME_VISTO,false);
        String selection = Estructura.COLUMN_NAME_PERSONAL + " = ?";
        String[] selectionArgs = {"0"};
        sqLiteDatabase.update(Estructura.TABLE_NAME,data,selection,selectionArgs);
    }
    public void resetearEstadoFraseLocal(SQLiteDatabase sqLiteDatabase){
        ContentValues data = new ContentValues();
        data.put(Estructura.COLUMN_NAME_VISTO,false);
        String selection = Estructura.COLUMN_NAME_PERSONAL + " = ?";
        String[] selectionArgs = {"1"};
        sqLiteDatabase.update(Estructura.TABLE_NAME,data,selection,selectionArgs);
    }
    /**
     * Deletes personal rows with exactly this text; seeded rows with the same text stay.
     */
    public void borrarFraseLocal(SQLiteDatabase sqLiteDatabase, String frase){
        String selection = Estructura.COLUMN_NAME_PERSONAL + " = ? and " + Estructura.COLUMN_NAME_FRASE+" = ?";
        String[] selectionArgs = {"1",frase};
        sqLiteDatabase.delete(Estructura.TABLE_NAME,selection,selectionArgs);
    }
}
