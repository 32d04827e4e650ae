/*
 * Shows one fragment at a time in a single container, keeping each fragment it has added in
 * mFragments and the visible one in mCurrentFragment. switchPager hides the current fragment and
 * then shows a known instance, swaps out a tracked instance of the same class, or adds a new one;
 * removePager drops a fragment and switches to another. Build it with create or the two-argument
 * constructor, since the empty constructor leaves the list and manager null.
 */
package com.ralvanix.fish.managers;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换fragment功能类
 * 使用   lis = FragmentHelper.create(getFragmentManager(), R.id.frameLayout);
 *  搜索   lis.switchPager(searchFragment);
 */

public class FragmentHelper {
    //Fragment vector
    public List<Fragment> mFragments;
    //fragment管理器
    public FragmentManager mFragmentManager;
    //当前显示的Fragment
    public Fragment mCurrentFragment = null;
    //fragment的容器id
    public int mContainerId;

    //删除当前fragment
    public void removePager(Fragment fragment,Fragment fragment2) {
        if (mFragments == null||mFragments.isEmpty()||fragment == null||fragment2 == null) {
            return;
        }
        //循环寻找删除的fragment
        for (Fragment f : mFragments) {
            if (f == fragment){
                // The break right after removing is required: continuing the for-each over the
                // list just changed would throw ConcurrentModificationException.
                mFragments.remove(fragment);
                mFragmentManager.beginTransaction().remove(fragment).commit();
                switchPager(fragment2);
                break;
            }
        }



    }

    //切换显示的Fragment
    public void switchPager(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        //判断新添加的fragment是不是当前fragment
        if (fragment == mCurrentFragment) {
            // Asking for the fragment already shown does nothing, so no transaction is committed.
            return;
        }
        //判断vector里面是不是包换新添加的fragment
        if (!mFragments.contains(fragment)) {
            String name = fragment.getClass().getName();
            int i = 0;
            //不包含判断类名是不是相同
            for (; i < mFragments.size(); i++) {
                // A new instance of an already tracked class replaces the old one in the same
                // slot: with [A1, B1] and B1 shown, switching to a new A2 removes A1, hides B1,
                // adds A2 and leaves [A2, B1].
                if (name.equals(mFragments.get(i).getClass().getName())) {
                    FragmentTransaction transaction = mFragmentManager.beginTransaction().remove(mFragments.get(i));
                    // When the old instance is the one on screen it is only removed, not also
                    // hidden.
                    if (mCurrentFragment != null && mCurrentFragment != mFragments.get(i)) {
                        transaction.hide(mCurrentFragment);
                    }
                    transaction.add(mContainerId, fragment).commit();
                    mCurrentFragment = fragment;
                    mFragments.set(i, fragment);
                    break;
                }
            }
            //显示新添fragmen
            if (i == mFragments.size()) {
                //当前fragment为空添加fragment
                if (mCurrentFragment == null) {
                    mFragmentManager.beginTransaction().add(mContainerId, fragment).commit();
                } else {
                    //隐藏当前的fragment，添加新添加的fragment
                    mFragmentManager.beginTransaction().hide(mCurrentFragment).add(mContainerId, fragment).commit();
                }
                mFragments.add(fragment);
                mCurrentFragment = fragment;
            }
        } else {
            //隐藏当前的fragment，显示新添加的fragment
            mFragmentManager.beginTransaction().hide(mCurrentFragment).show(fragment).commit();
            mCurrentFragment = fragment;
        }
    }

    //实例化FragmentHelper
    public static FragmentHelper create(FragmentManager manager ,@IdRes int containerId) {
        if (manager == null) {
            throw new RuntimeException("fragmentManager not null");
        }
        return new FragmentHelper(manager, containerId);

    }

    //构造方法
    public FragmentHelper(FragmentManager manager, int containerId) {
        this.mFragmentManager = manager;
        this.mContainerId = containerId;
        mFragments = new ArrayList<>();
    }

    public FragmentHelper() {}

}
