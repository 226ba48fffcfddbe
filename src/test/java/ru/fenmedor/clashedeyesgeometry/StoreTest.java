/*
 * Checks the store opened through menu item 1. It shows a progress view until products arrive,
 * then five rows sorted by title with price, icon and a strike on owned ones, or an empty view
 * when bx.d is off. Buys go through row clicks and complete only once bx.c is on. Tip products are
 * credited to Main.tipCount and key "num238", and the game then shows the new count. remove_ads
 * sets adsRemoved, and owned rows only toast. The screen is 800 dp tall so every row is laid out
 * and getChildAt reaches each one.
 */
package ru.fenmedor.clashedeyesgeometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Constructor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import a.a.a.a.bv;
import a.a.a.a.bx;
import a.a.a.a.ct;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class StoreTest {
    private static StoreFragment store(Main main) {
        shadowOf(main).clickMenuItem(1);
        Play.idle(100);
        // The idle lets the product query finish, so the rows exist when the fragment is returned.
        return (StoreFragment) main.getFragmentManager().findFragmentById(R.id.container);
    }

    private static TextView text(StoreFragment f, int row, int id) {
        // getChildAt counts laid-out children; it matches list positions here only because every
        // row fits and the list is not scrolled.
        return (TextView) f.listView.getChildAt(row).findViewById(id);
    }

    private static boolean struck(TextView t) {
        return (t.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
    }

    private static void buy(StoreFragment f, int row) {
        // The row index is passed as both position and id.
        f.listView.performItemClick(f.listView.getChildAt(row), row, row);
        Play.idle(100);
    }

    private static ct ct(String id, String title) throws Exception {
        // The four-String constructor is opened through reflection; description and price get
        // fixed values.
        Constructor<ct> k = ct.class.getDeclaredConstructor(String.class, String.class, String.class, String.class);
        k.setAccessible(true);
        return k.newInstance(id, title, "about " + title, "$1");
    }

    @Test
    public void listShowsProgressThenSortedProducts() {
        Main main = Play.launch("remove_ads").get();
        shadowOf(main).clickMenuItem(1);
        // Running the transaction without idling shows the store before the product query returns,
        // so the loading state can be seen.
        main.getFragmentManager().executePendingTransactions();
        assertEquals(View.VISIBLE, main.findViewById(R.id.progress).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.list_container).getVisibility());
        Play.idle(100);
        assertEquals(View.GONE, main.findViewById(R.id.progress).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.list_container).getVisibility());
        StoreFragment f = (StoreFragment) main.getFragmentManager().findFragmentById(R.id.container);
        // Rows come sorted by title, not price: Remove ads at $2.99 sits between Gift and Ten
        // tips.
        String[] titles = {"Five tips", "Gift", "Remove ads", "Ten tips", "Twenty tips"};
        String[] prices = {"$0.99", "$0.99", "$2.99", "$1.49", "$1.99"};
        int[] icons = {R.drawable.ic_five, R.drawable.ic_gift, R.drawable.ic_ads, R.drawable.ic_ten, R.drawable.ic_twenty};
        assertEquals(5, f.listView.getChildCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], text(f, i, R.id.sku_title).getText().toString());
            assertEquals(prices[i], text(f, i, R.id.sku_price).getText().toString());
            ImageView icon = (ImageView) f.listView.getChildAt(i).findViewById(R.id.sku_icon);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            // Only row 2, the remove_ads product owned since launch, is struck in both title and
            // price.
            assertEquals(i == 2, struck(text(f, i, R.id.sku_title)));
            assertEquals(i == 2, struck(text(f, i, R.id.sku_price)));
        }
        main.getFragmentManager().popBackStackImmediate();
        // With bx.d off, the reopened store lists nothing and shows the billing message instead.
        bx.d = false;
        f = store(main);
        assertEquals(0, f.listView.getCount());
        assertEquals(View.VISIBLE, f.emptyView.getVisibility());
        assertEquals(main.getString(R.string.billing_not_supported), f.emptyView.getText().toString());
    }

    @Test
    public void paidTipsAreConsumedCreditedAndShownInGame() {
        Main main = Play.start();
        PrefsStore prefs = Play.prefs(main);
        StoreFragment f = store(main);
        // bx.c is still off, so the click only records the pending product: no tips are added and
        // key "num238" is never written.
        buy(f, 0);
        assertEquals("five_tips", f.pendingSku);
        assertEquals(0, Main.tipCount);
        assertFalse(prefs.contains("num238"));
        bx.c = true;
        Object shown = f.skuAdapter.getItem(0);
        // Each pair is a row and the running tip total: five tips gives 5, then ten tips 15, then
        // twenty tips 35.
        int[][] steps = {{0, 5}, {3, 15}, {4, 35}};
        for (int[] step : steps) {
            buy(f, step[0]);
            assertEquals(step[1], Main.tipCount);
            assertEquals(step[1], prefs.getInt("num238", 0));
        }
        // Every tip purchase is consumed, so none stays in bx.a.
        assertTrue(bx.a.isEmpty());
        // A new item at row 0 shows the list was reloaded after the buys.
        assertNotSame(shown, f.skuAdapter.getItem(0));
        main.getFragmentManager().popBackStackImmediate();
        Play.idle(100);
        assertEquals("35", Play.text(main, R.id.tipCount));
    }

    @Test
    public void ownedRowOnlyToasts() {
        Main main = Play.launch("remove_ads").get();
        StoreFragment f = store(main);
        bv owned = bx.a.get("remove_ads");
        bx.c = true;
        buy(f, 2);
        assertEquals("Product is already purchased", ShadowToast.getTextOfLatestToast());
        // The owned row makes no purchase: no pending product, and the same entry is left in bx.a.
        assertNull(f.pendingSku);
        assertSame(owned, bx.a.get("remove_ads"));
    }

    @Test
    public void ownedRemoveAdsSetsAdsRemoved() {
        // Owning remove_ads at launch sets adsRemoved; the next start resets bx.a, so the flag is
        // off again until bought.
        assertTrue(Play.launch("remove_ads").get().adsRemoved);
        Main main = Play.start();
        assertFalse(main.adsRemoved);
        StoreFragment f = store(main);
        bx.c = true;
        buy(f, 2);
        assertTrue(main.adsRemoved);
        assertTrue(struck(text(f, 2, R.id.sku_title)));
    }

    @Test
    public void cleanTitleAndUnknownIcon() throws Exception {
        assertEquals("Ten tips", Sku.cleanTitle(ct("t", "Ten tips (Game)")));
        assertEquals("Ten tips", Sku.cleanTitle(ct("t", "Ten tips(Game)")));
        // Only a trailing parenthesised part is cut, with or without a space before it; a leading
        // one stays.
        assertEquals("(Game) tips", Sku.cleanTitle(ct("t", "(Game) tips")));
        assertEquals("Ten tips", Sku.cleanTitle(ct("t", "Ten tips")));
        // A product with no known icon gets 0.
        assertEquals(0, Sku.iconForSku("coins"));
    }

    @Test
    public void recycledRowLosesStrikeKeepsOtherFlags() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SkuAdapter adapter = new SkuAdapter(context);
        // A non-null second argument gives a struck row, and null gives an unstruck one.
        adapter.add(Sku.of(ct("remove_ads", "Remove ads"), "token"));
        adapter.add(Sku.of(ct("gift", "Gift"), null));
        ListView parent = new ListView(context);
        View row = adapter.getView(0, null, parent);
        int[] ids = {R.id.sku_title, R.id.sku_description, R.id.sku_price};
        for (int id : ids) {
            TextView t = (TextView) row.findViewById(id);
            assertTrue(struck(t));
            // Underline is added so the reuse below must clear only the strike bit.
            t.setPaintFlags(t.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        // Passing the old row as convertView makes the adapter refill it in place.
        assertSame(row, adapter.getView(1, row, parent));
        assertEquals("Gift", ((TextView) row.findViewById(R.id.sku_title)).getText().toString());
        for (int id : ids) {
            TextView t = (TextView) row.findViewById(id);
            assertFalse(struck(t));
            assertTrue((t.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
            assertTrue((t.getPaintFlags() & Paint.ANTI_ALIAS_FLAG) != 0);
        }
    }

    @Test
    public void consumeErrorEightReloadsOtherErrorsDoNothing() {
        StoreFragment f = store(Play.start());
        bx.a("gift");
        // A status other than eight does nothing, so the gift just added to bx.a is not shown as
        // owned yet.
        new ConsumeListener(f).a(3, null);
        Play.idle(100);
        assertFalse(struck(text(f, 1, R.id.sku_title)));
        // Per the test name, consuming an unknown token ends in error eight, whose reload picks up
        // the gift and strikes row 1.
        f.consumePurchase("no-such-token", new ConsumeListener(f));
        Play.idle(100);
        assertTrue(struck(text(f, 1, R.id.sku_title)));
    }
}
