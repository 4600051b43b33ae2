package com.lornetor;

public final class R {
    private R() {}

    public static final class color {
        private color() {
        }

        public static int clearBlue = 2131034182;

        public static int colorDark = 2131034183;

        public static int colorWhite = 2131034184;

        public static int colorYellowButton = 2131034185;

        public static int textDarkColor = 2131035217;

        public static int textLightColor = 2131035218;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int node_modules_reactnavigation_elements_lib_module_assets_backicon = 2131165487;

        public static int node_modules_reactnavigation_elements_lib_module_assets_backiconmask = 2131165488;

        public static int node_modules_reactnavigation_elements_lib_module_assets_clearicon = 2131165489;

        public static int node_modules_reactnavigation_elements_lib_module_assets_closeicon = 2131165490;

        public static int node_modules_reactnavigation_elements_lib_module_assets_searchicon = 2131165491;

        public static int rn_edit_text_material = 2131165509;

        public static int screen = 2131165511;

        public static int src_assets_images_logo = 2131165513;

        public static int src_assets_images_picdefault = 2131165514;
    }

    public static final class integer {
        private integer() {
        }

        public static int react_native_dev_server_port = 2131296328;
    }

    public static final class layout {
        private layout() {
        }

        public static int launch_screen = 2131427388;
    }

    public static final class mipmap {

        private mipmap() {
        }

        public static int ic_launcher = 2131558400;

        public static int ic_launcher_round = 2131558401;

    }

    public static final class raw {
        private raw() {
        }

        public static int keep = 2131689474;

    }

    public static final class string {
        private string() {
        }

        public static int app_name = 2131755037;
        public static int com_crashlytics_android_build_id = 2131755091;
        public static int default_web_client_id = 2131755118;
        public static int gcm_defaultSenderId = 2131755148;
        public static int google_api_key = 2131755149;
        public static int google_app_id = 2131755150;
        public static int google_crash_reporting_api_key = 2131755151;
        public static int google_storage_bucket = 2131755152;
        public static int project_id = 2131755304;
        public static int react_native_dev_server_ip = 2131755306;
    }

    public static final class style {
        private style() {
        }

        public static int AppTheme = 2131820557;

    }
}
