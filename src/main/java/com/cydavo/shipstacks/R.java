package com.cydavo.shipstacks;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int vk_black=0x7f070000;
        public static final int vk_black_pressed=0x7f070001;
        public static final int vk_clear=0x7f070002;
        public static final int vk_color=0x7f070003;
        public static final int vk_grey_color=0x7f070004;
        public static final int vk_light_color=0x7f070005;
        public static final int vk_share_blue_color=0x7f070006;
        public static final int vk_share_gray_line=0x7f070007;
        public static final int vk_share_link_color=0x7f070008;
        public static final int vk_share_link_title_color=0x7f070009;
        public static final int vk_share_top_blue_color=0x7f07000a;
        public static final int vk_white=0x7f07000b;
    }
    public static final class dimen {
        public static final int vk_share_dialog_padding=0x7f060001;
        public static final int vk_share_dialog_padding_top=0x7f060002;
        public static final int vk_share_dialog_view_padding=0x7f060000;
        public static final int vk_share_link_top_margin=0x7f060003;
        public static final int vk_share_send_text_size=0x7f060004;
        public static final int vk_share_settings_button_min_height=0x7f060005;
        public static final int vk_share_title_link_host_size=0x7f060006;
        public static final int vk_share_title_link_title_size=0x7f060007;
        public static final int vk_share_title_text_size=0x7f060008;
        public static final int vk_share_top_button_padding_left=0x7f060009;
        public static final int vk_share_top_button_padding_right=0x7f06000a;
        public static final int vk_share_top_image_margin=0x7f06000b;
        public static final int vk_share_top_line_margin=0x7f06000c;
        public static final int vk_share_top_panel_height=0x7f06000d;
        public static final int vk_share_top_title_margin=0x7f06000e;
    }
    public static final class drawable {
        public static final int ic_ab_app=0x7f020000;
        public static final int ic_ab_done=0x7f020001;
        public static final int ic_launcher=0x7f020002;
        public static final int vk_clear_shape=0x7f020003;
        public static final int vk_gray_transparent_shape=0x7f020004;
        public static final int vk_share_send_button_background=0x7f020005;
    }
    public static final class id {
        public static final int GameView=0x7f090000;
        public static final int attachmentLinkLayout=0x7f09000f;
        public static final int captchaAnswer=0x7f090004;
        public static final int captcha_container=0x7f090001;
        public static final int copyUrl=0x7f090006;
        public static final int imageView=0x7f090003;
        public static final int imagesContainer=0x7f09000e;
        public static final int imagesScrollView=0x7f09000d;
        public static final int linkHost=0x7f090011;
        public static final int linkTitle=0x7f090010;
        public static final int postContentLayout=0x7f09000b;
        public static final int postSettingsLayout=0x7f090012;
        public static final int progress=0x7f090005;
        public static final int progressBar=0x7f090002;
        public static final int sendButton=0x7f09000a;
        public static final int sendButtonLayout=0x7f090008;
        public static final int sendProgress=0x7f090009;
        public static final int shareText=0x7f09000c;
        public static final int topBarLayout=0x7f090007;
    }
    public static final class integer {
        public static final int com_vk_sdk_AppId=0x7f080000;
    }
    public static final class layout {
        public static final int main_activity=0x7f030000;
        public static final int vk_captcha_dialog=0x7f030001;
        public static final int vk_open_auth_dialog=0x7f030002;
        public static final int vk_share_dialog=0x7f030003;
    }
    public static final class string {
        public static final int app_name=0x7f040007;
        public static final int vk_enter_captcha_text=0x7f040000;
        public static final int vk_name=0x7f040001;
        public static final int vk_new_message_text=0x7f040002;
        public static final int vk_new_post_settings=0x7f040003;
        public static final int vk_retry=0x7f040004;
        public static final int vk_send=0x7f040005;
        public static final int vk_share=0x7f040006;
    }
    public static final class style {
        public static final int GdxTheme=0x7f050002;
        public static final int VKAlertDialog=0x7f050001;
        public static final int VK_Transparent=0x7f050000;
    }
}
