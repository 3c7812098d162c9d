package com.velvono.abs;

import java.util.HashMap;
import java.util.Vector;

import com.velvono.common.wallpapers.ItemPublishActivity;

/**
 * A list of entries loaded once by initAll(), with lookup by key or name, a current filter and
 * the community topic its strategies are shared under.
 */
public abstract class AbsPersonMgr {

	/** Raw so that subclasses can sort it with a comparator of their own entry type. */
	protected Vector mAllItems = new Vector();
	protected HashMap<String, AbsPerson> mKeyMap = new HashMap<String, AbsPerson>();
	protected String[] mFilterKeys;
	protected String mFilter = "";
	protected Vector<AbsPerson> mSelectable;
	protected String mStrategyId;
	protected String mTopicKey;
	private boolean mInited = false;

	public AbsPersonMgr(String strategyId) {
		mStrategyId = strategyId;
		mTopicKey = strategyId;
	}

	/** Fills the list through addItem. */
	public abstract void initAll();

	/** What one shared strategy of these entries is called, e.g. "出装". */
	protected abstract String getStrategyTitle();

	public void addItem(AbsPerson p) {
		addItem(mAllItems.size(), p);
	}

	public void addItem(int index, AbsPerson p) {
		if (p == null) {
			return;
		}
		mAllItems.add(index, p);
		if (p.mKey != null && p.mKey.length() > 0) {
			String key = p.mKey.toLowerCase();
			if (!mKeyMap.containsKey(key)) {
				mKeyMap.put(key, p);
			}
		}
	}

	private synchronized void ensureInit() {
		if (!mInited) {
			mInited = true;
			initAll();
			// initAll may have replaced the list; index what it holds.
			mKeyMap.clear();
			for (Object o : mAllItems) {
				AbsPerson p = (AbsPerson) o;
				if (p != null && p.mKey != null && p.mKey.length() > 0 && !mKeyMap.containsKey(p.mKey.toLowerCase())) {
					mKeyMap.put(p.mKey.toLowerCase(), p);
				}
			}
		}
	}

	public Vector<AbsPerson> getAll() {
		ensureInit();
		return (Vector<AbsPerson>) mAllItems;
	}

	public void setFilterKeys(String[] keys) {
		mFilterKeys = keys;
	}

	public String[] getFilterKeys() {
		ensureInit();
		return mFilterKeys;
	}

	public void setFilter(String filter) {
		mFilter = filter == null ? "" : filter;
	}

	public String getFilter() {
		return mFilter;
	}

	/** The entries that match the current filter. */
	public Vector<AbsPerson> getAllByFilter() {
		Vector<AbsPerson> result = new Vector<AbsPerson>();
		for (AbsPerson p : getAll()) {
			if (p.isMatch(mFilter)) {
				result.add(p);
			}
		}
		return result;
	}

	/** The entry whose key is the given lower-case key, or null. */
	public AbsPerson getByKeyInMap(String key) {
		ensureInit();
		return key == null ? null : mKeyMap.get(key);
	}

	public boolean hasItem(String key) {
		return key != null && getByKeyInMap(key.toLowerCase()) != null;
	}

	/** The entry with this key (any case), or null. */
	public AbsPerson getByKey(String key) {
		if (key == null) {
			return null;
		}
		AbsPerson p = getByKeyInMap(key.toLowerCase());
		if (p != null) {
			return p;
		}
		for (AbsPerson item : getAll()) {
			if (key.equalsIgnoreCase(item.mKey)) {
				return item;
			}
		}
		return null;
	}

	public AbsPerson getByName(String name) {
		if (name == null) {
			return null;
		}
		for (AbsPerson item : getAll()) {
			if (name.equals(item.mName)) {
				return item;
			}
		}
		return null;
	}

	/** What a user may pick from: the list set by setSelectable, else all entries. */
	public Vector<AbsPerson> getSelectable() {
		return mSelectable != null ? mSelectable : getAll();
	}

	public void setSelectable(Vector<AbsPerson> selectable) {
		mSelectable = selectable;
	}

	public String getTopicKey() {
		return mTopicKey;
	}

	public void setTopicKey(String topicKey) {
		mTopicKey = topicKey;
	}

	/** The key strategies shared for all entries are kept under. */
	public String getGlobeShareKey() {
		return mStrategyId;
	}

	/** The key strategies shared for one entry are kept under (the shared key for none). */
	public String getUMKey(AbsPerson person) {
		if (person == null || person.mKey == null || person.mKey.length() == 0) {
			return getGlobeShareKey();
		}
		return mStrategyId + "_" + person.mKey;
	}

	public ItemPublishActivity.GlobeUMInfo getGlobeInfo(AbsPerson person) {
		return new ItemPublishActivity.GlobeUMInfo(getUMKey(person),
				(person == null ? "" : person.mName) + getStrategyTitle());
	}
}
