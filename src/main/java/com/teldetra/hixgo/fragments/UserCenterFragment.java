/*
 * onCreateView builds the page itself instead of using setCustomView. It binds every widget,
 * registers this fragment as the listener for each clickable one, starts the profile and order
 * count requests, and shows the logged-in layout. Request code 100 marks screens after which data
 * is reloaded, most often LoginActivity, which opens when a gated entry is tapped while logged
 * out. Code 200 marks the avatar screen; after it returns, uploadAvatar sends the image found on
 * external storage. Requests go through ApiClient with subscriber objects that receive this
 * fragment, and refreshBadges renders whatever orderCounts holds at the moment it runs.
 */
package com.teldetra.hixgo.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.AboutHixgo;
import com.teldetra.hixgo.activities.CouPonActivity;
import com.teldetra.hixgo.activities.HandChange;
import com.teldetra.hixgo.activities.HixgoWebViewActivity;
import com.teldetra.hixgo.activities.LoginActivity;
import com.teldetra.hixgo.activities.MyCollection;
import com.teldetra.hixgo.activities.MyFootprint;
import com.teldetra.hixgo.activities.OrderList;
import com.teldetra.hixgo.activities.RegisterActivity;
import com.teldetra.hixgo.activities.ShoppingAddress;
import com.teldetra.hixgo.activities.UserSetting;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.app.UserSession;
import com.teldetra.hixgo.models.Config.ConfigData;
import com.teldetra.hixgo.models.OrderCounts.OrderCountsdata;
import com.teldetra.hixgo.models.UploadImg.UploadImgData;
import com.teldetra.hixgo.models.UserShow;

import java.io.File;

/**
 * Account page with order badges, coupon count, profile and shortcuts. The fragment is its own
 * click listener. Data is reloaded by onRefresh, onRetry, the onResume() override and results with
 * request code 100.
 */
public class UserCenterFragment extends BaseStateFragment implements View.OnClickListener {
    /**
     * Count badges over the order shortcuts; refreshBadges shows or hides each one by its count.
     */
    Button waitPayBadge;
    Button waitSendBadge;
    Button waitReceiveBadge;
    Button profileButton;
    ImageView avatar;
    RelativeLayout loggedOutLayout;
    RelativeLayout loggedInLayout;
    TextView userName;

    /**
     * Package-private, like orderCounts, so other classes in this package can read and set them.
     */
    UserShow userInfo;
    UploadImgData uploadResult;
    String avatarUrl;
    /**
     * Latest order counts; while this is null, refreshBadges changes nothing.
     */
    OrderCountsdata orderCounts;
    private Button settingsButton;
    private Button loginButton;
    private Button registerButton;
    private RelativeLayout waitPayLayout;
    private RelativeLayout waitSendLayout;
    private RelativeLayout waitReceiveLayout;
    private RelativeLayout finishedLayout;
    private RelativeLayout footprintLayout;
    private RelativeLayout collectionLayout;
    private RelativeLayout addressLayout;
    private RelativeLayout serviceLayout;
    private RelativeLayout aboutLayout;
    private RelativeLayout allOrdersLayout;
    private TextView couponText;
    private RelativeLayout couponLayout;
    private RelativeLayout integralLayout;
    private RelativeLayout inviteLayout;

    /**
     * openOrderList takes a parameter with the same name, which hides this field inside that
     * method.
     */
    private int currentTab = 0;

    /**
     * Restarts both requests, then redraws the badges from the counts already held, which need not
     * be the ones just requested.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        loadOrderCounts();
        loadUserProfile();
        refreshBadges();
    }

    /**
     * Runs the same reload sequence as onRefresh.
     */
    @Override
    protected void onRetry() {
        super.onRetry();
        loadOrderCounts();
        loadUserProfile();
        refreshBadges();
    }

    public void loadOrderCounts() {
        ApiClient apiClient = ApiClient.getInstance();
        // Each call creates a new subscriber bound to this fragment, so repeated calls send
        // separate requests.
        apiClient.getOrderCounts(new OrderCountsSubscriber(this));
    }

    /**
     * Must run after bindViews, since it writes to the badge and coupon views. Each badge shows
     * its count when non-zero and is hidden at zero: waitPay 3 shows "3", while waitSend 0 hides
     * that badge. A couponSize of 2 gives "2张优惠券", and 0 shows "兑换优惠券".
     */
    public void refreshBadges() {
        if (orderCounts != null) {
            if (orderCounts.waitPay != 0) {
                waitPayBadge.setVisibility(View.VISIBLE);
                waitPayBadge.setText(orderCounts.waitPay + "");
            } else {
                waitPayBadge.setVisibility(View.GONE);
            }

            if (orderCounts.waitReceive != 0) {
                waitReceiveBadge.setVisibility(View.VISIBLE);
                waitReceiveBadge.setText(orderCounts.waitReceive + "");
            } else {
                waitReceiveBadge.setVisibility(View.GONE);
            }

            if (orderCounts.waitSend != 0) {
                waitSendBadge.setVisibility(View.VISIBLE);
                waitSendBadge.setText(orderCounts.waitSend + "");
            } else {
                waitSendBadge.setVisibility(View.GONE);
            }

            if (orderCounts.couponSize != 0) {
                couponText.setText(orderCounts.couponSize + "张优惠券");
            } else {
                couponText.setText("兑换优惠券");
            }
        }
    }

    public void loadUserProfile() {
        ApiClient apiClient = ApiClient.getInstance();
        apiClient.getUserProfile(new UserShowSubscriber(this));
    }

    /**
     * Looks for upload/upload.png under the external storage root and decodes it only as a check.
     * decodeFile returns null for a missing or undecodable file, and a null bitmap skips the
     * upload.
     */
    public void uploadAvatar() {
        File sdCardDir = Environment.getExternalStorageDirectory();
        File dir = new File(sdCardDir, "upload");
        File headImage = new File(dir, "upload.png");
        Bitmap bitmap = BitmapFactory.decodeFile(headImage.getPath());

        if (headImage.getPath() != null && bitmap != null) {
            ApiClient apiClient = ApiClient.getInstance();
            // The subscriber gets the folder and the file as well as this fragment.
            apiClient.uploadImage(headImage.getPath(), new UploadImageSubscriber(this, dir, headImage));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView is not called here, unlike in the other fragments; the returned view
        // is the one just inflated.
        View view = inflater.inflate(R.layout.fragment_user_center, null);

        this.bindViews(view);
        this.loadUserProfile();
        this.loadOrderCounts();

        // The logged-in layout is shown and the logged-out one hidden each time the view is
        // created, whatever UserSession reports.
        loggedInLayout.setVisibility(View.VISIBLE);
        loggedOutLayout.setVisibility(View.GONE);

        return view;
    }

    /**
     * Looks up each widget in the given view, makes this fragment the click listener of seventeen
     * of them, and returns the same view.
     */
    public View bindViews(View rootView) {
        waitPayBadge = (Button) rootView.findViewById(R.id.wait_pay_badge);
        waitSendBadge = (Button) rootView.findViewById(R.id.wait_send_badge);
        waitReceiveBadge = (Button) rootView.findViewById(R.id.wait_receive_badge);
        profileButton = (Button) rootView.findViewById(R.id.user_profile);
        settingsButton = (Button) rootView.findViewById(R.id.button_settings);
        loginButton = (Button) rootView.findViewById(R.id.login);
        registerButton = (Button) rootView.findViewById(R.id.register);
        footprintLayout = (RelativeLayout) rootView.findViewById(R.id.footprint);
        aboutLayout = (RelativeLayout) rootView.findViewById(R.id.about_app);
        serviceLayout = (RelativeLayout) rootView.findViewById(R.id.customer_service);
        allOrdersLayout = (RelativeLayout) rootView.findViewById(R.id.all_orders);
        couponLayout = (RelativeLayout) rootView.findViewById(R.id.coupon);
        integralLayout = (RelativeLayout) rootView.findViewById(R.id.user_integral);
        addressLayout = (RelativeLayout) rootView.findViewById(R.id.shopping_address);
        collectionLayout = (RelativeLayout) rootView.findViewById(R.id.collection);
        waitPayLayout = (RelativeLayout) rootView.findViewById(R.id.wait_pay_layout);
        waitSendLayout = (RelativeLayout) rootView.findViewById(R.id.wait_send_layout);
        finishedLayout = (RelativeLayout) rootView.findViewById(R.id.finished_layout);
        waitReceiveLayout = (RelativeLayout) rootView.findViewById(R.id.wait_receive_layout);
        loggedOutLayout = (RelativeLayout) rootView.findViewById(R.id.logged_out);
        loggedInLayout = (RelativeLayout) rootView.findViewById(R.id.logged_in);
        inviteLayout = (RelativeLayout) rootView.findViewById(R.id.invite);
        avatar = (ImageView) rootView.findViewById(R.id.avatar);
        userName = (TextView) rootView.findViewById(R.id.username);
        couponText = (TextView) rootView.findViewById(R.id.coupon_text);

        settingsButton.setOnClickListener(this);
        waitPayLayout.setOnClickListener(this);
        waitSendLayout.setOnClickListener(this);
        waitReceiveLayout.setOnClickListener(this);
        finishedLayout.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        avatar.setOnClickListener(this);
        footprintLayout.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        allOrdersLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        integralLayout.setOnClickListener(this);
        inviteLayout.setOnClickListener(this);

        return rootView;
    }

    /**
     * currentTab goes to OrderList under "curritem": onClick passes -99 for all orders and 1 to 4
     * for the four status entries. Logged-out users get LoginActivity instead. Both paths use code
     * 100, so coming back reloads the profile and counts.
     */
    public void openOrderList(int currentTab) {
        if (UserSession.getInstance().isLoggedIn()) {
            Intent intent = new Intent(getActivity(), OrderList.class);
            Bundle extras = new Bundle();
            extras.putInt("curritem", currentTab);
            intent.putExtras(extras);
            startActivityForResult(intent, 100);
        } else {
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), 100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode and data are ignored. Any return from a code-100 screen reloads, even a
        // cancelled one, and any return with 200 attempts the avatar upload.
        if (requestCode == 100) {
            this.loadUserProfile();
            this.loadOrderCounts();
        } else if (requestCode == 200) {
            this.uploadAvatar();
        }
    }

    /**
     * The confirm button dials csPhone through CallPhoneListener; the cancel listener does
     * nothing, and the dialog closes on its own.
     */
    public void showServiceDialog(String csPhone) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle("联系客服:" + csPhone);
        dialog.setPositiveButton("确定", new CallPhoneListener(this, csPhone));
        dialog.setNegativeButton("取消", new DialogCancelListener(this));
        dialog.show();
    }

    /**
     * Sends nothing unless name and avatarUrl are both non-null; empty strings still pass.
     */
    public void updateProfile(String name, String avatarUrl) {
        if (name != null && avatarUrl != null) {
            ApiClient client = ApiClient.getInstance();
            client.updateProfile(name, avatarUrl, new LoginCheckSubscriber(this));
        }
    }

    /**
     * Runs on every return to the foreground, so coming back from a code-100 screen starts the
     * loads both here and in onActivityResult.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadOrderCounts();
        loadUserProfile();
        refreshBadges();
    }

    @Override
    public void onClick(View v) {
        // Any id not listed here is ignored. Most entries check UserSession first and open
        // LoginActivity with code 100 when logged out. Login, register, avatar and about skip that
        // check.
        switch (v.getId()) {
            case R.id.button_settings:
                if (UserSession.getInstance().isLoggedIn()) {
                    // Settings returns with code 100, so profile changes made there are reloaded
                    // on return.
                    startActivityForResult(new Intent(getActivity(), UserSetting.class), 100);
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 100);
                }
                break;
            case R.id.login:
                startActivityForResult(new Intent(getActivity(), LoginActivity.class), 100);
                break;
            case R.id.register:
                // Started without a request code, so returning from registration does not pass
                // through onActivityResult; only onResume reloads.
                startActivity(new Intent(getActivity(), RegisterActivity.class));
                break;
            case R.id.avatar:
                // Code 200 makes onActivityResult call uploadAvatar when this screen returns.
                startActivityForResult(new Intent(getActivity(), HandChange.class), 200);
                break;
            case R.id.all_orders:
                openOrderList(-99);
                break;
            case R.id.wait_pay_layout:
                openOrderList(1);
                break;
            case R.id.wait_send_layout:
                openOrderList(2);
                break;
            case R.id.wait_receive_layout:
                openOrderList(3);
                break;
            case R.id.finished_layout:
                openOrderList(4);
                break;
            case R.id.footprint:
                if (UserSession.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getActivity(), MyFootprint.class));
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 100);
                }
                break;
            case R.id.shopping_address:
                if (UserSession.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getActivity(), ShoppingAddress.class));
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 100);
                }
                break;
            case R.id.collection:
                if (UserSession.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getActivity(), MyCollection.class));
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 100);
                }
                break;
            case R.id.coupon:
                if (UserSession.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getActivity(), CouPonActivity.class));
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 100);
                }
                break;
            case R.id.user_integral:
                if (UserSession.getInstance().isLoggedIn()) {
                    // With no config loaded, the tap does nothing; the invite and customer service
                    // entries behave the same way.
                    ConfigData config = UserSession.getInstance().getConfig();
                    if (config != null) {
                        Intent intent = new Intent(getActivity(), HixgoWebViewActivity.class);
                        intent.putExtra("web_url", config.integralUrl);
                        startActivity(intent);
                    }
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 100);
                }
                break;
            case R.id.invite:
                if (UserSession.getInstance().isLoggedIn()) {
                    ConfigData config = UserSession.getInstance().getConfig();
                    if (config != null) {
                        Intent intent = new Intent(getActivity(), HixgoWebViewActivity.class);
                        intent.putExtra("web_url", config.inviteFriendUrl);
                        startActivity(intent);
                    }
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 100);
                }
                break;
            case R.id.customer_service:
                if (UserSession.getInstance().isLoggedIn()) {
                    ConfigData config = UserSession.getInstance().getConfig();
                    if (config != null) {
                        showServiceDialog(config.csPhone);
                    }
                } else {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 100);
                }
                break;
            case R.id.about_app:
                startActivity(new Intent(getActivity(), AboutHixgo.class));
                break;
        }
    }
}
