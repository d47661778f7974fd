/*
 * Base fragment that inflates a generic layout and keeps a title string, which callers set and
 * read through its accessors; the subclasses here replace onCreateView with their own layouts.
 */
package social.chat.freeapp.job.messenger.chat.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import social.chat.freeapp.job.messenger.chat.R;

public class BaseFragment extends Fragment {
    private String title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base, container, false);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
