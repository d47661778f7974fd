/*
 * Shows the same kind of category list and three-column grid as the social screen, filled from the
 * "Shopping" section of the "networkmessenger.json" asset with nine categories. onCreateView runs
 * initViews, which creates the lists and binds the grid adapter to filteredShopItems. It then runs
 * setupCategories, which fills the category list, registers the radio listener and starts a worker
 * thread. The worker only parses the asset; the UI thread appends the result to shopItems and
 * reapplies the checked filter, so both lists change only on the UI thread. filterItems refills
 * filteredShopItems in place because the adapter keeps that list object.
 */
package social.chat.freeapp.job.messenger.chat.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import social.chat.freeapp.job.messenger.chat.R;
import social.chat.freeapp.job.messenger.chat.main.adapter.CategoryAdapter;
import social.chat.freeapp.job.messenger.chat.main.adapter.ItemAdapter;
import social.chat.freeapp.job.messenger.chat.main.adapter.ShopAdapter;
import social.chat.freeapp.job.messenger.chat.main.item.CategoryItem;
import social.chat.freeapp.job.messenger.chat.main.item.ShopItem;
import social.chat.freeapp.job.messenger.chat.main.item.Item;

public class ShoppingFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    private ListView listView;
    private CategoryAdapter categoryAdapter;
    private List<CategoryItem> categories;
    private RecyclerView recyclerView;
    private RadioGroup radioGroup;

    /**
     * Entries of the checked category; the grid adapter holds this exact list object, so it is
     * cleared and refilled rather than replaced.
     */
    private List<ShopItem> filteredShopItems;
    /**
     * All loaded entries, tagged by category; empty until the worker's post runs on the UI thread.
     */
    private List<ShopItem> shopItems;
    private List<Item> items;
    private ItemAdapter itemAdapter;
    private ShopAdapter shopAdapter;

    /**
     * Labels for the four-row category list, paired by index with iconNames; onCheckedChanged
     * handles nine radio ids independently of these arrays.
     */
    private String[] categoryNames = {
            "General",
            "News Feed",
            "Recharge & Wallets",
            "Video"
    };

    private String[] iconNames = {
            "ic_general",
            "ic_news",
            "ic_recharge",
            "ic_video"
    };


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // This screen inflates fragment_free_apps and looks up the ids freeapp_list_item,
        // radio_group and recy_clerview in it.
        View rootView = inflater.inflate(R.layout.fragment_free_apps, container, false);

        initViews(rootView);

        setupCategories();

        return rootView;
    }

    private void initViews(View rootView) {
        listView = rootView.findViewById(R.id.freeapp_list_item);
        listView.setItemsCanFocus(true);

        radioGroup = rootView.findViewById(R.id.radio_group);

        items = new ArrayList<Item>();
        shopItems = new ArrayList<ShopItem>();
        filteredShopItems = new ArrayList<ShopItem>();
        itemAdapter = new ItemAdapter(getContext(), items);
        recyclerView = rootView.findViewById(R.id.recy_clerview);
        // Three columns, so eleven entries, for instance, fill rows of three, three, three and
        // two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        // Checked before setupCategories registers the listener, so no filter runs now; the post
        // after loading applies whichever category is checked then.
        radioGroup.check(R.id.radio_general);
        for (int i = 0; i < shopItems.size(); i++) {
            if (shopItems.get(i).getCategory().equals("General")) {
                filteredShopItems.add(shopItems.get(i));
            }
        }
        shopAdapter = new ShopAdapter(getContext(), filteredShopItems);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(shopAdapter);
    }

    private void setupCategories() {
        categories = new ArrayList<CategoryItem>();
        for (int i = 0; i < categoryNames.length; i++) {
            CategoryItem categoryItem = new CategoryItem(iconNames[i], categoryNames[i]);
            categories.add(categoryItem);
        }

        categoryAdapter = new CategoryAdapter(categories, getContext());

        listView.setAdapter(categoryAdapter);
        // Registered before the load starts, so a tap while loading filters the still empty
        // shopItems and shows an empty grid until the post reapplies the checked filter.
        radioGroup.setOnCheckedChangeListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
        // load the items in the background, then refresh the adapter on the UI thread
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Only the asset is read here, off the UI thread.
                final List<ShopItem> loadedItems = loadItems(getContext(), "networkmessenger.json");
                // The lists the radio buttons filter, and notifyDataSetChanged, belong to the UI
                // thread, so they are filled there, through the main looper. A post through the
                // list view can be lost when it comes before the view is attached.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        shopItems.addAll(loadedItems);
                        // Shows the checked category: General, unless another was tapped meanwhile.
                        onCheckedChanged(radioGroup, radioGroup.getCheckedRadioButtonId());
                    }
                });
            }
        });
        // onCreateView returns without waiting for this thread, so the grid starts empty and fills
        // when the post runs.
        thread.start();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Each radio id selects the category key that loadItems writes into entries: radio_news
        // gives Men Clothes, radio_recharge Women Clothes and radio_video Kids Clothes, and the
        // remaining ids match their names. An id not listed, such as the -1 reported when nothing
        // is checked, leaves the grid unchanged.
        switch (checkedId) {
            case R.id.radio_general: {
                filterItems("General");
            }
            break;
            case R.id.radio_news: {
                filterItems("Men Clothes");
            }
            break;
            case R.id.radio_recharge: {
                filterItems("Women Clothes");
            }
            break;
            case R.id.radio_video: {
                filterItems("Kids Clothes");
            }
            break;
            case R.id.radio_watch: {
                filterItems("Watches");
            }
            break;
            case R.id.radio_footwear: {
                filterItems("FootWear");
            }
            break;
            case R.id.radio_jewe: {
                filterItems("Jewellery");
            }
            break;
            case R.id.radio_toys: {
                filterItems("Toys");
            }
            break;
            case R.id.radio_book: {
                filterItems("Books");
            }
            break;
        }
    }

    /**
     * Rebuilds the visible list by exact, case-sensitive match, keeping load order; "FootWear" has
     * to be spelled as loadItems tags it, so "Footwear" would match nothing.
     */
    private void filterItems(String category) {
        filteredShopItems.clear();
        for (int i = 0; i < shopItems.size(); i++) {
            if (shopItems.get(i).getCategory().equals(category)) {
                filteredShopItems.add(shopItems.get(i));
            }
        }
        shopAdapter.notifyDataSetChanged();
    }


    /**
     * Reads the whole asset, decodes it as UTF-8 and parses the "Shopping" object, then walks nine
     * arrays in the order General, Men Clothes, Women Clothes, Kids Clothes, Watches, FootWear,
     * Books, Jewellery, Toys, tagging each entry with its array key. It builds and returns a new
     * list without touching any field, which lets the worker thread call it while the UI thread
     * owns the fragment's lists. Each of the nine arrays is expected in the asset.
     */
    public List<ShopItem> loadItems(Context context, String fileName) {
        List<ShopItem> arrayList = new ArrayList<ShopItem>();
        try {
            InputStream input = context.getAssets().open(fileName);
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] temp = new byte[1024];
            int length;
            // Copies at most 1024 bytes per read until -1 signals the end, so the buffer ends up
            // holding the whole file.
            while ((length = input.read(temp)) != -1) {
                buffer.write(temp, 0, length);
            }
            input.close();
            String jsonStr = buffer.toString("UTF-8");
            JSONObject jsonObject = new JSONObject(jsonStr);
            JSONObject shoppingJsonObj = jsonObject.optJSONObject("Shopping");
            JSONArray generalJsonArray = shoppingJsonObj.optJSONArray("General");
            for (int i = 0; i < generalJsonArray.length(); i++) {
                ShopItem shopItem = new ShopItem();
                // optString turns an absent field into an empty string rather than null.
                shopItem.setImage(generalJsonArray.getJSONObject(i).optString("image"));
                shopItem.setWebsite(generalJsonArray.getJSONObject(i).optString("website"));
                shopItem.setName(generalJsonArray.getJSONObject(i).optString("name"));
                shopItem.setCategory("General");
                arrayList.add(shopItem);
            }
            JSONArray menClothesJsonArray = shoppingJsonObj.optJSONArray("Men Clothes");
            for (int i = 0; i < menClothesJsonArray.length(); i++) {
                ShopItem shopItem = new ShopItem();
                shopItem.setImage(menClothesJsonArray.getJSONObject(i).optString("image"));
                shopItem.setWebsite(menClothesJsonArray.getJSONObject(i).optString("website"));
                shopItem.setName(menClothesJsonArray.getJSONObject(i).optString("name"));
                shopItem.setCategory("Men Clothes");
                arrayList.add(shopItem);
            }
            JSONArray womenClothesJsonArray = shoppingJsonObj.optJSONArray("Women Clothes");
            for (int i = 0; i < womenClothesJsonArray.length(); i++) {
                ShopItem shopItem = new ShopItem();
                shopItem.setImage(womenClothesJsonArray.getJSONObject(i).optString("image"));
                shopItem.setWebsite(womenClothesJsonArray.getJSONObject(i).optString("website"));
                shopItem.setName(womenClothesJsonArray.getJSONObject(i).optString("name"));
                shopItem.setCategory("Women Clothes");
                arrayList.add(shopItem);
            }
            JSONArray kidsClothesJsonArray = shoppingJsonObj.optJSONArray("Kids Clothes");
            for (int i = 0; i < kidsClothesJsonArray.length(); i++) {
                ShopItem shopItem = new ShopItem();
                shopItem.setImage(kidsClothesJsonArray.getJSONObject(i).optString("image"));
                shopItem.setWebsite(kidsClothesJsonArray.getJSONObject(i).optString("website"));
                shopItem.setName(kidsClothesJsonArray.getJSONObject(i).optString("name"));
                shopItem.setCategory("Kids Clothes");
                arrayList.add(shopItem);
            }
            JSONArray watchesJsonArray = shoppingJsonObj.optJSONArray("Watches");
            for (int i = 0; i < watchesJsonArray.length(); i++) {
                ShopItem shopItem = new ShopItem();
                shopItem.setImage(watchesJsonArray.getJSONObject(i).optString("image"));
                shopItem.setWebsite(watchesJsonArray.getJSONObject(i).optString("website"));
                shopItem.setName(watchesJsonArray.getJSONObject(i).optString("name"));
                shopItem.setCategory("Watches");
                arrayList.add(shopItem);
            }
            JSONArray footwearJsonArray = shoppingJsonObj.optJSONArray("FootWear");
            for (int i = 0; i < footwearJsonArray.length(); i++) {
                ShopItem shopItem = new ShopItem();
                shopItem.setImage(footwearJsonArray.getJSONObject(i).optString("image"));
                shopItem.setWebsite(footwearJsonArray.getJSONObject(i).optString("website"));
                shopItem.setName(footwearJsonArray.getJSONObject(i).optString("name"));
                shopItem.setCategory("FootWear");
                arrayList.add(shopItem);
            }
            JSONArray booksJsonArray = shoppingJsonObj.optJSONArray("Books");
            for (int i = 0; i < booksJsonArray.length(); i++) {
                ShopItem shopItem = new ShopItem();
                shopItem.setImage(booksJsonArray.getJSONObject(i).optString("image"));
                shopItem.setWebsite(booksJsonArray.getJSONObject(i).optString("website"));
                shopItem.setName(booksJsonArray.getJSONObject(i).optString("name"));
                shopItem.setCategory("Books");
                arrayList.add(shopItem);
            }
            JSONArray jewelleryJsonArray = shoppingJsonObj.optJSONArray("Jewellery");
            for (int i = 0; i < jewelleryJsonArray.length(); i++) {
                ShopItem shopItem = new ShopItem();
                shopItem.setImage(jewelleryJsonArray.getJSONObject(i).optString("image"));
                shopItem.setWebsite(jewelleryJsonArray.getJSONObject(i).optString("website"));
                shopItem.setName(jewelleryJsonArray.getJSONObject(i).optString("name"));
                shopItem.setCategory("Jewellery");
                arrayList.add(shopItem);
            }
            JSONArray toysJsonArray = shoppingJsonObj.optJSONArray("Toys");
            for (int i = 0; i < toysJsonArray.length(); i++) {
                ShopItem shopItem = new ShopItem();
                shopItem.setImage(toysJsonArray.getJSONObject(i).optString("image"));
                shopItem.setWebsite(toysJsonArray.getJSONObject(i).optString("website"));
                shopItem.setName(toysJsonArray.getJSONObject(i).optString("name"));
                shopItem.setCategory("Toys");
                arrayList.add(shopItem);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;
    }
}
