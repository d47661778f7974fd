/*
 * Builds the directory screen from two fragments, each given a title from string resources, and a
 * ViewPager adapter that serves them by position. The adapter reads the same list for page
 * content, page count and tab title, so the order the fragments are added is the page order:
 * social is page 0 and shopping is page 1.
 */
package social.chat.freeapp.job.messenger.chat.main.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import social.chat.freeapp.job.messenger.chat.R;
import social.chat.freeapp.job.messenger.chat.main.fragment.BaseFragment;
import social.chat.freeapp.job.messenger.chat.main.fragment.FreeAppFragment;
import social.chat.freeapp.job.messenger.chat.main.fragment.ShoppingFragment;

/**
 * Pages between the social and the shopping directory. Each tab shows the title its fragment was
 * given.
 */
public class DirectoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_directory);

        // Declared final so the anonymous adapter below can read it; its indices are the pager's
        // page positions.
        final List<BaseFragment> fragments = new ArrayList<BaseFragment>();
        BaseFragment freeAppFragment = new FreeAppFragment();
        freeAppFragment.setTitle(getString(R.string.social));
        fragments.add(freeAppFragment);
        BaseFragment shoppingFragment = new ShoppingFragment();
        shoppingFragment.setTitle(getString(R.string.shopping));
        fragments.add(shoppingFragment);

        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Tab text is the title set before the fragment was added; position 1, for
                // example, gives the shopping string.
                return fragments.get(position).getTitle();
            }
        });
    }
}
