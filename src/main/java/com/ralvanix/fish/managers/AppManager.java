/*
 * Tracks open activities in one shared, lazily created instance whose stack callers push to with
 * addActivity and drop from with removeActivity, so activities can be finished singly, by class,
 * all but one class, or all at once. finishApp finishes everything and then kills the process from
 * a background thread, and logout clears the stored user, signs out of the IM client and opens
 * FirstActivity.
 */
package com.ralvanix.fish.managers;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvanix.fish.ui.main.FirstActivity;

import io.openim.android.sdk.OpenIMClient;
import io.openim.android.sdk.listener.OnBase;

import java.util.ArrayList;
import java.util.Stack;

/** 批量关闭Activity */
public class AppManager {

    public Stack<AppCompatActivity> mActivityStack;

    public static AppManager instance;

    /** 退出指定Activity */
    public void finishActivity(AppCompatActivity activity) {
        if (activity != null) {
            mActivityStack.remove(activity);
            activity.finish();
        }
    }

    /** 添加到堆栈 */
    public void addActivity(AppCompatActivity activity) {
        mActivityStack.add(activity);
    }

    /** 当前堆栈中Activity数量 */
    public int getActivitySum() {
        return mActivityStack.size();
    }

    /** 清除堆栈 */
    public void clear() {
        mActivityStack.clear();
    }

    /** 获取当前Activity */
    public AppCompatActivity currentActivity() {
        // lastElement throws NoSuchElementException when the stack is empty, so this and
        // finishActivity() need at least one activity pushed.
        return mActivityStack.lastElement();
    }

    /** 退出当前Activity */
    public void finishActivity() {
        finishActivity(mActivityStack.lastElement());
    }

    /** 从栈中删除指定Activity对象 */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy because finishActivity removes from mActivityStack, which would
        // break iteration over the stack itself; matching is on the exact class, so subclasses are
        // not finished.
        for (AppCompatActivity activity : new ArrayList<>(mActivityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /** 关闭 保留指定activity外的所有activity */
    public void finishOtherActivity(Class<?> cls) {
        synchronized (mActivityStack) {
            Stack<AppCompatActivity> copyStack = new Stack<>();
            for (AppCompatActivity activity : mActivityStack) {
                // Compares class identity, so every activity whose class is not exactly cls is
                // finished; removal waits until after the loop so the stack is not changed while
                // being iterated.
                if (activity.getClass() != cls) {
                    copyStack.add(activity);
                    activity.finish();
                }
            }
            mActivityStack.removeAll(copyStack);
            copyStack.clear();
        }
    }

    /** 关闭所有Activity */
    public void finishAllActivity() {
        for (AppCompatActivity activity : mActivityStack) {
            activity.finish();
        }
        mActivityStack.clear();
    }

    /** 退出应用程序 */
    @SuppressWarnings("deprecation")
    public void finishApp() {
        for (AppCompatActivity activity : mActivityStack) {
            activity.finish();
        }
        clear();
        new Thread() {
            @Override
            public void run() {
                try {
                    // The finish calls above only request closing; this 200 ms pause comes before
                    // the process is killed, and an interrupt just cuts the wait short.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        }.start();
    }

    /** 获取堆栈中指定类的Activity */
    public <T extends Activity> T getActivity(Class<T> cls) {
        for (Activity activity : mActivityStack) {
            if (activity.getClass() == cls) {
                // The unchecked cast matches the runtime class, since the test compares classes
                // exactly; null comes back when no activity of that class is stacked.
                return (T)activity;
            }
        }
        return null;
    }

    /** 单例模式，获取Activity堆栈管理器实例模式 */
    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                // The second null check, made under the class lock, stops a thread that waited on
                // the lock from creating another instance.
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    public void removeActivity(AppCompatActivity activity) {
        mActivityStack.remove(activity);
    }

    public AppManager() {
        mActivityStack = new Stack<>();
    }

    /** 登出im */
    public void logout(Context context) {
        CatchManager.clean(context);
        com.ralvanix.fish.App.refreshUser();
        // Logout is asynchronous and its callbacks only print, so the code below runs without
        // waiting for the IM result.
        OpenIMClient.getInstance().logout(new OnBase<String>() {
            @Override
            public void onError(long l, String s) {
                System.out.println("退出IM失败");
            }

            @Override
            public void onSuccess(String s) {
                System.out.println("退出IM成功");
            }
        });
        // FirstActivity is started unless it is already on top; currentActivity throws here if the
        // stack is empty.
        if (!(currentActivity() instanceof FirstActivity)) {
            FirstActivity.Companion.startAction(context);
        }
    }
}
