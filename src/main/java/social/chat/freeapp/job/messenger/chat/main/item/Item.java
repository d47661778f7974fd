package social.chat.freeapp.job.messenger.chat.main.item;

/**
 * An entry of the fragments' item list, which they create empty and never fill.
 */
public class Item {
}
