package com.ixdelia.core.socialauth.ok;

public final class R {
    public static final class string {
        public static final int api_method_cant_be_empty = 0x7f120067;
        public static final int authorization_canceled = 0x7f12009c;
        public static final int cancel = 0x7f1200f2;
        public static final int error_connect = 0x7f120249;
        public static final int error_failed_ssl_handshake = 0x7f12024b;
        public static final int error_host_lookup = 0x7f12024c;
        public static final int error_ssl_date_invalid = 0x7f12024d;
        public static final int error_ssl_expired = 0x7f12024e;
        public static final int error_ssl_id_mismatch = 0x7f12024f;
        public static final int error_ssl_not_yet_valid = 0x7f120250;
        public static final int error_ssl_untrusted = 0x7f120251;
        public static final int error_timeout = 0x7f120252;
        public static final int error_unknown = 0x7f120254;
        public static final int invite_canceled = 0x7f120623;
        public static final int no_application_data = 0x7f1206cc;
        public static final int no_ok_application_installed = 0x7f1206d9;
        public static final int no_valid_token = 0x7f1206dd;
        public static final int posting_canceled = 0x7f120723;
        public static final int retry = 0x7f1207c4;
        public static final int suggest_canceled = 0x7f120854;
    }

    public static final class id {
        public static final int web_view = 0x7f0a081b;
    }

    public static final class layout {
        public static final int oksdk_webview_activity = 0x7f0d0208;
    }
}
