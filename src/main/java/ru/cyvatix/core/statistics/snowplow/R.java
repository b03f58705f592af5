package ru.cyvatix.core.statistics.snowplow;

public final class R {

    public static final class attr {
        public static final int font = 2130968975;
        public static final int fontProviderAuthority = 2130968977;
        public static final int fontProviderCerts = 2130968978;
        public static final int fontProviderFetchStrategy = 2130968979;
        public static final int fontProviderFetchTimeout = 2130968980;
        public static final int fontProviderPackage = 2130968981;
        public static final int fontProviderQuery = 2130968982;
        public static final int fontStyle = 2130968983;
        public static final int fontWeight = 2130968985;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100079;
        public static final int notification_icon_bg_color = 2131100080;
        public static final int ripple_material_light = 2131100154;
        public static final int secondary_text_default_material_light = 2131100158;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165317;
        public static final int compat_button_inset_vertical_material = 2131165318;
        public static final int compat_button_padding_horizontal_material = 2131165319;
        public static final int compat_button_padding_vertical_material = 2131165320;
        public static final int compat_control_corner_material = 2131165321;
        public static final int notification_action_icon_size = 2131165581;
        public static final int notification_action_text_size = 2131165582;
        public static final int notification_big_circle_margin = 2131165583;
        public static final int notification_content_margin_start = 2131165584;
        public static final int notification_large_icon_height = 2131165585;
        public static final int notification_large_icon_width = 2131165586;
        public static final int notification_main_column_padding_top = 2131165587;
        public static final int notification_media_narrow_margin = 2131165588;
        public static final int notification_right_icon_size = 2131165589;
        public static final int notification_right_side_padding_top = 2131165590;
        public static final int notification_small_icon_background_padding = 2131165591;
        public static final int notification_small_icon_size_as_large = 2131165592;
        public static final int notification_subtext_size = 2131165593;
        public static final int notification_top_pad = 2131165594;
        public static final int notification_top_pad_large_text = 2131165595;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231664;
        public static final int notification_bg = 2131231665;
        public static final int notification_bg_low = 2131231666;
        public static final int notification_bg_low_normal = 2131231667;
        public static final int notification_bg_low_pressed = 2131231668;
        public static final int notification_bg_normal = 2131231669;
        public static final int notification_bg_normal_pressed = 2131231670;
        public static final int notification_icon_background = 2131231671;
        public static final int notification_template_icon_bg = 2131231672;
        public static final int notification_template_icon_low_bg = 2131231673;
        public static final int notification_tile_bg = 2131231674;
        public static final int notify_panel_notification_icon_bg = 2131231675;
    }

    public static final class id {
        public static final int action_container = 2131361812;
        public static final int action_divider = 2131361814;
        public static final int action_image = 2131361815;
        public static final int action_text = 2131361821;
        public static final int actions = 2131361822;
        public static final int async = 2131361878;
        public static final int blocking = 2131361933;
        public static final int chronometer = 2131362175;
        public static final int forever = 2131362471;
        public static final int icon = 2131362561;
        public static final int icon_group = 2131362565;
        public static final int info = 2131362592;
        public static final int italic = 2131362608;
        public static final int line1 = 2131362731;
        public static final int line3 = 2131362732;
        public static final int normal = 2131362850;
        public static final int notification_background = 2131362853;
        public static final int notification_main_column = 2131362854;
        public static final int notification_main_column_container = 2131362855;
        public static final int right_icon = 2131363114;
        public static final int right_side = 2131363115;
        public static final int text = 2131363389;
        public static final int text2 = 2131363391;
        public static final int time = 2131363429;
        public static final int title = 2131363433;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131427347;
    }

    public static final class layout {
        public static final int notification_action = 2131558903;
        public static final int notification_action_tombstone = 2131558904;
        public static final int notification_template_custom_big = 2131558911;
        public static final int notification_template_icon_group = 2131558912;
        public static final int notification_template_part_chronometer = 2131558916;
        public static final int notification_template_part_time = 2131558917;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131888196;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131952143;
        public static final int TextAppearance_Compat_Notification_Info = 2131952144;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131952146;
        public static final int TextAppearance_Compat_Notification_Time = 2131952149;
        public static final int TextAppearance_Compat_Notification_Title = 2131952151;
        public static final int Widget_Compat_NotificationActionContainer = 2131952398;
        public static final int Widget_Compat_NotificationActionText = 2131952399;
    }

    public static final class styleable {
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamily = {R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, R.attr.font, R.attr.fontStyle, 2130968984, R.attr.fontWeight, 2130969601};
    }
}
