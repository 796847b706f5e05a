package com.seldazo.chistesadultos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in its Android host, Robolectric, the way the launcher does, and prints what the
 * screen shows; with -Dtaps=N it then taps the joke N times. Not a test: its name matches none of
 * Surefire's patterns, and the README's start command names it.
 */
@RunWith(RobolectricTestRunner.class)
public class Lanzador {
    private Toast ultimoToast;
    private AlertDialog ultimoDialogo;

    @Test
    public void lanzar() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> clase =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(clase, intent).setup().get();
        TextView frase = activity.findViewById(R.id.buttonFrase);
        mostrar("Inicio", frase);
        for (int i = 1; i <= Integer.getInteger("taps", 0); i++) {
            frase.performClick();
            mostrar("Toque " + i, frase);
        }
    }

    private void mostrar(String momento, TextView frase) {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + momento + ": " + frase.getText());
        if (ShadowToast.getLatestToast() != ultimoToast) {
            ultimoToast = ShadowToast.getLatestToast();
            System.out.println("   Aviso: " + ShadowToast.getTextOfLatestToast());
        }
        if (ShadowAlertDialog.getLatestAlertDialog() != ultimoDialogo) {
            ultimoDialogo = ShadowAlertDialog.getLatestAlertDialog();
            System.out.println("   Dialogo: " + shadowOf(ultimoDialogo).getMessage());
        }
    }
}
