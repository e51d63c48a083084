package com.bravetor.haberciGalatasaray;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int banner=0x7f020001;
        public static final int bg=0x7f020002;
        public static final int btn_black=0x7f020003;
        public static final int btn_custom=0x7f020004;
        public static final int btn_orange=0x7f020005;
        public static final int btn_red=0x7f020006;
        public static final int bulk=0x7f020007;
        public static final int close=0x7f020008;
        public static final int comment=0x7f020009;
        public static final int facebook=0x7f02000a;
        public static final int favcat=0x7f02000b;
        public static final int favpage=0x7f02000c;
        public static final int flogin=0x7f02000d;
        public static final int home=0x7f02000e;
        public static final int icon=0x7f02000f;
        public static final int local=0x7f020010;
        public static final int lock=0x7f020011;
        public static final int mobile=0x7f020012;
        public static final int news=0x7f020013;
        public static final int next=0x7f020014;
        public static final int pause=0x7f020015;
        public static final int play=0x7f020016;
        public static final int prev=0x7f020017;
        public static final int refresh=0x7f020018;
        public static final int refresh_btn=0x7f020019;
        public static final int sports=0x7f02001a;
        public static final int tiles=0x7f02001b;
        public static final int unfavcat=0x7f02001c;
        public static final int user=0x7f02001d;
        public static final int video=0x7f02001e;
    }
    public static final class id {
        public static final int about=0x7f07002d;
        public static final int adLayout=0x7f070000;
        public static final int adLayoutTop=0x7f070010;
        public static final int back=0x7f070011;
        public static final int banner=0x7f070009;
        public static final int btn_1=0x7f070014;
        public static final int btn_2=0x7f070015;
        public static final int btn_3=0x7f070016;
        public static final int btn_4=0x7f070017;
        public static final int btn_5=0x7f070018;
        public static final int btn_6=0x7f070019;
        public static final int btnplay=0x7f070022;
        public static final int btnscores=0x7f070023;
        public static final int buttons=0x7f07001b;
        public static final int buyBtn=0x7f070001;
        public static final int comment=0x7f070008;
        public static final int commentBtn=0x7f07000a;
        public static final int commentLayout=0x7f070024;
        public static final int commentText=0x7f07000b;
        public static final int content=0x7f07000e;
        public static final int email=0x7f07000f;
        public static final int endgame=0x7f07002b;
        public static final int facebook=0x7f070028;
        public static final int feedback=0x7f07002f;
        public static final int feedbackLayout=0x7f07000d;
        public static final int gamemenu=0x7f07002a;
        public static final int help=0x7f07002e;
        public static final int home=0x7f070013;
        public static final int icon=0x7f070003;
        public static final int image=0x7f070006;
        public static final int itemlist=0x7f07000c;
        public static final int login=0x7f07001f;
        public static final int mainMenu=0x7f070030;
        public static final int makeCommentBtn=0x7f070026;
        public static final int playbtn=0x7f07001c;
        public static final int progress=0x7f07001a;
        public static final int progressLayout=0x7f070025;
        public static final int refresh=0x7f070012;
        public static final int reportbug=0x7f07002c;
        public static final int requestButton=0x7f070020;
        public static final int skipBtn=0x7f070002;
        public static final int starcheck=0x7f070005;
        public static final int stopbtn=0x7f07001d;
        public static final int swebview=0x7f070027;
        public static final int term=0x7f070029;
        public static final int text=0x7f070004;
        public static final int title=0x7f070021;
        public static final int txt=0x7f07001e;
        public static final int userLabel=0x7f070007;
    }
    public static final class layout {
        public static final int adpage=0x7f030000;
        public static final int catitem=0x7f030001;
        public static final int commentitem=0x7f030002;
        public static final int commentlist=0x7f030003;
        public static final int feedback=0x7f030004;
        public static final int innerlist=0x7f030005;
        public static final int main=0x7f030006;
        public static final int newslist=0x7f030007;
        public static final int radioview=0x7f030008;
        public static final int radioviewold=0x7f030009;
        public static final int register=0x7f03000a;
        public static final int savecomment=0x7f03000b;
        public static final int share=0x7f03000c;
        public static final int swebviewer=0x7f03000d;
        public static final int termitem=0x7f03000e;
    }
    public static final class menu {
        public static final int gamemenu=0x7f060000;
        public static final int menu=0x7f060001;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
    }
    public static final class style {
        public static final int Button=0x7f050000;
        public static final int CustomButton=0x7f050001;
    }
}
