/*
 * Exception that carries a numeric API result code together with its message.
 */
package com.lorratec.study.api

data class ApiException(
    val code: Int,
    override val message: String?
) : Exception(message)
