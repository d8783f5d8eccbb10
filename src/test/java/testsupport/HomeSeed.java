/*
 * Builds fixtures and view helpers for the home, category, search and item tests. addItem() writes
 * a complete item straight into the Store's item map. The view helpers work on a Robolectric
 * activity's view tree. tapHomeEntry() ties them together: it builds MainTabActivity, repeatedly
 * runs settle() until findText() sees the title in the home fragment, and then taps it through
 * clickCell(). texts() collects visible text, adapter rows included, for assertions. clickRow()
 * and clickCell() climb parents until they reach the list that owns the view.
 */
package testsupport;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lz.lswbuyer.ui.view.main.MainTabActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import lsw.app.content.CommonIntentManager;
import server.Store;

import static org.robolectric.Shadows.shadowOf;

/** Test data and view helpers for the home, category, search and item tests. */
public final class HomeSeed {

    private HomeSeed() {
    }

    /** Puts a fabric item of shop 501 into the server: one swatch type at the price, two colours, two pictures. */
    public static Store.Item addItem(Store s, long id, long categoryId, String name, double price) {
        Store.Item i = new Store.Item();
        i.id = id;
        i.shopId = 501;
        i.rootCategoryId = 1;
        i.categoryId = categoryId;
        i.name = name;
        // The item code, picture paths and detail all derive from the id and name, so two items
        // with different ids never share pictures.
        i.itemCode = "T" + id;
        i.sellPoint = name + "，测试数据";
        i.mainPic = "img/test-item-" + id + "-1.png";
        i.pics.add(i.mainPic);
        i.pics.add("img/test-item-" + id + "-2.png");
        i.pics.add("img/test-item-" + id + "-3.png");
        i.detail = name;
        i.attrs.put("成分", "100%桑蚕丝");
        i.attrs.put("幅宽", "140cm");
        i.filter.put(1001L, 102L);
        i.filter.put(1002L, 112L);
        i.filter.put(Store.STORAGE_KEY, Store.SPOT);
        i.deliveryFrom = "杭州市";
        // There is one item type, id 2, priced per metre with limits of 1 to 10. PaySeed.newOrder
        // orders type 2 and relies on this id.
        Store.ItemType t = new Store.ItemType();
        t.id = 2;
        t.name = "样布";
        t.price = price;
        t.measurementUnit = "米";
        t.minLimit = 1;
        t.maxLimit = 10;
        i.types.add(t);
        for (int n = 1; n <= 2; n++) {
            Store.Sku k = new Store.Sku();
            // SKU ids are id * 10 + n, so item 1003 gets SKUs 10031 and 10032. The colour value id
            // reuses the SKU id. Item ids that differ by less than one tenth could collide here.
            k.id = id * 10 + n;
            k.itemId = id;
            k.colorValueId = k.id;
            k.color = n == 1 ? "月白" : "墨绿";
            k.rgb = n == 1 ? "#F0F4F8" : "#2F4F3F";
            i.skus.add(k);
        }
        // put() replaces any item already stored under the same id.
        s.items.put(id, i);
        return i;
    }

    /** Advances the main looper clock a little and lays the view tree out on a tall screen. */
    public static boolean settle(View root) {
        // 100 ms of looper time lets posted and slightly delayed work run. The exact 1080 x 20000
        // size makes long screens lay out nearly all their rows, so those rows exist as children
        // to search.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
        // This always returns true, so it can sit inside a waitUntil condition joined with &&,
        // running before the search on every pass.
        return true;
    }

    /** Every text shown under the view (adapter views are asked for their rows). */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A null view or one that is INVISIBLE or GONE adds nothing, and its children are skipped
        // too.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Adapter rows are built with getView() and no recycled view, so rows that are off screen
        // are read as well. An AdapterView without an adapter falls through to the ViewGroup
        // branch and reads its children.
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                out.addAll(texts(list.getAdapter().getView(i, null, list)));
            }
        } else if (view instanceof TextView) {
            // Any TextView subclass, such as a Button or EditText, counts. Its own text is taken,
            // and nothing beneath it is visited.
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    /** Taps the list row (a direct child of a RecyclerView) that holds this view. */
    public static void clickRow(View view) {
        View row = view;
        // The view must sit somewhere below a RecyclerView. The loop stops at the row that is the
        // RecyclerView's direct child, the one whose click listener the list sets.
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** Opens the main tabs as the launcher does and taps the home tab's entry that shows this title. */
    public static MainTabActivity tapHomeEntry(String title) {
        // buildMainIntent() is the launcher's intent, and setup() runs the activity through
        // create, start and resume.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, CommonIntentManager.buildMainIntent()).setup().get();
        // The home fragment is found by the tag "tab0" it was added with.
        View home = main.getSupportFragmentManager().findFragmentByTag("tab0").getView();
        TestServer.waitUntil(() -> settle(home) && findText(home, title) != null);
        clickCell(findText(home, title));
        return main;
    }

    /** Taps the cell of a grid or list (an AdapterView) that holds this view. */
    public static void clickCell(View view) {
        View cell = view;
        // The view must sit below an AdapterView. The loop climbs to the cell that is the adapter
        // view's direct child.
        while (!(cell.getParent() instanceof AdapterView)) {
            cell = (View) cell.getParent();
        }
        AdapterView<?> grid = (AdapterView<?>) cell.getParent();
        int position = grid.getPositionForView(cell);
        // performItemClick() calls the OnItemClickListener with the cell's position and id, as a
        // real tap would. performClick() on the cell would not reach that listener.
        grid.performItemClick(cell, position, grid.getItemIdAtPosition(position));
    }

    /** The first view under root that shows exactly this text. */
    public static View findText(View root, String text) {
        // The match is on the whole text, exactly. Unlike texts(), hidden views are searched too.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
