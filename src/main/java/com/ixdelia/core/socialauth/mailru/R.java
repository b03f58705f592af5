package com.ixdelia.core.socialauth.mailru;

public final class R {
    public static final class attr {
        public static final int mail_ru_toolbar_background_color = 0x7f04027b;
        public static final int mail_ru_navigation_icon_color = 0x7f040278;
        public static final int mail_ru_progressbar_base_color = 0x7f040279;
        public static final int mail_ru_progressbar_highlight_color = 0x7f04027a;
        public static final int mail_ru_toolbar_title_text_color = 0x7f04027f;
        public static final int mail_ru_toolbar_title_text_appearance = 0x7f04027e;
        public static final int mail_ru_toolbar_title_text = 0x7f04027d;
        public static final int mail_ru_toolbar_title_style = 0x7f04027c;
    }

    public static final class drawable {
        public static final int mailru_progress_bar = 0x7f0803a3;
    }

    public static final class id {
        public static final int appBar = 0x7f0a0045;
        public static final int progressBar = 0x7f0a04c2;
        public static final int webView = 0x7f0a0818;
    }

    public static final class layout {
        public static final int activity_mail_ru_login = 0x7f0d0022;
    }
}
