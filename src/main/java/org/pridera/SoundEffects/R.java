package org.pridera.SoundEffects;

public final class R {

    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int backgroundColor = 2130771977;
        public static final int buttonSize = 2130771974;
        public static final int circleCrop = 2130771973;
        public static final int colorScheme = 2130771975;
        public static final int imageAspectRatio = 2130771972;
        public static final int imageAspectRatioAdjust = 2130771971;
        public static final int keywords = 2130771980;
        public static final int primaryTextColor = 2130771978;
        public static final int refreshInterval = 2130771981;
        public static final int scopeUris = 2130771976;
        public static final int secondaryTextColor = 2130771979;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131099656;
        public static final int common_google_signin_btn_text_dark_default = 2131099648;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099649;
        public static final int common_google_signin_btn_text_dark_focused = 2131099650;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099651;
        public static final int common_google_signin_btn_text_light = 2131099657;
        public static final int common_google_signin_btn_text_light_default = 2131099652;
        public static final int common_google_signin_btn_text_light_disabled = 2131099653;
        public static final int common_google_signin_btn_text_light_focused = 2131099654;
        public static final int common_google_signin_btn_text_light_pressed = 2131099655;
    }

    public static final class drawable {
        public static final int audio_icon = 2130837504;
        public static final int audio_icon2 = 2130837505;
        public static final int checkt = 2130837506;
        public static final int common_full_open_on_phone = 2130837507;
        public static final int common_google_signin_btn_icon_dark = 2130837508;
        public static final int common_google_signin_btn_icon_dark_disabled = 2130837509;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837510;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837511;
        public static final int common_google_signin_btn_icon_dark_pressed = 2130837512;
        public static final int common_google_signin_btn_icon_light = 2130837513;
        public static final int common_google_signin_btn_icon_light_disabled = 2130837514;
        public static final int common_google_signin_btn_icon_light_focused = 2130837515;
        public static final int common_google_signin_btn_icon_light_normal = 2130837516;
        public static final int common_google_signin_btn_icon_light_pressed = 2130837517;
        public static final int common_google_signin_btn_text_dark = 2130837518;
        public static final int common_google_signin_btn_text_dark_disabled = 2130837519;
        public static final int common_google_signin_btn_text_dark_focused = 2130837520;
        public static final int common_google_signin_btn_text_dark_normal = 2130837521;
        public static final int common_google_signin_btn_text_dark_pressed = 2130837522;
        public static final int common_google_signin_btn_text_light = 2130837523;
        public static final int common_google_signin_btn_text_light_disabled = 2130837524;
        public static final int common_google_signin_btn_text_light_focused = 2130837525;
        public static final int common_google_signin_btn_text_light_normal = 2130837526;
        public static final int common_google_signin_btn_text_light_pressed = 2130837527;
        public static final int crosst = 2130837528;
        public static final int icon = 2130837529;
        public static final int soundeffects_bg = 2130837530;
    }

    public static final class id {
        public static final int MainListView = 2131361802;
        public static final int ad = 2131361801;
        public static final int adjust_height = 2131361792;
        public static final int adjust_width = 2131361793;
        public static final int auto = 2131361798;
        public static final int dark = 2131361799;
        public static final int delete = 2131361808;
        public static final int exit_button = 2131361809;
        public static final int help_button = 2131361810;
        public static final int icon = 2131361803;
        public static final int icon_only = 2131361795;
        public static final int light = 2131361800;
        public static final int name = 2131361804;
        public static final int none = 2131361794;
        public static final int play = 2131361805;
        public static final int setasnotification = 2131361807;
        public static final int setasringtone = 2131361806;
        public static final int standard = 2131361796;
        public static final int wide = 2131361797;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131165184;
    }

    public static final class layout {
        public static final int main = 2130903040;
        public static final int row = 2130903041;
    }

    public static final class menu {
        public static final int context_menu = 2131296256;
        public static final int main_menu = 2131296257;
    }

    public static final class raw {
        public static final int ahhh = 2130968576;
        public static final int applause = 2130968577;
        public static final int babysneezing = 2130968578;
        public static final int blahblahblah = 2130968579;
        public static final int bottlepop = 2130968580;
        public static final int burp = 2130968581;
        public static final int canopen = 2130968582;
        public static final int cigarettelighter = 2130968583;
        public static final int clearingthroat = 2130968584;
        public static final int coins = 2130968585;
        public static final int comeon = 2130968586;
        public static final int crowdlaugh = 2130968587;
        public static final int djscratch = 2130968588;
        public static final int dogbarking = 2130968589;
        public static final int doorsqueak = 2130968590;
        public static final int electricdrill = 2130968591;
        public static final int glassbreaking = 2130968592;
        public static final int hammer = 2130968593;
        public static final int hello = 2130968594;
        public static final int hmmmm = 2130968595;
        public static final int huh = 2130968596;
        public static final int jackhammer = 2130968597;
        public static final int knocking = 2130968598;
        public static final int ohhh = 2130968599;
        public static final int phonedial = 2130968600;
        public static final int pouringliquid = 2130968601;
        public static final int recordscratch = 2130968602;
        public static final int scissors = 2130968603;
        public static final int shufflecards = 2130968604;
        public static final int slap = 2130968605;
        public static final int snoring = 2130968606;
        public static final int spring = 2130968607;
        public static final int squeezetoy = 2130968608;
        public static final int sword = 2130968609;
        public static final int velcrostrap = 2130968610;
        public static final int waterdrop = 2130968611;
        public static final int watersplash = 2130968612;
        public static final int whistling = 2130968613;
        public static final int yes = 2130968614;
        public static final int yougotit = 2130968615;
        public static final int zipper = 2130968616;
    }

    public static final class string {
        public static final int accept = 2131034112;
        public static final int app_name = 2131034139;
        public static final int common_google_play_services_enable_button = 2131034113;
        public static final int common_google_play_services_enable_text = 2131034114;
        public static final int common_google_play_services_enable_title = 2131034115;
        public static final int common_google_play_services_install_button = 2131034116;
        public static final int common_google_play_services_install_text = 2131034117;
        public static final int common_google_play_services_install_title = 2131034118;
        public static final int common_google_play_services_notification_ticker = 2131034119;
        public static final int common_google_play_services_unknown_issue = 2131034120;
        public static final int common_google_play_services_unsupported_text = 2131034121;
        public static final int common_google_play_services_update_button = 2131034122;
        public static final int common_google_play_services_update_text = 2131034123;
        public static final int common_google_play_services_update_title = 2131034124;
        public static final int common_google_play_services_updating_text = 2131034125;
        public static final int common_google_play_services_wear_update_text = 2131034126;
        public static final int common_open_on_phone = 2131034127;
        public static final int common_signin_button_text = 2131034128;
        public static final int common_signin_button_text_long = 2131034129;
        public static final int create_calendar_message = 2131034130;
        public static final int create_calendar_title = 2131034131;
        public static final int debug_menu_ad_information = 2131034132;
        public static final int debug_menu_creative_preview = 2131034133;
        public static final int debug_menu_title = 2131034134;
        public static final int debug_menu_troubleshooting = 2131034135;
        public static final int decline = 2131034136;
        public static final int default_web_client_id = 2131034140;
        public static final int delete_label = 2131034141;
        public static final int exit_label = 2131034142;
        public static final int firebase_database_url = 2131034143;
        public static final int gcm_defaultSenderId = 2131034144;
        public static final int google_api_key = 2131034145;
        public static final int google_app_id = 2131034146;
        public static final int google_crash_reporting_api_key = 2131034147;
        public static final int google_storage_bucket = 2131034148;
        public static final int help_label = 2131034149;
        public static final int play_label = 2131034150;
        public static final int setasnotification_label = 2131034151;
        public static final int setasringtone_label = 2131034152;
        public static final int store_picture_message = 2131034137;
        public static final int store_picture_title = 2131034138;
    }

    public static final class style {
        public static final int Theme_IAPTheme = 2131230720;
    }

    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int com_admob_android_ads_AdView_backgroundColor = 0;
        public static final int com_admob_android_ads_AdView_keywords = 3;
        public static final int com_admob_android_ads_AdView_primaryTextColor = 1;
        public static final int com_admob_android_ads_AdView_refreshInterval = 4;
        public static final int com_admob_android_ads_AdView_secondaryTextColor = 2;
        public static final int[] AdsAttrs = {R.attr.adSize, R.attr.adSizes, R.attr.adUnitId};
        public static final int[] LoadingImageView = {R.attr.imageAspectRatioAdjust, R.attr.imageAspectRatio, R.attr.circleCrop};
        public static final int[] SignInButton = {R.attr.buttonSize, R.attr.colorScheme, R.attr.scopeUris};
        public static final int[] com_admob_android_ads_AdView = {R.attr.backgroundColor, R.attr.primaryTextColor, R.attr.secondaryTextColor, R.attr.keywords, R.attr.refreshInterval};
    }
}
