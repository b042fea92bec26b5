/*
 * Keeps a process-wide list of activities that callers register and unregister, and can finish all
 * of them except chosen classes.
 */
package com.torlavia.base.utils

import android.app.Activity

object ActivityCollector {

    private val activities = ArrayList<Activity>()

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    /**
     * An activity is kept when its runtime class equals one of the given classes or is a
     * superclass of it; with no classes given, every registered activity not already finishing is
     * finished.
     */
    fun finishAll(vararg clazz: Class<*>) {
        for (activity in activities) {
            var flag = false
            for (cls in clazz) {
                if (activity.javaClass.isAssignableFrom(cls)) {
                    flag = true
                    break
                }
            }
            if (flag) {
                continue
            }
            if (!activity.isFinishing) {
                activity.finish()
            }
        }
    }
}
