// Stand-in for the Umeng community SDK's followed-feeds page: no community service here; an empty page.
package com.umeng.comm.ui.fragments;

public class AllFeedsFragment extends PlainFragment {
}
