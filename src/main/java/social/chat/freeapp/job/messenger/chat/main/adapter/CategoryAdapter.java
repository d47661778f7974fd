/*
 * Gives a ListView one row per CategoryItem of the list it holds, reusing a recycled row when one
 * is passed in. At bind time each row's icon is found by looking up a drawable resource whose name
 * is the item's icon name, and its text is set to the item's name.
 */
package social.chat.freeapp.job.messenger.chat.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import social.chat.freeapp.job.messenger.chat.R;
import social.chat.freeapp.job.messenger.chat.main.item.CategoryItem;

/**
 * One list row per category: the drawable named by its icon name, then its label.
 */
public class CategoryAdapter extends BaseAdapter {
    private List<CategoryItem> categories;
    private Context context;

    public CategoryAdapter(List<CategoryItem> categories, Context context) {
        this.categories = categories;
        this.context = context;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, so ids move with the rows if the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when none is recycled; a reused row keeps its layout and only has
        // its icon and text overwritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
        }
        CategoryItem categoryItem = categories.get(position);
        ImageView icon = convertView.findViewById(R.id.category_icon);
        // getIdentifier returns 0 when no drawable in this package has that name.
        icon.setImageResource(context.getResources()
                .getIdentifier(categoryItem.getIconName(), "drawable", context.getPackageName()));
        TextView name = convertView.findViewById(R.id.category_name);
        name.setText(categoryItem.getName());
        return convertView;
    }
}
