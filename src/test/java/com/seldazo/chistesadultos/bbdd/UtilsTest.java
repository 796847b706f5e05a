/*
 * Exercises the bbdd Utils helpers against the app's database. Bundled jokes seeded from
 * R.array.frasesIniciales and personal jokes added by hand share one table that keeps a seen
 * state. Each test checks which rows devolverFrases still returns as unseen after seeding,
 * marking, resetting and deleting. Each test runs in a fresh Robolectric application.
 */
package com.seldazo.chistesadultos.bbdd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;

import com.seldazo.chistesadultos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    private List noVistas() {
        return Utils.devolverFrases(res, context, "");
    }

    @Test
    public void losChistesPersonalesSeAnadenListanReinicianYBorran() {
        // Seeding first, with nothing yet pending, loads the whole bundled array.
        Utils.aniadirFrasesMovil(context, res);
        String incluido = res.getStringArray(R.array.frasesIniciales)[0];
        Utils.aniadirFraseLocal(context, res, "Mi chiste");
        assertTrue(noVistas().contains("Mi chiste"));

        // Each reset makes only its own kind unseen again; a seen personal joke is still listed.
        Utils.actualizarFrase(context, res, "Mi chiste");
        Utils.actualizarFrase(context, res, incluido);
        // obtenerTodasFrasesLocal lists only personal jokes, and seen ones are included.
        assertEquals(List.of("Mi chiste"), Utils.obtenerTodasFrasesLocal(context, res));
        Utils.resetearFrasesLocal(context, res);
        assertTrue(noVistas().contains("Mi chiste"));
        assertFalse(noVistas().contains(incluido));
        Utils.actualizarFrase(context, res, "Mi chiste");
        Utils.resetearFrases(context, res);
        assertTrue(noVistas().contains(incluido));
        assertFalse(noVistas().contains("Mi chiste"));

        // Deleting removes the personal joke, never a bundled one of the same text nor one that
        // differs only in case.
        Utils.aniadirFraseLocal(context, res, incluido);
        Utils.aniadirFraseLocal(context, res, "MI CHISTE");
        Utils.borrarFraseLocal(context, res, incluido);
        Utils.borrarFraseLocal(context, res, "Mi chiste");
        assertEquals(List.of("MI CHISTE"), Utils.obtenerTodasFrasesLocal(context, res));
        assertEquals(1, Collections.frequency(noVistas(), incluido));
    }

    @Test
    public void soloSeSiembraSinChistesPendientesYMientrasFaltenEnLaTabla() {
        String[] iniciales = res.getStringArray(R.array.frasesIniciales);
        Utils.aniadirFraseLocal(context, res, "Mi chiste");
        // A single pending personal joke is enough for seeding to be skipped.
        Utils.aniadirFrasesMovil(context, res);
        assertEquals(List.of("Mi chiste"), noVistas());

        Utils.actualizarFrase(context, res, "Mi chiste");
        Utils.aniadirFrasesMovil(context, res);
        // With nothing pending, seeding adds every bundled joke.
        assertEquals(iniciales.length, noVistas().size());

        for (Object frase : noVistas()) {
            Utils.actualizarFrase(context, res, (String) frase);
        }
        Utils.aniadirFrasesMovil(context, res);
        // Seeding again after all are seen inserts none, because every bundled joke already has a
        // row.
        assertTrue(noVistas().isEmpty());

        // An update that adds a joke at the end of the array inserts only that one.
        String ultima = iniciales[iniciales.length - 1];
        // Opens the table directly and drops the last bundled row, as if the array had just gained
        // that joke.
        SQLiteDatabase db = new MiBaseDatos(context, null, null, 1, res).getWritableDatabase();
        db.delete(Estructura.TABLE_NAME, Estructura.COLUMN_NAME_FRASE + " = ?", new String[]{ultima});
        db.close();
        Utils.aniadirFrasesMovil(context, res);
        assertEquals(List.of(ultima), noVistas());
    }
}
