package social.chat.freeapp.job.messenger.chat.main.adapter;

import android.content.Context;

import java.util.List;

import social.chat.freeapp.job.messenger.chat.main.item.Item;

/**
 * Holds the fragments' item list; the fragments build it but never show it.
 */
public class ItemAdapter {
    public ItemAdapter(Context context, List<Item> items) {
    }
}
