/*
 * Pager adapter backed by two parallel lists that callers fill. Page i shows fragments.get(i) with
 * titles.get(i) as its tab title, and the page count follows the fragment list.
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
	public final List<Fragment> fragments = new ArrayList<>();
	/**
	 * Needs an entry for each fragment index, or getPageTitle throws.
	 */
	public final List<String> titles = new ArrayList<>();

	public TabPagerAdapter(FragmentManager fm) {
		super(fm);
	}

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
		return titles.get(position);
	}
}
