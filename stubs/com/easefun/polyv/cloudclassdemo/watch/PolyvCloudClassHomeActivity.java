// Stand-in for the Polyv cloud-class demo's watch room (com.easefun.polyv, not served; plain stand-in, written for
// the app's PolyvLoginUtils): a page naming the live, its channel and the viewer; a replay plays its address in the
// DKPlayer stand-in. No stream, chat or link-mic.
package com.easefun.polyv.cloudclassdemo.watch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.VideoView;

public class PolyvCloudClassHomeActivity extends Activity {

    public static void startActivityForLiveWithParticipant(Activity activity, String channelId, String viewerId,
                                                           String viewerName, String title) {
        start(activity, channelId, null, viewerId, viewerName, title);
    }

    public static void startActivityForPlayBack(Activity activity, String channelId, String playbackUrl, String viewerId,
                                                String viewerName, String title) {
        start(activity, channelId, playbackUrl, viewerId, viewerName, title);
    }

    private static void start(Activity activity, String channelId, String playbackUrl, String viewerId,
                              String viewerName, String title) {
        activity.startActivity(new Intent(activity, PolyvCloudClassHomeActivity.class)
                .putExtra("channelId", channelId).putExtra("playbackUrl", playbackUrl)
                .putExtra("viewerId", viewerId).putExtra("viewerName", viewerName).putExtra("title", title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView info = new TextView(this);
        info.setPadding(32, 32, 32, 32);
        String playbackUrl = intent.getStringExtra("playbackUrl");
        info.setText((playbackUrl == null ? "直播 " : "回放 ") + intent.getStringExtra("title") + "\n频道 "
                + intent.getStringExtra("channelId") + "\n观众 " + intent.getStringExtra("viewerName")
                + " (" + intent.getStringExtra("viewerId") + ")");
        page.addView(info);
        if (playbackUrl != null) {
            VideoView player = new VideoView(this, null);
            player.setUrl(playbackUrl);
            page.addView(player, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 600));
            player.start();
        }
        setContentView(page);
    }
}
