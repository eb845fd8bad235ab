package com.bravodex.push.xiaomi;

public final class R {

    public static final class string {
        public static final int rc_heartbeat_timer=2131297162;
        public static final int rc_location_sharing_ended=2131296438;
        public static final int rc_notification_new_msg=2131296471;
        public static final int rc_notification_new_plural_msg=2131296472;
        public static final int rc_notification_ticker_text=2131296473;
        public static final int rc_quit_custom_service=2131296510;
        public static final int rc_init_failed=2131296415;
        public static final int rc_media_message_default_save_path=2131297164;
    }

    public static final class bool {
        public static final int rc_extension_history=2131492904;
        public static final int rc_typing_status=2131492909;
    }

    public static final class integer {
        public static final int rc_audio_encoding_bit_rate=2131558407;
        public static final int rc_image_quality=2131558412;
        public static final int rc_image_size=2131558413;
    }
}
