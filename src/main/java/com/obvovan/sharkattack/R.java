package com.obvovan.sharkattack;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int agujero=0x7f020000;
        public static final int agujero2=0x7f020001;
        public static final int botanim=0x7f020002;
        public static final int botondegree1=0x7f020003;
        public static final int botondegree2=0x7f020004;
        public static final int closebutton=0x7f020005;
        public static final int dadomini=0x7f020006;
        public static final int dadosexmini=0x7f020007;
        public static final int hierba=0x7f020008;
        public static final int ic_action_search=0x7f020009;
        public static final int ic_info=0x7f02000a;
        public static final int ic_launcher=0x7f02000b;
        public static final int ic_more=0x7f02000c;
        public static final int icono150=0x7f02000d;
        public static final int lennitopo1=0x7f02000e;
        public static final int lennitopo2=0x7f02000f;
        public static final int lennitopo3=0x7f020010;
        public static final int lennitopo4=0x7f020011;
        public static final int lennyfront=0x7f020012;
        public static final int lovemini=0x7f020013;
        public static final int mariniindex=0x7f020014;
        public static final int martillazo=0x7f020015;
        public static final int martillazomalo=0x7f020016;
        public static final int martillo=0x7f020017;
        public static final int martillomal=0x7f020018;
        public static final int nada=0x7f020019;
        public static final int playa=0x7f02001a;
        public static final int samemini=0x7f02001b;
        public static final int sietemini=0x7f02001c;
        public static final int start2=0x7f02001d;
        public static final int titulo=0x7f02001e;
        public static final int topofueramio=0x7f02001f;
        public static final int topofueramiogira=0x7f020020;
        public static final int toposaliendo=0x7f020021;
        public static final int unlenni=0x7f020022;
        public static final int untopo=0x7f020023;
        public static final int zarappspeque=0x7f020024;
    }
    public static final class id {
        public static final int Button2=0x7f090030;
        public static final int ImageButton1=0x7f090018;
        public static final int ImageButton10=0x7f090021;
        public static final int ImageButton11=0x7f090022;
        public static final int ImageButton12=0x7f090023;
        public static final int ImageButton13=0x7f090024;
        public static final int ImageButton14=0x7f090025;
        public static final int ImageButton15=0x7f090026;
        public static final int ImageButton2=0x7f090019;
        public static final int ImageButton3=0x7f09001a;
        public static final int ImageButton4=0x7f09001b;
        public static final int ImageButton5=0x7f09001c;
        public static final int ImageButton6=0x7f09001d;
        public static final int ImageButton7=0x7f09001e;
        public static final int ImageButton8=0x7f09001f;
        public static final int ImageButton9=0x7f090020;
        public static final int Imagelenni=0x7f09000b;
        public static final int TextView02=0x7f09000c;
        public static final int TextView03=0x7f090008;
        public static final int TextView04=0x7f09000d;
        public static final int TextView16=0x7f09000a;
        public static final int about=0x7f090032;
        public static final int ad=0x7f09000e;
        public static final int aquafield=0x7f090017;
        public static final int botnretorno=0x7f09002c;
        public static final int botnstart=0x7f090028;
        public static final int button1=0x7f09002e;
        public static final int chronometer1=0x7f090010;
        public static final int imageView1=0x7f09002d;
        public static final int imagetopo=0x7f090009;
        public static final int info=0x7f090000;
        public static final int level=0x7f090029;
        public static final int panini=0x7f090027;
        public static final int panretorno=0x7f09002b;
        public static final int puntuator=0x7f09000f;
        public static final int record=0x7f090031;
        public static final int retmenu=0x7f090001;
        public static final int scrollView1=0x7f090002;
        public static final int select=0x7f09002f;
        public static final int textViewnivel=0x7f09002a;
        public static final int vida1=0x7f090016;
        public static final int vida2=0x7f090015;
        public static final int vida3=0x7f090014;
        public static final int vida4=0x7f090013;
        public static final int vida5=0x7f090012;
        public static final int vidas=0x7f090011;
        public static final int vvida1=0x7f090003;
        public static final int vvida2=0x7f090004;
        public static final int vvida3=0x7f090005;
        public static final int vvida4=0x7f090006;
        public static final int vvida5=0x7f090007;
    }
    public static final class layout {
        public static final int info=0x7f030000;
        public static final int juegolayout=0x7f030001;
        public static final int viewmenuini=0x7f030002;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class raw {
        public static final int acierto=0x7f040000;
        public static final int fallo=0x7f040001;
        public static final int pickup=0x7f040002;
    }
    public static final class string {
        public static final int about=0x7f060015;
        public static final int action_settings=0x7f060007;
        public static final int app_name=0x7f060000;
        public static final int choose=0x7f060008;
        public static final int context_m_1=0x7f060009;
        public static final int context_m_2=0x7f06000a;
        public static final int context_m_3=0x7f06000b;
        public static final int context_m_4=0x7f06000c;
        public static final int context_m_5=0x7f06000d;
        public static final int context_m_6=0x7f06000e;
        public static final int hello_world=0x7f060001;
        public static final int howtoplay=0x7f060004;
        public static final int infobot=0x7f060013;
        public static final int infotex1=0x7f06000f;
        public static final int infotex2=0x7f060010;
        public static final int infotex3=0x7f060011;
        public static final int infotex4=0x7f060012;
        public static final int menu_settings=0x7f060002;
        public static final int selectlevel=0x7f060005;
        public static final int start=0x7f060006;
        public static final int title_activity_catalogo=0x7f060014;
        public static final int title_activity_juego=0x7f060003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070001;
        public static final int AppTheme=0x7f070000;
    }
}
