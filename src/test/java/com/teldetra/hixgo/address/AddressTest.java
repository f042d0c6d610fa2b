/*
 * Tests the shipping address list, the add and edit form, and the region picker, all reached from
 * the Me tab after logging in. Before each test a fresh server holds one default address; some
 * tests add a second one through ApiClient directly. Helpers read the list by building each
 * adapter row and joining its visible texts, so assertions compare whole rows as strings. stored()
 * reads the server's own list to check what was saved. The picker is driven by simulated finger
 * drags on its wheels, and its result is handed back to the form by hand.
 */
package com.teldetra.hixgo.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.teldetra.hixgo.AppTestSupport;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.ChooseAreaActivity;
import com.teldetra.hixgo.activities.MainActivity;
import com.teldetra.hixgo.activities.NewsAddress;
import com.teldetra.hixgo.activities.ShoppingAddress;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.models.AddressList;
import com.teldetra.hixgo.views.widgets.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** J51, J52 and the region picker: shipping addresses from the Me page. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest extends AppTestSupport {

    /** Each test starts from the seed's one (default) address. */
    @Before
    public void freshServer() throws IOException {
        // startServer runs before every test, so addresses added, changed or deleted by one test
        // never reach the next.
        startServer();
    }

    /** The addresses the server now holds for the user, default first. */
    static List<AddressList.AddressListData> stored() {
        // await blocks on the service call and returns the response, whose data field is the list;
        // no screen is involved.
        return await(ApiClient.getInstance().getService().listAddresses()).data;
    }

    static MainActivity start() {
        MainActivity main = startMain();
        logIn();
        return main;
    }

    /** Opens the Me tab's shipping addresses and waits for the list. */
    static ShoppingAddress openAddresses(MainActivity main) {
        main.findViewById(R.id.main_tab_me).performClick();
        // The Me tab's entries exist only after the tab switch, so the address entry is waited
        // for.
        waitUntil(() -> main.findViewById(R.id.shopping_address) != null);
        main.findViewById(R.id.shopping_address).performClick();
        ShoppingAddress screen = (ShoppingAddress) follow(main);
        // The list gets its adapter once the addresses have loaded, so a non-null adapter marks
        // the end of loading.
        waitUntil(() -> list(screen).getAdapter() != null);
        return screen;
    }

    static ListView list(Activity screen) {
        return screen.findViewById(R.id.shopping_address_list);
    }

    static View row(Activity screen, int position) {
        // Builds a fresh row view from the adapter with no recycled view, so it reflects the
        // adapter's data even for a row not laid out on screen.
        return list(screen).getAdapter().getView(position, null, list(screen));
    }

    static List<String> rows(Activity screen) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list(screen).getAdapter().getCount(); i++) {
            // Each row becomes its visible texts joined by spaces: the delete label, name, masked
            // phone, the default mark if any, region, street and the set-default label.
            rows.add(String.join(" ", visibleTexts(row(screen, i))));
        }
        return rows;
    }

    static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** Drags the wheel up by the given number of rows, as a finger does. */
    static void spin(WheelView wheel, int rows) {
        // The wheel is treated as five rows tall, so one row is a fifth of its height.
        float row = wheel.getHeight() / 5f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 4 * row, 0));
        // Take a 500-pixel wheel and rows = 1. The row height is 100, the touch goes down at y 400
        // and moves up to y 250, a drag of 1.5 rows. The extra half row keeps the drag past the
        // row that was asked for.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 4 * row - (rows + 0.5f) * row, 0));
        // The finger lifts where the last move ended, so the lift adds no distance.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 4 * row - (rows + 0.5f) * row, 0));
    }

    /** Opens the picker from the form's region field; returns it. */
    static ChooseAreaActivity openPicker(NewsAddress form) {
        form.findViewById(R.id.region_edittext).performClick();
        return (ChooseAreaActivity) follow(form);
    }

    /** Confirms the picker and hands its result back to the form. */
    static Intent confirm(ChooseAreaActivity picker, NewsAddress form) {
        picker.findViewById(R.id.confirm_button).performClick();
        // Confirming finishes the picker at once, so this is asserted without waiting.
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        // The picker's result code and Intent are delivered to the form by hand, and the form
        // fills its region field from them.
        shadowOf(form).receiveResult(new Intent(form, ChooseAreaActivity.class), shadowOf(picker).getResultCode(), result);
        return result;
    }

    @Test
    public void choosingAnotherDefaultMovesTheMarkAndUncheckingIsRefused() {
        MainActivity main = start();
        // A second address is added through the API before the list is opened, so the list has two
        // rows.
        await(ApiClient.getInstance().getService().addAddress("李四", "", "13900139000", "310000", "310100",
                "310104", 2, "漕溪北路8号"));
        ShoppingAddress screen = openAddresses(main);
        // Only the first row carries the default mark, and phone numbers are shown masked in the
        // middle.
        assertEquals(List.of("删除 张三 138****8000 默认 北京市 北京市 东城区 长安街1号 1101**********1234 设为默认",
                "删除 李四 139****9000 上海市 上海市 徐汇区 漕溪北路8号 设为默认"), rows(screen));
        CheckBox current = row(screen, 0).findViewById(R.id.ckbDefault);
        // Clicking the box of the current default is refused: it stays checked.
        current.performClick();
        assertTrue(current.isChecked());
        ((CheckBox) row(screen, 1).findViewById(R.id.ckbDefault)).performClick();
        // Making the second address the default moves it to the first row after the list reloads.
        waitUntil(() -> rows(screen).get(0).startsWith("删除 李四 139****9000 默认"));
        // The old default's row no longer carries the default mark.
        assertFalse(rows(screen).get(1).contains("默认 "));
        List<AddressList.AddressListData> stored = stored();
        // The server's flags and order must agree with the screen, with the new default first.
        assertEquals(List.of(1, 2), List.of(stored.get(0).isDefault, stored.get(1).isDefault));
        assertEquals("李四", stored.get(0).name);
    }

    @Test
    public void deletingByTheSwipeActionOrTheDeleteIconRemovesTheRow() {
        MainActivity main = start();
        await(ApiClient.getInstance().getService().addAddress("李四", "", "13900139000", "310000", "310100",
                "310104", 2, "漕溪北路8号"));
        ShoppingAddress screen = openAddresses(main);
        // itemDefault is the swipe action here; the second deletion below uses the btnDelete icon.
        row(screen, 0).findViewById(R.id.itemDefault).performClick();
        waitUntil(() -> list(screen).getAdapter().getCount() == 1);
        assertTrue(rows(screen).get(0).contains("李四"));
        row(screen, 0).findViewById(R.id.btnDelete).performClick();
        waitUntil(() -> list(screen).getAdapter().getCount() == 0);
        // With no rows left, the empty-list view ll_address is shown and the server holds nothing.
        assertTrue(screen.findViewById(R.id.ll_address).isShown());
        assertTrue(stored().isEmpty());
    }

    @Test
    public void addingAnAddressWithThePickedRegionShowsItInTheList() {
        ShoppingAddress screen = openAddresses(start());
        screen.findViewById(R.id.btn_add_address).performClick();
        NewsAddress form = (NewsAddress) follow(screen);
        // The form opened from the add button shows the add title rather than the edit title.
        assertTrue(visibleTexts(form.getWindow().getDecorView()).contains("添加地址"));
        type(form, R.id.username_edittext, "王五");
        type(form, R.id.mobile_edittext, "13700137000");
        ChooseAreaActivity picker = openPicker(form);
        // Moving the province wheel one row picks the next province, while city and district stay
        // at their first entries.
        spin(picker.findViewById(R.id.province), 1);
        confirm(picker, form);
        // The picker's three names reach the region field, separated by spaces.
        assertEquals("上海市 上海市 黄浦区", ((EditText) form.findViewById(R.id.region_edittext)).getText().toString());
        type(form, R.id.address_edittext, "南京东路1号");
        form.findViewById(R.id.save).performClick();
        waitUntil(form::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The list reloads after the form closes, and the new address comes second, after the
        // default.
        waitUntil(() -> list(screen).getAdapter().getCount() == 2);
        assertEquals("删除 王五 137****7000 上海市 上海市 黄浦区 南京东路1号 设为默认", rows(screen).get(1));
    }

    @Test
    public void editingAnAddressFromItsRowUpdatesIt() {
        ShoppingAddress screen = openAddresses(start());
        // Clicking the first row as a list item opens the form to edit that address.
        list(screen).performItemClick(row(screen, 0), 0, 0);
        NewsAddress form = (NewsAddress) follow(screen);
        List<String> shown = visibleTexts(form.getWindow().getDecorView());
        // The shown texts serve as the failure message, so a mismatch prints everything on the
        // form.
        assertTrue(shown.toString(), shown.containsAll(List.of("修改地址", "张三", "13800138000",
                "北京市 北京市 东城区", "长安街1号")));
        // The form carries the address's default flag into its checkbox.
        assertTrue(((CheckBox) form.findViewById(R.id.default_address_checkbox)).isChecked());
        type(form, R.id.address_edittext, "长安街2号");
        form.findViewById(R.id.save).performClick();
        waitUntil(form::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> rows(screen).get(0).contains("东城区 长安街2号"));
        // The edit changes the address in place: the server still holds one address.
        assertEquals(1, stored().size());
    }

    @Test
    public void theEditIconOpensTheAddressForEditingAndKeepsIt() {
        ShoppingAddress screen = openAddresses(start());
        row(screen, 0).findViewById(R.id.btnEdit).performClick();
        NewsAddress form = (NewsAddress) follow(screen);
        List<String> shown = visibleTexts(form.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("修改地址", "张三", "长安街1号")));
        // Only opening the form for editing changes nothing on the server.
        assertEquals(1, stored().size());
    }

    @Test
    public void savingWithoutANameIsRefusedAndTheFormStays() {
        ShoppingAddress screen = openAddresses(start());
        screen.findViewById(R.id.btn_add_address).performClick();
        NewsAddress form = (NewsAddress) follow(screen);
        type(form, R.id.mobile_edittext, "13700137000");
        // The picker is confirmed unchanged, so the form has a region and only the name is
        // missing.
        confirm(openPicker(form), form);
        type(form, R.id.address_edittext, "长安街3号");
        form.findViewById(R.id.save).performClick();
        // The refusal toast is waited for by its text; afterwards the form must still be open and
        // the server must hold only the seed address.
        waitUntil(() -> "请填写收货人姓名".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertEquals(1, stored().size());
    }

    @Test
    public void thePickerResetsLowerWheelsAndReturnsCodesAndNames() {
        ShoppingAddress screen = openAddresses(start());
        screen.findViewById(R.id.btn_add_address).performClick();
        NewsAddress form = (NewsAddress) follow(screen);
        ChooseAreaActivity picker = openPicker(form);
        // All three wheels are moved first, so the later province change has lower selections to
        // reset.
        spin(picker.findViewById(R.id.province), 2);
        spin(picker.findViewById(R.id.city), 1);
        spin(picker.findViewById(R.id.district), 1);
        // Another province starts again from its first city and district.
        spin(picker.findViewById(R.id.province), 1);
        // The city moves one row from its reset first entry, giving the province's second city
        // rather than one counted from the earlier choice.
        spin(picker.findViewById(R.id.city), 1);
        Intent result = confirm(picker, form);
        // The result carries a code and a name for each level under the province_code, city_code,
        // area_code, province_name, city_name and area_name extras.
        assertEquals(List.of("330000", "330200", "330203", "浙江省", "宁波市", "海曙区"),
                List.of(result.getStringExtra("province_code"), result.getStringExtra("city_code"),
                        result.getStringExtra("area_code"), result.getStringExtra("province_name"),
                        result.getStringExtra("city_name"), result.getStringExtra("area_name")));
        // The form shows the three names joined by spaces.
        assertEquals("浙江省 宁波市 海曙区", ((EditText) form.findViewById(R.id.region_edittext)).getText().toString());
    }
}
