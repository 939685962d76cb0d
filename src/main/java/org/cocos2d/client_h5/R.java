package org.cocos2d.client_h5;

public final class R {
    private R() {}

    public static final class drawable {
        public static int qk_game_load01=0x7f010000;
        public static int qk_game_load02=0x7f010001;
        public static int qk_game_load03=0x7f010002;
        public static int qk_game_load04=0x7f010003;
        public static int qk_game_load05=0x7f010004;
        public static int qk_game_load06=0x7f010005;
        public static int qk_game_load07=0x7f010006;
        public static int qk_game_load08=0x7f010007;
        public static int qk_game_loadbg=0x7f010008;
        public static int qk_game_loading=0x7f010009;
        private drawable() {}
    }

    public static final class id {
        public static int qk_img_loading=0x7F020000;
        private id() {}
    }

    public static final class layout {
        public static int qk_game_view_loading=0x7F030000;
        private layout() {}
    }

    public static final class mipmap {
        public static int ic_launcher=0x7F040000;

        private mipmap() {}
    }



    public static final class string {
        public static int app_name=0x7F050000;
        public static int qk_product_key=0x7F050009;
        public static int qk_product_code=0x7F050008;
        public static int en_time=0x7F050002;
        public static int game_url=0x7F050003;
        public static  int game_url_dev=0x7f050004;
        public static  int game_version=0x7f050005;
        private string() {}
    }
    
    public static final class style {
        public static int qk_game_style_loading=0x7F060000;
        private style() {}
    }
}
