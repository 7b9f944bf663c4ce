package top.lorrenia.model_privacy;

public final class R {
  private R() {}

  public static final class anim {
    public static final int fade_in=0x7f01002a;
    public static final int fade_out=0x7f01002b;
    public static final int slide_in_bottom=0x7f01002e;
    public static final int slide_in_center=0x7f01002f;
    public static final int slide_in_from_bottom=0x7f010030;
    public static final int slide_in_from_end=0x7f010031;
    public static final int slide_in_from_top=0x7f010032;
    public static final int slide_in_top=0x7f010033;
    public static final int slide_out_bottom=0x7f010034;
    public static final int slide_out_center=0x7f010035;
    public static final int slide_out_to_bottom=0x7f010036;
    public static final int slide_out_to_end=0x7f010037;
    public static final int slide_out_to_top=0x7f010038;
    public static final int slide_out_top=0x7f010039;
    public static final int slide_to_left_slow=0x7f01003b;
    public static final int splash_fade_in=0x7f01003d;
    public static final int splash_fade_out=0x7f01003e;

    private anim() {}
  }

  public static final class color {
    public static final int black=0x7f040033;
    public static final int color1b=0x7f04003c;
    public static final int color80=0x7f04003d;
    public static final int transparent=0x7f040097;
    public static final int ttt_color_333=0x7f0400e1;
    public static final int ttt_color_666=0x7f0400e2;
    public static final int ttt_color_999=0x7f0400e3;
    public static final int ttt_color_title=0x7f0400e4;
    public static final int white=0x7f0400e5;

    private color() {}
  }

  public static final class drawable {
    public static final int back_black=0x7f0600d4;
    public static final int white_bg_5=0x7f0602ce;
    public static final int white_bg_origin=0x7f0602cf;

    private drawable() {}
  }

  public static final class id {
    public static final int ivBack=0x7f070180;
    public static final int llMain=0x7f070427;
    public static final int top_bar_other=0x7f070494;
    public static final int tvClose=0x7f0704a7;
    public static final int tvContent=0x7f0704a8;
    public static final int tvSure=0x7f0704aa;

    private id() {}
  }

  public static final class integer {
    public static final int animation_default_duration=0x7f080002;

    private integer() {}
  }

  public static final class layout {
    public static final int activity_web_cus=0x7f09001e;
    public static final int dialog_yinshi=0x7f09009d;

    private layout() {}
  }

  public static final class string {
    public static final int app_name=0x7f0c00d0;

    private string() {}
  }

  public static final class style {
    public static final int AnimBottom=0x7f0d0004;
    public static final int AnimCenter=0x7f0d0005;
    public static final int AnimFade=0x7f0d0006;
    public static final int AnimTop=0x7f0d0007;
    public static final int MyTheme=0x7f0d00b6;
    public static final int OblAppTheme_Fix=0x7f0d00b7;
    public static final int dialog_custom=0x7f0d018e;

    private style() {}
  }
}
