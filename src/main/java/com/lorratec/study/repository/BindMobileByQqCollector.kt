/*
 * Wraps a downstream collector and hands each emitted Resource value straight to it, with no
 * buffering, filtering or transformation.
 */
package com.lorratec.study.repository

import com.torlavia.base.vo.Resource

import kotlinx.coroutines.flow.FlowCollector

/**
 * 绑定QQ
 */
private class BindMobileByQqCollector<T> constructor(
    private val downstream: FlowCollector<Resource<T>>
) : FlowCollector<Resource<T>> {

    override suspend fun emit(value: Resource<T>) {
        downstream.emit(value)
    }
}
