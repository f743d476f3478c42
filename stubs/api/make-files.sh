#!/bin/sh
# Regenerates the placeholder media in files/ (ImageMagick and ffmpeg).
# Each picture is one solid shape in its own colour; the sound and the clip last a few seconds.
set -e
cd "$(dirname "$0")/files"
IM=/usr/bin/convert

# picture NAME SIZE BACKGROUND COLOUR SHAPE
picture() {
    w=${2%x*}; h=${2#*x}
    case $5 in
        circle)   draw="circle $((w/2)),$((h/2)) $((w/2)),$((h/5))" ;;
        square)   draw="rectangle $((w/2-h*3/10)),$((h/5)) $((w/2+h*3/10)),$((h*4/5))" ;;
        triangle) draw="polygon $((w/2)),$((h/6)) $((w/2-h*2/5)),$((h*5/6)) $((w/2+h*2/5)),$((h*5/6))" ;;
        diamond)  draw="polygon $((w/2)),$((h/6)) $((w/2+h/3)),$((h/2)) $((w/2)),$((h*5/6)) $((w/2-h/3)),$((h/2))" ;;
        bar)      draw="rectangle $((w/8)),$((h*2/5)) $((w*7/8)),$((h*3/5))" ;;
    esac
    $IM -size "$2" "xc:$3" -fill "$4" -draw "$draw" -strip -define png:compression-level=9 "PNG8:$1"
}

# media thumbnails (16:9)
picture thumb_red.png     160x90 white '#d32f2f' circle
picture thumb_orange.png  160x90 white '#f57c00' square
picture thumb_yellow.png  160x90 white '#fbc02d' triangle
picture thumb_green.png   160x90 white '#388e3c' diamond
picture thumb_blue.png    160x90 white '#1976d2' circle
picture thumb_purple.png  160x90 white '#7b1fa2' square
# show and podcast art (square)
picture show_201.png 120x120 '#eeeeee' '#c2185b' circle
picture show_202.png 120x120 '#eeeeee' '#00796b' square
picture show_301.png 120x120 '#eeeeee' '#5d4037' triangle
picture show_302.png 120x120 '#eeeeee' '#0288d1' diamond
picture show_501.png 120x120 '#eeeeee' '#afb42b' circle
picture show_502.png 120x120 '#eeeeee' '#e64a19' square
# show categories
picture cat_drama.png    160x90 '#212121' '#e91e63' triangle
picture cat_music.png    160x90 '#212121' '#03a9f4' circle
picture cat_podcasts.png 160x90 '#212121' '#8bc34a' square
picture cat_events.png   160x90 '#212121' '#ffc107' diamond
picture cat_all.png      160x90 '#212121' '#9e9e9e' bar
# TV channels
picture channel_100.png 160x90 black '#ff5252' square
picture channel_101.png 160x90 black '#40c4ff' triangle
# radio parents: the app picks its artwork by "ClassicalFM" or "ZoomerRadio" in the banner URL
picture banner_ClassicalFM.png 320x90 '#1a237e' '#ffd54f' bar
picture banner_ZoomerRadio.png 320x90 '#b71c1c' '#ffffff' bar
# radio stations: icon and image
picture station_1_icon.png  64x64  white '#3949ab' circle
picture station_1.png       160x90 white '#3949ab' square
picture station_11_icon.png 64x64  white '#00897b' circle
picture station_11.png      160x90 white '#00897b' square
picture station_2_icon.png  64x64  white '#e53935' circle
picture station_2.png       160x90 white '#e53935' square
picture station_21_icon.png 64x64  white '#6d4c41' circle
picture station_21.png      160x90 white '#6d4c41' square
picture button_on.png  48x48 white '#43a047' circle
picture button_off.png 48x48 white '#9e9e9e' circle
# animated banner: two frames
$IM -delay 50 -loop 0 \
    \( -size 160x90 xc:white -fill '#ff7043' -draw 'circle 80,45 80,20' \) \
    \( -size 160x90 xc:white -fill '#ff7043' -draw 'circle 80,45 80,35' \) \
    -strip onair.gif

# 2 s sine tone, mono mp3
ffmpeg -v error -y -f lavfi -i 'sine=frequency=440:duration=2:sample_rate=22050' \
    -ac 1 -c:a libmp3lame -b:a 16k -map_metadata -1 tone.mp3
# 3 s solid colour clip, H.264 in mp4, and the same as HLS (one segment)
ffmpeg -v error -y -f lavfi -i 'color=c=0x2e7d32:s=160x90:r=10:d=3' \
    -c:v libx264 -profile:v baseline -pix_fmt yuv420p -crf 35 -movflags +faststart -map_metadata -1 clip.mp4
ffmpeg -v error -y -i clip.mp4 -c copy -f hls -hls_time 3 -hls_list_size 0 \
    -hls_segment_filename 'clip%d.ts' clip.m3u8
