package com.tencent.rtmp.liteavsdk;

public final class R {
  private R() {}

  public static final class id {
    public static final int fill=0x7f09027a;
    public static final int none=0x7f0906a6;
    private id() {}
  }

  public static final class string {
    public static final int VideoView_ar_16_9_fit_parent=0x7f0f000a;
    public static final int VideoView_ar_4_3_fit_parent=0x7f0f000b;
    public static final int VideoView_ar_aspect_fill_parent=0x7f0f000c;
    public static final int VideoView_ar_aspect_fit_parent=0x7f0f000d;
    public static final int VideoView_ar_aspect_wrap_content=0x7f0f000e;
    public static final int VideoView_ar_match_parent=0x7f0f000f;
    public static final int VideoView_error_button=0x7f0f0010;
    public static final int VideoView_error_text_invalid_progressive_playback=0x7f0f0011;
    public static final int VideoView_error_text_unknown=0x7f0f0012;
    public static final int VideoView_player_AndroidMediaPlayer=0x7f0f0013;
    public static final int VideoView_player_IjkExoMediaPlayer=0x7f0f0014;
    public static final int VideoView_player_IjkMediaPlayer=0x7f0f0015;
    public static final int VideoView_player_none=0x7f0f0016;
    public static final int VideoView_render_none=0x7f0f0017;
    public static final int VideoView_render_surface_view=0x7f0f0018;
    public static final int VideoView_render_texture_view=0x7f0f0019;
    public static final int a_cache=0x7f0f001b;
    public static final int app_name=0x7f0f0048;
    public static final int bit_rate=0x7f0f005c;
    public static final int close=0x7f0f0078;
    public static final int exit=0x7f0f009b;
    public static final int fps=0x7f0f00fd;
    public static final int ijkplayer_dummy=0x7f0f0142;
    public static final int load_cost=0x7f0f0164;
    public static final int media_information=0x7f0f017f;
    public static final int mi_bit_rate=0x7f0f0183;
    public static final int mi_channels=0x7f0f0184;
    public static final int mi_codec=0x7f0f0185;
    public static final int mi_frame_rate=0x7f0f0186;
    public static final int mi_language=0x7f0f0187;
    public static final int mi_length=0x7f0f0188;
    public static final int mi_media=0x7f0f0189;
    public static final int mi_pixel_format=0x7f0f018a;
    public static final int mi_player=0x7f0f018b;
    public static final int mi_profile_level=0x7f0f018c;
    public static final int mi_resolution=0x7f0f018d;
    public static final int mi_sample_rate=0x7f0f018e;
    public static final int mi_stream_fmt1=0x7f0f018f;
    public static final int mi_type=0x7f0f0190;
    public static final int mi__selected_audio_track=0x7f0f0180;
    public static final int mi__selected_subtitle_track=0x7f0f0181;
    public static final int mi__selected_video_track=0x7f0f0182;
    public static final int recent=0x7f0f01ef;
    public static final int sample=0x7f0f0213;
    public static final int seek_cost=0x7f0f021c;
    public static final int seek_load_cost=0x7f0f021d;
    public static final int settings=0x7f0f0229;
    public static final int show_info=0x7f0f023c;
    public static final int tcp_speed=0x7f0f0709;
    public static final int toggle_player=0x7f0f0722;
    public static final int toggle_ratio=0x7f0f0723;
    public static final int toggle_render=0x7f0f0724;
    public static final int tracks=0x7f0f0728;
    public static final int v_cache=0x7f0f0734;
    public static final int vdec=0x7f0f0735;
    public static final int N_A=0x7f0f0003;
    public static final int TrackType_audio=0x7f0f0004;
    public static final int TrackType_metadata=0x7f0f0005;
    public static final int TrackType_subtitle=0x7f0f0006;
    public static final int TrackType_timedtext=0x7f0f0007;
    public static final int TrackType_unknown=0x7f0f0008;
    public static final int TrackType_video=0x7f0f0009;
    private string() {}
  }
}
