/*
 * Shows one joke at a time on a tappable button, drawing at random from a list that Utils supplies
 * and refilling the list when it runs out. onCreate asks for ad consent, loads the list, shows a
 * first joke and starts the ads. The consent callback and the interstitial's dismiss callback both
 * call initializeMobileAdsSdk again. Each tap on the joke button goes through cambiarFrase, which
 * advances a counter that prompts a Play Store rating at one count and shows an interstitial at
 * the next. Two flags in one SharedPreferences file, set when the user rates or shares, turn both
 * of those off.
 */
package com.seldazo.chistesadultos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.seldazo.chistesadultos.bbdd.Utils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

public class MainActivity extends AppCompatActivity {
    TextView btnFrase;
    /**
     * Raw list of the phrases still available in this session. Each shown phrase is removed from
     * it, and its elements are turned into text by string concatenation.
     */
    List listaFrases;
    Random random;
    String textoBtn;
    String opcion;
    Context context;
    AdView anuncio;
    /**
     * Holds the latest loaded interstitial. It is null until one loads, after a load failure, and
     * once an ad has been shown.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Counts taps since the last interstitial. cambiarFrase prompts for a rating when it reads 4
     * and shows the interstitial when it reads 5, then restarts it at 0.
     */
    int contadorAnuncios = 0;
    String TAG = "MainActivity";
    private ConsentInformation consentInformation;
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Consent is requested asynchronously, so the rest of onCreate runs before its callbacks
        // fire.
        obtenerConsentimiento();

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_icono_mono);

        random = new Random();
        btnFrase = findViewById(R.id.buttonFrase);
        context = getApplicationContext();

        // Called before devolverFrases below, so that any phrases it adds are part of the list
        // that is read.
        Utils.aniadirFrasesMovil(this, getResources());

        //Leemos las frases y ponemos una aleatoria
        if (listaFrases == null || listaFrases.isEmpty()) {
            this.listaFrases = Utils.devolverFrases(getResources(), this, opcion);
        }

        ponerFraseAleatoria();

        // This call also runs again from the consent callback and after an interstitial is
        // dismissed. Each call reloads the banner and replaces mInterstitialAd.
        initializeMobileAdsSdk();

    }

    /**
     * Requests a consent status update and, on success, shows the consent form only if the
     * platform requires it. The form's callback starts the ads whether or not it reports an error.
     * A failed update only logs, which leaves the ads to the call in onCreate.
     */
    public void obtenerConsentimiento() {
        // Set tag for under age of consent. false means users are not under age
        // of consent.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            this,
                            loadAndShowError -> {
                                // Consent gathering failed.
                                if (loadAndShowError != null) {
                                    Log.w("CONSENTIMIENTO",
                                            String.format("%s: %s",
                                                    loadAndShowError.getErrorCode(),
                                                    loadAndShowError.getMessage()));

                                }

                                // Consent has been gathered.
                                initializeMobileAdsSdk();
                            }
                    );
                },
                requestConsentError -> {
                    Log.w("CONSENTIMIENTO", String.format("%s: %s",
                            requestConsentError.getErrorCode(),
                            requestConsentError.getMessage()));
                });


    }

    public void initializeMobileAdsSdk() {

        // The completion listener is empty, so the banner and interstitial loads below start
        // without waiting for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        anuncio = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The same request object is used for both the banner and the interstitial.
        anuncio.loadAd(adRequest);

        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");
                // The callback is attached to each newly loaded ad, so every interstitial carries
                // it.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.d("TAG", "The ad was dismissed.");
                        // Loads the next interstitial after the user closes this one, so a later
                        // fifth tap has an ad ready.
                        initializeMobileAdsSdk();
                    }

                    // Only logs. mInterstitialAd still points to this ad, so the next attempt to
                    // show one reuses it.
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                // A null reference makes cambiarFrase log that no ad is ready instead of showing
                // one. No retry is scheduled here.
                mInterstitialAd = null;
            }
        });
    }

    /**
     * Funcion para poner una frase aleatoria a partir del listado de las frases
     */
    public void ponerFraseAleatoria() {
        if (listaFrases != null && listaFrases.size() > 0) {
            // nextInt(size) gives an index from 0 to size - 1. With three phrases and a draw of 1,
            // the second phrase is shown and removed, leaving two, so no phrase repeats until the
            // list is used up.
            int numAleatorio = random.nextInt(listaFrases.size());
            this.textoBtn = listaFrases.get(numAleatorio) + "";
            btnFrase.setText(this.textoBtn);
            listaFrases.remove(numAleatorio);
            Utils.actualizarFrase(this, getResources(), textoBtn);
            // Returns early so that the reload below runs only after the empty-list branch.
            return;
        } else {
            // Reached when the list is null or empty. Both Utils reset calls run before the list
            // is fetched again.
            Toast.makeText(getApplicationContext(), "Te has quedado sin chistes, se van a a reiniciar", Toast.LENGTH_SHORT).show();
            Utils.resetearFrases(this, getResources());
            Utils.resetearFrasesLocal(this, getResources());
        }
        //Pedimos otra vez las frases recientemente actualizadas
        this.listaFrases = Utils.devolverFrases(getResources(), this, opcion);
        // If the refreshed list is still empty, the button keeps its previous text and nothing
        // else happens.
        if (listaFrases != null && !listaFrases.isEmpty()) {
            int numAleatorio = random.nextInt(listaFrases.size());
            this.textoBtn = listaFrases.get(numAleatorio) + "";
            btnFrase.setText(this.textoBtn);
            listaFrases.remove(numAleatorio);
            Utils.actualizarFrase(this, getResources(), textoBtn);
        }
    }

    /**
     * Metodo al pulsar el boton para cambiar la frase
     *
     * @param view
     */
    public void cambiarFrase(View view) {
        ponerFraseAleatoria();

        //Si el usuario ha valorado o compartido la aplicacion ya no sigo mostrando anuncios para no ser tan pesado
        SharedPreferences preferencias = context.getSharedPreferences(getString(R.string.valorada), MODE_PRIVATE);
        // Both flags live in the preferences file named by the valorada string, which
        // compartirFrase and the rating dialog also write.
        boolean valorada = preferencias.getBoolean(getString(R.string.valorada), false);
        boolean compartida = preferencias.getBoolean(getString(R.string.compartida), false);

        //Muestro un anuncio cuando el contador llega a cinco
        if (contadorAnuncios == 5 && !valorada && !compartida) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity.this);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
            // The counter is reset even when no ad was ready, so a missing ad waits for the next
            // full cycle.
            contadorAnuncios = 0;
        }

        //Cuando el contador llega a cuatro se muestra el mensaje para valorar la app en Play Store
        if (contadorAnuncios == 4 && !valorada && !compartida) {
            dialogoValorarPlayStore();
        }
        contadorAnuncios++;

    }

    /**
     * Comparte la frase actual y guarda que la aplicacion se ha compartido
     */
    public void compartirFrase(View view) {
        String mensaje = textoBtn + getString(R.string.compartir_chiste_extra);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, mensaje);
        sendIntent.setType("text/plain");
        SharedPreferences preferencias = context.getSharedPreferences(getString(R.string.valorada), MODE_PRIVATE);
        SharedPreferences.Editor editor = preferencias.edit();
        editor.putBoolean(getString(R.string.compartida), true); //Guardo el valor en que se han compartido
        // The flag is saved before the chooser opens, so it is set even if the user leaves the
        // chooser without sharing.
        editor.apply();
        startActivity(Intent.createChooser(sendIntent, null));
    }

    public void dialogoValorarPlayStore() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so only the two buttons close the dialog.
        builder.setMessage(getString(R.string.valorarAplicacion))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.valorarAplicacionAceptar), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.rutaPlayStore))));
                        // Saving this flag stops both the rating prompt and the interstitials in
                        // cambiarFrase.
                        SharedPreferences preferencias = context.getSharedPreferences(getString(R.string.valorada), MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferencias.edit();
                        editor.putBoolean(getString(R.string.valorada), true); //Guardo el valor en que se ha valorado
                        editor.apply();
                    }
                })
                .setNegativeButton(getString(R.string.valorarAplicacionRechazar), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int id) {
                        // Declining saves nothing, so the prompt returns on the next cycle of the
                        // tap counter.
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

}
