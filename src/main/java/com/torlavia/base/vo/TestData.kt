package com.torlavia.base.vo

/**
 * TestDao 的数据类型
 */
class TestData
