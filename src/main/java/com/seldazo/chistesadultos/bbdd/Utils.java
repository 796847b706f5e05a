/*
 * Static entry points that each build a fresh MiBaseDatos at version 1, open a database, run one
 * query or change, and close it again. devolverFrases lists unseen phrases of both kinds, while
 * obtenerTodasFrasesLocal lists every personal phrase. The remaining methods insert, mark, reset
 * or delete through the matching MiBaseDatos method. aniadirFrasesMovil ties them together by
 * seeding from resources only when no unseen phrase is left.
 */
package com.seldazo.chistesadultos.bbdd;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class Utils {
    /**
     * Returns the text (cursor column 1) of every row with visto = 0, personal and seeded alike,
     * in descending text order. On a fresh install, opening the database triggers onCreate, so the
     * table exists before the query.
     */
    public static List devolverFrases(Resources res, Context context,String opcion){
            MiBaseDatos miBaseDatos = new MiBaseDatos(context, null, null, 1,res);
            //Obtenemos la base de datos en modo lectura
            SQLiteDatabase db = miBaseDatos.getReadableDatabase();
            String[] columnas = {Estructura._ID, Estructura.COLUMN_NAME_FRASE,
                    Estructura.COLUMN_NAME_VISTO,Estructura.COLUMN_NAME_PERSONAL};
            String selection = Estructura.COLUMN_NAME_VISTO + " = ?";
            String[] selectionArgs = {"0"};
            String order = Estructura.COLUMN_NAME_FRASE + " DESC";
            Cursor cursor = db.query(
                    Estructura.TABLE_NAME,   // The table to query
                    columnas,             // The array of columns to return (pass null to get all)
                    selection,              // The columns for the WHERE clause
                    selectionArgs,          // The values for the WHERE clause
                    null,           // don't group the rows
                    null,            // don't filter by row groups
                    order               // The sort order
            );
            List lista = new ArrayList();
            while (cursor.moveToNext()) {
                String data = cursor.getString(1);
                lista.add(data);
            }
            cursor.close();
            db.close();
            return lista;
    }

    /**
     * Returns all personal phrases regardless of the seen flag, sorted by text descending; the
     * list is empty when none were added.
     */
    public static List<String> obtenerTodasFrasesLocal(Context context,Resources res) {
        List<String> frases = new ArrayList<>();
        MiBaseDatos baseDatos = new MiBaseDatos(context,null,null,1,res);
        SQLiteDatabase bbdd = baseDatos.getReadableDatabase();
        String[] columns = {Estructura._ID, Estructura.COLUMN_NAME_FRASE,
                Estructura.COLUMN_NAME_VISTO,Estructura.COLUMN_NAME_PERSONAL};

        String selection = Estructura.COLUMN_NAME_PERSONAL + " = ?";
        String[] selectionArgs = {"1"};
        String order = Estructura.COLUMN_NAME_FRASE + " DESC";
        Cursor cursor = bbdd.query(
                Estructura.TABLE_NAME,   // The table to query
                columns,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,           // don't group the rows
                null,            // don't filter by row groups
                order               // The sort order
        );
        while(cursor.moveToNext())
            frases.add(cursor.getString(1));
        cursor.close();
        bbdd.close();
        return frases;
    }

    /**
     * Seeds only when no unseen phrase remains. Because aniadirFrasesIniciales skips the first
     * count entries, rerunning it after everything was seen adds nothing: with 40 seeded rows and
     * a 40-entry array none are inserted and the seen flags stay set, while a 45-entry array would
     * add the last 5 as unseen.
     */
    public static void aniadirFrasesMovil(Context context,Resources res){
        List listaFrases = devolverFrases(res,context,"");
        if(listaFrases==null || listaFrases.isEmpty()){
            MiBaseDatos miBaseDatos = new MiBaseDatos(context, null, null, 1,res);
            // A writable handle is needed because seeding inserts rows and may create the table.
            SQLiteDatabase sqLiteDatabase = miBaseDatos.getWritableDatabase();
            miBaseDatos.aniadirFrasesIniciales(sqLiteDatabase);
            sqLiteDatabase.close();
        }
    }
    /**
     * Stores frase as a personal, unseen row; the table has no unique constraint, so the same text
     * can be added more than once.
     */
    public static void aniadirFraseLocal(Context context,Resources res,String frase){
        MiBaseDatos miBaseDatos = new MiBaseDatos(context, null, null, 1,res);
        SQLiteDatabase sqLiteDatabase = miBaseDatos.getWritableDatabase();
        miBaseDatos.aniadirRegistro(frase,sqLiteDatabase,true);
        sqLiteDatabase.close();
    }
    /**
     * Marks every row with this exact text as seen.
     */
    public static void actualizarFrase(Context context,Resources res,String frase){
        MiBaseDatos miBaseDatos = new MiBaseDatos(context, null, null, 1,res);
        SQLiteDatabase sqLiteDatabase = miBaseDatos.getWritableDatabase();
        miBaseDatos.actualizarEstadoFrase(sqLiteDatabase,frase);
        sqLiteDatabase.close();
    }

    /**
     * Resets only seeded phrases, so they appear again in devolverFrases; personal rows keep their
     * flags.
     */
    public static void resetearFrases(Context context,Resources res){
        MiBaseDatos miBaseDatos = new MiBaseDatos(context, null, null, 1,res);
        SQLiteDatabase sqLiteDatabase = miBaseDatos.getWritableDatabase();
        miBaseDatos.resetearEstadoFrase(sqLiteDatabase);
        sqLiteDatabase.close();
    }
    /**
     * Same reset, applied to personal phrases only.
     */
    public static void resetearFrasesLocal(Context context,Resources res){
        MiBaseDatos miBaseDatos = new MiBaseDatos(context, null, null, 1,res);
        SQLiteDatabase sqLiteDatabase = miBaseDatos.getWritableDatabase();
        miBaseDatos.resetearEstadoFraseLocal(sqLiteDatabase);
        sqLiteDatabase.close();
    }
    /**
     * Removes personal rows matching frase exactly; seeded rows with that text remain.
     */
    public static void borrarFraseLocal(Context context,Resources res,String frase){
        MiBaseDatos miBaseDatos = new MiBaseDatos(context, null, null, 1,res);
        SQLiteDatabase sqLiteDatabase = miBaseDatos.getWritableDatabase();
        miBaseDatos.borrarFraseLocal(sqLiteDatabase,frase);
        sqLiteDatabase.close();
    }
}
