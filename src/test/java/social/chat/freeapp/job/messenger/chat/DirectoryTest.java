/*
 * Drives the directory screens under Robolectric along the user's path: MainActivity's menu item
 * starts DirectoryActivity, and the tests then inspect that activity's pager pages. Helpers fetch
 * a page's fragment view, lay out a grid so its cells exist and read their names, and read the
 * expected names from the bundled JSON asset, so the checks follow that data instead of fixed
 * lists. One test zips its own assets into a temporary APK to check multibyte decoding, and the
 * last follows a tap through to the site screen.
 */
package social.chat.freeapp.job.messenger.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import social.chat.freeapp.job.messenger.chat.ad.admob.AdMobInterstitialManager;
import social.chat.freeapp.job.messenger.chat.main.activities.DirectoryActivity;
import social.chat.freeapp.job.messenger.chat.main.activities.FreeAppWebActivity;
import social.chat.freeapp.job.messenger.chat.main.fragment.BaseFragment;
import social.chat.freeapp.job.messenger.chat.main.fragment.FreeAppFragment;
import social.chat.freeapp.job.messenger.chat.main.fragment.ShoppingFragment;

@RunWith(RobolectricTestRunner.class)
public class DirectoryTest {

    /** Opens the directory host the way a user does: through MainActivity's menu item. */
    private DirectoryActivity openDirectory() {
        // setupActivity takes MainActivity through create, start and resume before the menu click.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.action_directory);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DirectoryActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric does not launch the next activity itself, so the recorded intent is used to
        // build it; idling the main looper then runs posted work such as fragment transactions.
        DirectoryActivity directory = Robolectric.buildActivity(DirectoryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return directory;
    }

    private View page(DirectoryActivity directory, int position) {
        ViewPager pager = directory.findViewById(R.id.view_pager);
        // getItem hands back the stored fragment that the pager attached, so its view is the live
        // page.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    private static List<String> shownNames(RecyclerView grid) {
        // Cells exist only after layout, so the grid is measured and laid out at a fixed 1080 by
        // 4000 pixels, and only the children that layout created are read.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.shop_name)).getText().toString());
        }
        return names;
    }

    private static List<String> jsonNames(String section, String category) throws Exception {
        InputStream input = RuntimeEnvironment.getApplication().getAssets().open("networkmessenger.json");
        // Splitting on \A, the start of input, makes next() return the whole asset, decoded as
        // US-ASCII, as one string.
        String text = new Scanner(input, "US-ASCII").useDelimiter("\\A").next();
        // Expected names are read in asset order from a section object's category array, for
        // example Social then General.
        JSONArray items = new JSONObject(text).getJSONObject(section).getJSONArray(category);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            names.add(items.getJSONObject(i).getString("name"));
        }
        return names;
    }

    @Test
    public void menuOpensHostWithBothTitledPages() {
        ViewPager pager = openDirectory().findViewById(R.id.view_pager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals("Social", adapter.getPageTitle(0));
        assertEquals("Shopping", adapter.getPageTitle(1));
        assertEquals("Shopping", ((BaseFragment) adapter.getItem(1)).getTitle());
    }

    @Test
    public void socialPageShowsCategoriesAndFiltersTheGrid() throws Exception {
        View page = page(openDirectory(), 0);
        ListView categories = page.findViewById(R.id.freeapp_list_item);
        // The social page lists four categories; row 1 must read "News Feed", and a non-null
        // drawable shows its icon name resolved to a real resource.
        assertEquals(4, categories.getAdapter().getCount());
        View row = categories.getAdapter().getView(1, null, categories);
        assertEquals("News Feed", ((TextView) row.findViewById(R.id.category_name)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.category_icon)).getDrawable());

        RecyclerView grid = page.findViewById(R.id.recy_clerview);
        // The grid starts on the General category of the Social section.
        assertEquals(jsonNames("Social", "General"), shownNames(grid));
        // Clicking the News radio button refills the grid with the News array; no looper idle runs
        // between the click and the check.
        page.findViewById(R.id.radio_news).performClick();
        assertEquals(jsonNames("Social", "News"), shownNames(grid));
        ImageView cellImage = grid.getChildAt(0).findViewById(R.id.shop_image);
        assertEquals(R.drawable.ic_news, shadowOf(cellImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shoppingPageFiltersTheGridAfterBackgroundLoad() throws Exception {
        View page = page(openDirectory(), 1);
        RecyclerView grid = page.findViewById(R.id.recy_clerview);
        // The shopping page fills its list in the background, so this polls up to 200 times at 10
        // ms, about two seconds, and idles the looper each time so the result reaches the adapter.
        for (int i = 0; i < 200 && grid.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(jsonNames("Shopping", "General"), shownNames(grid));
        page.findViewById(R.id.radio_footwear).performClick();
        assertEquals(jsonNames("Shopping", "FootWear"), shownNames(grid));
    }

    /** Both directories read their asset whole, so a character split across two reads stays intact. */
    @Test
    public void directoriesDecodeCharactersAcrossReadBoundaries() throws Exception {
        // The item's name holds one non-ASCII letter, é, which takes two bytes in UTF-8.
        String item = "[{\"name\": \"Caf\u00e9\", \"website\": \"https://cafe.example/\", \"image\": \"ic_general\"}]";
        String social = "{\"Social\": {\"General\": " + item + ", \"News\": [], \"Recharge\": [], \"Video\": []}}";
        String shopping = "{\"Shopping\": {\"General\": " + item + ", \"Men Clothes\": [], \"Women Clothes\": [],"
                + " \"Kids Clothes\": [], \"Watches\": [], \"FootWear\": [], \"Books\": [], \"Jewellery\": [], \"Toys\": []}}";
        File apk = File.createTempFile("assets", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // Everything before é is ASCII, so its character index equals its byte index; with é
            // at index i, 1023 - i leading spaces move it to byte 1023.
            for (String json : new String[] {social, shopping}) {
                // Each entry is named after its JSON's top-level key, the text from index 2 up to
                // the next quote, so "Social" gives assets/Social.json.
                zip.putNextEntry(new ZipEntry("assets/" + json.substring(2, json.indexOf('"', 2)) + ".json"));
                // Indented so that the accented letter's two bytes are bytes 1023 and 1024.
                zip.write((" ".repeat(1023 - json.indexOf('\u00e9')) + json).getBytes(StandardCharsets.UTF_8));
            }
        }
        // A fresh AssetManager is pointed at the temporary APK through addAssetPath, called by
        // reflection, so the fragments read the test's JSON instead of the app's asset.
        final AssetManager assets = AssetManager.class.newInstance();
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
        // The wrapper overrides only getAssets, so everything else still comes from the
        // application context.
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
        // Each fragment's loadItems gets the wrapped context, so it parses the zipped asset;
        // getting "Café" back shows that é's two bytes were decoded together.
        assertEquals("Caf\u00e9", new FreeAppFragment().loadItems(context, "Social.json").get(0).getName());
        assertEquals("Caf\u00e9", new ShoppingFragment().loadItems(context, "Shopping.json").get(0).getName());
    }

    @Test
    public void tappingACellOpensTheSiteScreen() {
        DirectoryActivity directory = openDirectory();
        RecyclerView grid = page(directory, 0).findViewById(R.id.recy_clerview);
        shownNames(grid);
        // shownNames runs only to lay out the grid so child 1, the second cell of Social General,
        // exists to be tapped.
        grid.getChildAt(1).performClick();
        Intent intent = shadowOf(directory).getNextStartedActivity();
        assertEquals(FreeAppWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://twitter.com/", intent.getStringExtra("url"));

        // getLast is the oldest queued interstitial, and opening the site screen must show it,
        // which removes it from the queue.
        Object oldestInterstitial = AdMobInterstitialManager.getInstance().adQueue.getLast();
        FreeAppWebActivity site = Robolectric.buildActivity(FreeAppWebActivity.class, intent).setup().get();
        assertFalse(AdMobInterstitialManager.getInstance().adQueue.contains(oldestInterstitial));
        WebView webView = site.findViewById(R.id.freeapp_web_view);
        assertEquals("https://twitter.com/", shadowOf(webView).getLastLoadedUrl());

        // The site screen must turn on up navigation and name DirectoryActivity as its parent.
        assertTrue((site.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(DirectoryActivity.class.getName(),
                site.getSupportParentActivityIntent().getComponent().getClassName());
    }
}
