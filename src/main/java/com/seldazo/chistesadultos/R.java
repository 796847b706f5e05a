package com.seldazo.chistesadultos;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static final int frasesIniciales=0x7f030000;
  }

  public static final class color {
    private color() {}

    public static final int black=0x7f060021;

    public static final int ic_icono_mono_background=0x7f06006d;

    public static final int purple_200=0x7f0602e8;

    public static final int purple_500=0x7f0602e9;

    public static final int purple_700=0x7f0602ea;

    public static final int teal_200=0x7f0602f7;

    public static final int teal_200_claro=0x7f0602f8;

    public static final int teal_700=0x7f0602f9;

    public static final int white=0x7f0602fc;
  }

  public static final class drawable {
    private drawable() {}

    public static final int ic_launcher_background=0x7f0800a2;

    public static final int ic_launcher_foreground=0x7f0800a3;

    public static final int roundedbutton=0x7f0800f4;
  }

  public static final class id {
    private id() {}

    public static final int adView=0x7f090046;

    public static final int button=0x7f09006a;

    public static final int buttonCompartirChiste=0x7f09006b;

    public static final int buttonFrase=0x7f09006c;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_main=0x7f0c001c;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_icono_mono=0x7f0e0000;

    public static final int ic_icono_mono_foreground=0x7f0e0001;

    public static final int ic_icono_mono_round=0x7f0e0002;

    public static final int ic_launcher=0x7f0e0003;

    public static final int ic_launcher_round=0x7f0e0004;
  }

  public static final class string {
    private string() {}

    public static final int app_name=0x7f11001c;

    public static final int com_google_firebase_crashlytics_mapping_file_id=0x7f110028;

    public static final int compartida=0x7f11003b;

    public static final int compartir_chiste=0x7f11003c;

    public static final int compartir_chiste_extra=0x7f11003d;

    public static final int default_notification_channel_id=0x7f11003f;

    public static final int default_web_client_id=0x7f110040;

    public static final int gcm_defaultSenderId=0x7f11004a;

    public static final int google_api_key=0x7f11004b;

    public static final int google_app_id=0x7f11004c;

    public static final int google_crash_reporting_api_key=0x7f11004d;

    public static final int google_storage_bucket=0x7f11004e;

    public static final int notificacion=0x7f1100b9;

    public static final int project_id=0x7f1100c9;

    public static final int rutaPlayStore=0x7f1100ca;

    public static final int siguiente=0x7f1100d8;

    public static final int valorada=0x7f1100da;

    public static final int valorarAplicacion=0x7f1100db;

    public static final int valorarAplicacionAceptar=0x7f1100dc;

    public static final int valorarAplicacionRechazar=0x7f1100dd;
  }

  public static final class style {
    private style() {}

    public static final int Theme_ChistesAdultos=0x7f120221;
  }
}
