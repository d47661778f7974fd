/*
 * Mutable holder for one grid entry's name, image, website and category, filled by the fragments'
 * asset loaders through its setters.
 */
package social.chat.freeapp.job.messenger.chat.main.item;

public class ShopItem {
    private String name;
    private String image;
    private String website;
    private String category;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Equality compares name, website and image, with null equal only to null, but ignores
     * category, so the same entry listed under two categories counts as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ShopItem shopItem = (ShopItem) o;

        if (name != null ? !name.equals(shopItem.name) : shopItem.name != null) return false;
        if (website != null ? !website.equals(shopItem.website) : shopItem.website != null) return false;
        return image != null ? image.equals(shopItem.image) : shopItem.image == null;

    }

    /**
     * Combines the same three fields with the factor 31, null counting as 0, to match equals: with
     * only name "a" set, 97 becomes 3007 and then 93217.
     */
    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (website != null ? website.hashCode() : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        return result;
    }
}
