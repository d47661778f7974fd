/*
 * Feeds a RecyclerView grid from a list of ShopItems held by reference, so a change to that list
 * shows once the adapter is notified. Each bound cell finds its image by drawable name and shows
 * the item's name. It also gets a click listener that starts FreeAppWebActivity with the item's
 * website under the "url" extra.
 */
package social.chat.freeapp.job.messenger.chat.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import social.chat.freeapp.job.messenger.chat.R;
import social.chat.freeapp.job.messenger.chat.main.activities.FreeAppWebActivity;
import social.chat.freeapp.job.messenger.chat.main.item.ShopItem;

/**
 * One grid cell per item of the list it is given, which the fragments refill in place. A tap opens
 * the item's website in FreeAppWebActivity.
 */
public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.ViewHolder> {
    private Context context;
    private List<ShopItem> shopItems;

    public ShopAdapter(Context context, List<ShopItem> shopItems) {
        this.context = context;
        this.shopItems = shopItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All cells share one layout, so viewType is ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener captures the item bound now; a recycled holder gets a new
        // listener on its next bind, which replaces the old one.
        final ShopItem shopItem = shopItems.get(position);
        holder.image.setImageResource(context.getResources()
                .getIdentifier(shopItem.getImage(), "drawable", context.getPackageName()));
        holder.name.setText(shopItem.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FreeAppWebActivity.class);
                // The key "url" must match what FreeAppWebActivity reads; the test checks that a
                // tapped cell's website arrives under it.
                intent.putExtra("url", shopItem.getWebsite());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shopItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.shop_image);
            name = itemView.findViewById(R.id.shop_name);
        }
    }
}
