package com.TelreZo.genepool;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int bg1=0x7f020001;
        public static final int bg2=0x7f020002;
        public static final int bg3=0x7f020003;
        public static final int bg4=0x7f020004;
        public static final int button_background=0x7f020005;
        public static final int button_press=0x7f020006;
        public static final int button_unfocused=0x7f020007;
        public static final int dump=0x7f020008;
        public static final int hand=0x7f020009;
        public static final int hat=0x7f02000a;
        public static final int ic_launcher=0x7f02000b;
        public static final int ins1=0x7f02000c;
        public static final int ins2=0x7f02000d;
        public static final int ins3=0x7f02000e;
        public static final int ins4=0x7f02000f;
        public static final int leg=0x7f020010;
        public static final int roundshapebtn=0x7f020011;
        public static final int ruler=0x7f020012;
    }
    public static final class id {
        public static final int BLev0=0x7f08000b;
        public static final int BLev1=0x7f080004;
        public static final int BLev2=0x7f080005;
        public static final int BLev3=0x7f080009;
        public static final int BLev4=0x7f080003;
        public static final int BLev5=0x7f080001;
        public static final int BR1=0x7f080006;
        public static final int BR2=0x7f080007;
        public static final int BR3=0x7f080008;
        public static final int BR4=0x7f08000a;
        public static final int BR5=0x7f080002;
        public static final int Button01=0x7f08000f;
        public static final int Button02=0x7f080010;
        public static final int Button05=0x7f08000c;
        public static final int button1=0x7f08000e;
        public static final int button2=0x7f080000;
        public static final int button3=0x7f080011;
        public static final int imageView1=0x7f08000d;
        public static final int menu_settings=0x7f080012;
    }
    public static final class layout {
        public static final int activity_campaign=0x7f030000;
        public static final int activity_free=0x7f030001;
        public static final int activity_instructions=0x7f030002;
        public static final int activity_main=0x7f030003;
    }
    public static final class menu {
        public static final int activity_campaign=0x7f070000;
        public static final int activity_free=0x7f070001;
        public static final int activity_instructions=0x7f070002;
        public static final int activity_main=0x7f070003;
        public static final int activity_temp=0x7f070004;
    }
    public static final class raw {
        public static final int aha=0x7f040000;
        public static final int beep1=0x7f040001;
        public static final int beep2=0x7f040002;
        public static final int boy_names=0x7f040003;
        public static final int byebyef=0x7f040004;
        public static final int byebyem=0x7f040005;
        public static final int girl_names=0x7f040006;
        public static final int ha=0x7f040007;
        public static final int ha_porsesh=0x7f040008;
        public static final int hafemale=0x7f040009;
        public static final int hello=0x7f04000a;
        public static final int hellofemale=0x7f04000b;
        public static final int hi=0x7f04000c;
        public static final int hifemale=0x7f04000d;
        public static final int hoom=0x7f04000e;
        public static final int hoom2=0x7f04000f;
        public static final int last_name=0x7f040010;
        public static final int no_f=0x7f040011;
        public static final int no_m=0x7f040012;
        public static final int ohoomfemale=0x7f040013;
        public static final int what_f=0x7f040014;
        public static final int what_m=0x7f040015;
        public static final int win_cheer=0x7f040016;
        public static final int yeayym=0x7f040017;
        public static final int yesm=0x7f040018;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050001;
        public static final int menu_settings=0x7f050002;
        public static final int title_activity_campaign=0x7f050005;
        public static final int title_activity_free=0x7f050006;
        public static final int title_activity_instructions=0x7f050004;
        public static final int title_activity_temp=0x7f050003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
