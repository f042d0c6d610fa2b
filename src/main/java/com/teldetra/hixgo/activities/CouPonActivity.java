/*
 * Shows the user's coupons as three fragment pages (unused, used, expired) in a view pager, with
 * an indicator layout that slides under the selected tab label. onCreate sets the layout, then
 * initPager attaches the adapter and page listener, then initCursor derives tab spacing from the
 * cursor bitmap and the screen width. Tab clicks call setCurrentItem, and the pager reports the
 * change to onPageSelected. That method animates the indicator from the slot of currentPage to the
 * new slot, and startIndicatorAnimation then records the new page. A separate button opens
 * CashCouponActivity for a result.
 */
package com.teldetra.hixgo.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.fragments.BaseStateFragment;
import com.teldetra.hixgo.fragments.ExpiredCouponListFragment;
import com.teldetra.hixgo.fragments.UsedCouponListFragment;
import com.teldetra.hixgo.fragments.UnusedCouponListFragment;
import com.teldetra.hixgo.views.adapters.SectionPagerAdapter;
import com.teldetra.hixgo.views.widgets.HixgoMainViewPager;

import java.util.ArrayList;
import java.util.List;

public class CouPonActivity extends BaseTitleBarActivity implements ViewPager.OnPageChangeListener,
		View.OnClickListener {
	private Button cashCouponButton;
	private HixgoMainViewPager viewPager;
	private Animation indicatorAnimation;
	private Matrix matrix;
	private Bitmap cursorBitmap;
	/**
	 * Pixel width of the cursor bitmap; each tab slot is cursorWidth plus two cursorOffset gaps
	 * wide.
	 */
	private int cursorWidth;
	private int cursorOffset;
	/**
	 * Page the indicator currently sits under; onPageSelected reads it as the animation's start
	 * slot.
	 */
	private int currentPage;
	private TextView firstTab;
	private TextView secondTab;
	private TextView thirdTab;
	private RelativeLayout indicatorLayout;

	private List<View> pageViews;

	private FragmentPagerAdapter pagerAdapter;
	private ArrayList<BaseStateFragment> fragments;
	private UnusedCouponListFragment allFragment;
	private UsedCouponListFragment usedFragment;
	private ExpiredCouponListFragment expiredFragment;
	/**
	 * Request code for the cash coupon screen, matched again in onActivityResult.
	 */
	public final int returnCode = 1;


	public CouPonActivity() {
		this.pageViews = new ArrayList<View>();
		this.matrix = new Matrix();
	}

	void openCashCoupon(View view) {
		Intent intent2 = new Intent(this, CashCouponActivity.class);
		startActivityForResult(intent2, returnCode);
	}

	/**
	 * Records the target page first so the next selection starts from it, then plays the animation
	 * prepared by onPageSelected; fill-after keeps the indicator at the end position instead of
	 * snapping back to where it started.
	 */
	private void startIndicatorAnimation(int toPageIndex) {
		currentPage = toPageIndex;
		indicatorAnimation.setDuration(400L);
		indicatorAnimation.setFillAfter(true);
		indicatorLayout.startAnimation(indicatorAnimation);
	}

	/**
	 * Builds the fragments in tab order, so adapter positions 0, 1 and 2 match the first, second
	 * and third tab; viewPager must already be bound by initViews, and registering this activity
	 * as listener is what drives the indicator.
	 */
	private void initPager() {
		allFragment = new UnusedCouponListFragment();
		usedFragment = new UsedCouponListFragment();
		expiredFragment = new ExpiredCouponListFragment();

		fragments = new ArrayList<BaseStateFragment>(3);
		fragments.add(allFragment);
		fragments.add(usedFragment);
		fragments.add(expiredFragment);

		pagerAdapter = new SectionPagerAdapter(getSupportFragmentManager(),
				fragments);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
	}

	/**
	 * Splits the screen into three equal slots: offset = (screenWidth - 3 * cursorWidth) / 6, so 2
	 * * offset + cursorWidth is one third of the screen. With a 1080 px screen and a 200 px
	 * cursor, offset is 80 and the slots start at 0, 360 and 720 px; integer division can drop a
	 * few remainder pixels.
	 */
	private void initCursor() {
		cursorBitmap = BitmapFactory.decodeResource(getResources(),
				R.mipmap.hixgo_coupon_bg_cursor);
		cursorWidth = cursorBitmap.getWidth();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		cursorOffset = (screenWidth - cursorWidth * 3) / 6;
		matrix.setTranslate(cursorOffset, 0);
		currentPage = 0;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int pageIndex) {
		// TranslateAnimation x values are offsets from the indicator's laid-out position, so slot
		// 0 is 0, slot 1 is 2 * offset + cursorWidth and slot 2 is twice that; each case takes the
		// start from currentPage and the end from the new page, e.g. going from page 2 to page 0
		// animates from 720 to 0 with the numbers in initCursor.
		switch (pageIndex) {
		case 0:
			if (currentPage == 1) {
				indicatorAnimation = new TranslateAnimation(cursorOffset * 2
						+ cursorWidth, 0, 0, 0);
			} else if (currentPage == 2) {
				indicatorAnimation = new TranslateAnimation(cursorOffset * 4
						+ cursorWidth * 2, 0, 0, 0);
			}
			startIndicatorAnimation(pageIndex);
			break;
		case 1:
			if (currentPage == 0) {
				indicatorAnimation = new TranslateAnimation(0, cursorOffset * 2
						+ cursorWidth, 0, 0);
			} else if (currentPage == 2) {
				indicatorAnimation = new TranslateAnimation(cursorOffset * 4
						+ cursorWidth * 2, cursorOffset * 2 + cursorWidth, 0,
						0);
			}
			startIndicatorAnimation(pageIndex);
			break;
		case 2:
			if (currentPage == 0) {
				indicatorAnimation = new TranslateAnimation(0, cursorOffset * 4
						+ cursorWidth * 2, 0, 0);
			} else if (currentPage == 1) {
				indicatorAnimation = new TranslateAnimation(cursorOffset * 2
						+ cursorWidth, cursorOffset * 4 + cursorWidth * 2, 0, 0);
			}
			startIndicatorAnimation(pageIndex);
			break;
		default:
			break;
		}
	}

	@Override
	public void initData() {
		super.initData();
		// The button is bound in initViews, so initViews has to run before initData.
		cashCouponButton.setOnClickListener(CashCouponClickListener.create(this));
	}

	@Override
	public void initViews() {
		super.initViews();
		cashCouponButton = (Button) findViewById(R.id.btn_cash_coupon);
		viewPager = (HixgoMainViewPager) findViewById(R.id.vp);
		firstTab = (TextView) findViewById(R.id.tv_first_tab);
		secondTab = (TextView) findViewById(R.id.tv_second_tab);
		thirdTab = (TextView) findViewById(R.id.tv_third_tab);
		indicatorLayout = (RelativeLayout) findViewById(R.id.rl_hixgo_coupon_indicator);
		
		firstTab.setOnClickListener(this);
		secondTab.setOnClickListener(this);
		thirdTab.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reacts only to the cash coupon request, whatever its result code.
		if (requestCode == returnCode) {
			Bundle bundle = new Bundle();
			bundle.putInt("COPON_SUCCESS", 1);
		}
	}

	@Override
	public void onClick(View view) {
		// Maps each tab id to its page index; setCurrentItem on a different index makes the pager
		// call onPageSelected, which moves the indicator.
		switch (view.getId()) {
		case R.id.tv_first_tab:
			viewPager.setCurrentItem(0);
			break;

		case R.id.tv_second_tab:
			viewPager.setCurrentItem(1);
			break;
		case R.id.tv_third_tab:
			viewPager.setCurrentItem(2);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hixgo_my_coupon_2);
		setTitle("我的优惠劵");
		hideRightButton();
		initPager();// 优惠劵列表
		initCursor(); // 下标
	}

}
