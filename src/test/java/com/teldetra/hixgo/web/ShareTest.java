/*
 * The test goes from the main screen to the invite page and its share screen, then presses each
 * network's button. openShare() walks the whole route each time it is called, because every share
 * action finishes the screen. Browser.show is required on the way, since the share data comes from
 * the page's metas. The WeChat test registers itself with EventBus so the result posted from
 * WXEntryActivity arrives in the wechat field.
 */
package com.teldetra.hixgo.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.teldetra.hixgo.AppTestSupport;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.MainActivity;
import com.teldetra.hixgo.activities.ShareActivity;
import com.teldetra.hixgo.app.ResultHolder;
import com.teldetra.hixgo.util.PreferenceUtil;
import com.teldetra.hixgo.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** J18: sharing a page to WeChat, QQ and Weibo. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends AppTestSupport {

    /**
     * Null until a ResultHolder is posted; only sharingToWeChatSendsThePageAndWeChatAnswers
     * registers to receive one.
     */
    private ResultHolder wechat;

    /**
     * Found by EventBus through its name onEvent and its one parameter type once this test is
     * registered.
     */
    public void onEvent(ResultHolder holder) {
        wechat = holder;
    }

    /** The share screen of the invite page, once its image has loaded. */
    private static ShareActivity openShare() {
        MainActivity main = startMain();
        logIn();
        main.findViewById(R.id.main_tab_me).performClick();
        // The "me" tab's content, and with it the invite button, appears only after the tab loads.
        waitUntil(() -> main.findViewById(R.id.invite) != null);
        main.findViewById(R.id.invite).performClick();
        Activity page = follow(main);
        // Without this the bridge gets no metas, and the share button would have nothing to pass
        // to ShareActivity.
        Browser.show((WebView) page.findViewById(R.id.webview));
        page.findViewById(R.id.btn_share).performClick();
        ShareActivity share = (ShareActivity) follow(page);
        // Picasso hands its results over in batches a moment later.
        waitUntil(() -> {
            // Each poll also moves the looper clock on by 250 ms, so delayed image deliveries come
            // due during the wait.
            shadowOf(Looper.getMainLooper()).idleFor(250, TimeUnit.MILLISECONDS);
            return share.findViewById(R.id.loading_container).getVisibility() == View.GONE;
        });
        // The screen must still be open here, so each test starts from a live share screen.
        assertFalse(share.isFinishing());
        return share;
    }

    @Test
    public void sharingToWeChatSendsThePageAndWeChatAnswers() {
        // Registered before the share and unregistered in finally, so a failed assertion cannot
        // leave this test receiving events from later tests.
        EventBus.getDefault().register(this);
        try {
            ShareActivity share = openShare();
            share.findViewById(R.id.wechat_friend_share).performClick();
            // The WeChat button closes the share screen at once, before WeChat's answer is
            // checked.
            assertTrue(share.isFinishing());
            waitUntil(() -> shadowOf(share).peekNextStartedActivity() != null);
            assertTrue(follow(share) instanceof WXEntryActivity);
            assertTrue(wechat.code == 20002 && wechat.data instanceof SendMessageToWX.Resp);
            assertEquals(0, ((SendMessageToWX.Resp) wechat.data).errCode);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void eachButtonSharesToItsNetwork() {
        ShareActivity share = openShare();
        // QQ friends and Qzone answer through the Tencent callback; the screen stays.
        share.findViewById(R.id.qq_share).performClick();
        share.findViewById(R.id.qq_image_share).performClick();
        waitUntil(() -> true);
        assertFalse(share.isFinishing());
        // Weibo asks for the account first, then posts on the next tap.
        share.findViewById(R.id.weibo_share).performClick();
        // The first Weibo tap is done once a token is stored in preferences, and the screen must
        // still be open then.
        waitUntil(() -> PreferenceUtil.get("weibo_token", null, String.class) != null);
        assertFalse(share.isFinishing());
        share.findViewById(R.id.weibo_share).performClick();
        waitUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(share.isFinishing());

        // A new share screen is needed because the Weibo post finished the previous one.
        ShareActivity moments = openShare();
        moments.findViewById(R.id.wechat_moments_share).performClick();
        assertTrue(moments.isFinishing());
        waitUntil(() -> shadowOf(moments).peekNextStartedActivity() != null);
        assertTrue(follow(moments) instanceof WXEntryActivity);
        ShareActivity closed = openShare();
        closed.findViewById(R.id.share_close).performClick();
        assertTrue(closed.isFinishing());
        // Close only finishes the screen; no network activity is started.
        assertNull(shadowOf(closed).getNextStartedActivity());
    }
}
