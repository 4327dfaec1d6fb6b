package com.bratavo.MagicTrick;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int eight=0x7f020001;
        public static final int eleven=0x7f020002;
        public static final int fifth=0x7f020003;
        public static final int first=0x7f020004;
        public static final int fourth=0x7f020005;
        public static final int icon=0x7f020006;
        public static final int logo=0x7f020007;
        public static final int nine=0x7f020008;
        public static final int second=0x7f020009;
        public static final int seven=0x7f02000a;
        public static final int sixth=0x7f02000b;
        public static final int ten=0x7f02000c;
        public static final int third=0x7f02000d;
        public static final int twelve=0x7f02000e;
    }
    public static final class id {
        public static final int FrontIcon=0x7f050006;
        public static final int ImageView1=0x7f05000c;
        public static final int ImageView2=0x7f050010;
        public static final int Layout1=0x7f050000;
        public static final int LayoutFirst=0x7f050005;
        public static final int LayoutResult=0x7f05000e;
        public static final int LayoutRun=0x7f05000a;
        public static final int Next=0x7f05000d;
        public static final int ResultLabel=0x7f05000f;
        public static final int Retry=0x7f050011;
        public static final int Topdog=0x7f050003;
        public static final int Topdoginner=0x7f050004;
        public static final int addview=0x7f050001;
        public static final int enter=0x7f050009;
        public static final int head=0x7f050007;
        public static final int intro=0x7f050008;
        public static final int mobfoxContent=0x7f050002;
        public static final int task=0x7f05000b;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int enter=0x7f040003;
        public static final int hello=0x7f040000;
        public static final int next=0x7f040005;
        public static final int result=0x7f040006;
        public static final int retry=0x7f040007;
        public static final int task=0x7f040004;
        public static final int welcome=0x7f040002;
    }
}
