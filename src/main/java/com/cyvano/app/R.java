package com.cyvano.app;

public final class R {
    private R() {
        // Classe não deve ser instanciada
    }

    public static final class color {
        private color() {}
        public static int black = 0x7f060022;
        public static int purple_200 = 0x7f06008e;
        public static int purple_500 = 0x7f06008f;
        public static int purple_700 = 0x7f060090;
        public static int teal_200 = 0x7f06009d;
        public static int teal_700 = 0x7f06009e;
        public static int white = 0x7f0600a3;
    }

    public static final class drawable {
        private drawable() {}
        public static int ic_launcher_background = 0x7f08012d;
        public static int ic_launcher_foreground = 0x7f08012e;
        public static int ic_nav_category = 0x7f0801b8;
        public static int ic_nav_home = 0x7f0801b9;
        public static int ic_nav_movies = 0x7f0801ba;
        public static int ic_nav_profile = 0x7f0801bb;
        public static int ic_top_search = 0x7f0801bd;
        public static int tv_banner = 0x7f08021d;
    }

    public static final class font {
        private font() {}
        public static int bebas_neue = 0x7f090000;
    }

    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 0x7f0e0000;
        public static int ic_launcher_foreground = 0x7f0e0001;
        public static int ic_launcher_round = 0x7f0e0002;
    }

    public static final class raw {
        private raw() {}
        public static int app_start = 0x7f100000;
    }

    public static final class string {
        private string() {}
        public static int app_name = 0x7f110020;
        public static int gcm_defaultSenderId = 0x7f1100ae;
        public static int google_api_key = 0x7f1100b2;
        public static int google_app_id = 0x7f1100b3;
        public static int google_crash_reporting_api_key = 0x7f1100b4;
        public static int google_storage_bucket = 0x7f1100b5;
        public static int onesignal_app_id = 0x7f11012b;
        public static int project_id = 0x7f11012f;
        public static int web_client_id = 0x7f11013e;
    }

    public static final class style {
        private style() {}
        public static int Theme_Cyvano = 0x7f12014f;
    }

    public static final class xml {
        private xml() {}
        public static int backup_rules = 0x7f140000;
        public static int data_extraction_rules = 0x7f140001;
        public static int file_paths = 0x7f140002;
    }
}
