package com.jalvevia.news;

public final class R {
  private R() {
  }

  public static final class color {
    public static int ic_launcher_background = 0x7f05006e;

    public static int ic_stat_onesignal_default_background = 0x7f05006f;

    public static int md_theme_dark_background = 0x7f0502c4;

    public static int md_theme_dark_error = 0x7f0502c5;

    public static int md_theme_dark_errorContainer = 0x7f0502c6;

    public static int md_theme_dark_inverseOnSurface = 0x7f0502c7;

    public static int md_theme_dark_inversePrimary = 0x7f0502c8;

    public static int md_theme_dark_inverseSurface = 0x7f0502c9;

    public static int md_theme_dark_onBackground = 0x7f0502ca;

    public static int md_theme_dark_onError = 0x7f0502cb;

    public static int md_theme_dark_onErrorContainer = 0x7f0502cc;

    public static int md_theme_dark_onPrimary = 0x7f0502cd;

    public static int md_theme_dark_onPrimaryContainer = 0x7f0502ce;

    public static int md_theme_dark_onSecondary = 0x7f0502cf;

    public static int md_theme_dark_onSecondaryContainer = 0x7f0502d0;

    public static int md_theme_dark_onSurface = 0x7f0502d1;

    public static int md_theme_dark_onSurfaceVariant = 0x7f0502d2;

    public static int md_theme_dark_onTertiary = 0x7f0502d3;

    public static int md_theme_dark_onTertiaryContainer = 0x7f0502d4;

    public static int md_theme_dark_outline = 0x7f0502d5;

    public static int md_theme_dark_outlineVariant = 0x7f0502d6;

    public static int md_theme_dark_primary = 0x7f0502d7;

    public static int md_theme_dark_primaryContainer = 0x7f0502d8;

    public static int md_theme_dark_scrim = 0x7f0502d9;

    public static int md_theme_dark_secondary = 0x7f0502da;

    public static int md_theme_dark_secondaryContainer = 0x7f0502db;

    public static int md_theme_dark_shadow = 0x7f0502dc;

    public static int md_theme_dark_surface = 0x7f0502dd;

    public static int md_theme_dark_surfaceTint = 0x7f0502de;

    public static int md_theme_dark_surfaceVariant = 0x7f0502df;

    public static int md_theme_dark_tertiary = 0x7f0502e0;

    public static int md_theme_dark_tertiaryContainer = 0x7f0502e1;

    public static int md_theme_light_background = 0x7f0502e2;

    public static int md_theme_light_error = 0x7f0502e3;

    public static int md_theme_light_errorContainer = 0x7f0502e4;

    public static int md_theme_light_inverseOnSurface = 0x7f0502e5;

    public static int md_theme_light_inversePrimary = 0x7f0502e6;

    public static int md_theme_light_inverseSurface = 0x7f0502e7;

    public static int md_theme_light_onBackground = 0x7f0502e8;

    public static int md_theme_light_onError = 0x7f0502e9;

    public static int md_theme_light_onErrorContainer = 0x7f0502ea;

    public static int md_theme_light_onPrimary = 0x7f0502eb;

    public static int md_theme_light_onPrimaryContainer = 0x7f0502ec;

    public static int md_theme_light_onSecondary = 0x7f0502ed;

    public static int md_theme_light_onSecondaryContainer = 0x7f0502ee;

    public static int md_theme_light_onSurface = 0x7f0502ef;

    public static int md_theme_light_onSurfaceVariant = 0x7f0502f0;

    public static int md_theme_light_onTertiary = 0x7f0502f1;

    public static int md_theme_light_onTertiaryContainer = 0x7f0502f2;

    public static int md_theme_light_outline = 0x7f0502f3;

    public static int md_theme_light_outlineVariant = 0x7f0502f4;

    public static int md_theme_light_primary = 0x7f0502f5;

    public static int md_theme_light_primaryContainer = 0x7f0502f6;

    public static int md_theme_light_scrim = 0x7f0502f7;

    public static int md_theme_light_secondary = 0x7f0502f8;

    public static int md_theme_light_secondaryContainer = 0x7f0502f9;

    public static int md_theme_light_shadow = 0x7f0502fa;

    public static int md_theme_light_surface = 0x7f0502fb;

    public static int md_theme_light_surfaceTint = 0x7f0502fc;

    public static int md_theme_light_surfaceVariant = 0x7f0502fd;

    public static int md_theme_light_tertiary = 0x7f0502fe;

    public static int md_theme_light_tertiaryContainer = 0x7f0502ff;

    public static int seed = 0x7f05034d;

    private color() {
    }
  }

  public static final class drawable {
    public static int ic_filled_article = 0x7f0700a7;

    public static int ic_filled_calendar = 0x7f0700a8;

    public static int ic_filled_favorite = 0x7f0700a9;

    public static int ic_filled_home = 0x7f0700aa;

    public static int ic_filled_info = 0x7f0700ab;

    public static int ic_filled_settings = 0x7f0700ac;

    public static int ic_outlined_article = 0x7f0700b6;

    public static int ic_outlined_calendar = 0x7f0700b7;

    public static int ic_outlined_favorite = 0x7f0700b8;

    public static int ic_outlined_hide_image = 0x7f0700b9;

    public static int ic_outlined_home = 0x7f0700ba;

    public static int ic_outlined_info = 0x7f0700bb;

    public static int ic_outlined_install_mobile = 0x7f0700bc;

    public static int ic_outlined_language = 0x7f0700bd;

    public static int ic_outlined_settings = 0x7f0700be;

    public static int ic_rounded_keyboard_backspace = 0x7f0700bf;

    public static int ic_rounded_partly_cloudy_day = 0x7f0700c0;

    public static int ic_rounded_partly_cloudy_night = 0x7f0700c1;

    public static int ic_rounded_warning = 0x7f0700c2;

    public static int ic_stat_onesignal_default = 0x7f0700c4;

    public static int img_logo_without_background = 0x7f0700c5;

    public static int img_rounded_egypt_flag = 0x7f0700c6;

    public static int img_rounded_england_flag = 0x7f0700c7;

    public static int img_rounded_france_flag = 0x7f0700c8;

    public static int img_rounded_germany_flag = 0x7f0700c9;

    public static int img_rounded_spain_flag = 0x7f0700ca;

    private drawable() {
    }
  }

  public static final class font {
    public static int tajawal_black = 0x7f080000;

    public static int tajawal_bold = 0x7f080001;

    public static int tajawal_extra_bold = 0x7f080002;

    public static int tajawal_extra_light = 0x7f080003;

    public static int tajawal_light = 0x7f080004;

    public static int tajawal_medium = 0x7f080005;

    public static int tajawal_regular = 0x7f080006;

    private font() {
    }
  }

  public static final class id {
    public static int btn_enter = 0x7f09006b;

    public static int btn_login = 0x7f09006c;

    public static int card_get_password_link = 0x7f090072;

    public static int card_password_dialog = 0x7f090073;

    public static int card_youtube_password_link = 0x7f090074;

    public static int fullTimer = 0x7f0900df;

    public static int ic_change_language = 0x7f0900f5;

    public static int img_get_password_link = 0x7f0900fd;

    public static int img_logo = 0x7f0900fe;

    public static int img_youtube_password_link = 0x7f0900ff;

    public static int layout_timer = 0x7f090117;

    public static int main_toolbar = 0x7f090129;

    public static int pass_box = 0x7f09019b;

    public static int password_box = 0x7f09019c;

    public static int password_input = 0x7f09019d;

    public static int progress_bar = 0x7f0901a9;

    public static int tv_enter_password = 0x7f09022b;

    public static int tv_fullTimer = 0x7f09022c;

    public static int tv_get_password_link = 0x7f09022d;

    public static int tv_title = 0x7f09022e;

    public static int tv_until = 0x7f09022f;

    public static int tv_version = 0x7f090230;

    public static int tv_you_have = 0x7f090231;

    public static int tv_youtube_password_link = 0x7f090232;

    public static int you_have = 0x7f09024d;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_login = 0x7f0c001c;

    public static int activity_splash = 0x7f0c001d;

    private layout() {
    }
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0e0000;

    public static int ic_launcher_foreground = 0x7f0e0001;

    public static int ic_launcher_round = 0x7f0e0002;

    public static int ic_stat_onesignal_default = 0x7f0e0003;

    public static int ic_stat_onesignal_default_foreground = 0x7f0e0004;

    public static int ic_stat_onesignal_default_round = 0x7f0e0005;

    private mipmap() {
    }
  }

  public static final class string {
    public static int an_error_has_occurred_please_try_again = 0x7f11001c;

    public static int app_name = 0x7f11001e;

    public static int choose_a_language = 0x7f110030;

    public static int close = 0x7f110032;

    public static int date = 0x7f110048;

    public static int default_web_client_id = 0x7f11004b;

    public static int download = 0x7f11004c;

    public static int enter = 0x7f11004e;

    public static int enter_password_to_continue = 0x7f11004f;

    public static int firebase_database_url = 0x7f110059;

    public static int gcm_defaultSenderId = 0x7f11005a;

    public static int google_api_key = 0x7f11005b;

    public static int google_app_id = 0x7f11005c;

    public static int google_crash_reporting_api_key = 0x7f11005d;

    public static int google_storage_bucket = 0x7f11005e;

    public static int important_links = 0x7f110061;

    public static int invalid_password = 0x7f110064;

    public static int live_now = 0x7f110066;

    public static int login = 0x7f11006b;

    public static int match_ended = 0x7f1100b4;

    public static int nav_about = 0x7f11010c;

    public static int nav_favourites = 0x7f11010d;

    public static int nav_home = 0x7f11010e;

    public static int nav_matches = 0x7f11010f;

    public static int nav_news = 0x7f110110;

    public static int navigate_up = 0x7f110111;

    public static int new_update_available = 0x7f110113;

    public static int no_favourite_channels = 0x7f110114;

    public static int no_matches_today = 0x7f110115;

    public static int password = 0x7f11012a;

    public static int password_incorrect = 0x7f11012b;

    public static int player_not_found = 0x7f110134;

    public static int please_enter_a_valid_password = 0x7f110135;

    public static int please_install_prime_player = 0x7f110136;

    public static int project_id = 0x7f110137;

    public static int reload = 0x7f11013a;

    public static int search = 0x7f110142;

    public static int unlimited_time = 0x7f110150;

    public static int until_password_end = 0x7f110151;

    public static int update = 0x7f110152;

    public static int version_number = 0x7f110153;

    public static int vs = 0x7f110154;

    public static int you_have = 0x7f110156;

    public static int about_text = 0x7f110157;

    public static int fav_channels = 0x7f110158;

    public static int matches = 0x7f110159;

    private string() {
    }
  }

  public static final class style {
    public static int Theme_Telegorda = 0x7f12027f;

    public static int Theme_Telegorda_Login = 0x7f120280;

    private style() {
    }
  }

  public static final class xml {
    public static int _generated_res_locale_config = 0x7f140000;

    public static int backup_rules = 0x7f140001;

    public static int data_extraction_rules = 0x7f140002;

    private xml() {
    }
  }
}
