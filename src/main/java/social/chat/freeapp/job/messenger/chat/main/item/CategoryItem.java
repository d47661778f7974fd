/*
 * Immutable pair of an icon name and a display label, built once per row for the category list
 * adapter.
 */
package social.chat.freeapp.job.messenger.chat.main.item;

public class CategoryItem {
    private String iconName;
    private String name;

    public CategoryItem(String icon_name, String name) {
        this.iconName = icon_name;
        this.name = name;
    }

    public String getIconName() {
        return iconName;
    }

    public String getName() {
        return name;
    }
}
