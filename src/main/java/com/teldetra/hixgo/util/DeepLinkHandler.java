/*
 * Turns in-app link strings into screen launches or actions. handleUrl drops calls that come too
 * soon after the last accepted one. It then hands the text after the #hgapp marker to route, which
 * reads &-separated key=value pairs through getParam and getMode. route first applies the lgi
 * login gate and then branches on the m value. Depending on that value it starts an activity,
 * finishes the current one, posts a ResultHolder on EventBus, or sends a collect request whose
 * reply is shown as a toast. lastClickTime is static, so the debounce is shared by every caller.
 */
package com.teldetra.hixgo.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.teldetra.hixgo.activities.HixgoWebViewActivity;
import com.teldetra.hixgo.activities.LoginActivity;
import com.teldetra.hixgo.activities.MyCollection;
import com.teldetra.hixgo.activities.ProductDetailActivity;
import com.teldetra.hixgo.activities.SearchActivity;
import com.teldetra.hixgo.activities.ShareActivity;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.app.ResultHolder;
import com.teldetra.hixgo.app.UserSession;
import com.teldetra.hixgo.models.BaseMessageEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import de.greenrobot.event.EventBus;

public class DeepLinkHandler {
    /**
     * Elapsed-realtime millis of the last call handleUrl accepted, shared across all callers.
     */
    private static long lastClickTime;

    /**
     * Returns the value of the first pair whose key equals m in any case, or null. Unlike
     * getParam, this split has no limit, so m=a=b yields a, and m= is skipped because it splits to
     * a single element.
     */
    private static String getMode(String query) {
        String[] pairs = query.split("&");
        for (int j = 0; j < pairs.length; j++) {
            String[] split = pairs[j].split("=");
            if (split.length > 1) {
                if (split[0].equalsIgnoreCase("m")) {
                    return split[1];
                }
            }
        }
        return null;
    }

    /**
     * Scans the pairs in order and returns the first raw, still-encoded value whose key matches
     * paramName in any case. Keys are compared as they stand, with no trimming. The split limit of
     * 2 keeps later '=' signs in the value, so u=x=1 yields x=1. It also keeps an empty value, so
     * u= yields an empty string. A missing key gives null.
     */
    private static String getParam(String query, String paramName) {
        String[] pairs = query.split("&");
        for (int j = 0; j < pairs.length; j++) {
            String[] split = pairs[j].split("=", 2);
            if (split.length > 1) {
                if (split[0].equalsIgnoreCase(paramName)) {
                    return split[1];
                }
            }
        }
        return null;
    }

    /**
     * Shows the entity's msg as a short toast.
     */
    static void showToast(Context context, BaseMessageEntity messageEntity) {
        Toast.makeText(context, messageEntity.msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Entry point for link strings. Calling route directly bypasses the debounce.
     */
    public static void handleUrl(Context context, String url) {
        long currentTime = SystemClock.elapsedRealtime();
        // Any call within 500 ms of the last accepted one is dropped, even for a different URL.
        if (currentTime - lastClickTime < 500) {
            return;
        }
        // Set before the URL is checked, so an empty or marker-less call still starts a new 500 ms
        // window.
        lastClickTime = currentTime;
        if (!TextUtils.isEmpty(url) && url.contains("#hgapp")) {
            // Passes everything after the first #hgapp; for example, a#hgappm=pd&pid=7 routes
            // m=pd&pid=7.
            route(context, url.substring(url.indexOf("#hgapp") + "#hgapp".length()));
        }
    }

    public static void route(Context context, String url) {
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so every
        // launch below adds it when this is false.
        boolean isAct = context instanceof Activity;
        String loginRequired = getParam(url, "lgi");
        // With lgi=y in any case and no logged-in session, only LoginActivity is opened. The link
        // itself is dropped, and none of its values are passed on.
        if (loginRequired != null && loginRequired.equalsIgnoreCase("y")) {
            if (!UserSession.getInstance().isLoggedIn()) {
                Intent intent = new Intent(context, LoginActivity.class);
                if (!isAct) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return;
            }
        }

        // A missing m gives null, which matches no branch, so nothing happens.
        String mode = getMode(url);
        if (TextUtils.equals(mode, "pd")) {
            String pid = getParam(url, "pid");
            // Only a non-empty, all-digit pid is parsed. For example, pid=42 opens
            // ProductDetailActivity with product_id 42.
            if (!TextUtils.isEmpty(pid) && TextUtils.isDigitsOnly(pid) && context != null) {
                Intent intent = new Intent(context, ProductDetailActivity.class);
                intent.putExtra("product_id", Integer.parseInt(pid));
                if (!isAct) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        } else if (TextUtils.equals(mode, "pl")) {
            // Needs both ft and va. With ft vc, va goes in as the string category_id. With ft kw,
            // va goes in as the search keyword. Any other ft still opens SearchActivity, but with
            // no extras.
            String ft = getParam(url, "ft");
            if (!TextUtils.isEmpty(ft)) {
                String va = getParam(url, "va");
                if (!TextUtils.isEmpty(va)) {
                    Intent intent = new Intent(context, SearchActivity.class);
                    if (ft.equalsIgnoreCase("vc")) {
                        intent.putExtra("category_id", va);
                    } else if (ft.equalsIgnoreCase("kw")) {
                        intent.putExtra("is_from_keyword", true);
                        intent.putExtra("search_keyword", va);
                    }
                    if (!isAct) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
            }
        } else if (TextUtils.equals(mode, "u")) {
            // The u value is decoded as UTF-8, so %2F becomes / and + becomes a space, before it
            // reaches the web view. If decoding throws, the exception is only printed and nothing
            // is launched.
            String webUrl = getParam(url, "u");
            if (!TextUtils.isEmpty(webUrl)) {
                try {
                    webUrl = URLDecoder.decode(webUrl, "UTF-8");
                    Intent intent = new Intent(context, HixgoWebViewActivity.class);
                    intent.putExtra("web_url", webUrl);
                    if (!isAct) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        } else if (TextUtils.equals(mode, "share")) {
            // This branch always launches, even when every parameter is missing, in which case the
            // extras are null. Only cont and ti are URL-decoded; img and url are passed raw. If
            // decoding cont throws, title is left null as well.
            Intent intent = new Intent(context, ShareActivity.class);
            String content = null;
            String title = null;
            try {
                String rawContent = getParam(url, "cont");
                String rawTitle = getParam(url, "ti");

                if (rawContent != null) content = URLDecoder.decode(rawContent, "UTF-8");
                if (rawTitle != null) title = URLDecoder.decode(rawTitle, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            intent.putExtra("share_title", title);
            intent.putExtra("share_content", content);
            intent.putExtra("share_image_url", getParam(url, "img"));
            intent.putExtra("share_url", getParam(url, "url"));
            if (!isAct) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else if (TextUtils.equals(mode, "spc")) {
            // Finishes the context only if it is a live Activity. The event with 30002 is posted
            // either way.
            if (!ActivityUtils.isDestroyed(context) && context instanceof Activity) {
                ((Activity) context).finish();
            }
            EventBus.getDefault().post(new ResultHolder(30002));
        } else if (TextUtils.equals(mode, "pop")) {
            // Only finishes a live Activity context, and posts nothing.
            if (!ActivityUtils.isDestroyed(context) && context instanceof Activity) {
                ((Activity) context).finish();
            }
        } else if (TextUtils.equals(mode, "ct")) {
            // Same as spc, but the posted event carries 30003.
            if (!ActivityUtils.isDestroyed(context) && context instanceof Activity) {
                ((Activity) context).finish();
            }
            EventBus.getDefault().post(new ResultHolder(30003));
        } else if (TextUtils.equals(mode, "store")) {
            // Needs st. An empty va opens MyCollection whatever st is. With st pd or kn and an
            // all-digit va, the product or knowledge item is collected and the reply is shown as a
            // toast. Any other combination does nothing.
            String storeType = getParam(url, "st");
            if (! TextUtils.isEmpty(storeType)) {
                String value = getParam(url, "va");
                if (TextUtils.isEmpty(value)) {
                    Intent intent = new Intent(context, MyCollection.class);
                    if (! isAct) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                } else if (storeType.equalsIgnoreCase("pd") && TextUtils.isDigitsOnly(value)) {

                    // Goes through the ApiClient helper, with ToastSubscriber showing the reply
                    // message.
                    ApiClient.getInstance().collectProduct(Integer.parseInt(value), new ToastSubscriber(context));
                } else if (storeType.equalsIgnoreCase("kn") && TextUtils.isDigitsOnly(value)) {

                    // Goes straight to the service call, so the reply is handled by
                    // MessageToastAction rather than ToastSubscriber.
                    ApiClient.getInstance().getService().collectKnowledge(Integer.parseInt(value)).subscribe(MessageToastAction.create(context));
                }
            }
        }
    }
}
