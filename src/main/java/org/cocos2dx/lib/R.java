package org.cocos2dx.lib;

public final class R {
    private R() {}

    public static final class string {
        public static int done=0x7F050001;
        public static int next=0x7F050007;
        public static int go=0x7F050006;
        public static int send=0x7F05000B;
        public static int search=0x7F05000A;
        private string() {}
    }
}
