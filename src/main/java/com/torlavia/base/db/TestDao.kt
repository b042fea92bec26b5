/*
 * Declares the data access contract for TestData: an observable list of every row and a single
 * insert.
 */
package com.torlavia.base.db

import androidx.lifecycle.LiveData
import com.torlavia.base.vo.TestData

interface TestDao {
    fun findAllData(): LiveData<List<TestData>>

    fun insert(data: TestData)
}
