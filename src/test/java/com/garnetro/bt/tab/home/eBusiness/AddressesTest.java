/*
 * Robolectric test of the address list and editor as the order confirm screen opens them. Ticking
 * a row moves the checked default, a new address needs a valid mobile number and takes its area
 * from the picker, and editing changes an existing row in place. placeList opens the list with the
 * asking screen and current address as extras. box reads one row's checkbox. Settle calls run
 * between the steps before views or store rows are read.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.garnetro.bt.MainActivity;
import com.garnetro.bt.Launcher;
import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Addresses, as the order confirm screen opens them: choose the default, add one with the area picker, edit. */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest {

    @Before
    public void freshShop() {
        Screens.backend();
    }

    private static Activity placeList() {
        // The TryUsePerfectInfoActivity extra names the asking screen, the order confirm screen.
        // placeId 1 marks the address chosen so far.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductPlaceListActivity.class);
        intent.putExtra("TryUsePerfectInfoActivity", "EbusinessOrderConfirmActivity");
        intent.putExtra("placeId", "1");
        Activity places = Screens.open(ProductPlaceListActivity.class, intent).get();
        Screens.settle(800);
        return places;
    }

    /**
     * The row is a laid-out child index, so only rows on screen can be read. The tall qualifier on
     * the test keeps every row laid out.
     */
    private static CheckBox box(Activity places, int row) {
        return ((ListView) places.findViewById(R.id.choose_place)).getChildAt(row).findViewById(R.id.checkbox);
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void choosesTheDefaultAddsAndEdits() throws Exception {
        Screens.signIn();
        MainActivity main = Launcher.openMain("865000000000038");
        Activity places = placeList();
        Screens.show(places, "addresses");
        // Address 0 starts checked. Ticking row 1 must uncheck it, leaving one checked row.
        assertTrue(box(places, 0).isChecked());
        box(places, 1).performClick();
        Screens.settle(800);
        assertFalse(box(places, 0).isChecked());
        assertTrue(box(places, 1).isChecked());

        // a new address: the area comes from the picker; a wrong mobile is refused by the stand-in
        places.findViewById(R.id.product_place).performClick();
        Screens.settle(100);
        Activity edit = Screens.next(places).get();
        Screens.settle(800);
        ((EditText) edit.findViewById(R.id.input_Name)).setText("王五");
        ((EditText) edit.findViewById(R.id.input_phone)).setText("1380000");
        ((EditText) edit.findViewById(R.id.input_place)).setText("人民路8号");
        // The area picker is confirmed without any change, and the chosen area must then fill the
        // area field.
        edit.findViewById(R.id.chooseAren).performClick();
        Screens.tapInDialog("确定");
        String area = Screens.text(edit, R.id.choose_place);
        assertFalse(area.isEmpty());
        // The 7-digit mobile 1380000 is refused with a toast, and the editor stays open for
        // another try.
        edit.findViewById(R.id.btn_save).performClick();
        Screens.settle(800);
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.input_phone)).setText("13900000009");
        // An 11-digit number is accepted, so the save finishes the editor.
        edit.findViewById(R.id.btn_save).performClick();
        Screens.settle(800);
        assertTrue(edit.isFinishing());
        // User 1 now has 3 stored addresses. The newest is last, and its province must begin the
        // area text the picker showed.
        List<JsonObject> mine = Screens.backend().store.where("shop_addresses", "userId", "1");
        assertEquals(3, mine.size());
        assertTrue(area.startsWith(mine.get(2).get("province").getAsString()));

        // editing the first address keeps its id and changes its street
        places = placeList();
        ((ListView) places.findViewById(R.id.choose_place)).getChildAt(0).findViewById(R.id.edit).performClick();
        edit = Screens.next(places).get();
        Screens.settle(800);
        // The edit button of row 0 opens the editor filled with that address's name.
        assertEquals("李小厨", ((EditText) edit.findViewById(R.id.input_Name)).getText().toString());
        ((EditText) edit.findViewById(R.id.input_place)).setText("文三路200号");
        edit.findViewById(R.id.btn_save).performClick();
        Screens.settle(800);
        // The new street is stored under id 1, so the edit changed the existing row.
        assertEquals("文三路200号", Screens.backend().store.find("shop_addresses", "id", "1").get("street").getAsString());
    }
}
