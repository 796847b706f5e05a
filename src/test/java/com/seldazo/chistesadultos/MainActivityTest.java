/*
 * Drives MainActivity through Robolectric. Each test builds and sets up the activity, taps the
 * joke view, then idles the main looper so that posted work such as dialogs, toasts and ad
 * callbacks has run before the checks. Seen state is read back through Utils.devolverFrases, the
 * rating and share flags through the activity's preferences, and started intents through the
 * activity's shadow. The tests pin the tap counts at which the rating dialog, the reset toast and
 * the interstitial turn up.
 */
package com.seldazo.chistesadultos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.seldazo.chistesadultos.bbdd.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private TextView frase;

    @Before
    public void arrancar() {
        // setup() takes the activity through create, start and resume, so the first joke is
        // already on screen and counted as seen when a test begins.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        frase = activity.findViewById(R.id.buttonFrase);
    }

    private List<String> frasesIniciales() {
        return Arrays.asList(activity.getResources().getStringArray(R.array.frasesIniciales));
    }

    /**
     * Returns the jokes still unseen in the table; tests compare its size with the bundled array
     * to count how many have been used up.
     */
    private List noVistas() {
        return Utils.devolverFrases(activity.getResources(), activity, "");
    }

    /**
     * Idling after each click lets anything the click posted run before the next tap, so the
     * number of taps matches the number of jokes shown.
     */
    private String tocar(int veces) {
        for (int i = 0; i < veces; i++) {
            frase.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return frase.getText().toString();
    }

    private SharedPreferences preferencias() {
        // One preferences file, named by R.string.valorada, holds both the rating flag under that
        // same name and the share flag under R.string.compartida.
        return activity.getSharedPreferences(activity.getString(R.string.valorada), Context.MODE_PRIVATE);
    }

    @Test
    public void arrancaEnVerticalSinBarraConUnChisteYGuardaLosVistos() {
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue(frasesIniciales().contains(frase.getText().toString()));
        int pendientes = noVistas().size();
        assertTrue(pendientes < frasesIniciales().size());

        // A later start goes on from the seen state kept in the table.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(noVistas().size() < pendientes);
    }

    @Test
    public void tocarMuestraOtroChisteQueQuedaVisto() {
        Set<String> mostrados = new HashSet<>();
        mostrados.add(frase.getText().toString());
        for (int i = 0; i < 3; i++) {
            String chiste = tocar(1);
            assertTrue(frasesIniciales().contains(chiste));
            // Set.add returns false on a repeat, so the assertion fails if a tap brings back a
            // joke already shown.
            assertTrue("repetido: " + chiste, mostrados.add(chiste));
            assertFalse(noVistas().contains(chiste));
            // Only the joke shown is used up.
            assertEquals(frasesIniciales().size() - mostrados.size(), noVistas().size());
        }
        // The start plus three taps shows four jokes, which does not exhaust the set, so no toast
        // is raised.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void sinChistesAvisaYLosReinicia() {
        // The start plus seven taps uses up every bundled joke and leaves nothing pending, so the
        // next tap is the one that resets.
        tocar(7);
        assertTrue(noVistas().isEmpty());
        String chiste = tocar(1);
        assertEquals("Te has quedado sin chistes, se van a a reiniciar", ShadowToast.getTextOfLatestToast());
        assertTrue(frasesIniciales().contains(chiste));
        assertFalse(noVistas().isEmpty());
        for (int i = 0; i < 4; i++) {
            String siguiente = tocar(1);
            assertNotEquals(chiste, siguiente);
            chiste = siguiente;
        }
        // Only the resetting tap raised a toast; the four taps after it draw from the refilled
        // table.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void rechazarLaValoracionNoGuardaNadaYVuelveAPreguntar() {
        // The rating dialog comes up on the fifth tap.
        tocar(5);
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialogo.isShowing());
        assertEquals(activity.getString(R.string.valorarAplicacion), shadowOf(dialogo).getMessage());
        dialogo.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Declining writes nothing, so the key is absent rather than stored as false.
        assertFalse(preferencias().contains(activity.getString(R.string.valorada)));
        tocar(4);
        // Four more taps make no new dialog, and the tenth tap builds a new dialog instance.
        assertSame(dialogo, ShadowAlertDialog.getLatestAlertDialog());
        tocar(1);
        assertNotSame(dialogo, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aceptarLaValoracionAbreLaTiendaYNoVuelvenDialogoNiAnuncio() {
        tocar(5);
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent tienda = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tienda.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.rutaPlayStore)), tienda.getData());
        assertTrue(preferencias().getBoolean(activity.getString(R.string.valorada), false));
        tocar(10);
        // After ten more taps the latest dialog is still the accepted one, so the rating question
        // did not come back.
        assertSame(dialogo, ShadowAlertDialog.getLatestAlertDialog());
        assertNotNull(activity.mInterstitialAd);
    }

    @Test
    public void elAnuncioSeMuestraTrasElDialogoYSeCargaOtro() {
        // The banner field and the layout's adView are the same view object.
        assertSame(activity.findViewById(R.id.adView), activity.anuncio);
        Object primero = activity.mInterstitialAd;
        assertNotNull(primero);
        // The sixth tap, one after the rating dialog, is the interstitial's turn.
        tocar(6);
        // Shown and dismissed, so a new one is ready for the next ad turn.
        assertNotNull(activity.mInterstitialAd);
        assertNotSame(primero, activity.mInterstitialAd);
        // With no ad loaded, the next ad turn, five taps later, only logs under tag TAG.
        activity.mInterstitialAd = null;
        tocar(5);
        assertTrue(ShadowLog.getLogsForTag("TAG").stream()
                .anyMatch(log -> log.msg.equals("The interstitial ad wasn't ready yet.")));
    }

    @Test
    public void elConsentimientoVuelveAIniciarLosAnuncios() {
        activity.mInterstitialAd = null;
        // The consent callbacks complete at once, so the ad is loaded again before the assertion
        // runs.
        activity.obtenerConsentimiento();
        assertNotNull(activity.mInterstitialAd);
    }

    @Test
    public void compartirAbreElSelectorConElChisteYNoVuelvenDialogoNiAnuncio() {
        String chiste = frase.getText().toString();
        // Sharing wraps an ACTION_SEND intent in a chooser; the text sent is the current joke
        // followed by R.string.compartir_chiste_extra.
        activity.findViewById(R.id.buttonCompartirChiste).performClick();
        Intent selector = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
        Intent envio = selector.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        assertEquals("text/plain", envio.getType());
        assertEquals(chiste + activity.getString(R.string.compartir_chiste_extra),
                envio.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(preferencias().getBoolean(activity.getString(R.string.compartida), false));
        tocar(6);
        // Once a joke has been shared, six taps make no rating dialog at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNotNull(activity.mInterstitialAd);
    }
}
