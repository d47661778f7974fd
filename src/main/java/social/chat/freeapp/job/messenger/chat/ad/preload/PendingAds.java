/*
 * Declares only a private constructor and a private object queue.
 */
package social.chat.freeapp.job.messenger.chat.ad.preload;

import java.util.LinkedList;

public class PendingAds {

    private PendingAds(){

    }

    private LinkedList<Object> queue=new LinkedList<>();

}
