/*
 * Keeps one fragment per tab, created on first selection and then hidden and shown rather than
 * replaced. The four radio buttons drive the switching: each has its own listener that forwards to
 * the matching onXTabCheckedChange, which calls showTab only on a check. The popup menu and the
 * bus codes never switch directly; they only check a button. onCreate also opens the update screen
 * when the launch intent asks for it, and routes any pushed data through handleMessage.
 */
package com.teldetra.hixgo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupMenu;
import android.widget.RadioButton;

import com.teldetra.hixgo.HixgoApplication;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.app.ResultHolder;
import com.teldetra.hixgo.fragments.BaseStateFragment;
import com.teldetra.hixgo.fragments.CartFragment;
import com.teldetra.hixgo.fragments.HomeFragment;
import com.teldetra.hixgo.fragments.SearchFragment;
import com.teldetra.hixgo.fragments.UserCenterFragment;
import com.teldetra.hixgo.util.DeepLinkHandler;

/**
 * Main screen: home, categories, cart and me tabs. Codes 30001, 30002 and 30003 switch to the
 * home, cart and categories tabs.
 */
public class MainActivity extends BaseTitleBarActivity {

    /**
     * Indexed like tabButtons; a null slot means that tab's fragment has not been added yet.
     */
    private final Fragment[] tabs = new Fragment[4];
    private RadioButton[] tabButtons;
    /**
     * Stays -1 until the first tab shows, which tells showTab there is nothing to hide.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        titleBarLayout.setVisibility(View.GONE);
        setSwipeBackEnable(false);

        Intent intent = getIntent();
        // The URL and content extras are copied to AppUpdateActivity as they are; if they are
        // absent, the nulls from getStringExtra are passed on.
        if (intent.getBooleanExtra("has_new_version", false)) {
            Intent update = new Intent(this, AppUpdateActivity.class);
            update.putExtra("app_update_url", intent.getStringExtra("app_update_url"));
            update.putExtra("app_update_content", intent.getStringExtra("app_update_content"));
            startActivity(update);
            // A forced update leaves no main screen behind it: cancelling it closes the app.
            if (intent.getBooleanExtra("is_must_update", false)) {
                finish();
            }
        }
        // A missing or empty push_data extra skips routing.
        if (!TextUtils.isEmpty(intent.getStringExtra("push_data"))) {
            handleMessage(intent.getStringExtra("push_data"));
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // This order fixes the index used everywhere: 0 home, 1 category, 2 cart, 3 me, matching
        // the slots of tabs, createTab and the menu item ids.
        tabButtons = new RadioButton[]{(RadioButton) findViewById(R.id.main_tab_home),
                (RadioButton) findViewById(R.id.main_tab_category),
                (RadioButton) findViewById(R.id.main_tab_cart),
                (RadioButton) findViewById(R.id.main_tab_me)};
        tabButtons[0].setOnCheckedChangeListener(HomeTabListener.create(this));
        tabButtons[1].setOnCheckedChangeListener(CategoryTabListener.create(this));
        tabButtons[2].setOnCheckedChangeListener(CartTabListener.create(this));
        tabButtons[3].setOnCheckedChangeListener(MeTabListener.create(this));
        findViewById(R.id.main_menu).setOnClickListener(MainMenuClickListener.create(this));
        // Checking tab 0 fires HomeTabListener and creates the first fragment, so the listeners
        // must be set before this call or nothing would show.
        tabButtons[0].setChecked(true);
    }

    /**
     * A pushed message is a link: it is routed from the application context.
     */
    public static void handleMessage(String message) {
        // Being static, it works without a MainActivity instance, as when called from
        // PushMessageAction.
        DeepLinkHandler.route(HixgoApplication.getAppContext(), message);
    }

    void onFirstTabCheckedChange(CompoundButton button, boolean checked) {
        // Only the newly checked button switches tabs; the unchecked button's event is ignored.
        if (checked) {
            showTab(0);
        }
    }

    void onSecondTabCheckedChange(CompoundButton button, boolean checked) {
        if (checked) {
            showTab(1);
        }
    }

    void onThirdTabCheckedChange(CompoundButton button, boolean checked) {
        if (checked) {
            showTab(2);
        }
    }

    void onFourthTabCheckedChange(CompoundButton button, boolean checked) {
        if (checked) {
            showTab(3);
        }
    }

    /**
     * The menu lists the tabs; choosing one switches to it.
     */
    void showMenu(View view) {
        // Item ids equal the tab indexes, and the click listener uses them to find the button.
        PopupMenu menu = new PopupMenu(this, view);
        for (int i = 0; i < tabButtons.length; i++) {
            menu.getMenu().add(0, i, i, tabButtons[i].getText());
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Checking the button routes through its listener rather than calling showTab
                // directly, so the checked button and the shown tab stay in step.
                tabButtons[item.getItemId()].setChecked(true);
                return true;
            }
        });
        menu.show();
    }

    private void showTab(int index) {
        // Selecting the tab already shown does nothing, and it is not refreshed.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Skipped only on the first call, while currentTab is still -1.
        if (currentTab >= 0) {
            transaction.hide(tabs[currentTab]);
        }
        if (tabs[index] == null) {
            // Example: the first check of tab 2 while tab 0 shows hides tabs[0], then creates a
            // CartFragment and adds it; a later return to tab 2 shows that same instance and
            // refreshes it.
            tabs[index] = createTab(index);
            transaction.add(R.id.main_content, tabs[index]);
        } else {
            // The cast below requires every fragment from createTab to be a BaseStateFragment.
            transaction.show(tabs[index]);
            // A tab shown again reloads what may have changed meanwhile (cart, login).
            ((BaseStateFragment) tabs[index]).onRefresh();
        }
        // Allowing state loss lets a switch commit even after the state has been saved, for
        // example from an event; such a change may not survive a restore.
        transaction.commitAllowingStateLoss();
        currentTab = index;
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new SearchFragment();
            case 2:
                return new CartFragment();
            // Any index other than 0 to 2 gives the me tab.
            default:
                return new UserCenterFragment();
        }
    }

    @Override
    public void onEventMainThread(ResultHolder holder) {
        super.onEventMainThread(holder);
        // Unknown codes are ignored; each handled code only checks a button and reaches showTab
        // through that button's listener.
        switch (holder.code) {
            case 30001:
                tabButtons[0].setChecked(true);
                break;
            case 30002:
                tabButtons[2].setChecked(true);
                break;
            case 30003:
                tabButtons[1].setChecked(true);
                break;
            default:
                break;
        }
    }
}
