/*
 * Holds the table and column names that MiBaseDatos and Utils build their SQL from; the row key is
 * the _ID column inherited from BaseColumns.
 */
package com.seldazo.chistesadultos.bbdd;

import android.provider.BaseColumns;

public abstract class Estructura implements BaseColumns {
    public static final String TABLE_NAME = "chistesAdultos";
    public static final String COLUMN_NAME_ID= "id";
    public static final String COLUMN_NAME_FRASE = "frase";
    public static final String COLUMN_NAME_VISTO = "visto";
    public static final String COLUMN_NAME_PERSONAL = "personal";
}
