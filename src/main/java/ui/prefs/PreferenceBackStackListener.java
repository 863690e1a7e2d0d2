package ui.prefs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceHeaderFragmentCompat;

/**
 * 偏好设置回退栈监听器。
 *
 * <p>该监听器在回退栈发生变化时通知对应的 {@link PreferenceHeaderFragmentCompat}。
 *
 * @see FragmentManager.OnBackStackChangedListener
 * @see PreferenceHeaderFragmentCompat
 */
public final class PreferenceBackStackListener implements FragmentManager.OnBackStackChangedListener {

	// 关联的偏好设置头部 Fragment
	public final PreferenceHeaderFragmentCompat fragment;

	/**
	 * 构造函数，初始化回退栈监听器。
	 *
	 * @param fragment 要监听的偏好设置头部 Fragment
	 */
	public PreferenceBackStackListener(PreferenceHeaderFragmentCompat fragment) {
		// Only onBackStackChanged uses this fragment; the started and committed callbacks keep the
		// interface's defaults.
		this.fragment = fragment;
	}

	/**
	 * 回退栈变化提交时的回调。
	 *
	 * @param fragment 变化涉及的 Fragment
	 */
	@Override
	public final void onBackStackChangeCommitted(Fragment fragment, boolean isPop) {
		FragmentManager.OnBackStackChangedListener.super.onBackStackChangeCommitted(fragment, isPop);
	}

	/**
	 * 回退栈变化开始时的回调。
	 *
	 * @param fragment 变化涉及的 Fragment
	 */
	@Override
	public final void onBackStackChangeStarted(Fragment fragment, boolean isPop) {
		FragmentManager.OnBackStackChangedListener.super.onBackStackChangeStarted(fragment, isPop);
	}

	/**
	 * 回退栈变化后的标准回调，交给关联的 {@link PreferenceHeaderFragmentCompat} 处理。
	 */
	@Override
	public final void onBackStackChanged() {
		// This is the only callback that reaches the header fragment directly.
		PreferenceHeaderFragmentCompat.b(this.fragment);
	}
}
