/*
 * Exercises the shipping address list and its add/edit form. The list is reached from account
 * management or started directly, and the form is started from the intent the list launched for a
 * result. The form is filled, with the region chosen on the three wheels of a picker dialog, and
 * saved. Its result code is then passed back to the list by hand with receiveResult before the
 * list is checked for the new row. Tests cover adding, field-by-field validation, and editing then
 * deleting an address saved beforehand.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.telrotia.jinwanlicai.JobTestSupport;
import com.telrotia.jinwanlicai.huawei.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class ShippingAddressActivityTest extends JobTestSupport {

    static Intent openedFromAccountManage() {
        AccountManageActivity account = start(AccountManageActivity.class);
        // Drains every intent the account screen started on creation, so the next one read is the
        // address screen opened by the click.
        while (nextStarted() != null) {
        }
        account.findViewById(R.id.account_manage_rel_ship_address).performClick();
        return nextStarted();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Depth-first walk that adds the view and each descendant that is an instance of type, in
     * child order; the test relies on this order to reach the three wheels by index.
     */
    static void collect(View view, Class<?> type, List<View> into) {
        if (type.isInstance(view)) into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, into);
        }
    }

    /** Turns a picker wheel to an entry as the user's flick does, telling its listener. */
    static void turn(NumberPicker wheel, int value) {
        // setValueInternal is called by reflection with notify set to true, because the public
        // setValue does not call the value-change listener.
        ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal", ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
    }

    static String row(ShippingAddressActivity list) {
        ListView view = (ListView) list.findViewById(R.id.ship_address_lv);
        // Returns the first row's drawn texts, or an empty string for an empty list, so contains
        // checks simply fail while the test waits.
        return view.getAdapter().getCount() == 0 ? "" : shownTexts(view.getAdapter().getView(0, null, view));
    }

    @Test
    public void anAddressIsAddedWithTheRegionPickerAndListed() throws Exception {
        signIn(USER);
        final ShippingAddressActivity list = start(ShippingAddressActivity.class, openedFromAccountManage());
        // The empty-list notice becoming visible marks the first load as finished for this user.
        idleUntil(() -> list.findViewById(R.id.ship_address_line_no).getVisibility() == View.VISIBLE);

        list.findViewById(R.id.btn_add_ship_address).performClick();
        Intent addIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        final AddShipAddressActivity add = start(AddShipAddressActivity.class, addIntent);
        type(add, R.id.add_address_edt_name, "李四");
        type(add, R.id.add_address_edt_phone, "13912345678");
        // The region row is clicked again on each poll until the latest dialog is showing, so the
        // wait does not rest on a single click.
        idleUntil(() -> {
            add.findViewById(R.id.add_address_rel_choose).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> wheels = new ArrayList<>(), labels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), NumberPicker.class, wheels);
        turn((NumberPicker) wheels.get(0), 2);
        turn((NumberPicker) wheels.get(1), 1);
        turn((NumberPicker) wheels.get(2), 2);
        collect(picker.getWindow().getDecorView(), TextView.class, labels);
        // Clicks each TextView labelled 确定 in the picker, after which the form is expected to show
        // the chosen region.
        for (View label : labels) if ("确定".contentEquals(((TextView) label).getText())) label.performClick();
        assertEquals("广东省 深圳市 南山区", text(add, R.id.add_address_txt_choose_content));

        type(add, R.id.add_address_edt_detail_address, "科技园南路88号");
        add.findViewById(R.id.add_address_txt_store).performClick();
        idleUntil(add::isFinishing);
        // The form reports RESULT_ADDRESS_CHANGED; the list only sees it when the test hands that
        // code over with receiveResult.
        assertEquals(ShippingAddressActivity.RESULT_ADDRESS_CHANGED, shadowOf(add).getResultCode());

        // The result is delivered against the list's own request intent, and the following wait
        // relies on it for the new row to appear.
        shadowOf(list).receiveResult(addIntent, shadowOf(add).getResultCode(), null);
        idleUntil(() -> row(list).contains("李四"));
        assertTrue(row(list), row(list).contains("13912345678") && row(list).contains("广东省 深圳市 南山区 科技园南路88号"));
        assertEquals(View.GONE, list.findViewById(R.id.ship_address_line_no).getVisibility());
    }

    @Test
    public void theFormIsCheckedFieldByFieldAndALocalLandlineIsAccepted() throws Exception {
        signIn(NEW_USER);
        AddShipAddressActivity add = start(AddShipAddressActivity.class);
        View save = add.findViewById(R.id.add_address_txt_store);
        save.performClick();
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.add_address_edt_name, "王五");
        // A number starting with 128 is refused as neither a phone nor a landline number, while
        // 0571-8888888 passes that check and the form stops at the missing region.
        type(add, R.id.add_address_edt_phone, "12812345678");
        save.performClick();
        assertEquals("无效的电话号或者手机号，请重新输入", ShadowToast.getTextOfLatestToast());
        type(add, R.id.add_address_edt_phone, "0571-8888888");
        save.performClick();
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.add_address_txt_choose_content)).setText("北京市 北京市 东城区");
        type(add, R.id.add_address_edt_detail_address, "东四大街");
        save.performClick();
        // A four-character detail address fails the five-character minimum.
        assertEquals("请填写详细地址，不少于5个字", ShadowToast.getTextOfLatestToast());
        idleFor(300);
        assertFalse(add.isFinishing());

        // An eight-digit local number without an area code is accepted together with a
        // seven-character detail address.
        type(add, R.id.add_address_edt_phone, "88888888");
        type(add, R.id.add_address_edt_detail_address, "东四大街10号");
        save.performClick();
        idleUntil(add::isFinishing);
    }

    @Test
    public void theAddressIsEditedAndDeleted() throws Exception {
        // The address is saved straight to the server's save endpoint through
        // HistoryHongBaoActivityTest's post helper, so the list starts with that row.
        HistoryHongBaoActivityTest.post("/rest/userAddressSave", new okhttp3.FormBody.Builder().add("token", signIn(NEW_USER))
                .add("userAddress.name", "赵六").add("userAddress.phone", "13700000000").add("userAddress.address", "上海市 上海市 徐汇区")
                .add("userAddress.addressInfo", "漕溪北路100号").build());
        final ShippingAddressActivity list = start(ShippingAddressActivity.class);
        idleUntil(() -> row(list).contains("赵六"));

        ListView view = (ListView) list.findViewById(R.id.ship_address_lv);
        View row = view.getAdapter().getView(0, null, view);
        row.findViewById(R.id.ship_address_btn_edit).performClick();
        Intent editIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        final AddShipAddressActivity edit = start(AddShipAddressActivity.class, editIntent);
        assertEquals("赵六", text(edit, R.id.add_address_edt_name));
        assertEquals("上海市 上海市 徐汇区", text(edit, R.id.add_address_txt_choose_content));
        assertEquals("漕溪北路100号", text(edit, R.id.add_address_edt_detail_address));
        type(edit, R.id.add_address_edt_name, "赵七");
        edit.findViewById(R.id.add_address_txt_store).performClick();
        idleUntil(edit::isFinishing);
        shadowOf(list).receiveResult(editIntent, shadowOf(edit).getResultCode(), null);
        idleUntil(() -> row(list).contains("赵七"));

        // The row is inflated fresh for the delete click; afterwards the list must show its empty
        // notice and the success toast, and its adapter must have no items.
        view.getAdapter().getView(0, null, view).findViewById(R.id.ship_address_btn_delete).performClick();
        idleUntil(() -> list.findViewById(R.id.ship_address_line_no).getVisibility() == View.VISIBLE);
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, view.getAdapter().getCount());
    }
}
