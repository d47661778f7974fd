/*
 * Builds a screen with a category list and a three-column grid of entries read from the
 * "networkmessenger.json" asset, with radio buttons choosing which category the grid shows.
 * onCreateView calls initViews, which creates the lists and binds the grid adapter to
 * filteredShopItems. It then calls setupCategories, which fills the category list, registers the
 * radio listener, loads the asset on the UI thread and shows the General entries. Every filter
 * refills filteredShopItems in place and notifies shopAdapter, because the adapter keeps that same
 * list object; assigning a new list would leave the grid on the old one.
 */
package social.chat.freeapp.job.messenger.chat.main.fragment;

import android.content.Context;
import android.os.Bundle;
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

public class FreeAppFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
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
     * Every entry loaded from the asset, each tagged with its category key; filters read from it
     * and never change it.
     */
    private List<ShopItem> shopItems;
    private List<Item> items;
    private ItemAdapter itemAdapter;
    private ShopAdapter shopAdapter;

    /**
     * Labels for the category list, paired by index with iconNames, so both arrays need the same
     * length and order.
     */
    private String[] categoryNames = {
            "General", "News Feed",
            "Recharge & Wallets", "Video"
    };

    private String[] iconNames = {
            "ic_general", "ic_news",
            "ic_recharge", "ic_video"
    };


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_free_app, container, false);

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
        // Three columns: seven entries, for example, lay out as rows of three, three and one.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        // General is checked before setupCategories registers the listener, so this call runs no
        // filter; the initial General fill happens after loading.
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

        radioGroup.setOnCheckedChangeListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
        // Loaded synchronously on the UI thread, after the grid adapter exists, so the notify
        // below refreshes it.
        shopItems.addAll(loadItems(getContext(), "networkmessenger.json"));
        // filteredShopItems is still empty on first creation, so this fills it with the General
        // entries to match the radio button checked in initViews.
        if (filteredShopItems.size() == 0) {
            for (int i = 0; i < shopItems.size(); i++) {
                if (shopItems.get(i).getCategory().equals("General")) {
                    filteredShopItems.add(shopItems.get(i));
                }
            }
        }
        shopAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Each id maps to the category string that loadItems writes into entries; an id not listed
        // leaves the grid unchanged.
        switch (checkedId) {
            case R.id.radio_general: {
                filterItems("General");
            }
            break;
            case R.id.radio_news: {
                filterItems("News");
            }
            break;
            case R.id.radio_recharge: {
                filterItems("Recharge");
            }
            break;
            case R.id.radio_video: {
                filterItems("Video");
            }
            break;
        }
    }

    /**
     * Rebuilds the visible list by exact, case-sensitive match on category, keeping the loaded
     * order; for entries tagged General, News, General, a call with "General" leaves two.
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
     * Reads the asset fully into memory, decodes it as UTF-8 and parses it, then walks the arrays
     * under "Social" in the order General, News, Recharge, Video, tagging each entry with the key
     * it came from. The asset is expected to hold a "Social" object with all four arrays.
     * optString turns a missing field into an empty string rather than null.
     */
    public List<ShopItem> loadItems(Context context, String fileName) {
        List<ShopItem> arrayList = new ArrayList<ShopItem>();
        try {
            InputStream input = context.getAssets().open(fileName);
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] temp = new byte[1024];
            int length;
            // Copies at most 1024 bytes per read until read returns -1; a 2500-byte asset, for
            // instance, may arrive as 1024, 1024 and 452.
            while ((length = input.read(temp)) != -1) {
                buffer.write(temp, 0, length);
            }
            input.close();
            String jsonStr = buffer.toString("UTF-8");
            JSONObject jsonObject = new JSONObject(jsonStr);
            JSONObject socialJsonObj = jsonObject.optJSONObject("Social");
            JSONArray generalJsonArray = socialJsonObj.optJSONArray("General");
            for (int i = 0; i < generalJsonArray.length(); i++) {
                ShopItem shopItem = new ShopItem();
                shopItem.setImage(generalJsonArray.getJSONObject(i).optString("image"));
                shopItem.setWebsite(generalJsonArray.getJSONObject(i).optString("website"));
                shopItem.setName(generalJsonArray.getJSONObject(i).optString("name"));
                shopItem.setCategory("General");
                arrayList.add(shopItem);
            }
            JSONArray newsJsonArray = socialJsonObj.optJSONArray("News");
            for (int i = 0; i < newsJsonArray.length(); i++) {
                ShopItem shopItem = new ShopItem();
                shopItem.setImage(newsJsonArray.getJSONObject(i).optString("image"));
                shopItem.setWebsite(newsJsonArray.getJSONObject(i).optString("website"));
                shopItem.setName(newsJsonArray.getJSONObject(i).optString("name"));
                shopItem.setCategory("News");
                arrayList.add(shopItem);
            }
            JSONArray rechargeJsonArray = socialJsonObj.optJSONArray("Recharge");
            for (int i = 0; i < rechargeJsonArray.length(); i++) {
                ShopItem shopItem = new ShopItem();
                shopItem.setImage(rechargeJsonArray.getJSONObject(i).optString("image"));
                shopItem.setWebsite(rechargeJsonArray.getJSONObject(i).optString("website"));
                shopItem.setName(rechargeJsonArray.getJSONObject(i).optString("name"));
                shopItem.setCategory("Recharge");
                arrayList.add(shopItem);
            }
            JSONArray videoJsonArray = socialJsonObj.optJSONArray("Video");
            for (int i = 0; i < videoJsonArray.length(); i++) {
                ShopItem shopItem = new ShopItem();
                shopItem.setImage(videoJsonArray.getJSONObject(i).optString("image"));
                shopItem.setWebsite(videoJsonArray.getJSONObject(i).optString("website"));
                shopItem.setName(videoJsonArray.getJSONObject(i).optString("name"));
                shopItem.setCategory("Video");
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
