/*
 * The three states used by Resource1.
 */
package com.torlavia.base.vo

/**
 * Resource1 的状态
 */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
