package zz_home_tmp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.HomeSeed;
import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class SmokeTmp {
    static { TestServer.start(); }
    @BeforeClass public static void s() { TestServer.start(); }

    private void run(String name, Class<? extends Activity> cls, Intent i) {
        try {
            if (i == null) i = new Intent(RuntimeEnvironment.getApplication(), cls);
            else i.setClass(RuntimeEnvironment.getApplication(), cls);
            Activity a = Robolectric.buildActivity(cls, i).setup().get();
            long end = System.currentTimeMillis() + 3000;
            while (System.currentTimeMillis() < end) { HomeSeed.settle(a.getWindow().getDecorView()); Thread.sleep(50); }
            System.out.println("SMOKE OK " + name + " texts=" + HomeSeed.texts(a.getWindow().getDecorView()));
        } catch (Throwable e) {
            System.out.println("SMOKE FAIL " + name + " " + e);
            e.printStackTrace(System.out);
        }
    }

    private void frag(String name, Fragment f) {
        try {
            FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
            long end = System.currentTimeMillis() + 3000;
            while (System.currentTimeMillis() < end) { HomeSeed.settle(a.getWindow().getDecorView()); Thread.sleep(50); }
            System.out.println("SMOKE OK " + name + " texts=" + HomeSeed.texts(a.getWindow().getDecorView()));
        } catch (Throwable e) {
            System.out.println("SMOKE FAIL " + name + " " + e);
            e.printStackTrace(System.out);
        }
    }

    @Test
    public void smoke() {
        Bundle b = new Bundle();
        run("G1 category", com.lz.lswbuyer.ui.goods.GoodsCategoryActivity.class, null);
        run("G1 list", com.lz.lswbuyer.ui.goods.GoodsListActivity.class, null);
        run("G1 company", com.lz.lswbuyer.ui.goods.CompanyListActivity.class, null);
        run("G1 detail", com.lz.lswbuyer.ui.goods.GoodsDetailsActivity.class, new Intent().putExtra("goods_id", "1001"));
        run("G1 filter", com.lz.lswbuyer.ui.goods.GoodsFilterActivity.class, null);
        run("G1 search", com.lz.lswbuyer.ui.SearchActivity.class, null);
        run("G2 search", com.lz.lswbuyer.ui.view.search.SearchActivity.class, null);
        run("G2 itemlist", com.lz.lswbuyer.ui.view.goods.ItemListActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("lsbuyer://m.shop.example/search/result/item?keyword=%E7%9C%9F%E4%B8%9D")));
        run("G2 finditem", com.lz.lswbuyer.ui.view.find.FindItemActivity.class, null);
        run("G2 findtemp", com.lz.lswbuyer.ui.view.find.FindItemTempActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("lsbuyer://m.shop.example/home/goodsHomeFilter?categoryId=1&title=x")));
        run("G2 findshop", com.lz.lswbuyer.ui.view.find.FindShopActivity.class, null);
        run("G3 twolevel", com.fenbelix.buyer.second.TwoLevelActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("lsbuyer://m.shop.example/lv2home?ids=1,2,1&names=%E9%9D%A2%E6%96%99,%E8%BE%85%E6%96%99,%E5%85%A8%E9%83%A8&title=T")));
        run("G4 productarea", lsw.app.buyer.search.origin.ProductAreaActivity.class, null);
        run("G4 tempbuy", lsw.app.buyer.basic.item.buy.TempBuyActivity.class, null);
        run("G4 qr", lsw.app.buyer.basic.item.qr.ItemQrCodeActivity.class, null);
        frag("G1 home", new com.lz.lswbuyer.ui.main.HomeFragment());
        frag("G2 category", new com.lz.lswbuyer.ui.view.category.CategoryFragment());
    }
}
