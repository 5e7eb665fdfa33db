package com.telnelin.widgets.apnonoff;

public final class R {
    public static final class array {
        public static final int keywords=0x7f070000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int dialog_bg=0x7f060000;
        public static final int dialog_bg_stroke=0x7f060001;
        public static final int help_bg=0x7f060002;
        public static final int help_footer_bg=0x7f060006;
        public static final int help_text_color=0x7f060003;
        public static final int help_title_bg=0x7f060005;
        public static final int help_title_text=0x7f060004;
        public static final int link_highlight=0x7f060007;
    }
    public static final class drawable {
        public static final int btn_toggle=0x7f020000;
        public static final int btn_toggle_bg=0x7f020001;
        public static final int btn_toggle_off=0x7f020002;
        public static final int btn_toggle_on=0x7f020003;
        public static final int dialog_bg=0x7f020004;
        public static final int icon=0x7f020005;
        public static final int logo=0x7f020006;
        public static final int off=0x7f020007;
        public static final int on=0x7f020008;
        public static final int tab_default=0x7f020009;
        public static final int tab_selected=0x7f02000a;
        public static final int tab_selector=0x7f02000b;
        public static final int text_bg=0x7f02000c;
        public static final int unknown_state=0x7f02000d;
    }
    public static final class id {
        public static final int Settings=0x7f090004;
        public static final int adview=0x7f090000;
        public static final int bClear=0x7f090008;
        public static final int bMore=0x7f090002;
        public static final int btnOk=0x7f09000a;
        public static final int cbLabel=0x7f090006;
        public static final int cbSettings=0x7f090009;
        public static final int etLabel=0x7f090007;
        public static final int ivWidget=0x7f090003;
        public static final int tbApn=0x7f090001;
        public static final int tvLinks=0x7f09000b;
        public static final int tvText=0x7f090005;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int widget=0x7f030001;
        public static final int widget_settings=0x7f030002;
    }
    public static final class string {
        public static final int add_url=0x7f050009;
        public static final int app_name=0x7f050000;
        public static final int button_clear=0x7f05000f;
        public static final int button_ok=0x7f05000e;
        public static final int center_icon=0x7f050013;
        public static final int configure=0x7f05000b;
        public static final int copyright=0x7f05000a;
        public static final int help_nomarket=0x7f050008;
        public static final int hint_label_text=0x7f050012;
        public static final int label_as_settings=0x7f050011;
        public static final int loading=0x7f050002;
        public static final int mms_summary=0x7f050005;
        public static final int mms_title=0x7f050004;
        public static final int more_apps=0x7f050007;
        public static final int preferences=0x7f050003;
        public static final int settings_text=0x7f05000c;
        public static final int show_apn=0x7f050001;
        public static final int show_label=0x7f050010;
        public static final int uninstall=0x7f050006;
        public static final int widget_text=0x7f05000d;
    }
    public static final class style {
        public static final int DialogWindow=0x7f080003;
        public static final int Theme_NoBackground=0x7f080001;
        public static final int Theme_NoBackgroundAndTitle=0x7f080000;
        public static final int Theme_NoTitle=0x7f080002;
        public static final int WidgetLabel=0x7f080004;
    }
    public static final class xml {
        public static final int apn_widget_info=0x7f040000;
        public static final int preference=0x7f040001;
    }
}
